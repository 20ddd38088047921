/*
 * Wraps a small row layout that holds a single Material Chip under a ConstraintLayout root.
 * inflate inflates the layout and delegates to bind, which looks up the chip and either returns a
 * binding or throws with the chip ID's resource name.
 */
package pl.norririo.galmelia.wayPoints.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;

import pl.norririo.galmelia.wayPoints.R;

public final class RowPointCategoryIntroBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Chip categoryChip;

  private RowPointCategoryIntroBinding(@NonNull ConstraintLayout rootView,
      @NonNull Chip categoryChip) {
    this.rootView = rootView;
    this.categoryChip = categoryChip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowPointCategoryIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowPointCategoryIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, parent only informs the layout params. If attachToParent is true,
    // the row is added to parent, which must then be non-null.
    View root = inflater.inflate(R.layout.row_point_category_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowPointCategoryIntroBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.category_chip;
      // With a single lookup, the break path can only report category_chip. A view of another type
      // under that ID throws ClassCastException instead.
      Chip categoryChip = ViewBindings.findChildViewById(rootView, id);
      if (categoryChip == null) {
        break missingId;
      }

      return new RowPointCategoryIntroBinding((ConstraintLayout) rootView, categoryChip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
