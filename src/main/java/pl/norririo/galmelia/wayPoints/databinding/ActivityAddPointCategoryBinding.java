/*
 * Holds typed references to the views of the add-point-category screen, whose root is a
 * DrawerLayout. Callers get an instance from inflate, which inflates the layout and may attach it
 * to a parent, or from bind on a view that is already inflated; both routes end in bind. bind
 * looks up each required child by id and throws if one is absent, so a returned instance has every
 * field non-null. The fields are final and set once in the private constructor, and getRoot
 * returns the same DrawerLayout object that addPointCategoryDrawer also holds.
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

import pl.norririo.galmelia.wayPoints.R;

/**
 * Implementing ViewBinding lets code that only knows the interface reach the root view through
 * getRoot.
 */
public final class ActivityAddPointCategoryBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final CoordinatorLayout addMyPointCategoryCoordinator;

  @NonNull
  public final TextInputEditText addMyPointCategoryName;

  @NonNull
  public final TextInputLayout addMyPointCategoryNameLayout;

  @NonNull
  public final ConstraintLayout addMyPointCategoryRootLayout;

  @NonNull
  public final BottomAppBar addPointCategoryBottomBar;

  @NonNull
  public final BrightnessSlideBar addPointCategoryBrightnessSlide;

  @NonNull
  public final ColorPickerView addPointCategoryColorPickerView;

  @NonNull
  public final TextView addPointCategoryColorText;

  @NonNull
  public final DrawerLayout addPointCategoryDrawer;

  @NonNull
  public final ProgressBar addPointCategoryProgressFloating;

  @NonNull
  public final FloatingActionButton addPointCategorySaveChanges;

  /**
   * The twelve colorN views are typed as plain View, so bind only checks that they exist, not what
   * subclass they are. They are declared in text order (color1, color10, color11, color12, color2,
   * ...) rather than numeric order, and the constructor and bind follow that same order.
   */
  @NonNull
  public final View color1;

  @NonNull
  public final View color10;

  @NonNull
  public final View color11;

  @NonNull
  public final View color12;

  @NonNull
  public final View color2;

  @NonNull
  public final View color3;

  @NonNull
  public final View color4;

  @NonNull
  public final View color5;

  @NonNull
  public final View color6;

  @NonNull
  public final View color7;

  @NonNull
  public final View color8;

  @NonNull
  public final View color9;

  /**
   * Private, so bind is its only caller. Many parameters share the type View, so swapping two
   * arguments still compiles but wires the wrong view to a field; keep bind's argument list in
   * step with this parameter list when adding or removing a view.
   */
  private ActivityAddPointCategoryBinding(@NonNull DrawerLayout rootView,
      @NonNull CoordinatorLayout addMyPointCategoryCoordinator,
      @NonNull TextInputEditText addMyPointCategoryName,
      @NonNull TextInputLayout addMyPointCategoryNameLayout,
      @NonNull ConstraintLayout addMyPointCategoryRootLayout,
      @NonNull BottomAppBar addPointCategoryBottomBar,
      @NonNull BrightnessSlideBar addPointCategoryBrightnessSlide,
      @NonNull ColorPickerView addPointCategoryColorPickerView,
      @NonNull TextView addPointCategoryColorText, @NonNull DrawerLayout addPointCategoryDrawer,
      @NonNull ProgressBar addPointCategoryProgressFloating,
      @NonNull FloatingActionButton addPointCategorySaveChanges, @NonNull View color1,
      @NonNull View color10, @NonNull View color11, @NonNull View color12, @NonNull View color2,
      @NonNull View color3, @NonNull View color4, @NonNull View color5, @NonNull View color6,
      @NonNull View color7, @NonNull View color8, @NonNull View color9) {
    this.rootView = rootView;
    this.addMyPointCategoryCoordinator = addMyPointCategoryCoordinator;
    this.addMyPointCategoryName = addMyPointCategoryName;
    this.addMyPointCategoryNameLayout = addMyPointCategoryNameLayout;
    this.addMyPointCategoryRootLayout = addMyPointCategoryRootLayout;
    this.addPointCategoryBottomBar = addPointCategoryBottomBar;
    this.addPointCategoryBrightnessSlide = addPointCategoryBrightnessSlide;
    this.addPointCategoryColorPickerView = addPointCategoryColorPickerView;
    this.addPointCategoryColorText = addPointCategoryColorText;
    this.addPointCategoryDrawer = addPointCategoryDrawer;
    this.addPointCategoryProgressFloating = addPointCategoryProgressFloating;
    this.addPointCategorySaveChanges = addPointCategorySaveChanges;
    this.color1 = color1;
    this.color10 = color10;
    this.color11 = color11;
    this.color12 = color12;
    this.color2 = color2;
    this.color3 = color3;
    this.color4 = color4;
    this.color5 = color5;
    this.color6 = color6;
    this.color7 = color7;
    this.color8 = color8;
    this.color9 = color9;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddPointCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the view is inflated without layout params from any
    // parent and is not attached, which suits handing the root straight to setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddPointCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the view by hand afterwards, because
    // LayoutInflater returns the parent rather than the layout's own root when it attaches. If
    // attachToParent is true while parent is null, the addView call below throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_add_point_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths share bind's checks, so a layout missing a required id fails here instead
    // of returning a partial binding.
    return bind(root);
  }

  @NonNull
  public static ActivityAddPointCategoryBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is reported after the block.
    int id;
    missingId: {
      // Lookups run in a fixed order and stop at the first miss, so only that id is reported; for
      // example, if both color3 and color9 were absent, the message would name only color3.
      id = R.id.add_my_point_category_coordinator;
      CoordinatorLayout addMyPointCategoryCoordinator = ViewBindings.findChildViewById(rootView, id);
      if (addMyPointCategoryCoordinator == null) {
        break missingId;
      }

      id = R.id.add_my_point_category_name;
      TextInputEditText addMyPointCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (addMyPointCategoryName == null) {
        break missingId;
      }

      id = R.id.add_my_point_category_name_layout;
      TextInputLayout addMyPointCategoryNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (addMyPointCategoryNameLayout == null) {
        break missingId;
      }

      id = R.id.add_my_point_category_root_layout;
      ConstraintLayout addMyPointCategoryRootLayout = ViewBindings.findChildViewById(rootView, id);
      if (addMyPointCategoryRootLayout == null) {
        break missingId;
      }

      id = R.id.add_point_category_bottom_bar;
      BottomAppBar addPointCategoryBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (addPointCategoryBottomBar == null) {
        break missingId;
      }

      id = R.id.add_point_category_brightness_slide;
      BrightnessSlideBar addPointCategoryBrightnessSlide = ViewBindings.findChildViewById(rootView, id);
      if (addPointCategoryBrightnessSlide == null) {
        break missingId;
      }

      id = R.id.add_point_category_color_picker_view;
      ColorPickerView addPointCategoryColorPickerView = ViewBindings.findChildViewById(rootView, id);
      if (addPointCategoryColorPickerView == null) {
        break missingId;
      }

      id = R.id.add_point_category_color_text;
      TextView addPointCategoryColorText = ViewBindings.findChildViewById(rootView, id);
      if (addPointCategoryColorText == null) {
        break missingId;
      }

      // The drawer is not looked up by id; it is the root itself. A root that is not a
      // DrawerLayout therefore fails here with a ClassCastException rather than the missing-view
      // exception at the end.
      DrawerLayout addPointCategoryDrawer = (DrawerLayout) rootView;

      id = R.id.add_point_category_progress_floating;
      ProgressBar addPointCategoryProgressFloating = ViewBindings.findChildViewById(rootView, id);
      if (addPointCategoryProgressFloating == null) {
        break missingId;
      }

      id = R.id.add_point_category_save_changes;
      FloatingActionButton addPointCategorySaveChanges = ViewBindings.findChildViewById(rootView, id);
      if (addPointCategorySaveChanges == null) {
        break missingId;
      }

      // The color views are looked up in the same text order as the fields, so color10 to color12
      // are checked before color2.
      id = R.id.color1;
      View color1 = ViewBindings.findChildViewById(rootView, id);
      if (color1 == null) {
        break missingId;
      }

      id = R.id.color10;
      View color10 = ViewBindings.findChildViewById(rootView, id);
      if (color10 == null) {
        break missingId;
      }

      id = R.id.color11;
      View color11 = ViewBindings.findChildViewById(rootView, id);
      if (color11 == null) {
        break missingId;
      }

      id = R.id.color12;
      View color12 = ViewBindings.findChildViewById(rootView, id);
      if (color12 == null) {
        break missingId;
      }

      id = R.id.color2;
      View color2 = ViewBindings.findChildViewById(rootView, id);
      if (color2 == null) {
        break missingId;
      }

      id = R.id.color3;
      View color3 = ViewBindings.findChildViewById(rootView, id);
      if (color3 == null) {
        break missingId;
      }

      id = R.id.color4;
      View color4 = ViewBindings.findChildViewById(rootView, id);
      if (color4 == null) {
        break missingId;
      }

      id = R.id.color5;
      View color5 = ViewBindings.findChildViewById(rootView, id);
      if (color5 == null) {
        break missingId;
      }

      id = R.id.color6;
      View color6 = ViewBindings.findChildViewById(rootView, id);
      if (color6 == null) {
        break missingId;
      }

      id = R.id.color7;
      View color7 = ViewBindings.findChildViewById(rootView, id);
      if (color7 == null) {
        break missingId;
      }

      id = R.id.color8;
      View color8 = ViewBindings.findChildViewById(rootView, id);
      if (color8 == null) {
        break missingId;
      }

      id = R.id.color9;
      View color9 = ViewBindings.findChildViewById(rootView, id);
      if (color9 == null) {
        break missingId;
      }

      // Reached only when every lookup found a view; the root is cast once more here to fill
      // rootView.
      return new ActivityAddPointCategoryBinding((DrawerLayout) rootView,
          addMyPointCategoryCoordinator, addMyPointCategoryName, addMyPointCategoryNameLayout,
          addMyPointCategoryRootLayout, addPointCategoryBottomBar, addPointCategoryBrightnessSlide,
          addPointCategoryColorPickerView, addPointCategoryColorText, addPointCategoryDrawer,
          addPointCategoryProgressFloating, addPointCategorySaveChanges, color1, color10, color11,
          color12, color2, color3, color4, color5, color6, color7, color8, color9);
    }
    // id still holds the value set just before the failed lookup, and getResourceName turns that
    // int into its readable "package:type/name" form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a NullPointerException whose message names the missing view's resource, not a
    // generic null dereference later on.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
