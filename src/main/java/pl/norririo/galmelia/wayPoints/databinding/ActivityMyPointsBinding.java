/*
 * Binds the views of the activity_my_points layout to typed fields so callers can reach them
 * without their own lookups. Either inflate method builds the layout and hands its root to bind.
 * bind finds each required child by id in a fixed order and wraps the two included layouts in
 * their own bindings. Only once every view is found does it call the private constructor. The
 * first absent view stops binding with an exception naming its id, so a partly filled binding is
 * never returned.
 */
package pl.norririo.galmelia.wayPoints.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import pl.norririo.galmelia.coreAndroid.screen.GalmeliaBottomAppBar;
import pl.norririo.galmelia.coreAndroid.view.ErrorDetailView;
import pl.norririo.galmelia.coreAndroid.view.ErrorNoInternetConnectionDetailView;
import pl.norririo.galmelia.wayPoints.R;
import pl.norririo.galmelia.wayPoints.intro.view.list.UserPointList;

public final class ActivityMyPointsBinding implements ViewBinding {
  /**
   * The same DrawerLayout object as myPointsDrawer, since bind passes the cast root for both;
   * getRoot exposes it.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final View bottomSnackBarMargin;

  @NonNull
  public final Guideline emptyLayoutGuideline;

  @NonNull
  public final TextView lastLoadPointsTime;

  @NonNull
  public final FloatingActionButton myPointsAddNewPlaceButton;

  @NonNull
  public final GalmeliaBottomAppBar myPointsBottomBar;

  /**
   * Not found by id: this is the layout's root view cast to DrawerLayout.
   */
  @NonNull
  public final DrawerLayout myPointsDrawer;

  /**
   * Holds the binding of the included empty-state layout rather than the raw view, so its own
   * children are reachable through it.
   */
  @NonNull
  public final LayoutMyPointsEmptyFullBinding myPointsIntroEmptyLayout;

  @NonNull
  public final ErrorDetailView myPointsIntroError;

  @NonNull
  public final ErrorNoInternetConnectionDetailView myPointsIntroNoInternet;

  @NonNull
  public final UserPointList myPointsList;

  @NonNull
  public final SwipeRefreshLayout myPointsListSwipeToRefresh;

  @NonNull
  public final ProgressBar myPointsProgress;

  /**
   * Binding of the included sign-in layout, built from the view found under
   * my_points_sign_in_layout.
   */
  @NonNull
  public final LayoutSignInMyPointsBinding myPointsSignInLayout;

  @NonNull
  public final FrameLayout pointCategoryList;

  @NonNull
  public final CoordinatorLayout pointsListCoordinatorLayout;

  @NonNull
  public final ConstraintLayout pointsListRoot;

  @NonNull
  public final FragmentContainerView userPointCategoryListFragment;

