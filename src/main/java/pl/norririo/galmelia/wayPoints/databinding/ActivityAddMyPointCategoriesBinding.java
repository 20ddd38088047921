/*
 * Binds the add-categories screen layout, whose root is a drawer, into typed fields for its list,
 * buttons, progress bar, refresh container and title, plus three nested bindings for included
 * sub-layouts. Both inflate overloads inflate that layout and pass its root to bind, which can
 * also be called on its own. bind checks the required children in a fixed order and stops at the
 * first one that is missing, throwing with that view's resource name. Included sub-layouts are
 * found as plain views and wrapped through their own binding classes' bind methods while the
 * lookup runs.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import pl.norririo.galmelia.coreAndroid.databinding.LayoutNoInternetConnectionBinding;
import pl.norririo.galmelia.wayPoints.R;
import pl.norririo.galmelia.wayPoints.intro.categories.SelectedUserPointCategoryList;

/**
 * A view binding class.
 */
public final class ActivityAddMyPointCategoriesBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind stores this same DrawerLayout object in
   * addMyPointCategoryDrawer as well, so both fields refer to one view.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final SelectedUserPointCategoryList addMyPointCategory;

  @NonNull
  public final FloatingActionButton addMyPointCategoryAddButton;

  @NonNull
  public final DrawerLayout addMyPointCategoryDrawer;

  /**
   * Wraps an included sub-layout: bind finds the sub-layout's root by ID and passes it to that
   * binding's bind, so its own views are reached through this field.
   */
  @NonNull
  public final LayoutMyCategoriesEmptyBinding addMyPointCategoryEmptyLayout;

  @NonNull
  public final LayoutErrorMyPointsCategoryListBinding addMyPointCategoryError;

  @NonNull
  public final LayoutNoInternetConnectionBinding addMyPointCategoryNoInternetConnection;

  @NonNull
  public final ProgressBar addMyPointCategoryProgress;

  @NonNull
  public final ConstraintLayout addMyPointCategoryRootLayout;

  @NonNull
  public final SwipeRefreshLayout addMyPointCategorySwipeToRefresh;

  @NonNull
  public final TextView addMyPointCategoryTitleLayout;

  @NonNull
  public final MaterialButton commitButton;

  private ActivityAddMyPointCategoriesBinding(@NonNull DrawerLayout rootView,
      @NonNull SelectedUserPointCategoryList addMyPointCategory,
      @NonNull FloatingActionButton addMyPointCategoryAddButton,
      @NonNull DrawerLayout addMyPointCategoryDrawer,
      @NonNull LayoutMyCategoriesEmptyBinding addMyPointCategoryEmptyLayout,
      @NonNull LayoutErrorMyPointsCategoryListBinding addMyPointCategoryError,
      @NonNull LayoutNoInternetConnectionBinding addMyPointCategoryNoInternetConnection,
      @NonNull ProgressBar addMyPointCategoryProgress,
      @NonNull ConstraintLayout addMyPointCategoryRootLayout,
      @NonNull SwipeRefreshLayout addMyPointCategorySwipeToRefresh,
      @NonNull TextView addMyPointCategoryTitleLayout, @NonNull MaterialButton commitButton) {
    this.rootView = rootView;
    this.addMyPointCategory = addMyPointCategory;
    this.addMyPointCategoryAddButton = addMyPointCategoryAddButton;
    this.addMyPointCategoryDrawer = addMyPointCategoryDrawer;
    this.addMyPointCategoryEmptyLayout = addMyPointCategoryEmptyLayout;
    this.addMyPointCategoryError = addMyPointCategoryError;
    this.addMyPointCategoryNoInternetConnection = addMyPointCategoryNoInternetConnection;
    this.addMyPointCategoryProgress = addMyPointCategoryProgress;
    this.addMyPointCategoryRootLayout = addMyPointCategoryRootLayout;
    this.addMyPointCategorySwipeToRefresh = addMyPointCategorySwipeToRefresh;
    this.addMyPointCategoryTitleLayout = addMyPointCategoryTitleLayout;
    this.commitButton = commitButton;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddMyPointCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is detached and the caller must place it in a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddMyPointCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and then adds the view by hand, so the view passed to bind is the
    // layout's own root; parent must be non-null when attachToParent is true, since addView is
    // called on it.
    View root = inflater.inflate(R.layout.activity_add_my_point_categories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddMyPointCategoriesBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each failed lookup breaks out with id still set to the ID being searched, so
    // the error after the block names exactly that view.
    missingId: {
      id = R.id.add_my_point_category;
      SelectedUserPointCategoryList addMyPointCategory = ViewBindings.findChildViewById(rootView, id);
      if (addMyPointCategory == null) {
        break missingId;
      }

      id = R.id.add_my_point_category_add_button;
      FloatingActionButton addMyPointCategoryAddButton = ViewBindings.findChildViewById(rootView, id);
      if (addMyPointCategoryAddButton == null) {
        break missingId;
      }

      // The drawer field reuses the root instead of doing a child lookup, so id is left unchanged
      // and this step cannot lead to the missing-view error; the cast throws ClassCastException if
      // the root is not a DrawerLayout.
      DrawerLayout addMyPointCategoryDrawer = (DrawerLayout) rootView;

      id = R.id.add_my_point_category_empty_layout;
      // The include is fetched as a plain View and typed afterwards through the nested binding,
      // because the field holds that binding object rather than the view itself.
      View addMyPointCategoryEmptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (addMyPointCategoryEmptyLayout == null) {
        break missingId;
      }
      LayoutMyCategoriesEmptyBinding binding_addMyPointCategoryEmptyLayout = LayoutMyCategoriesEmptyBinding.bind(addMyPointCategoryEmptyLayout);

      id = R.id.add_my_point_category_error;
      View addMyPointCategoryError = ViewBindings.findChildViewById(rootView, id);
      if (addMyPointCategoryError == null) {
        break missingId;
      }
      LayoutErrorMyPointsCategoryListBinding binding_addMyPointCategoryError = LayoutErrorMyPointsCategoryListBinding.bind(addMyPointCategoryError);

      id = R.id.add_my_point_category_no_internet_connection;
      View addMyPointCategoryNoInternetConnection = ViewBindings.findChildViewById(rootView, id);
      if (addMyPointCategoryNoInternetConnection == null) {
        break missingId;
      }
      LayoutNoInternetConnectionBinding binding_addMyPointCategoryNoInternetConnection = LayoutNoInternetConnectionBinding.bind(addMyPointCategoryNoInternetConnection);

      id = R.id.add_my_point_category_progress;
      ProgressBar addMyPointCategoryProgress = ViewBindings.findChildViewById(rootView, id);
      if (addMyPointCategoryProgress == null) {
        break missingId;
      }

      id = R.id.add_my_point_category_root_layout;
      // A ConstraintLayout child found by ID, distinct from the DrawerLayout that getRoot returns.
      ConstraintLayout addMyPointCategoryRootLayout = ViewBindings.findChildViewById(rootView, id);
      if (addMyPointCategoryRootLayout == null) {
        break missingId;
      }

      id = R.id.add_my_point_category_swipe_to_refresh;
      SwipeRefreshLayout addMyPointCategorySwipeToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (addMyPointCategorySwipeToRefresh == null) {
        break missingId;
      }

      id = R.id.add_my_point_category_title_layout;
      TextView addMyPointCategoryTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (addMyPointCategoryTitleLayout == null) {
        break missingId;
      }

      id = R.id.commit_button;
      MaterialButton commitButton = ViewBindings.findChildViewById(rootView, id);
      if (commitButton == null) {
        break missingId;
      }

      // Reached only when all ten ID lookups succeeded. The root is passed twice, as rootView and
      // as the drawer field, and the three included layouts are passed as their bindings rather
      // than as raw views.
      return new ActivityAddMyPointCategoriesBinding((DrawerLayout) rootView, addMyPointCategory,
          addMyPointCategoryAddButton, addMyPointCategoryDrawer, binding_addMyPointCategoryEmptyLayout,
          binding_addMyPointCategoryError, binding_addMyPointCategoryNoInternetConnection,
          addMyPointCategoryProgress, addMyPointCategoryRootLayout, addMyPointCategorySwipeToRefresh,
          addMyPointCategoryTitleLayout, commitButton);
    }
    // Converts the integer ID left in id to its full resource name, for example
    // package:id/commit_button, so the NullPointerException message names the view that was
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
