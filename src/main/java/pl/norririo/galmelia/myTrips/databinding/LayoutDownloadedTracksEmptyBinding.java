/*
 * Gives typed access to the layout_downloaded_tracks_empty layout: a ConstraintLayout root with a
 * Guideline, two TextViews and an ImageView. The inflate overloads end in bind, which finds all
 * four children by id before calling the private constructor, so a finished instance has no null
 * field. It keeps no other state and holds the same view tree for its whole lifetime.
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

public final class LayoutDownloadedTracksEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Guideline only positions other views, yet it is still required; removing it from the layout
   * makes bind throw.
   */
  @NonNull
  public final Guideline bottomGuideline;

  @NonNull
  public final TextView emptyContent;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final ImageView goRecording;

  private LayoutDownloadedTracksEmptyBinding(@NonNull ConstraintLayout rootView,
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
  public static LayoutDownloadedTracksEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent means the root is neither attached nor given layout params by a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDownloadedTracksEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_downloaded_tracks_empty, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDownloadedTracksEmptyBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in field order and stop at the first absent id; if empty_text and go_recording
    // are both missing, the message names empty_text.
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
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.go_recording;
      // A view with this id that is not an ImageView throws ClassCastException here rather than
      // the missing-view error.
      ImageView goRecording = ViewBindings.findChildViewById(rootView, id);
      if (goRecording == null) {
        break missingId;
      }

      return new LayoutDownloadedTracksEmptyBinding((ConstraintLayout) rootView, bottomGuideline,
          emptyContent, emptyText, goRecording);
    }
    // Reached only by a break, with id holding the missing view's id, which getResourceName
    // renders as package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