  /**
   * Private, so bind is the only way to build an instance; it stores the references as given, and
   * bind has already checked each one for null.
   */
  private ActivityMyPointsBinding(@NonNull DrawerLayout rootView,
      @NonNull View bottomSnackBarMargin, @NonNull Guideline emptyLayoutGuideline,
      @NonNull TextView lastLoadPointsTime,
      @NonNull FloatingActionButton myPointsAddNewPlaceButton,
      @NonNull GalmeliaBottomAppBar myPointsBottomBar, @NonNull DrawerLayout myPointsDrawer,
      @NonNull LayoutMyPointsEmptyFullBinding myPointsIntroEmptyLayout,
      @NonNull ErrorDetailView myPointsIntroError,
      @NonNull ErrorNoInternetConnectionDetailView myPointsIntroNoInternet,
      @NonNull UserPointList myPointsList,
      @NonNull SwipeRefreshLayout myPointsListSwipeToRefresh,
      @NonNull ProgressBar myPointsProgress,
      @NonNull LayoutSignInMyPointsBinding myPointsSignInLayout,
      @NonNull FrameLayout pointCategoryList,
      @NonNull CoordinatorLayout pointsListCoordinatorLayout,
      @NonNull ConstraintLayout pointsListRoot,
      @NonNull FragmentContainerView userPointCategoryListFragment) {
    this.rootView = rootView;
    this.bottomSnackBarMargin = bottomSnackBarMargin;
    this.emptyLayoutGuideline = emptyLayoutGuideline;
    this.lastLoadPointsTime = lastLoadPointsTime;
    this.myPointsAddNewPlaceButton = myPointsAddNewPlaceButton;
    this.myPointsBottomBar = myPointsBottomBar;
    this.myPointsDrawer = myPointsDrawer;
    this.myPointsIntroEmptyLayout = myPointsIntroEmptyLayout;
    this.myPointsIntroError = myPointsIntroError;
    this.myPointsIntroNoInternet = myPointsIntroNoInternet;
    this.myPointsList = myPointsList;
    this.myPointsListSwipeToRefresh = myPointsListSwipeToRefresh;
    this.myPointsProgress = myPointsProgress;
    this.myPointsSignInLayout = myPointsSignInLayout;
    this.pointCategoryList = pointCategoryList;
    this.pointsListCoordinatorLayout = pointsListCoordinatorLayout;
    this.pointsListRoot = pointsListRoot;
    this.userPointCategoryListFragment = userPointCategoryListFragment;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyPointsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater creates no LayoutParams for the root, so the layout's root
    // layout_ attributes take effect only once the view is added to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyPointsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater build LayoutParams of the
    // parent's type while still returning the inflated root itself. With true, inflate would
    // return the parent instead.
    View root = inflater.inflate(R.layout.activity_my_points, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyPointsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view, which is reported below.
    int id;
    // Each lookup first stores its id in id, so a break leaves id holding the one that failed and
    // the code after the block can report it.
    missingId: {
      id = R.id.bottom_snack_bar_margin;
      // ViewBindings.findChildViewById searches only the views below rootView, so the root itself
      // never matches here.
      View bottomSnackBarMargin = ViewBindings.findChildViewById(rootView, id);
      if (bottomSnackBarMargin == null) {
        break missingId;
      }

      id = R.id.empty_layout_guideline;
      Guideline emptyLayoutGuideline = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayoutGuideline == null) {
        break missingId;
      }

      id = R.id.last_load_points_time;
      TextView lastLoadPointsTime = ViewBindings.findChildViewById(rootView, id);
      if (lastLoadPointsTime == null) {
        break missingId;
      }

      id = R.id.my_points_add_new_place_button;
      FloatingActionButton myPointsAddNewPlaceButton = ViewBindings.findChildViewById(rootView, id);
      if (myPointsAddNewPlaceButton == null) {
        break missingId;
      }

      id = R.id.my_points_bottom_bar;
      GalmeliaBottomAppBar myPointsBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (myPointsBottomBar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a DrawerLayout; this
      // happens before the later lookups run.
      DrawerLayout myPointsDrawer = (DrawerLayout) rootView;

      id = R.id.my_points_intro_empty_layout;
      View myPointsIntroEmptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (myPointsIntroEmptyLayout == null) {
        break missingId;
      }
      // The include's root view is passed to its own binding's bind, so the nested views are
      // looked up inside that included layout.
      LayoutMyPointsEmptyFullBinding binding_myPointsIntroEmptyLayout = LayoutMyPointsEmptyFullBinding.bind(myPointsIntroEmptyLayout);

      id = R.id.my_points_intro_error;
      ErrorDetailView myPointsIntroError = ViewBindings.findChildViewById(rootView, id);
      if (myPointsIntroError == null) {
        break missingId;
      }

      id = R.id.my_points_intro_no_internet;
      ErrorNoInternetConnectionDetailView myPointsIntroNoInternet = ViewBindings.findChildViewById(rootView, id);
      if (myPointsIntroNoInternet == null) {
        break missingId;
      }

      id = R.id.my_points_list;
      UserPointList myPointsList = ViewBindings.findChildViewById(rootView, id);
      if (myPointsList == null) {
        break missingId;
      }

      id = R.id.my_points_list_swipe_to_refresh;
      SwipeRefreshLayout myPointsListSwipeToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (myPointsListSwipeToRefresh == null) {
        break missingId;
      }

      id = R.id.my_points_progress;
      ProgressBar myPointsProgress = ViewBindings.findChildViewById(rootView, id);
      if (myPointsProgress == null) {
        break missingId;
      }

      id = R.id.my_points_sign_in_layout;
      View myPointsSignInLayout = ViewBindings.findChildViewById(rootView, id);
      if (myPointsSignInLayout == null) {
        break missingId;
      }
      // Like the empty-state include above, the sign-in include gets its own binding built from
      // the found view.
      LayoutSignInMyPointsBinding binding_myPointsSignInLayout = LayoutSignInMyPointsBinding.bind(myPointsSignInLayout);

      id = R.id.point_category_list;
      FrameLayout pointCategoryList = ViewBindings.findChildViewById(rootView, id);
      if (pointCategoryList == null) {
        break missingId;
      }

      id = R.id.points_list_coordinator_layout;
      CoordinatorLayout pointsListCoordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (pointsListCoordinatorLayout == null) {
        break missingId;
      }

      id = R.id.points_list_root;
      ConstraintLayout pointsListRoot = ViewBindings.findChildViewById(rootView, id);
      if (pointsListRoot == null) {
        break missingId;
      }

      id = R.id.user_point_category_list_fragment;
      FragmentContainerView userPointCategoryListFragment = ViewBindings.findChildViewById(rootView, id);
      if (userPointCategoryListFragment == null) {
        break missingId;
      }

      // Reached only after all sixteen child lookups succeeded; the root is passed twice, once as
      // rootView and once as myPointsDrawer.
      return new ActivityMyPointsBinding((DrawerLayout) rootView, bottomSnackBarMargin,
          emptyLayoutGuideline, lastLoadPointsTime, myPointsAddNewPlaceButton, myPointsBottomBar,
          myPointsDrawer, binding_myPointsIntroEmptyLayout, myPointsIntroError,
          myPointsIntroNoInternet, myPointsList, myPointsListSwipeToRefresh, myPointsProgress,
          binding_myPointsSignInLayout, pointCategoryList, pointsListCoordinatorLayout,
          pointsListRoot, userPointCategoryListFragment);
    }
    // getResourceName turns the numeric id into its full name of the form package:type/entry. For
    // example, a missing my_points_list view yields a name ending in id/my_points_list.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout without a required id fails here at bind time rather than later, when a field would
    // be used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
