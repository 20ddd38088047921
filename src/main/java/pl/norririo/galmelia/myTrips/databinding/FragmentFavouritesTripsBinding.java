/*
 * Binds the favourites trips screen: a ConstraintLayout root holding a list, refresh controls, a
 * progress bar, an info card, a no-connection view and two included sub-layouts. inflate builds
 * the view tree and hands it to bind. bind finds each child by id in a fixed order, wraps the two
 * included layouts in their own binding classes, and throws with the name of the first id it can't
 * find. Callers then reach every part through the public fields and getRoot.
 */
package pl.norririo.galmelia.myTrips.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import pl.norririo.galmelia.coreAndroid.view.NoInternetConnectionView;
import pl.norririo.galmelia.myTrips.R;

public final class FragmentFavouritesTripsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeLikesInfo;

  /**
   * This is the binding of the included empty-state layout, not a plain view; its children are
   * reached through this object.
   */
  @NonNull
  public final LayoutFavouriteTracksEmptyBinding emptyFavourites;

  @NonNull
  public final RecyclerView favouriteList;

  @NonNull
  public final ProgressBar favouritesTripsProgress;

  @NonNull
  public final MaterialCardView likesInfoLayout;

  @NonNull
  public final NoInternetConnectionView noInternetConnection;

  @NonNull
  public final ImageView refresh;

  @NonNull
  public final LinearLayout refreshLayout;

  /**
   * The binding of the included sign-in layout, reached the same way as emptyFavourites.
   */
  @NonNull
  public final LayoutSignInFavouritesBinding signInLayout;

  @NonNull
  public final SwipeRefreshLayout swipeToRefresh;

  private FragmentFavouritesTripsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeLikesInfo,
      @NonNull LayoutFavouriteTracksEmptyBinding emptyFavourites,
      @NonNull RecyclerView favouriteList, @NonNull ProgressBar favouritesTripsProgress,
      @NonNull MaterialCardView likesInfoLayout,
      @NonNull NoInternetConnectionView noInternetConnection, @NonNull ImageView refresh,
      @NonNull LinearLayout refreshLayout, @NonNull LayoutSignInFavouritesBinding signInLayout,
      @NonNull SwipeRefreshLayout swipeToRefresh) {
    this.rootView = rootView;
    this.closeLikesInfo = closeLikesInfo;
    this.emptyFavourites = emptyFavourites;
    this.favouriteList = favouriteList;
    this.favouritesTripsProgress = favouritesTripsProgress;
    this.likesInfoLayout = likesInfoLayout;
    this.noInternetConnection = noInternetConnection;
    this.refresh = refresh;
    this.refreshLayout = refreshLayout;
    this.signInLayout = signInLayout;
    this.swipeToRefresh = swipeToRefresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFavouritesTripsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFavouritesTripsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout parameters for that parent without
    // adding the view. Attaching happens only below and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_favourites_trips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFavouritesTripsBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported in the exception below.
    int id;
    // Lookups run in this order, so when several views are missing, only the first one is
    // reported.
    missingId: {
      id = R.id.close_likes_info;
      ImageView closeLikesInfo = ViewBindings.findChildViewById(rootView, id);
      if (closeLikesInfo == null) {
        break missingId;
      }

      id = R.id.empty_favourites;
      // Looked up as a plain View because its own binding class wraps it on the next step.
      View emptyFavourites = ViewBindings.findChildViewById(rootView, id);
      if (emptyFavourites == null) {
        break missingId;
      }
      // The nested bind checks that layout's own children. If one is missing, it throws its own
      // exception naming the nested id.
      LayoutFavouriteTracksEmptyBinding binding_emptyFavourites = LayoutFavouriteTracksEmptyBinding.bind(emptyFavourites);

      id = R.id.favourite_list;
      RecyclerView favouriteList = ViewBindings.findChildViewById(rootView, id);
      if (favouriteList == null) {
        break missingId;
      }

      id = R.id.favourites_trips_progress;
      ProgressBar favouritesTripsProgress = ViewBindings.findChildViewById(rootView, id);
      if (favouritesTripsProgress == null) {
        break missingId;
      }

      id = R.id.likes_info_layout;
      MaterialCardView likesInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (likesInfoLayout == null) {
        break missingId;
      }

      id = R.id.no_internet_connection;
      NoInternetConnectionView noInternetConnection = ViewBindings.findChildViewById(rootView, id);
      if (noInternetConnection == null) {
        break missingId;
      }

      id = R.id.refresh;
      ImageView refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      LinearLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.sign_in_layout;
      View signInLayout = ViewBindings.findChildViewById(rootView, id);
      if (signInLayout == null) {
        break missingId;
      }
      // As with the empty state, a missing child inside the sign-in layout is reported by
      // LayoutSignInFavouritesBinding.bind.
      LayoutSignInFavouritesBinding binding_signInLayout = LayoutSignInFavouritesBinding.bind(signInLayout);

      id = R.id.swipe_to_refresh;
      SwipeRefreshLayout swipeToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeToRefresh == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed, so a root that isn't a ConstraintLayout
      // fails here with ClassCastException.
      return new FragmentFavouritesTripsBinding((ConstraintLayout) rootView, closeLikesInfo,
          binding_emptyFavourites, favouriteList, favouritesTripsProgress, likesInfoLayout,
          noInternetConnection, refresh, refreshLayout, binding_signInLayout, swipeToRefresh);
    }
    // For example, if refresh was found but refresh_layout was not, id still holds
    // refresh_layout's id, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
