/*
 * Gives typed, non-null access to the views of the fragment_liked_trips layout. The layout holds
 * the trip list and its swipe container, a progress bar, an info card with a close icon, a
 * no-internet view, a refresh icon inside a LinearLayout, and two included layouts for the empty
 * list and for sign-in, each wrapped in its own binding. inflate produces the root and passes it
 * to bind. bind checks the ten children in declaration order and throws a NullPointerException
 * naming the first missing id. The root is cast to ConstraintLayout only when the binding is
 * built.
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

public final class FragmentLikedTripsBinding implements ViewBinding {
  /**
   * The annotations hold because bind never reaches the constructor until every lookup has passed
   * its null check.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeLikesInfo;

  /**
   * An included layout, exposed through its own binding class instead of as a View.
   */
  @NonNull
  public final LayoutLikedTracksEmptyBinding emptyLiked;

  @NonNull
  public final RecyclerView likedList;

  @NonNull
  public final ProgressBar likedTripsProgress;

  @NonNull
  public final MaterialCardView likesInfoLayout;

  @NonNull
  public final NoInternetConnectionView noInternetConnection;

  @NonNull
  public final ImageView refresh;

  @NonNull
  public final LinearLayout refreshLayout;

  /**
   * The second included layout; like emptyLiked, it is found as a View and handed to
   * LayoutSignInLikedBinding.bind.
   */
  @NonNull
  public final LayoutSignInLikedBinding signInLayout;

  @NonNull
  public final SwipeRefreshLayout swipeToRefresh;

  private FragmentLikedTripsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeLikesInfo, @NonNull LayoutLikedTracksEmptyBinding emptyLiked,
      @NonNull RecyclerView likedList, @NonNull ProgressBar likedTripsProgress,
      @NonNull MaterialCardView likesInfoLayout,
      @NonNull NoInternetConnectionView noInternetConnection, @NonNull ImageView refresh,
      @NonNull LinearLayout refreshLayout, @NonNull LayoutSignInLikedBinding signInLayout,
      @NonNull SwipeRefreshLayout swipeToRefresh) {
    this.rootView = rootView;
    this.closeLikesInfo = closeLikesInfo;
    this.emptyLiked = emptyLiked;
    this.likedList = likedList;
    this.likedTripsProgress = likedTripsProgress;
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
  public static FragmentLikedTripsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the root comes back detached and without
    // layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLikedTripsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the return value is the layout root; attaching through the
    // inflater would return the parent, and bind needs the root.
    View root = inflater.inflate(R.layout.fragment_liked_trips, parent, false);
    if (attachToParent) {
      // Precondition: when attachToParent is true, parent must be non-null, because it is
      // dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLikedTripsBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.close_likes_info;
      // findChildViewById is generic, so the view type is taken from the variable and no cast is
      // written. A view of the wrong class still fails with ClassCastException at this assignment.
      ImageView closeLikesInfo = ViewBindings.findChildViewById(rootView, id);
      if (closeLikesInfo == null) {
        break missingId;
      }

      id = R.id.empty_liked;
      View emptyLiked = ViewBindings.findChildViewById(rootView, id);
      if (emptyLiked == null) {
        break missingId;
      }
      // Built right after the presence check and before the later lookups. An exception from this
      // nested bind escapes directly, and the remaining ids are not checked.
      LayoutLikedTracksEmptyBinding binding_emptyLiked = LayoutLikedTracksEmptyBinding.bind(emptyLiked);

      id = R.id.liked_list;
      RecyclerView likedList = ViewBindings.findChildViewById(rootView, id);
      if (likedList == null) {
        break missingId;
      }

      id = R.id.liked_trips_progress;
      ProgressBar likedTripsProgress = ViewBindings.findChildViewById(rootView, id);
      if (likedTripsProgress == null) {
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
      // Same pattern as emptyLiked: presence is checked first, then the nested binding resolves
      // the sign-in layout's own views.
      LayoutSignInLikedBinding binding_signInLayout = LayoutSignInLikedBinding.bind(signInLayout);

      id = R.id.swipe_to_refresh;
      SwipeRefreshLayout swipeToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeToRefresh == null) {
        break missingId;
      }

      // rootView is cast only here, so every child is confirmed present before a root of the wrong
      // class would throw ClassCastException.
      return new FragmentLikedTripsBinding((ConstraintLayout) rootView, closeLikesInfo,
          binding_emptyLiked, likedList, likedTripsProgress, likesInfoLayout, noInternetConnection,
          refresh, refreshLayout, binding_signInLayout, swipeToRefresh);
    }
    // For example, if refresh is absent, the break leaves id as the refresh id, the message names
    // that resource, and refresh_layout and later ids are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
