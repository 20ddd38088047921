/*
 * Binds the download-progress layout's views to typed fields. inflate turns the layout resource
 * into a view tree and passes its root to bind. bind looks up five child views by id and builds
 * the holder only when all five are found. A missing child, or a root that is not a
 * ConstraintLayout, makes bind throw instead of returning a partly filled holder, so callers can
 * use every public field without null checks.
 */
package pl.norririo.galmelia.offlineMapsPresentation.databinding;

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

import pl.norririo.galmelia.offlineMapsPresentation.R;

public final class FragmentMapStateDetailDownloadProgressBinding implements ViewBinding {
  /**
   * The root of the inflated tree is private and reached through getRoot. It is the same object
   * bind received, cast to ConstraintLayout.
   */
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

  /**
   * The constructor is private, so instances come only from bind, and bind calls it only after
   * every lookup has succeeded.
   */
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
    // With no parent, the root's layout_ attributes are not resolved against any container, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMapStateDetailDownloadProgressBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies layout params. Attaching is done
    // by hand below, so that bind always receives the layout's own root; with true, LayoutInflater
    // would return the parent instead.
    View root = inflater.inflate(R.layout.fragment_map_state_detail_download_progress, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true, because parent is
      // dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMapStateDetailDownloadProgressBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block and skips the return. Reaching the return inside
    // the block is the only way to finish without an exception.
    missingId: {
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

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even when all
      // five children were found.
      return new FragmentMapStateDetailDownloadProgressBinding((ConstraintLayout) rootView,
          mapDownloadStateCancelButton, mapDownloadStateDownloadIcon, mapDownloadStateMessageText,
          mapDownloadStateProgressBar, mapDownloadStateProgressText);
    }
    // getResourceName gives the id's full package:type/name form. For example, when the progress
    // bar is absent, the message ends with id/map_download_state_progress_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
