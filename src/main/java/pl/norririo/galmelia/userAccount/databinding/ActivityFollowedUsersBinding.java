/*
 * Wraps the inflated followed-users screen layout in an object that exposes its child views as
 * typed fields. The static inflate methods build the view tree and hand the root to bind. Bind
 * looks up each required view by id, binds the three included sub-layouts through their own
 * binding classes, and stops at the first absent view with an exception naming its resource.
 * Callers use getRoot as the content view and read the fields afterwards. The root must be a
 * DrawerLayout, and that same object is also exposed as followedUsersDrawer.
 */
package pl.norririo.galmelia.userAccount.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.norririo.galmelia.coreAndroid.databinding.LayoutNoInternetConnectionBinding;
import pl.norririo.galmelia.coreAndroid.screen.GalmeliaBottomAppBar;
import pl.norririo.galmelia.userAccount.R;
import pl.norririo.galmelia.userAccount.userProfile.followedUsers.FollowedUsersList;

public final class ActivityFollowedUsersBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and reached only through getRoot; it is the same
   * DrawerLayout instance that is stored in followedUsersDrawer.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final FollowedUsersList followedUsers;

  @NonNull
  public final GalmeliaBottomAppBar followedUsersBottomBar;

  @NonNull
  public final DrawerLayout followedUsersDrawer;

  /**
   * Holds a binding for an included sub-layout rather than a plain view; its own fields give
   * access to the views inside that include.
   */
  @NonNull
  public final LayoutNotificationEmptyBinding followedUsersEmptyLayout;

  @NonNull
  public final LayoutErrorNotificationListBinding followedUsersErrorList;

  @NonNull
  public final LayoutNoInternetConnectionBinding followedUsersNoInternetConnection;

  @NonNull
  public final ProgressBar followedUsersProgress;

  @NonNull
  public final ConstraintLayout followedUsersRootLayout;

  @NonNull
  public final TextView followedUsersText;

  @NonNull
  public final CoordinatorLayout pointsListCoordinatorLayout;

  @NonNull
  public final SwipeRefreshLayout swipeToRefresh;

  /**
   * Private, so instances come only from bind, which has checked that every argument was found and
   * is non-null before construction.
   */
  private ActivityFollowedUsersBinding(@NonNull DrawerLayout rootView,
      @NonNull FollowedUsersList followedUsers, @NonNull GalmeliaBottomAppBar followedUsersBottomBar,
      @NonNull DrawerLayout followedUsersDrawer,
      @NonNull LayoutNotificationEmptyBinding followedUsersEmptyLayout,
      @NonNull LayoutErrorNotificationListBinding followedUsersErrorList,
      @NonNull LayoutNoInternetConnectionBinding followedUsersNoInternetConnection,
      @NonNull ProgressBar followedUsersProgress,
      @NonNull ConstraintLayout followedUsersRootLayout, @NonNull TextView followedUsersText,
      @NonNull CoordinatorLayout pointsListCoordinatorLayout,
      @NonNull SwipeRefreshLayout swipeToRefresh) {
    this.rootView = rootView;
    this.followedUsers = followedUsers;
    this.followedUsersBottomBar = followedUsersBottomBar;
    this.followedUsersDrawer = followedUsersDrawer;
    this.followedUsersEmptyLayout = followedUsersEmptyLayout;
    this.followedUsersErrorList = followedUsersErrorList;
    this.followedUsersNoInternetConnection = followedUsersNoInternetConnection;
    this.followedUsersProgress = followedUsersProgress;
    this.followedUsersRootLayout = followedUsersRootLayout;
    this.followedUsersText = followedUsersText;
    this.pointsListCoordinatorLayout = pointsListCoordinatorLayout;
    this.swipeToRefresh = swipeToRefresh;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFollowedUsersBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFollowedUsersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while giving false lets the inflater build layout params from the parent
    // without attaching; attachment is done explicitly below. When attachToParent is true, parent
    // must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_followed_users, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFollowedUsersBinding bind(@NonNull View rootView) {
    // id is reassigned before every required lookup, so when a check breaks out of the block it
    // still holds the id of the first missing view, which the message below reports.
    int id;
    missingId: {
      id = R.id.followed_users;
      // findChildViewById searches the root's descendants, not the root itself, so the root's own
      // id cannot satisfy any of these lookups.
      FollowedUsersList followedUsers = ViewBindings.findChildViewById(rootView, id);
      if (followedUsers == null) {
        break missingId;
      }

      id = R.id.followed_users_bottom_bar;
      GalmeliaBottomAppBar followedUsersBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (followedUsersBottomBar == null) {
        break missingId;
      }

      // No lookup is done for the drawer: the root itself is cast, so a layout whose root is not a
      // DrawerLayout fails here with a ClassCastException rather than the missing-view exception.
      DrawerLayout followedUsersDrawer = (DrawerLayout) rootView;

      id = R.id.followed_users_empty_layout;
      View followedUsersEmptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (followedUsersEmptyLayout == null) {
        break missingId;
      }
      // The included view's own bind runs at once and can throw its own missing-view exception for
      // ids inside the include, before the later ids of this layout are checked.
      LayoutNotificationEmptyBinding binding_followedUsersEmptyLayout = LayoutNotificationEmptyBinding.bind(followedUsersEmptyLayout);

      id = R.id.followed_users_error_list;
      View followedUsersErrorList = ViewBindings.findChildViewById(rootView, id);
      if (followedUsersErrorList == null) {
        break missingId;
      }
      LayoutErrorNotificationListBinding binding_followedUsersErrorList = LayoutErrorNotificationListBinding.bind(followedUsersErrorList);

      id = R.id.followed_users_no_internet_connection;
      View followedUsersNoInternetConnection = ViewBindings.findChildViewById(rootView, id);
      if (followedUsersNoInternetConnection == null) {
        break missingId;
      }
      LayoutNoInternetConnectionBinding binding_followedUsersNoInternetConnection = LayoutNoInternetConnectionBinding.bind(followedUsersNoInternetConnection);

      id = R.id.followed_users_progress;
      ProgressBar followedUsersProgress = ViewBindings.findChildViewById(rootView, id);
      if (followedUsersProgress == null) {
        break missingId;
      }

      id = R.id.followed_users_root_layout;
      ConstraintLayout followedUsersRootLayout = ViewBindings.findChildViewById(rootView, id);
      if (followedUsersRootLayout == null) {
        break missingId;
      }

      id = R.id.followed_users_text;
      TextView followedUsersText = ViewBindings.findChildViewById(rootView, id);
      if (followedUsersText == null) {
        break missingId;
      }

      id = R.id.points_list_coordinator_layout;
      CoordinatorLayout pointsListCoordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (pointsListCoordinatorLayout == null) {
        break missingId;
      }

      id = R.id.swipe_to_refresh;
      SwipeRefreshLayout swipeToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeToRefresh == null) {
        break missingId;
      }

      // Reached only when all required lookups succeeded; the root is passed twice, once as the
      // private root and once as followedUsersDrawer.
      return new ActivityFollowedUsersBinding((DrawerLayout) rootView, followedUsers,
          followedUsersBottomBar, followedUsersDrawer, binding_followedUsersEmptyLayout,
          binding_followedUsersErrorList, binding_followedUsersNoInternetConnection,
          followedUsersProgress, followedUsersRootLayout, followedUsersText,
          pointsListCoordinatorLayout, swipeToRefresh);
    }
    // Turns the numeric id into its resource name in package:type/entry form so the failure names
    // the view; only the first missing view is reported, even if several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
