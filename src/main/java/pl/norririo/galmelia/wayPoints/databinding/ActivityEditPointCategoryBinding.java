/*
 * Binds the edit-point-category screen layout so callers get typed references to each of its views
 * instead of looking them up by ID. The inflate overloads build the layout from
 * R.layout.activity_edit_point_category and pass its root to bind. bind looks up every required
 * child by resource ID, wraps the nested sign-in section in its own LayoutSignInMyPointsBinding,
 * and then calls the private constructor. If any lookup fails, bind throws with the missing
 * resource's name, so a caller never gets a binding with null fields.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.skydoves.colorpickerview.ColorPickerView;
import com.skydoves.colorpickerview.sliders.BrightnessSlideBar;

import pl.norririo.galmelia.coreAndroid.view.ErrorDetailView;
import pl.norririo.galmelia.coreAndroid.view.ErrorNoInternetConnectionDetailView;
import pl.norririo.galmelia.wayPoints.R;

/**
 * Holds one final reference per view in the layout; the fields are assigned only in the
 * constructor, so they cannot change after bind returns.
 */
public final class ActivityEditPointCategoryBinding implements ViewBinding {
  /**
   * Root of the bound hierarchy, returned by getRoot; it is the same object as
   * editPointCategoryDrawer, because bind passes the cast root in for both.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final CoordinatorLayout addMyPointCategoryCoordinator;

  @NonNull
  public final TextInputEditText editMyPointCategoryName;

  @NonNull
  public final TextInputLayout editMyPointCategoryNameLayout;

  @NonNull
  public final BottomAppBar editPointCategoryBottomBar;

  @NonNull
  public final BrightnessSlideBar editPointCategoryBrightnessSlide;

  @NonNull
  public final ColorPickerView editPointCategoryColorPickerView;

  @NonNull
  public final TextView editPointCategoryColorText;

  /**
   * Not looked up by ID like the other fields: bind casts the root view itself and stores it here.
   */
  @NonNull
  public final DrawerLayout editPointCategoryDrawer;

  @NonNull
  public final ErrorDetailView editPointCategoryError;

  @NonNull
  public final Guideline editPointCategoryGuideline;

  @NonNull
  public final ErrorNoInternetConnectionDetailView editPointCategoryNoInternet;

  @NonNull
  public final ProgressBar editPointCategoryProgress;

  @NonNull
  public final ProgressBar editPointCategoryProgressFloating;

  @NonNull
  public final ProgressBar editPointCategoryProgressRemoving;

  @NonNull
  public final FloatingActionButton editPointCategorySaveChanges;

  /**
   * Holds a nested binding rather than a view; use its getRoot to reach the included sign-in view.
   */
  @NonNull
  public final LayoutSignInMyPointsBinding editPointCategorySignInLayout;

  @NonNull
  public final ConstraintLayout editPointsListRootLayout;

  /**
   * Private, so instances come only from bind, which checks every argument for null before calling
   * it.
   */
  private ActivityEditPointCategoryBinding(@NonNull DrawerLayout rootView,
      @NonNull CoordinatorLayout addMyPointCategoryCoordinator,
      @NonNull TextInputEditText editMyPointCategoryName,
      @NonNull TextInputLayout editMyPointCategoryNameLayout,
      @NonNull BottomAppBar editPointCategoryBottomBar,
      @NonNull BrightnessSlideBar editPointCategoryBrightnessSlide,
      @NonNull ColorPickerView editPointCategoryColorPickerView,
      @NonNull TextView editPointCategoryColorText, @NonNull DrawerLayout editPointCategoryDrawer,
      @NonNull ErrorDetailView editPointCategoryError,
      @NonNull Guideline editPointCategoryGuideline,
      @NonNull ErrorNoInternetConnectionDetailView editPointCategoryNoInternet,
      @NonNull ProgressBar editPointCategoryProgress,
      @NonNull ProgressBar editPointCategoryProgressFloating,
      @NonNull ProgressBar editPointCategoryProgressRemoving,
      @NonNull FloatingActionButton editPointCategorySaveChanges,
      @NonNull LayoutSignInMyPointsBinding editPointCategorySignInLayout,
      @NonNull ConstraintLayout editPointsListRootLayout) {
    this.rootView = rootView;
    this.addMyPointCategoryCoordinator = addMyPointCategoryCoordinator;
    this.editMyPointCategoryName = editMyPointCategoryName;
    this.editMyPointCategoryNameLayout = editMyPointCategoryNameLayout;
    this.editPointCategoryBottomBar = editPointCategoryBottomBar;
    this.editPointCategoryBrightnessSlide = editPointCategoryBrightnessSlide;
    this.editPointCategoryColorPickerView = editPointCategoryColorPickerView;
    this.editPointCategoryColorText = editPointCategoryColorText;
    this.editPointCategoryDrawer = editPointCategoryDrawer;
    this.editPointCategoryError = editPointCategoryError;
    this.editPointCategoryGuideline = editPointCategoryGuideline;
    this.editPointCategoryNoInternet = editPointCategoryNoInternet;
    this.editPointCategoryProgress = editPointCategoryProgress;
    this.editPointCategoryProgressFloating = editPointCategoryProgressFloating;
    this.editPointCategoryProgressRemoving = editPointCategoryProgressRemoving;
    this.editPointCategorySaveChanges = editPointCategorySaveChanges;
    this.editPointCategorySignInLayout = editPointCategorySignInLayout;
    this.editPointsListRootLayout = editPointsListRootLayout;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    // Gives the activity the view to set as its content; the drawer's children are reached through
    // the public fields.
    return rootView;
  }

