/*
 * Wraps a list-row layout whose root is a CardView, exposing the categories container, an overlay
 * view, the category icon, the name text and the photo as final fields. inflate creates the view
 * tree and hands the root to bind, and bind can also wrap a row inflated elsewhere. All five
 * children are required. bind throws with the resource name of the first absent one, so the
 * constructor only ever receives non-null views.
 */
package pl.norririo.galmelia.wayPoints.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.norririo.galmelia.wayPoints.R;

public final class RowMyPointBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout categoriesLayout;

  @NonNull
  public final View offlinePointMask;

  @NonNull
  public final ImageView pointCategory;

  @NonNull
  public final TextView pointName;

  @NonNull
  public final ImageView pointPhoto;

  private RowMyPointBinding(@NonNull CardView rootView, @NonNull LinearLayout categoriesLayout,
      @NonNull View offlinePointMask, @NonNull ImageView pointCategory,
      @NonNull TextView pointName, @NonNull ImageView pointPhoto) {
    this.rootView = rootView;
    this.categoriesLayout = categoriesLayout;
    this.offlinePointMask = offlinePointMask;
    this.pointCategory = pointCategory;
    this.pointName = pointName;
    this.pointPhoto = pointPhoto;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowMyPointBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowMyPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params. The explicit addView attaches the row, and it
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.row_my_point, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowMyPointBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is categories_layout, offline_point_mask, point_category, point_name,
    // point_photo. Because id is set before each lookup, a row lacking only point_photo passes
    // four checks and then breaks with id equal to R.id.point_photo.
    missingId: {
      id = R.id.categories_layout;
      LinearLayout categoriesLayout = ViewBindings.findChildViewById(rootView, id);
      if (categoriesLayout == null) {
        break missingId;
      }

      id = R.id.offline_point_mask;
      View offlinePointMask = ViewBindings.findChildViewById(rootView, id);
      if (offlinePointMask == null) {
        break missingId;
      }

      id = R.id.point_category;
      ImageView pointCategory = ViewBindings.findChildViewById(rootView, id);
      if (pointCategory == null) {
        break missingId;
      }

      id = R.id.point_name;
      TextView pointName = ViewBindings.findChildViewById(rootView, id);
      if (pointName == null) {
        break missingId;
      }

      id = R.id.point_photo;
      ImageView pointPhoto = ViewBindings.findChildViewById(rootView, id);
      if (pointPhoto == null) {
        break missingId;
      }

      return new RowMyPointBinding((CardView) rootView, categoriesLayout, offlinePointMask,
          pointCategory, pointName, pointPhoto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
