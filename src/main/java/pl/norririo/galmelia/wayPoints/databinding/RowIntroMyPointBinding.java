/*
 * Holds typed references to a row layout under a ConstraintLayout root: the point's name text, a
 * category icon, a photo inside a material card, a LocationView and a plain overlay view. An
 * instance comes from inflate, which inflates the layout and delegates to bind, or from bind on an
 * existing view. bind requires all six children and reports the first missing one by its resource
 * name. The IDs offline_point_mask, point_category, point_name and point_photo share their names
 * with the row bound by RowMyPointBinding.
 */
package pl.norririo.galmelia.wayPoints.databinding;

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

import com.google.android.material.card.MaterialCardView;

import pl.norririo.galmelia.coreAndroid.view.LocationView;
import pl.norririo.galmelia.wayPoints.R;

public final class RowIntroMyPointBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LocationView locationInfo;

  /**
   * This field is typed only as View, so any widget under offline_point_mask satisfies the lookup.
   */
  @NonNull
  public final View offlinePointMask;

  @NonNull
  public final MaterialCardView photoCardLayout;

  @NonNull
  public final ImageView pointCategory;

  @NonNull
  public final TextView pointName;

  @NonNull
  public final ImageView pointPhoto;

  private RowIntroMyPointBinding(@NonNull ConstraintLayout rootView,
      @NonNull LocationView locationInfo, @NonNull View offlinePointMask,
      @NonNull MaterialCardView photoCardLayout, @NonNull ImageView pointCategory,
      @NonNull TextView pointName, @NonNull ImageView pointPhoto) {
    this.rootView = rootView;
    this.locationInfo = locationInfo;
    this.offlinePointMask = offlinePointMask;
    this.photoCardLayout = photoCardLayout;
    this.pointCategory = pointCategory;
    this.pointName = pointName;
    this.pointPhoto = pointPhoto;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowIntroMyPointBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowIntroMyPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build the root's layout params
    // from the parent without adding the root to it. The addView below does the adding only on
    // request, and needs a non-null parent.
    View root = inflater.inflate(R.layout.row_intro_my_point, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowIntroMyPointBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so a break leaves id set to the failing view. For
    // example, id is point_name when location_info, offline_point_mask, photo_card_layout and
    // point_category were all found.
    missingId: {
      id = R.id.location_info;
      // LocationView comes from the coreAndroid view package; a view of any other type under this
      // ID makes the assignment throw ClassCastException.
      LocationView locationInfo = ViewBindings.findChildViewById(rootView, id);
      if (locationInfo == null) {
        break missingId;
      }

      id = R.id.offline_point_mask;
      View offlinePointMask = ViewBindings.findChildViewById(rootView, id);
      if (offlinePointMask == null) {
        break missingId;
      }

      id = R.id.photo_card_layout;
      MaterialCardView photoCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (photoCardLayout == null) {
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

      return new RowIntroMyPointBinding((ConstraintLayout) rootView, locationInfo,
          offlinePointMask, photoCardLayout, pointCategory, pointName, pointPhoto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
