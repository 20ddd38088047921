/*
 * Binds the notifications screen layout to typed fields. inflate creates activity_notifications
 * and passes the root to bind. bind looks up each required child by ID, wraps the three included
 * layouts in their own bindings, and builds the object only when all are found. The root itself
 * must be a DrawerLayout and doubles as notificationListDrawer. If a child is missing, bind throws
 * with that ID's name instead of returning a partly filled binding.
 */
package pl.norririo.galmelia.userAccount.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import pl.norririo.galmelia.coreAndroid.databinding.LayoutNoInternetConnectionBinding;
import pl.norririo.galmelia.coreAndroid.screen.GalmeliaBottomAppBar;
import pl.norririo.galmelia.userAccount.R;

public final class ActivityNotificationsBinding implements ViewBinding {
  /**
   * Same object as notificationListDrawer; bind passes the root for both.
   */
  @NonNull
  private final DrawerLayout rootView;

  /**
   * Holds the included empty-state layout's binding, not its bare view, so its children are
   * reached through it.
   */
  @NonNull
  public final LayoutNotificationEmptyBinding emptyMyTripsLayout;

  @NonNull
  public final ProgressBar myTripsProgress;

  @NonNull
  public final LayoutNoInternetConnectionBinding noInternetConnection;

  @NonNull
  public final LayoutErrorNotificationListBinding notificationErrorList;

  @NonNull
  public final RecyclerView notificationList;

  @NonNull
  public final GalmeliaBottomAppBar notificationListBottomBar;

  @NonNull
  public final DrawerLayout notificationListDrawer;

  @NonNull
  public final CoordinatorLayout notificationListRootLayout;

  @NonNull
  public final TextView notificationsListText;

  @NonNull
  public final SwipeRefreshLayout swipeToRefresh;

  /**
   * Private: only bind builds instances, and only after every lookup has succeeded, so no field is
   * null.
   */
  private ActivityNotificationsBinding(@NonNull DrawerLayout rootView,
      @NonNull LayoutNotificationEmptyBinding emptyMyTripsLayout, @NonNull ProgressBar myTripsProgress,
      @NonNull LayoutNoInternetConnectionBinding noInternetConnection,
      @NonNull LayoutErrorNotificationListBinding notificationErrorList,
      @NonNull RecyclerView notificationList, @NonNull GalmeliaBottomAppBar notificationListBottomBar,
      @NonNull DrawerLayout notificationListDrawer, @NonNull CoordinatorLayout notificationListRootLayout,
      @NonNull TextView notificationsListText, @NonNull SwipeRefreshLayout swipeToRefresh) {
    this.rootView = rootView;
    this.emptyMyTripsLayout = emptyMyTripsLayout;
    this.myTripsProgress = myTripsProgress;
    this.noInternetConnection = noInternetConnection;
    this.notificationErrorList = notificationErrorList;
    this.notificationList = notificationList;
    this.notificationListBottomBar = notificationListBottomBar;
    this.notificationListDrawer = notificationListDrawer;
    this.notificationListRootLayout = notificationListRootLayout;
    this.notificationsListText = notificationsListText;
    this.swipeToRefresh = swipeToRefresh;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflate(inflater, null, false): the view stays detached and the caller places
   * getRoot.
   */
  @NonNull
  public static ActivityNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so inflate returns the layout's root, not the parent; attaching,
    // when asked, follows via addView. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotificationsBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, when the block is left, it names the ID that was not found.
    int id;
    // Every break leaves this labelled block and skips its return, landing on the throw below.
    missingId: {
      id = R.id.empty_my_trips_layout;
      // findChildViewById searches the root's descendants, not the root itself, which is why the
      // drawer comes from rootView directly.
      View emptyMyTripsLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyMyTripsLayout == null) {
        break missingId;
      }
      LayoutNotificationEmptyBinding binding_emptyMyTripsLayout = LayoutNotificationEmptyBinding.bind(emptyMyTripsLayout);

      id = R.id.my_trips_progress;
      ProgressBar myTripsProgress = ViewBindings.findChildViewById(rootView, id);
      if (myTripsProgress == null) {
        break missingId;
      }

      id = R.id.no_internet_connection;
      View noInternetConnection = ViewBindings.findChildViewById(rootView, id);
      if (noInternetConnection == null) {
        break missingId;
      }
      // An included layout from coreAndroid, bound the same way as the empty-state one.
      LayoutNoInternetConnectionBinding binding_noInternetConnection = LayoutNoInternetConnectionBinding.bind(noInternetConnection);

      id = R.id.notification_error_list;
      View notificationErrorList = ViewBindings.findChildViewById(rootView, id);
      if (notificationErrorList == null) {
        break missingId;
      }
      LayoutErrorNotificationListBinding binding_notificationErrorList = LayoutErrorNotificationListBinding.bind(notificationErrorList);

      id = R.id.notification_list;
      RecyclerView notificationList = ViewBindings.findChildViewById(rootView, id);
      if (notificationList == null) {
        break missingId;
      }

      id = R.id.notification_list_bottom_bar;
      GalmeliaBottomAppBar notificationListBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (notificationListBottomBar == null) {
        break missingId;
      }

      // A cast, not a lookup: a root that is not a DrawerLayout throws ClassCastException here,
      // before the later IDs are checked.
      DrawerLayout notificationListDrawer = (DrawerLayout) rootView;

      id = R.id.notification_list_root_layout;
      CoordinatorLayout notificationListRootLayout = ViewBindings.findChildViewById(rootView, id);
      if (notificationListRootLayout == null) {
        break missingId;
      }

      id = R.id.notifications_list_text;
      TextView notificationsListText = ViewBindings.findChildViewById(rootView, id);
      if (notificationsListText == null) {
        break missingId;
      }

      id = R.id.swipe_to_refresh;
      SwipeRefreshLayout swipeToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeToRefresh == null) {
        break missingId;
      }

      return new ActivityNotificationsBinding((DrawerLayout) rootView, binding_emptyMyTripsLayout,
          myTripsProgress, binding_noInternetConnection, binding_notificationErrorList,
          notificationList, notificationListBottomBar, notificationListDrawer,
          notificationListRootLayout, notificationsListText, swipeToRefresh);
    }
    // Turns the numeric ID into its resource name, in the form package:id/entry, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout lacking a required view therefore fails at bind time rather than when the field is
    // first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