  @NonNull
  public static ActivityEditPointCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the returned root to a
    // window or container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditPointCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the root by hand below, so bind always
    // receives the layout's own root instead of the parent. When attachToParent is true, parent
    // must be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_edit_point_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditPointCategoryBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up; when a lookup fails it still holds the failing ID,
    // which is then used to build the error message.
    int id;
    // Each failed lookup breaks out of this labeled block and skips the constructor call, so
    // control reaches the throw after the block. Every lookup in the block is tried in order, and
    // the first missing ID ends the search.
    missingId: {
      id = R.id.add_my_point_category_coordinator;
      // findChildViewById returns null when no view under rootView has this ID, and that null is
      // the signal for the break.
      CoordinatorLayout addMyPointCategoryCoordinator = ViewBindings.findChildViewById(rootView, id);
      if (addMyPointCategoryCoordinator == null) {
        break missingId;
      }

      id = R.id.edit_my_point_category_name;
      TextInputEditText editMyPointCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (editMyPointCategoryName == null) {
        break missingId;
      }

      id = R.id.edit_my_point_category_name_layout;
      TextInputLayout editMyPointCategoryNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (editMyPointCategoryNameLayout == null) {
        break missingId;
      }

      id = R.id.edit_point_category_bottom_bar;
      BottomAppBar editPointCategoryBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (editPointCategoryBottomBar == null) {
        break missingId;
      }

      id = R.id.edit_point_category_brightness_slide;
      BrightnessSlideBar editPointCategoryBrightnessSlide = ViewBindings.findChildViewById(rootView, id);
      if (editPointCategoryBrightnessSlide == null) {
        break missingId;
      }

      id = R.id.edit_point_category_color_picker_view;
      ColorPickerView editPointCategoryColorPickerView = ViewBindings.findChildViewById(rootView, id);
      if (editPointCategoryColorPickerView == null) {
        break missingId;
      }

      id = R.id.edit_point_category_color_text;
      TextView editPointCategoryColorText = ViewBindings.findChildViewById(rootView, id);
      if (editPointCategoryColorText == null) {
        break missingId;
      }

      // The root itself is the drawer, so no lookup is needed; if the layout's root were a
      // different type, this cast would throw ClassCastException, not the missing-ID error.
      DrawerLayout editPointCategoryDrawer = (DrawerLayout) rootView;

      id = R.id.edit_point_category_error;
      ErrorDetailView editPointCategoryError = ViewBindings.findChildViewById(rootView, id);
      if (editPointCategoryError == null) {
        break missingId;
      }

      id = R.id.edit_point_category_guideline;
      Guideline editPointCategoryGuideline = ViewBindings.findChildViewById(rootView, id);
      if (editPointCategoryGuideline == null) {
        break missingId;
      }

      id = R.id.edit_point_category_no_internet;
      ErrorNoInternetConnectionDetailView editPointCategoryNoInternet = ViewBindings.findChildViewById(rootView, id);
      if (editPointCategoryNoInternet == null) {
        break missingId;
      }

      id = R.id.edit_point_category_progress;
      ProgressBar editPointCategoryProgress = ViewBindings.findChildViewById(rootView, id);
      if (editPointCategoryProgress == null) {
        break missingId;
      }

      id = R.id.edit_point_category_progress_floating;
      ProgressBar editPointCategoryProgressFloating = ViewBindings.findChildViewById(rootView, id);
      if (editPointCategoryProgressFloating == null) {
        break missingId;
      }

      id = R.id.edit_point_category_progress_removing;
      ProgressBar editPointCategoryProgressRemoving = ViewBindings.findChildViewById(rootView, id);
      if (editPointCategoryProgressRemoving == null) {
        break missingId;
      }

      id = R.id.edit_point_category_save_changes;
      FloatingActionButton editPointCategorySaveChanges = ViewBindings.findChildViewById(rootView, id);
      if (editPointCategorySaveChanges == null) {
        break missingId;
      }

      id = R.id.edit_point_category_sign_in_layout;
      // The included sign-in section is first found as a plain View, so its presence is checked
      // here before it is wrapped.
      View editPointCategorySignInLayout = ViewBindings.findChildViewById(rootView, id);
      if (editPointCategorySignInLayout == null) {
        break missingId;
      }
      // Delegates to the nested binding's own bind, which checks the views inside the included
      // layout and can throw on its own for IDs missing there.
      LayoutSignInMyPointsBinding binding_editPointCategorySignInLayout = LayoutSignInMyPointsBinding.bind(editPointCategorySignInLayout);

      id = R.id.edit_points_list_root_layout;
      ConstraintLayout editPointsListRootLayout = ViewBindings.findChildViewById(rootView, id);
      if (editPointsListRootLayout == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null; the root is cast to DrawerLayout
      // again for the rootView field.
      return new ActivityEditPointCategoryBinding((DrawerLayout) rootView,
          addMyPointCategoryCoordinator, editMyPointCategoryName, editMyPointCategoryNameLayout,
          editPointCategoryBottomBar, editPointCategoryBrightnessSlide,
          editPointCategoryColorPickerView, editPointCategoryColorText, editPointCategoryDrawer,
          editPointCategoryError, editPointCategoryGuideline, editPointCategoryNoInternet,
          editPointCategoryProgress, editPointCategoryProgressFloating,
          editPointCategoryProgressRemoving, editPointCategorySaveChanges,
          binding_editPointCategorySignInLayout, editPointsListRootLayout);
    }
    // Turns the numeric ID into its full resource name. For example, if the name field's lookup
    // failed, id still equals R.id.edit_my_point_category_name, and getResourceName returns a name
    // of the form package:id/edit_my_point_category_name.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails at bind time with a NullPointerException rather than returning a partly filled
    // binding; the message joins the fixed prefix and the resource name from the line above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
