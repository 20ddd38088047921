/*
 * Gives typed access to the views of the activity_point_category_list layout, whose root is a
 * DrawerLayout. inflate builds the layout and passes its root to bind. bind takes the root itself
 * as the drawer and looks up every other required view by id. It wraps the empty-state and sign-in
 * includes in their own bindings and passes everything to the private constructor. A missing view
 * aborts with an exception naming the id that was being looked up.
 */
package pl.norririo.galmelia.wayPoints.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import pl.norririo.galmelia.coreAndroid.screen.GalmeliaBottomAppBar;
import pl.norririo.galmelia.coreAndroid.view.ErrorDetailView;
import pl.norririo.galmelia.coreAndroid.view.ErrorNoInternetConnectionDetailView;
import pl.norririo.galmelia.wayPoints.R;
import pl.norririo.galmelia.wayPointsRepository.wayPoints.model.UserPointCategoryList;

public final class ActivityPointCategoryListBinding implements ViewBinding {
  /**
   * The same object as pointCategoryDrawer, because bind passes the cast root for both.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final DrawerLayout pointCategoryDrawer;

  /**
   * A UserPointCategoryList view found by the point_category_list id; the lookup's return type is
   * inferred from this declared type.
   */
  @NonNull
  public final UserPointCategoryList pointCategoryList;

  @NonNull
  public final FloatingActionButton pointCategoryListAddButton;

  @NonNull
  public final GalmeliaBottomAppBar pointCategoryListBottomBar;

  /**
   * Binding for the included empty-categories layout rather than its bare root view.
   */
  @NonNull
  public final LayoutMyCategoriesEmptyBinding pointCategoryListEmptyLayout;

  @NonNull
  public final ErrorDetailView pointCategoryListError;

  @NonNull
  public final TextView pointCategoryListLastLoadPointsTime;

  @NonNull
  public final ErrorNoInternetConnectionDetailView pointCategoryListNoInternetConnection;

  @NonNull
  public final ProgressBar pointCategoryListProgress;

  /**
   * Uses the same sign-in binding type as the my-points screen, bound to this layout's own
   * include.
   */
  @NonNull
  public final LayoutSignInMyPointsBinding pointCategoryListSignInLayout;

  @NonNull
  public final SwipeRefreshLayout pointCategoryListSwipeToRefresh;

  @NonNull
  public final TextView pointCategoryListTitleLayout;

  @NonNull
  public final ConstraintLayout pointsListRootLayout;

