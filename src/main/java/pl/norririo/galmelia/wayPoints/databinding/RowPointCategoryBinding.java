/*
 * Binds a category row whose CardView root holds a plain colour view and a name text. The root
 * card is exposed twice, through getRoot and as rowPointCategory. inflate inflates the layout and
 * then delegates to bind, which requires the two children and throws naming the first absent one.
 */
package pl.norririo.galmelia.wayPoints.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.norririo.galmelia.wayPoints.R;

public final class RowPointCategoryBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * This field is declared as View, so the lookup accepts any widget type under category_color.
   */
  @NonNull
  public final View categoryColor;

  @NonNull
  public final TextView categoryName;

  @NonNull
  public final CardView rowPointCategory;

  private RowPointCategoryBinding(@NonNull CardView rootView, @NonNull View categoryColor,
      @NonNull TextView categoryName, @NonNull CardView rowPointCategory) {
    this.rootView = rootView;
    this.categoryColor = categoryColor;
    this.categoryName = categoryName;
    this.rowPointCategory = rowPointCategory;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowPointCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowPointCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes layout params here. Attaching is done separately and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.row_point_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowPointCategoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.category_color;
      View categoryColor = ViewBindings.findChildViewById(rootView, id);
      if (categoryColor == null) {
        break missingId;
      }

      id = R.id.category_name;
      TextView categoryName = ViewBindings.findChildViewById(rootView, id);
      if (categoryName == null) {
        break missingId;
      }

      // The root card itself is also exposed as rowPointCategory.
      CardView rowPointCategory = (CardView) rootView;

      // No lookup is done for rowPointCategory, so it can never cause a missing-ID error. Both
      // casts of the root throw ClassCastException if the root is not a CardView.
      return new RowPointCategoryBinding((CardView) rootView, categoryColor, categoryName,
          rowPointCategory);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
