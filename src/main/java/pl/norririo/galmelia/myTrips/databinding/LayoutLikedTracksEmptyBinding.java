/*
 * Gives typed access to the layout_liked_tracks_empty layout, with the same four required children
 * as LayoutDownloadedTracksEmptyBinding but inflated from its own resource. Each inflate overload
 * passes the new root to bind. bind verifies the Guideline, both TextViews and the ImageView in
 * order, then builds the immutable binding, so callers never see a partly filled instance.
 */
package pl.norririo.galmelia.myTrips.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.norririo.galmelia.myTrips.R;

public final class LayoutLikedTracksEmptyBinding implements ViewBinding {
  /**
   * Kept private and exposed only via getRoot, typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline bottomGuideline;

  @NonNull
  public final TextView emptyContent;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final ImageView goRecording;

  private LayoutLikedTracksEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline bottomGuideline, @NonNull TextView emptyContent,
      @NonNull TextView emptyText, @NonNull ImageView goRecording) {
    this.rootView = rootView;
    this.bottomGuideline = bottomGuideline;
    this.emptyContent = emptyContent;
    this.emptyText = emptyText;
    this.goRecording = goRecording;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLikedTracksEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLikedTracksEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the step below so that the inflater sees the parent only for building
    // layout params.
    View root = inflater.inflate(R.layout.layout_liked_tracks_empty, parent, false);
    // Requires a non-null parent when true; otherwise addView on null throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLikedTracksEmptyBinding bind(@NonNull View rootView) {
    int id;
    // The first missing child breaks out of this block, leaving its id in id; later lookups are
    // skipped.
    missingId: {
      id = R.id.bottom_guideline;
      Guideline bottomGuideline = ViewBindings.findChildViewById(rootView, id);
      if (bottomGuideline == null) {
        break missingId;
      }

      id = R.id.empty_content;
      TextView emptyContent = ViewBindings.findChildViewById(rootView, id);
      if (emptyContent == null) {
        break missingId;
      }

      id = R.id.empty_text;
      // Typed by the variable, so an empty_text view of another class throws ClassCastException
      // instead of being reported as missing.
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.go_recording;
      ImageView goRecording = ViewBindings.findChildViewById(rootView, id);
      if (goRecording == null) {
        break missingId;
      }

      // The cast demands a ConstraintLayout root and runs only once every child lookup succeeded.
      return new LayoutLikedTracksEmptyBinding((ConstraintLayout) rootView, bottomGuideline,
          emptyContent, emptyText, goRecording);
    }
    // Builds a readable message from the resource name of the id that failed, for example one
    // ending in id/bottom_guideline when that guideline is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
