/*
 * Gives typed access to the cancel button, icon, two text views and progress bar of the download
 * progress layout. inflate builds R.layout.fragment_map_state_detail_download_progress and hands
 * its root to bind. bind finds each of the five views among the root's descendants, in order, and
 * builds the binding only when all of them are present. No public field holds the root; it is
 * reached only through getRoot.
 */
package pl.norririo.galmelia.offlineMaps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import pl.norririo.galmelia.offlineMaps.R;

public final class FragmentMapStateDetailDownloadProgressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton mapDownloadStateCancelButton;

  @NonNull
  public final ImageView mapDownloadStateDownloadIcon;

  @NonNull
  public final TextView mapDownloadStateMessageText;

  @NonNull
  public final ProgressBar mapDownloadStateProgressBar;

  @NonNull
  public final TextView mapDownloadStateProgressText;

  private FragmentMapStateDetailDownloadProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton mapDownloadStateCancelButton,
      @NonNull ImageView mapDownloadStateDownloadIcon,
      @NonNull TextView mapDownloadStateMessageText,
      @NonNull ProgressBar mapDownloadStateProgressBar,
      @NonNull TextView mapDownloadStateProgressText) {
    this.rootView = rootView;
    this.mapDownloadStateCancelButton = mapDownloadStateCancelButton;
    this.mapDownloadStateDownloadIcon = mapDownloadStateDownloadIcon;
    this.mapDownloadStateMessageText = mapDownloadStateMessageText;
    this.mapDownloadStateProgressBar = mapDownloadStateProgressBar;
    this.mapDownloadStateProgressText = mapDownloadStateProgressText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMapStateDetailDownloadProgressBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Leaves the root detached and without layout parameters from a parent; the caller must attach
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMapStateDetailDownloadProgressBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root bind expects. Attaching
    // is done separately below and requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_map_state_detail_download_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMapStateDetailDownloadProgressBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup searches descendants only, and the first null breaks out with id still set to
      // the missing view's ID. A layout lacking both the cancel button and the progress bar
      // therefore reports only the cancel button.
      id = R.id.map_download_state_cancel_button;
      MaterialButton mapDownloadStateCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (mapDownloadStateCancelButton == null) {
        break missingId;
      }

      id = R.id.map_download_state_download_icon;
      ImageView mapDownloadStateDownloadIcon = ViewBindings.findChildViewById(rootView, id);
      if (mapDownloadStateDownloadIcon == null) {
        break missingId;
      }

      id = R.id.map_download_state_message_text;
      TextView mapDownloadStateMessageText = ViewBindings.findChildViewById(rootView, id);
      if (mapDownloadStateMessageText == null) {
        break missingId;
      }

      id = R.id.map_download_state_progress_bar;
      ProgressBar mapDownloadStateProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (mapDownloadStateProgressBar == null) {
        break missingId;
      }

      id = R.id.map_download_state_progress_text;
      TextView mapDownloadStateProgressText = ViewBindings.findChildViewById(rootView, id);
      if (mapDownloadStateProgressText == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all five lookups have passed; a root
      // of another class throws ClassCastException instead of the missing-view error.
      return new FragmentMapStateDetailDownloadProgressBinding((ConstraintLayout) rootView,
          mapDownloadStateCancelButton, mapDownloadStateDownloadIcon, mapDownloadStateMessageText,
          mapDownloadStateProgressBar, mapDownloadStateProgressText);
    }
    // Builds the message from the resource name of the failed ID, in package:type/entry form,
    // rather than from the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
