/*
 * Binds row_location_info, a FrameLayout root with an arrow ImageView, a distance TextView and a
 * ConstraintLayout beneath it, into final typed references. inflate creates the row and passes it
 * to bind. bind finds the three children in a fixed order and either constructs the binding or
 * throws with the first missing id's resource name.
 */
package pl.norririo.galmelia.coreAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.norririo.galmelia.coreAndroid.R;

public final class RowLocationInfoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView itemDistanceArrow;

  @NonNull
  public final TextView itemDistanceText;

  /**
   * A ConstraintLayout found by id beneath the root, a separate object from the FrameLayout
   * returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout locationRootLayout;

  private RowLocationInfoBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView itemDistanceArrow, @NonNull TextView itemDistanceText,
      @NonNull ConstraintLayout locationRootLayout) {
    this.rootView = rootView;
    this.itemDistanceArrow = itemDistanceArrow;
    this.itemDistanceText = itemDistanceText;
    this.locationRootLayout = locationRootLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowLocationInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowLocationInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and attachToRoot stays false so the row root, not
    // the parent, reaches bind.
    View root = inflater.inflate(R.layout.row_location_info, parent, false);
    // Attaching needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowLocationInfoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view to report it.
    int id;
    missingId: {
      // Checked in the order item_distance_arrow, item_distance_text, location_root_layout; only
      // the first missing one is reported.
      id = R.id.item_distance_arrow;
      ImageView itemDistanceArrow = ViewBindings.findChildViewById(rootView, id);
      if (itemDistanceArrow == null) {
        break missingId;
      }

      id = R.id.item_distance_text;
      TextView itemDistanceText = ViewBindings.findChildViewById(rootView, id);
      if (itemDistanceText == null) {
        break missingId;
      }

      id = R.id.location_root_layout;
      ConstraintLayout locationRootLayout = ViewBindings.findChildViewById(rootView, id);
      if (locationRootLayout == null) {
        break missingId;
      }

      // The FrameLayout cast comes after all three lookups, so a wrong root type is reported only
      // when every child exists.
      return new RowLocationInfoBinding((FrameLayout) rootView, itemDistanceArrow, itemDistanceText,
          locationRootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
