/*
 * Binds a layout holding two draggable touch handles and two plain views into typed fields, so
 * callers reach them without repeated ID lookups. Both inflate overloads inflate the layout and
 * end in bind, and bind can also be given a view that was inflated elsewhere. bind looks up each
 * child by ID in a fixed order and builds the instance only when every one of them is found.
 */
package pl.norririo.galmelia.userMap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.norririo.galmelia.userMap.R;
import pl.norririo.galmelia.userMap.search.view.DraggableImageView;

/**
 * A view binding class.
 */
public final class ViewProgressRangePickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DraggableImageView distancePickerFirstTouch;

  @NonNull
  public final DraggableImageView distancePickerSecondTouch;

  @NonNull
  public final View navigationPanelBackground;

  @NonNull
  public final View view2;

  private ViewProgressRangePickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull DraggableImageView distancePickerFirstTouch,
      @NonNull DraggableImageView distancePickerSecondTouch,
      @NonNull View navigationPanelBackground, @NonNull View view2) {
    this.rootView = rootView;
    this.distancePickerFirstTouch = distancePickerFirstTouch;
    this.distancePickerSecondTouch = distancePickerSecondTouch;
    this.navigationPanelBackground = navigationPanelBackground;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProgressRangePickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is left detached and the caller must add it to
    // a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProgressRangePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false and adds the view by hand afterwards, so the view
    // passed to bind is the layout's own root rather than the parent. parent must be non-null
    // whenever attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.view_progress_range_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProgressRangePickerBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each failed lookup breaks out with id still holding the ID that was just
    // searched for, so the code after the block can report that exact view.
    missingId: {
      id = R.id.distance_picker_first_touch;
      DraggableImageView distancePickerFirstTouch = ViewBindings.findChildViewById(rootView, id);
      if (distancePickerFirstTouch == null) {
        break missingId;
      }

      id = R.id.distance_picker_second_touch;
      DraggableImageView distancePickerSecondTouch = ViewBindings.findChildViewById(rootView, id);
      if (distancePickerSecondTouch == null) {
        break missingId;
      }

      id = R.id.navigation_panel_background;
      View navigationPanelBackground = ViewBindings.findChildViewById(rootView, id);
      if (navigationPanelBackground == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type fails here
      // with a ClassCastException.
      return new ViewProgressRangePickerBinding((ConstraintLayout) rootView,
          distancePickerFirstTouch, distancePickerSecondTouch, navigationPanelBackground, view2);
    }
    // Converts the numeric ID to its full resource name, such as package:id/view2, so the
    // exception message names the absent view instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
