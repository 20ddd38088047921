/*
 * Gives typed, non-null access to the color grid, the style row and four line-style image views of
 * the trip color picker dialog layout, whose root is a LinearLayout. inflate produces the layout,
 * and bind collects six children by id. bind builds the object only when every one of them is
 * present and throws otherwise.
 */
package pl.norririo.galmelia.trips.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.norririo.galmelia.trips.R;

public final class DialogTripColorPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GridLayout gridLayout;

  @NonNull
  public final ImageView lineDashed;

  @NonNull
  public final ImageView lineDotted;

  @NonNull
  public final ImageView lineSolid;

  @NonNull
  public final ImageView lineSquared;

  @NonNull
  public final LinearLayout styleLayout;

  /**
   * Private; bind supplies the six found children, and rootView is the view bind was given.
   */
  private DialogTripColorPickerBinding(@NonNull LinearLayout rootView,
      @NonNull GridLayout gridLayout, @NonNull ImageView lineDashed,
      @NonNull ImageView lineDotted, @NonNull ImageView lineSolid,
      @NonNull ImageView lineSquared, @NonNull LinearLayout styleLayout) {
    this.rootView = rootView;
    this.gridLayout = gridLayout;
    this.lineDashed = lineDashed;
    this.lineDotted = lineDotted;
    this.lineSolid = lineSolid;
    this.lineSquared = lineSquared;
    this.styleLayout = styleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTripColorPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTripColorPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returning the layout's own root rather than parent depends on passing false here. parent,
    // when given, only provides layout parameters until addView attaches the root, which requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.dialog_trip_color_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTripColorPickerBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    // The order is grid_layout, then the four line views, then style_layout. For example, with
    // both line_solid and style_layout absent, the message names line_solid.
    missingId: {
      id = R.id.grid_layout;
      GridLayout gridLayout = ViewBindings.findChildViewById(rootView, id);
      if (gridLayout == null) {
        break missingId;
      }

      id = R.id.line_dashed;
      ImageView lineDashed = ViewBindings.findChildViewById(rootView, id);
      if (lineDashed == null) {
        break missingId;
      }

      id = R.id.line_dotted;
      ImageView lineDotted = ViewBindings.findChildViewById(rootView, id);
      if (lineDotted == null) {
        break missingId;
      }

      id = R.id.line_solid;
      ImageView lineSolid = ViewBindings.findChildViewById(rootView, id);
      if (lineSolid == null) {
        break missingId;
      }

      id = R.id.line_squared;
      ImageView lineSquared = ViewBindings.findChildViewById(rootView, id);
      if (lineSquared == null) {
        break missingId;
      }

      id = R.id.style_layout;
      LinearLayout styleLayout = ViewBindings.findChildViewById(rootView, id);
      if (styleLayout == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if the layout root is any other
      // type.
      return new DialogTripColorPickerBinding((LinearLayout) rootView, gridLayout, lineDashed,
          lineDotted, lineSolid, lineSquared, styleLayout);
    }
    // The name reported is the one whose lookup broke out, since id is updated before each search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
