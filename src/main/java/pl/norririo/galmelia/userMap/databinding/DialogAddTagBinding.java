/*
 * Wraps an inflated dialog_add_tag layout and holds direct references to eight child views: the
 * tag name field and its layout, the colour picker, the brightness slider, the colour text, the
 * close icon, the title and the commit button. Callers reach these views without doing their own
 * lookups. Both inflate overloads end in bind, which looks up each view by its R.id in a fixed
 * order. bind either builds the instance or throws, naming the first id it did not find. Every
 * field is final and set once by the private constructor, so an instance exists only when all
 * eight views were found.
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

public final class DialogAddTagBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot; bind casts the view it receives to
   * ConstraintLayout, so a root of another type fails with a ClassCastException at that cast,
   * after all lookups have passed.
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

  /**
   * Private, so bind is the only way to create an instance, and it passes in only views it has
   * already checked for null.
   */
  private DialogAddTagBinding(@NonNull ConstraintLayout rootView,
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
  public static DialogAddTagBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's own layout_* attributes have nothing to build layout params
    // from, so the caller must set params or add the view to a container that supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching, so inflate returns the layout root
    // itself rather than the parent; addView below does the attaching. When attachToParent is
    // true, parent must be non-null, since addView is called on it directly.
    View root = inflater.inflate(R.layout.dialog_add_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddTagBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The search runs beneath rootView in this order; if both the name field and its layout were
      // absent, only add_my_point_category_name would be reported.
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

      // Reached only when all eight lookups returned non-null; a view whose type differs from its
      // variable fails with a ClassCastException at its assignment above instead.
      return new DialogAddTagBinding((ConstraintLayout) rootView, addMyPointCategoryName,
          addMyPointCategoryNameLayout, addPointCategoryBrightnessSlide,
          addPointCategoryColorPickerView, addPointCategoryColorText, addTagCloseIc, calibrateTitle,
          commitButton);
    }
    // getResourceName returns the full package:type/entry form, so a missing commit button gives a
    // message ending in ":id/commit_button"; the exception reaches the caller of inflate or bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
