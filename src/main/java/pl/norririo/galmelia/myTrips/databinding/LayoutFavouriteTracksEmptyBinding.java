/*
 * Binds the empty-favourites layout: a ConstraintLayout root with a guideline, two text views and
 * an image. It can be inflated directly or bound to an existing view.
 * FragmentFavouritesTripsBinding uses the second way to wrap its included empty-state view. bind
 * fails with the name of the first missing child.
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

public final class LayoutFavouriteTracksEmptyBinding implements ViewBinding {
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

  /**
   * Private, so instances come only from bind after every child has been found.
   */
  private LayoutFavouriteTracksEmptyBinding(@NonNull ConstraintLayout rootView,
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
  public static LayoutFavouriteTracksEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFavouriteTracksEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here. If attachToParent is true, parent must be
    // non-null, because the view is added to it below.
    View root = inflater.inflate(R.layout.layout_favourite_tracks_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFavouriteTracksEmptyBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      // Children are checked in the order bottom_guideline, empty_content, empty_text,
      // go_recording, and the first one missing stops the lookup.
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
      ImageView goRecording = ViewBindings.findChildViewById(rootView, id);
      if (goRecording == null) {
        break missingId;
      }

      // The cast comes after all lookups, so a root that isn't a ConstraintLayout fails here with
      // ClassCastException. This includes an included view of another type.
      return new LayoutFavouriteTracksEmptyBinding((ConstraintLayout) rootView, bottomGuideline,
          emptyContent, emptyText, goRecording);
    }
    // id names the lookup that failed, and is turned into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
