/*
 * Binds the dialog_edit_my_map layout, whose only required child is a ComposeView, and keeps it
 * with the ConstraintLayout root. inflate creates the view tree, and bind checks that the child
 * exists before building the instance.
 */
package pl.norririo.galmelia.userMap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.skydoves.colorpickerview.ColorPickerView;
import com.skydoves.colorpickerview.sliders.BrightnessSlideBar;

import pl.norririo.galmelia.coreAndroid.view.GalmeliaActionButton;
import pl.norririo.galmelia.userMap.R;

public final class DialogEditTagBinding implements ViewBinding {
  /**
   * Root passed to bind and returned by getRoot; the cast in bind requires it to be a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText addMyPointCategoryName;

  @NonNull
  public final TextInputLayout addMyPointCategoryNameLayout;

  @NonNull
  public final BrightnessSlideBar addPointCategoryBrightnessSlide;

  @NonNull
  public final ColorPickerView addPointCategoryColorPickerView;

  @NonNull
  public final TextView addPointCategoryColorText;

  @NonNull
  public final ImageView addTagCloseIc;

  @NonNull
  public final TextView calibrateTitle;

  @NonNull
  public final GalmeliaActionButton commitButton;

  private DialogEditTagBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText addMyPointCategoryName,
      @NonNull TextInputLayout addMyPointCategoryNameLayout,
      @NonNull BrightnessSlideBar addPointCategoryBrightnessSlide,
      @NonNull ColorPickerView addPointCategoryColorPickerView,
      @NonNull TextView addPointCategoryColorText, @NonNull ImageView addTagCloseIc,
      @NonNull TextView calibrateTitle, @NonNull GalmeliaActionButton commitButton) {
    this.rootView = rootView;
    this.addMyPointCategoryName = addMyPointCategoryName;
    this.addMyPointCategoryNameLayout = addMyPointCategoryNameLayout;
    this.addPointCategoryBrightnessSlide = addPointCategoryBrightnessSlide;
    this.addPointCategoryColorPickerView = addPointCategoryColorPickerView;
    this.addPointCategoryColorText = addPointCategoryColorText;
    this.addTagCloseIc = addTagCloseIc;
    this.calibrateTitle = calibrateTitle;
    this.commitButton = commitButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditTagBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attaching; the returned root has no parent yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and then added by hand; with attachToParent true, a null
    // parent ends in a NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_edit_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditTagBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups search the views under rootView and stop at the first null, so only one missing id
      // is reported even if several are absent.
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

      // A layout view of another class than TextView under this id passes the null check but fails
      // with a ClassCastException at this assignment.
      id = R.id.add_point_category_color_text;
      TextView addPointCategoryColorText = ViewBindings.findChildViewById(rootView, id);
      if (addPointCategoryColorText == null) {
        break missingId;
      }

      id = R.id.add_tag_close_ic;
      ImageView addTagCloseIc = ViewBindings.findChildViewById(rootView, id);
      if (addTagCloseIc == null) {
        break missingId;
      }

      id = R.id.calibrate_title;
      TextView calibrateTitle = ViewBindings.findChildViewById(rootView, id);
      if (calibrateTitle == null) {
        break missingId;
      }

      id = R.id.commit_button;
      GalmeliaActionButton commitButton = ViewBindings.findChildViewById(rootView, id);
      if (commitButton == null) {
        break missingId;
      }

      // Reached only after all eight checks pass; the ConstraintLayout cast is the last thing that
      // can fail.
      return new DialogEditTagBinding((ConstraintLayout) rootView, addMyPointCategoryName,
          addMyPointCategoryNameLayout, addPointCategoryBrightnessSlide,
          addPointCategoryColorPickerView, addPointCategoryColorText, addTagCloseIc, calibrateTitle,
          commitButton);
    }
    // Turns the numeric id into its package:type/entry name, for example one ending
    // ":id/add_tag_close_ic", to make the exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
