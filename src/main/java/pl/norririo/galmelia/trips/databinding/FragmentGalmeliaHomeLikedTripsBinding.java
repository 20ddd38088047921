/*
 * Turns the liked-trips fragment layout into typed view references. Both inflate overloads build
 * the tree from R.layout.fragment_galmelia_home_liked_trips and pass its root to bind. bind looks
 * up six child views by id, treats the root itself as a seventh, and hands them all to the private
 * constructor. It either returns a complete binding or throws, naming the first id in its lookup
 * order that the tree lacks.
 */
package pl.norririo.galmelia.trips.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.norririo.galmelia.coreAndroid.error.ErrorView;
import pl.norririo.galmelia.coreAndroid.view.MoreView;
import pl.norririo.galmelia.trips.R;

/**
 * Holds the views of fragment_galmelia_home_liked_trips, looked up once in bind. Once construction
 * succeeds, every field is non-null.
 */
public final class FragmentGalmeliaHomeLikedTripsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MoreView homeTripMoreText;

  @NonNull
  public final TextView introLikedTripsLabel;

  @NonNull
  public final ErrorView likedTripErrorView;

  @NonNull
  public final RecyclerView likedTripList;

  /**
   * Not found by id: bind stores the root view here, so this field and getRoot refer to the same
   * FrameLayout.
   */
  @NonNull
  public final FrameLayout likedTripListRoot;

  @NonNull
  public final ProgressBar likedTripProgressView;

  @NonNull
  public final ConstraintLayout likedTripsLayout;

  private FragmentGalmeliaHomeLikedTripsBinding(@NonNull FrameLayout rootView,
      @NonNull MoreView homeTripMoreText, @NonNull TextView introLikedTripsLabel,
      @NonNull ErrorView likedTripErrorView, @NonNull RecyclerView likedTripList,
      @NonNull FrameLayout likedTripListRoot, @NonNull ProgressBar likedTripProgressView,
      @NonNull ConstraintLayout likedTripsLayout) {
    this.rootView = rootView;
    this.homeTripMoreText = homeTripMoreText;
    this.introLikedTripsLabel = introLikedTripsLabel;
    this.likedTripErrorView = likedTripErrorView;
    this.likedTripList = likedTripList;
    this.likedTripListRoot = likedTripListRoot;
    this.likedTripProgressView = likedTripProgressView;
    this.likedTripsLayout = likedTripsLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGalmeliaHomeLikedTripsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attaching means the root gets no layout parameters from any parent and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGalmeliaHomeLikedTripsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attachToParent is true, so the inflater returns the inflated root
    // rather than the parent, and attaching is done by hand below. When attachToParent is true,
    // parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_galmelia_home_liked_trips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGalmeliaHomeLikedTripsBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so its value survives a break. Each lookup stores its id
    // here first, so after a break it holds the id that was not found.
    int id;
    missingId: {
      id = R.id.home_trip_more_text;
      MoreView homeTripMoreText = ViewBindings.findChildViewById(rootView, id);
      if (homeTripMoreText == null) {
        break missingId;
      }

      id = R.id.intro_liked_trips_label;
      TextView introLikedTripsLabel = ViewBindings.findChildViewById(rootView, id);
      if (introLikedTripsLabel == null) {
        break missingId;
      }

      id = R.id.liked_trip_error_view;
      ErrorView likedTripErrorView = ViewBindings.findChildViewById(rootView, id);
      // Example: if the first two views exist but liked_trip_error_view does not, this break
      // leaves id at R.id.liked_trip_error_view. The message then ends in a name of the form
      // package:id/liked_trip_error_view.
      if (likedTripErrorView == null) {
        break missingId;
      }

      id = R.id.liked_trip_list;
      RecyclerView likedTripList = ViewBindings.findChildViewById(rootView, id);
      if (likedTripList == null) {
        break missingId;
      }

      // A cast, not a lookup, so id is left as it was; a root that is not a FrameLayout throws
      // ClassCastException here instead.
      FrameLayout likedTripListRoot = (FrameLayout) rootView;

      id = R.id.liked_trip_progress_view;
      ProgressBar likedTripProgressView = ViewBindings.findChildViewById(rootView, id);
      if (likedTripProgressView == null) {
        break missingId;
      }

      id = R.id.liked_trips_layout;
      ConstraintLayout likedTripsLayout = ViewBindings.findChildViewById(rootView, id);
      if (likedTripsLayout == null) {
        break missingId;
      }

      return new FragmentGalmeliaHomeLikedTripsBinding((FrameLayout) rootView, homeTripMoreText,
          introLikedTripsLabel, likedTripErrorView, likedTripList, likedTripListRoot,
          likedTripProgressView, likedTripsLayout);
    }
    // Reached only through a break, so id is assigned here; getResourceName turns it into the
    // readable name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
