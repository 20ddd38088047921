/*
 * Gives typed access to the three views of the dialog_color_picker layout, a BrightnessSlideBar, a
 * ColorPickerView and a GalmeliaActionButton, under a LinearLayout root. inflate builds the layout
 * and passes its root to bind. bind finds each view by id and builds the binding only when all
 * three exist; otherwise it throws a NullPointerException carrying the missing id's resource name.
 */
package pl.norririo.galmelia.settings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.skydoves.colorpickerview.ColorPickerView;
import com.skydoves.colorpickerview.sliders.BrightnessSlideBar;

import pl.norririo.galmelia.coreAndroid.view.GalmeliaActionButton;
import pl.norririo.galmelia.settings.R;

public final class DialogColorPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BrightnessSlideBar brightnessSlide;

  @NonNull
  public final ColorPickerView colorPickerView;

  @NonNull
  public final GalmeliaActionButton commitButton;

  /**
   * Private, so an instance exists only after bind has found all three views.
   */
  private DialogColorPickerBinding(@NonNull LinearLayout rootView,
      @NonNull BrightnessSlideBar brightnessSlide, @NonNull ColorPickerView colorPickerView,
      @NonNull GalmeliaActionButton commitButton) {
    this.rootView = rootView;
    this.brightnessSlide = brightnessSlide;
    this.colorPickerView = colorPickerView;
    this.commitButton = commitButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogColorPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogColorPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here. When attachToParent is true, parent must be
    // non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_color_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogColorPickerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Views are looked up as brightness_slide, color_picker_view, then commit_button. The first
    // one missing ends the block with id set to it, and the later ones are skipped.
    missingId: {
      id = R.id.brightness_slide;
      BrightnessSlideBar brightnessSlide = ViewBindings.findChildViewById(rootView, id);
      if (brightnessSlide == null) {
        break missingId;
      }

      id = R.id.color_picker_view;
      ColorPickerView colorPickerView = ViewBindings.findChildViewById(rootView, id);
      if (colorPickerView == null) {
        break missingId;
      }

      id = R.id.commit_button;
      GalmeliaActionButton commitButton = ViewBindings.findChildViewById(rootView, id);
      if (commitButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of the given tree is not a LinearLayout,
      // even after all three views were found.
      return new DialogColorPickerBinding((LinearLayout) rootView, brightnessSlide, colorPickerView,
          commitButton);
    }
    // getResourceName turns the failed id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
