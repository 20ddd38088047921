/*
 * Holds a typed reference to each view that the code looks up in the activity_my_profile layout,
 * whose root is a DrawerLayout. The inflate methods read the layout and pass its root to bind.
 * bind then finds each required child by id in a fixed order and wraps three included sub-layouts
 * in their own binding objects. It either returns a fully populated instance or throws, naming the
 * first id it could not find. Every field is final and is set once in the private constructor, so
 * a binding never changes which views it points to.
 */
package pl.norririo.galmelia.userAccount.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;

import de.hdodenhof.circleimageview.CircleImageView;

import pl.norririo.galmelia.coreAndroid.screen.GalmeliaBottomAppBar;
import pl.norririo.galmelia.coreAndroid.view.HeaderListView;
import pl.norririo.galmelia.coreAndroid.view.MoreView;
import pl.norririo.galmelia.coreAndroid.view.NewDivider;
import pl.norririo.galmelia.userAccount.R;
import pl.norririo.galmelia.userAccount.userProfile.followedUsers.FollowedUsersList;

public final class ActivityMyProfileBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to DrawerLayout; getRoot returns it, and it is the same object
   * stored in myProfileRootDrawer.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final MoreView allFollowedUsers;

  @NonNull
  public final MoreView allNotifications;

  /**
   * Kept as a plain View because bind looks it up without a narrower type, so only View methods
   * are reachable through this field.
   */
  @NonNull
  public final View bottomMarginView;

  @NonNull
  public final AppCompatTextView followedUsersHeader;

  @NonNull
  public final FollowedUsersList followedUsersList;

  /**
   * The three FragmentContainerView fields are only containers; this class holds no reference to
   * whatever fragments end up inside them.
   */
  @NonNull
  public final FragmentContainerView introHomeLikedTrips;

  @NonNull
  public final FragmentContainerView introHomeMyPoints;

  @NonNull
  public final FragmentContainerView introHomeRecordedTrips;

  @NonNull
  public final ImageView isProIcon;

  @NonNull
  public final ConstraintLayout layoutNotifications;

  @NonNull
  public final TextView myMapListHeader;

  @NonNull
  public final MoreView myMapListMoreText;

  /**
   * A ComposeView hosts Compose content inside this View hierarchy; the binding only exposes the
   * host, not its content.
   */
  @NonNull
  public final ComposeView myMapsList;

  @NonNull
  public final AppBarLayout myProfileAppBarLayout;

  @NonNull
  public final GalmeliaBottomAppBar myProfileBottomBar;

  @NonNull
  public final CircleImageView myProfileImage;

  @NonNull
  public final TextView myProfileJoinedAt;

  @NonNull
  public final ConstraintLayout myProfileLayout;

  @NonNull
  public final MaterialButton myProfileLogOut;

  @NonNull
  public final TextView myProfileLogin;

  @NonNull
  public final TextView myProfileName;

  @NonNull
  public final ProgressBar myProfileProgress;

  /**
   * Not found by id: bind takes this from the root view itself, so it is the same object as
   * rootView and as the value of getRoot.
   */
  @NonNull
  public final DrawerLayout myProfileRootDrawer;

  /**
   * Found by id under the drawer root, so it is a descendant and never the root itself, unlike
   * myProfileRootDrawer.
   */
  @NonNull
  public final CoordinatorLayout myProfileRootView;

  @NonNull
  public final CollapsingToolbarLayout myProfileToolbarCollapsing;

  @NonNull
  public final AppCompatTextView myProfileTotalRoutes;

  @NonNull
  public final HeaderListView myRoutesList;

  @NonNull
  public final NewDivider myRoutesListDivider;

  @NonNull
  public final TextView noFollowedUsersText;

  @NonNull
  public final TextView noNotificationsText;

  /**
   * Wraps an included sub-layout; its own children are reached through LayoutErrorListBinding's
   * fields rather than through this class.
   */
  @NonNull
  public final LayoutErrorListBinding notificationErrorList;

  @NonNull
  public final ProgressBar notificationListProgress;

  @NonNull
  public final AppCompatTextView notificationsHeader;

  @NonNull
  public final HeaderListView plannedRoutesList;

  @NonNull
  public final TextView seeNewFunctionsText;

  @NonNull
  public final RecyclerView userInfoList;

  /**
   * Another nested binding over an included layout; LayoutUserProBinding.bind resolved its
   * children when this binding was built.
   */
  @NonNull
  public final LayoutUserProBinding userProInfo;

  @NonNull
  public final TextView userProfileError;

  @NonNull
  public final NestedScrollView userProfileScroll;

  /**
   * Nested binding for the ranking sub-layout, built by LayoutUserRankingBinding.bind from the
   * view found under user_ranking.
   */
  @NonNull
  public final LayoutUserRankingBinding userRanking;

  @NonNull
  public final AppCompatTextView whatsNewHeader;

  @NonNull
  public final MoreView whatsNewMore;

  private ActivityMyProfileBinding(@NonNull DrawerLayout rootView,
      @NonNull MoreView allFollowedUsers, @NonNull MoreView allNotifications,
      @NonNull View bottomMarginView, @NonNull AppCompatTextView followedUsersHeader,
      @NonNull FollowedUsersList followedUsersList,
      @NonNull FragmentContainerView introHomeLikedTrips,
      @NonNull FragmentContainerView introHomeMyPoints,
      @NonNull FragmentContainerView introHomeRecordedTrips, @NonNull ImageView isProIcon,
      @NonNull ConstraintLayout layoutNotifications, @NonNull TextView myMapListHeader,
      @NonNull MoreView myMapListMoreText, @NonNull ComposeView myMapsList,
      @NonNull AppBarLayout myProfileAppBarLayout, @NonNull GalmeliaBottomAppBar myProfileBottomBar,
      @NonNull CircleImageView myProfileImage, @NonNull TextView myProfileJoinedAt,
      @NonNull ConstraintLayout myProfileLayout, @NonNull MaterialButton myProfileLogOut,
      @NonNull TextView myProfileLogin, @NonNull TextView myProfileName,
      @NonNull ProgressBar myProfileProgress, @NonNull DrawerLayout myProfileRootDrawer,
      @NonNull CoordinatorLayout myProfileRootView,
      @NonNull CollapsingToolbarLayout myProfileToolbarCollapsing,
      @NonNull AppCompatTextView myProfileTotalRoutes, @NonNull HeaderListView myRoutesList,
      @NonNull NewDivider myRoutesListDivider, @NonNull TextView noFollowedUsersText,
      @NonNull TextView noNotificationsText,
      @NonNull LayoutErrorListBinding notificationErrorList,
      @NonNull ProgressBar notificationListProgress, @NonNull AppCompatTextView notificationsHeader,
      @NonNull HeaderListView plannedRoutesList, @NonNull TextView seeNewFunctionsText,
      @NonNull RecyclerView userInfoList, @NonNull LayoutUserProBinding userProInfo,
      @NonNull TextView userProfileError, @NonNull NestedScrollView userProfileScroll,
      @NonNull LayoutUserRankingBinding userRanking, @NonNull AppCompatTextView whatsNewHeader,
      @NonNull MoreView whatsNewMore) {
    // Plain field assignment in parameter order; no assignment depends on another, so reordering
    // these lines changes nothing.
    this.rootView = rootView;
    this.allFollowedUsers = allFollowedUsers;
    this.allNotifications = allNotifications;
    this.bottomMarginView = bottomMarginView;
    this.followedUsersHeader = followedUsersHeader;
    this.followedUsersList = followedUsersList;
    this.introHomeLikedTrips = introHomeLikedTrips;
    this.introHomeMyPoints = introHomeMyPoints;
    this.introHomeRecordedTrips = introHomeRecordedTrips;
    this.isProIcon = isProIcon;
    this.layoutNotifications = layoutNotifications;
    this.myMapListHeader = myMapListHeader;
    this.myMapListMoreText = myMapListMoreText;
    this.myMapsList = myMapsList;
    this.myProfileAppBarLayout = myProfileAppBarLayout;
    this.myProfileBottomBar = myProfileBottomBar;
    this.myProfileImage = myProfileImage;
    this.myProfileJoinedAt = myProfileJoinedAt;
    this.myProfileLayout = myProfileLayout;
    this.myProfileLogOut = myProfileLogOut;
    this.myProfileLogin = myProfileLogin;
    this.myProfileName = myProfileName;
    this.myProfileProgress = myProfileProgress;
    this.myProfileRootDrawer = myProfileRootDrawer;
    this.myProfileRootView = myProfileRootView;
    this.myProfileToolbarCollapsing = myProfileToolbarCollapsing;
    this.myProfileTotalRoutes = myProfileTotalRoutes;
    this.myRoutesList = myRoutesList;
    this.myRoutesListDivider = myRoutesListDivider;
    this.noFollowedUsersText = noFollowedUsersText;
    this.noNotificationsText = noNotificationsText;
    this.notificationErrorList = notificationErrorList;
    this.notificationListProgress = notificationListProgress;
    this.notificationsHeader = notificationsHeader;
    this.plannedRoutesList = plannedRoutesList;
    this.seeNewFunctionsText = seeNewFunctionsText;
    this.userInfoList = userInfoList;
    this.userProInfo = userProInfo;
    this.userProfileError = userProfileError;
    this.userProfileScroll = userProfileScroll;
    this.userRanking = userRanking;
    this.whatsNewHeader = whatsNewHeader;
    this.whatsNewMore = whatsNewMore;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    // Returns the drawer passed to bind, with the narrower DrawerLayout return type instead of the
    // View that the ViewBinding interface declares.
    return rootView;
  }

  @NonNull
  public static ActivityMyProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout parameters from XML are not turned into
    // LayoutParams, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false but still passes parent, so LayoutInflater can
    // build layout params for the root from parent when it is non-null. Attaching is then done by
    // hand below.
    View root = inflater.inflate(R.layout.activity_my_profile, parent, false);
    // Passing attachToParent as true requires a non-null parent, because the next line calls
    // addView on it directly.
    if (attachToParent) {
      // addView with no index appends the root as the parent's last child.
      parent.addView(root);
    }
    // Binding happens after any attach, so a lookup failure in bind throws while the root is
    // already in the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityMyProfileBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A labelled block: each failed lookup breaks out to the throw after it, and only a run in
    // which every lookup succeeds reaches the return inside.
    missingId: {
      id = R.id.all_followed_users;
      // findChildViewById searches the root's descendants and returns null when none has the id.
      // The result is cast to the declared type, so a view with the right id but the wrong class
      // fails with ClassCastException rather than the missing-view error.
      MoreView allFollowedUsers = ViewBindings.findChildViewById(rootView, id);
      if (allFollowedUsers == null) {
        break missingId;
      }

      // Checks run strictly in this order and stop at the first miss. For example, if
      // all_followed_users is found but all_notifications is not, id holds R.id.all_notifications
      // at the break and the message names that entry.
      id = R.id.all_notifications;
      MoreView allNotifications = ViewBindings.findChildViewById(rootView, id);
      if (allNotifications == null) {
        break missingId;
      }

      id = R.id.bottom_margin_view;
      View bottomMarginView = ViewBindings.findChildViewById(rootView, id);
      if (bottomMarginView == null) {
        break missingId;
      }

      id = R.id.followed_users_header;
      AppCompatTextView followedUsersHeader = ViewBindings.findChildViewById(rootView, id);
      if (followedUsersHeader == null) {
        break missingId;
      }

      id = R.id.followed_users_list;
      FollowedUsersList followedUsersList = ViewBindings.findChildViewById(rootView, id);
      if (followedUsersList == null) {
        break missingId;
      }

      id = R.id.intro_home_liked_trips;
      FragmentContainerView introHomeLikedTrips = ViewBindings.findChildViewById(rootView, id);
      if (introHomeLikedTrips == null) {
        break missingId;
      }

      id = R.id.intro_home_my_points;
      FragmentContainerView introHomeMyPoints = ViewBindings.findChildViewById(rootView, id);
      if (introHomeMyPoints == null) {
        break missingId;
      }

      id = R.id.intro_home_recorded_trips;
      FragmentContainerView introHomeRecordedTrips = ViewBindings.findChildViewById(rootView, id);
      if (introHomeRecordedTrips == null) {
        break missingId;
      }

      id = R.id.is_pro_icon;
      ImageView isProIcon = ViewBindings.findChildViewById(rootView, id);
      if (isProIcon == null) {
        break missingId;
      }

      id = R.id.layout_notifications;
      ConstraintLayout layoutNotifications = ViewBindings.findChildViewById(rootView, id);
      if (layoutNotifications == null) {
        break missingId;
      }

      id = R.id.my_map_list_header;
      TextView myMapListHeader = ViewBindings.findChildViewById(rootView, id);
      if (myMapListHeader == null) {
        break missingId;
      }

      id = R.id.my_map_list_more_text;
      MoreView myMapListMoreText = ViewBindings.findChildViewById(rootView, id);
      if (myMapListMoreText == null) {
        break missingId;
      }

      id = R.id.my_maps_list;
      ComposeView myMapsList = ViewBindings.findChildViewById(rootView, id);
      if (myMapsList == null) {
        break missingId;
      }

      id = R.id.my_profile_app_bar_layout;
      AppBarLayout myProfileAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (myProfileAppBarLayout == null) {
        break missingId;
      }

      id = R.id.my_profile_bottom_bar;
      GalmeliaBottomAppBar myProfileBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (myProfileBottomBar == null) {
        break missingId;
      }

      id = R.id.my_profile_image;
      CircleImageView myProfileImage = ViewBindings.findChildViewById(rootView, id);
      if (myProfileImage == null) {
        break missingId;
      }

      id = R.id.my_profile_joined_at;
      TextView myProfileJoinedAt = ViewBindings.findChildViewById(rootView, id);
      if (myProfileJoinedAt == null) {
        break missingId;
      }

      id = R.id.my_profile_layout;
      ConstraintLayout myProfileLayout = ViewBindings.findChildViewById(rootView, id);
      if (myProfileLayout == null) {
        break missingId;
      }

      id = R.id.my_profile_log_out;
      MaterialButton myProfileLogOut = ViewBindings.findChildViewById(rootView, id);
      if (myProfileLogOut == null) {
        break missingId;
      }

      id = R.id.my_profile_login;
      TextView myProfileLogin = ViewBindings.findChildViewById(rootView, id);
      if (myProfileLogin == null) {
        break missingId;
      }

      id = R.id.my_profile_name;
      TextView myProfileName = ViewBindings.findChildViewById(rootView, id);
      if (myProfileName == null) {
        break missingId;
      }

      id = R.id.my_profile_progress;
      ProgressBar myProfileProgress = ViewBindings.findChildViewById(rootView, id);
      if (myProfileProgress == null) {
        break missingId;
      }

      // The drawer is taken by casting the root rather than by a lookup, because the search above
      // only covers descendants. id is not updated here and still holds my_profile_progress, and a
      // failed cast throws ClassCastException instead of breaking.
      DrawerLayout myProfileRootDrawer = (DrawerLayout) rootView;

      id = R.id.my_profile_root_view;
      // Resumes id-based lookups; id is reassigned before each one so that the error message stays
      // accurate after the cast above.
      CoordinatorLayout myProfileRootView = ViewBindings.findChildViewById(rootView, id);
      if (myProfileRootView == null) {
        break missingId;
      }

      id = R.id.my_profile_toolbar_collapsing;
      CollapsingToolbarLayout myProfileToolbarCollapsing = ViewBindings.findChildViewById(rootView, id);
      if (myProfileToolbarCollapsing == null) {
        break missingId;
      }

      id = R.id.my_profile_total_routes;
      AppCompatTextView myProfileTotalRoutes = ViewBindings.findChildViewById(rootView, id);
      if (myProfileTotalRoutes == null) {
        break missingId;
      }

      id = R.id.my_routes_list;
      HeaderListView myRoutesList = ViewBindings.findChildViewById(rootView, id);
      if (myRoutesList == null) {
        break missingId;
      }

      id = R.id.my_routes_list_divider;
      NewDivider myRoutesListDivider = ViewBindings.findChildViewById(rootView, id);
      if (myRoutesListDivider == null) {
        break missingId;
      }

      id = R.id.no_followed_users_text;
      TextView noFollowedUsersText = ViewBindings.findChildViewById(rootView, id);
      if (noFollowedUsersText == null) {
        break missingId;
      }

      id = R.id.no_notifications_text;
      TextView noNotificationsText = ViewBindings.findChildViewById(rootView, id);
      if (noNotificationsText == null) {
        break missingId;
      }

      id = R.id.notification_error_list;
      // An included layout is fetched as a plain View, and its own binding class then maps its
      // children.
      View notificationErrorView = ViewBindings.findChildViewById(rootView, id);
      if (notificationErrorView == null) {
        break missingId;
      }
      // LayoutErrorListBinding.bind runs outside this class's null checks, so any exception it
      // throws for its own missing children leaves this method directly rather than through the
      // break.
      LayoutErrorListBinding notificationErrorList = LayoutErrorListBinding.bind(notificationErrorView);

      id = R.id.notification_list_progress;
      ProgressBar notificationListProgress = ViewBindings.findChildViewById(rootView, id);
      if (notificationListProgress == null) {
        break missingId;
      }

      id = R.id.notifications_header;
      AppCompatTextView notificationsHeader = ViewBindings.findChildViewById(rootView, id);
      if (notificationsHeader == null) {
        break missingId;
      }

      id = R.id.planned_routes_list;
      HeaderListView plannedRoutesList = ViewBindings.findChildViewById(rootView, id);
      if (plannedRoutesList == null) {
        break missingId;
      }

      id = R.id.see_new_functions_text;
      TextView seeNewFunctionsText = ViewBindings.findChildViewById(rootView, id);
      if (seeNewFunctionsText == null) {
        break missingId;
      }

      id = R.id.user_info_list;
      RecyclerView userInfoList = ViewBindings.findChildViewById(rootView, id);
      if (userInfoList == null) {
        break missingId;
      }

      id = R.id.user_pro_info;
      // Same pattern as notification_error_list: find the include's root by id, break if absent,
      // then let its binding resolve the inner views.
      View userProInfoView = ViewBindings.findChildViewById(rootView, id);
      if (userProInfoView == null) {
        break missingId;
      }
      // Any failure inside LayoutUserProBinding.bind propagates to the caller unchanged, ahead of
      // the remaining lookups below.
      LayoutUserProBinding userProInfo = LayoutUserProBinding.bind(userProInfoView);

      id = R.id.user_profile_error;
      TextView userProfileError = ViewBindings.findChildViewById(rootView, id);
      if (userProfileError == null) {
        break missingId;
      }

      id = R.id.user_profile_scroll;
      NestedScrollView userProfileScroll = ViewBindings.findChildViewById(rootView, id);
      if (userProfileScroll == null) {
        break missingId;
      }

      id = R.id.user_ranking;
      // The third and last included layout; its binding is built before whats_new_header and
      // whats_new_more are checked.
      View userRankingView = ViewBindings.findChildViewById(rootView, id);
      if (userRankingView == null) {
        break missingId;
      }
      // Once this nested bind returns, only the two whats_new lookups stand between this point and
      // a complete binding.
      LayoutUserRankingBinding userRanking = LayoutUserRankingBinding.bind(userRankingView);

      id = R.id.whats_new_header;
      AppCompatTextView whatsNewHeader = ViewBindings.findChildViewById(rootView, id);
      if (whatsNewHeader == null) {
        break missingId;
      }

      // Last required lookup; if it fails, id holds R.id.whats_new_more and the message names that
      // entry.
      id = R.id.whats_new_more;
      MoreView whatsNewMore = ViewBindings.findChildViewById(rootView, id);
      if (whatsNewMore == null) {
        break missingId;
      }

      // Reached only after every lookup above returned non-null and all three nested binds
      // returned. The root is cast again for the rootView parameter, so the constructor receives
      // the same object twice: as rootView and as myProfileRootDrawer.
      return new ActivityMyProfileBinding((DrawerLayout) rootView, allFollowedUsers,
          allNotifications, bottomMarginView, followedUsersHeader, followedUsersList,
          introHomeLikedTrips, introHomeMyPoints, introHomeRecordedTrips, isProIcon,
          layoutNotifications, myMapListHeader, myMapListMoreText, myMapsList, myProfileAppBarLayout,
          myProfileBottomBar, myProfileImage, myProfileJoinedAt, myProfileLayout, myProfileLogOut,
          myProfileLogin, myProfileName, myProfileProgress, myProfileRootDrawer, myProfileRootView,
          myProfileToolbarCollapsing, myProfileTotalRoutes, myRoutesList, myRoutesListDivider,
          noFollowedUsersText, noNotificationsText, notificationErrorList, notificationListProgress,
          notificationsHeader, plannedRoutesList, seeNewFunctionsText, userInfoList, userProInfo,
          userProfileError, userProfileScroll, userRanking, whatsNewHeader, whatsNewMore);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name, of the form package:type/entry, so the message names the entry rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails loudly rather than returning a partly filled binding. Callers therefore either get
    // every field non-null or an exception naming the first missing view in lookup order.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