  /**
   * Only bind calls this, and only after every argument was found, so none of the public fields is
   * null.
   */
  private ActivityPointCategoryListBinding(@NonNull DrawerLayout rootView,
      @NonNull DrawerLayout pointCategoryDrawer, @NonNull UserPointCategoryList pointCategoryList,
      @NonNull FloatingActionButton pointCategoryListAddButton,
      @NonNull GalmeliaBottomAppBar pointCategoryListBottomBar,
      @NonNull LayoutMyCategoriesEmptyBinding pointCategoryListEmptyLayout,
      @NonNull ErrorDetailView pointCategoryListError,
      @NonNull TextView pointCategoryListLastLoadPointsTime,
      @NonNull ErrorNoInternetConnectionDetailView pointCategoryListNoInternetConnection,
      @NonNull ProgressBar pointCategoryListProgress,
      @NonNull LayoutSignInMyPointsBinding pointCategoryListSignInLayout,
      @NonNull SwipeRefreshLayout pointCategoryListSwipeToRefresh,
      @NonNull TextView pointCategoryListTitleLayout, @NonNull ConstraintLayout pointsListRootLayout) {
    this.rootView = rootView;
    this.pointCategoryDrawer = pointCategoryDrawer;
    this.pointCategoryList = pointCategoryList;
    this.pointCategoryListAddButton = pointCategoryListAddButton;
    this.pointCategoryListBottomBar = pointCategoryListBottomBar;
    this.pointCategoryListEmptyLayout = pointCategoryListEmptyLayout;
    this.pointCategoryListError = pointCategoryListError;
    this.pointCategoryListLastLoadPointsTime = pointCategoryListLastLoadPointsTime;
    this.pointCategoryListNoInternetConnection = pointCategoryListNoInternetConnection;
    this.pointCategoryListProgress = pointCategoryListProgress;
    this.pointCategoryListSignInLayout = pointCategoryListSignInLayout;
    this.pointCategoryListSwipeToRefresh = pointCategoryListSwipeToRefresh;
    this.pointCategoryListTitleLayout = pointCategoryListTitleLayout;
    this.pointsListRootLayout = pointsListRootLayout;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPointCategoryListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the root gets no LayoutParams until it is attached somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPointCategoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given for LayoutParams only; attaching is done separately below so the
    // returned view stays the inflated root.
    View root = inflater.inflate(R.layout.activity_point_category_list, parent, false);
    if (attachToParent) {
      // Calling this with attachToParent true and a null parent fails with a NullPointerException
      // from addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPointCategoryListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view, which is reported below.
    int id;
    // id always holds the id of the latest lookup, which is the one reported if the block is left
    // by break.
    missingId: {
      // The root is cast before any lookup, so a root that is not a DrawerLayout throws
      // ClassCastException before any missing-view check.
      DrawerLayout pointCategoryDrawer = (DrawerLayout) rootView;

      id = R.id.point_category_list;
      UserPointCategoryList pointCategoryList = ViewBindings.findChildViewById(rootView, id);
      if (pointCategoryList == null) {
        break missingId;
      }

      id = R.id.point_category_list_add_button;
      FloatingActionButton pointCategoryListAddButton = ViewBindings.findChildViewById(rootView, id);
      if (pointCategoryListAddButton == null) {
        break missingId;
      }

      id = R.id.point_category_list_bottom_bar;
      GalmeliaBottomAppBar pointCategoryListBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (pointCategoryListBottomBar == null) {
        break missingId;
      }

      id = R.id.point_category_list_empty_layout;
      View pointCategoryListEmptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (pointCategoryListEmptyLayout == null) {
        break missingId;
      }
      // Converts the found include root into its binding, which then gives access to the
      // empty-state children.
      LayoutMyCategoriesEmptyBinding binding_pointCategoryListEmptyLayout = LayoutMyCategoriesEmptyBinding.bind(pointCategoryListEmptyLayout);

      id = R.id.point_category_list_error;
      ErrorDetailView pointCategoryListError = ViewBindings.findChildViewById(rootView, id);
      if (pointCategoryListError == null) {
        break missingId;
      }

      id = R.id.point_category_list_last_load_points_time;
      TextView pointCategoryListLastLoadPointsTime = ViewBindings.findChildViewById(rootView, id);
      if (pointCategoryListLastLoadPointsTime == null) {
        break missingId;
      }

      id = R.id.point_category_list_no_internet_connection;
      ErrorNoInternetConnectionDetailView pointCategoryListNoInternetConnection = ViewBindings.findChildViewById(rootView, id);
      if (pointCategoryListNoInternetConnection == null) {
        break missingId;
      }

      id = R.id.point_category_list_progress;
      ProgressBar pointCategoryListProgress = ViewBindings.findChildViewById(rootView, id);
      if (pointCategoryListProgress == null) {
        break missingId;
      }

      id = R.id.point_category_list_sign_in_layout;
      View pointCategoryListSignInLayout = ViewBindings.findChildViewById(rootView, id);
      if (pointCategoryListSignInLayout == null) {
        break missingId;
      }
      // Same pattern as the empty layout: the include root is bound through
      // LayoutSignInMyPointsBinding.
      LayoutSignInMyPointsBinding binding_pointCategoryListSignInLayout = LayoutSignInMyPointsBinding.bind(pointCategoryListSignInLayout);

      id = R.id.point_category_list_swipe_to_refresh;
      SwipeRefreshLayout pointCategoryListSwipeToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (pointCategoryListSwipeToRefresh == null) {
        break missingId;
      }

      id = R.id.point_category_list_title_layout;
      TextView pointCategoryListTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (pointCategoryListTitleLayout == null) {
        break missingId;
      }

      id = R.id.points_list_root_layout;
      ConstraintLayout pointsListRootLayout = ViewBindings.findChildViewById(rootView, id);
      if (pointsListRootLayout == null) {
        break missingId;
      }

      // Reached only when all twelve id lookups succeeded; the root appears both as rootView and
      // as pointCategoryDrawer.
      return new ActivityPointCategoryListBinding((DrawerLayout) rootView, pointCategoryDrawer,
          pointCategoryList, pointCategoryListAddButton, pointCategoryListBottomBar,
          binding_pointCategoryListEmptyLayout, pointCategoryListError,
          pointCategoryListLastLoadPointsTime, pointCategoryListNoInternetConnection,
          pointCategoryListProgress, binding_pointCategoryListSignInLayout,
          pointCategoryListSwipeToRefresh, pointCategoryListTitleLayout, pointsListRootLayout);
    }
    // Resolves the failing numeric id to its package:type/entry name; for a missing title view the
    // message ends in id/point_category_list_title_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
