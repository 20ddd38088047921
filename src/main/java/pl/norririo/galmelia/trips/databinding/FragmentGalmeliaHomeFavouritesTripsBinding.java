/*
 * Binds the fragment_galmelia_home_favourites_trips layout to typed fields for its error view,
 * progress bar, constraint layout, recycler list, more-text view and intro label. inflate inflates
 * the layout and passes the root to bind, which looks up the IDs one by one and throws, naming the
 * first absent one. favouriteTripListRoot is not searched for: bind takes the root view itself for
 * it, so that field and getRoot refer to the same FrameLayout.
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
 * Holds typed references to the views of the fragment_galmelia_home_favourites_trips layout, whose
 * root must be a FrameLayout.
 */
public final class FragmentGalmeliaHomeFavouritesTripsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ErrorView favouriteTripErrorView;

  /**
   * Same object as rootView, because bind assigns the root itself here instead of searching for
   * it.
   */
  @NonNull
  public final FrameLayout favouriteTripListRoot;

  @NonNull
  public final ProgressBar favouriteTripProgressView;

  @NonNull
  public final ConstraintLayout favouriteTripsLayout;

  @NonNull
  public final RecyclerView favouritesTripList;

  @NonNull
  public final MoreView homeTripMoreText;

  @NonNull
  public final TextView introFavouritesTripsLabel;

  private FragmentGalmeliaHomeFavouritesTripsBinding(@NonNull FrameLayout rootView,
      @NonNull ErrorView favouriteTripErrorView, @NonNull FrameLayout favouriteTripListRoot,
      @NonNull ProgressBar favouriteTripProgressView,
      @NonNull ConstraintLayout favouriteTripsLayout,
      @NonNull RecyclerView favouritesTripList, @NonNull MoreView homeTripMoreText,
      @NonNull TextView introFavouritesTripsLabel) {
    this.rootView = rootView;
    this.favouriteTripErrorView = favouriteTripErrorView;
    this.favouriteTripListRoot = favouriteTripListRoot;
    this.favouriteTripProgressView = favouriteTripProgressView;
    this.favouriteTripsLayout = favouriteTripsLayout;
    this.favouritesTripList = favouritesTripList;
    this.homeTripMoreText = homeTripMoreText;
    this.introFavouritesTripsLabel = introFavouritesTripsLabel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGalmeliaHomeFavouritesTripsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGalmeliaHomeFavouritesTripsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives this layout's FrameLayout; with true, the inflater
    // would return the parent instead. Attaching afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_galmelia_home_favourites_trips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGalmeliaHomeFavouritesTripsBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its ID can be reported.
    int id;
    missingId: {
      id = R.id.favourite_trip_error_view;
      ErrorView favouriteTripErrorView = ViewBindings.findChildViewById(rootView, id);
      if (favouriteTripErrorView == null) {
        break missingId;
      }

      // findChildViewById only searches descendants, so the root is cast directly instead of being
      // looked up. id is not updated, and a root that is not a FrameLayout throws
      // ClassCastException here, before the remaining IDs are checked.
      FrameLayout favouriteTripListRoot = (FrameLayout) rootView;

      // Example: if the error view exists but the progress bar does not, id holds
      // R.id.favourite_trip_progress_view at the break, and that name is reported.
      id = R.id.favourite_trip_progress_view;
      ProgressBar favouriteTripProgressView = ViewBindings.findChildViewById(rootView, id);
      if (favouriteTripProgressView == null) {
        break missingId;
      }

      id = R.id.favourite_trips_layout;
      ConstraintLayout favouriteTripsLayout = ViewBindings.findChildViewById(rootView, id);
      if (favouriteTripsLayout == null) {
        break missingId;
      }

      id = R.id.favourites_trip_list;
      RecyclerView favouritesTripList = ViewBindings.findChildViewById(rootView, id);
      if (favouritesTripList == null) {
        break missingId;
      }

      id = R.id.home_trip_more_text;
      MoreView homeTripMoreText = ViewBindings.findChildViewById(rootView, id);
      if (homeTripMoreText == null) {
        break missingId;
      }

      id = R.id.intro_favourites_trips_label;
      TextView introFavouritesTripsLabel = ViewBindings.findChildViewById(rootView, id);
      if (introFavouritesTripsLabel == null) {
        break missingId;
      }

      // rootView is passed twice after the casts, once as the binding root and once as
      // favouriteTripListRoot.
      return new FragmentGalmeliaHomeFavouritesTripsBinding((FrameLayout) rootView,
          favouriteTripErrorView, favouriteTripListRoot, favouriteTripProgressView,
          favouriteTripsLayout, favouritesTripList, homeTripMoreText, introFavouritesTripsLabel);
    }
    // Only reached through a break; id names the first missing view in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
