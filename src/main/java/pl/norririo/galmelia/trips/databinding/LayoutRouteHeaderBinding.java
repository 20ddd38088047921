/*
 * Maps the eleven child views of the layout_route_header layout to typed final fields on a
 * ConstraintLayout root. These are five ImageViews, five TextViews and one Guideline. inflate
 * creates the tree and passes its root to bind. bind looks up every child in a fixed sequence and
 * returns a binding only when all eleven are found. At the first missing one, it stops and throws
 * a NullPointerException naming that id, so callers never see a partly bound header.
 */
package pl.norririo.galmelia.trips.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.norririo.galmelia.trips.R;

public final class LayoutRouteHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView addToMyMap;

  @NonNull
  public final ImageView addedToMapStyle;

  @NonNull
  public final ImageView categoryIcon;

  @NonNull
  public final TextView categoryName;

  @NonNull
  public final TextView distanceFromUser;

  @NonNull
  public final ImageView distanceFromUserIcon;

  /**
   * A Guideline is a ConstraintLayout helper that positions other children and draws nothing. It
   * is still a required view here, so removing it from the layout makes bind throw.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView routeCategoryIcon;

  @NonNull
  public final TextView routeCategoryName;

  @NonNull
  public final ImageView routePublicIcon;

  @NonNull
  public final TextView tripName;

  private LayoutRouteHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView addToMyMap, @NonNull ImageView addedToMapStyle,
      @NonNull ImageView categoryIcon, @NonNull TextView categoryName,
      @NonNull TextView distanceFromUser, @NonNull ImageView distanceFromUserIcon,
      @NonNull Guideline guideline, @NonNull ImageView routeCategoryIcon,
      @NonNull TextView routeCategoryName, @NonNull ImageView routePublicIcon,
      @NonNull TextView tripName) {
    this.rootView = rootView;
    this.addToMyMap = addToMyMap;
    this.addedToMapStyle = addedToMapStyle;
    this.categoryIcon = categoryIcon;
    this.categoryName = categoryName;
    this.distanceFromUser = distanceFromUser;
    this.distanceFromUserIcon = distanceFromUserIcon;
    this.guideline = guideline;
    this.routeCategoryIcon = routeCategoryIcon;
    this.routeCategoryName = routeCategoryName;
    this.routePublicIcon = routePublicIcon;
    this.tripName = tripName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRouteHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root receives no layout params from a container; call the three-argument
    // form when the destination is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRouteHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that bind receives the inflated root. When attachToParent is
    // true the root is added here, and parent must not be null.
    View root = inflater.inflate(R.layout.layout_route_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRouteHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Lookups go in this order and id always holds the one in progress, so with several views
      // missing only the earliest is reported. For example, with both category_name and trip_name
      // absent, the exception names category_name and trip_name is never looked up.
      id = R.id.add_to_my_map;
      ImageView addToMyMap = ViewBindings.findChildViewById(rootView, id);
      if (addToMyMap == null) {
        break missingId;
      }

      id = R.id.added_to_map_style;
      ImageView addedToMapStyle = ViewBindings.findChildViewById(rootView, id);
      if (addedToMapStyle == null) {
        break missingId;
      }

      id = R.id.category_icon;
      ImageView categoryIcon = ViewBindings.findChildViewById(rootView, id);
      if (categoryIcon == null) {
        break missingId;
      }

      id = R.id.category_name;
      TextView categoryName = ViewBindings.findChildViewById(rootView, id);
      if (categoryName == null) {
        break missingId;
      }

      id = R.id.distance_from_user;
      TextView distanceFromUser = ViewBindings.findChildViewById(rootView, id);
      if (distanceFromUser == null) {
        break missingId;
      }

      id = R.id.distance_from_user_icon;
      ImageView distanceFromUserIcon = ViewBindings.findChildViewById(rootView, id);
      if (distanceFromUserIcon == null) {
        break missingId;
      }

      // Looked up with the same null check as the visible views, so a layout without this
      // guideline cannot be bound.
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.route_category_icon;
      ImageView routeCategoryIcon = ViewBindings.findChildViewById(rootView, id);
      if (routeCategoryIcon == null) {
        break missingId;
      }

      id = R.id.route_category_name;
      TextView routeCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (routeCategoryName == null) {
        break missingId;
      }

      id = R.id.route_public_icon;
      ImageView routePublicIcon = ViewBindings.findChildViewById(rootView, id);
      if (routePublicIcon == null) {
        break missingId;
      }

      id = R.id.trip_name;
      TextView tripName = ViewBindings.findChildViewById(rootView, id);
      if (tripName == null) {
        break missingId;
      }

      // Eleven arguments follow the constructor's parameter order. Several share a type (five
      // ImageViews and five TextViews), so swapping two of the same type still compiles but binds
      // fields to the wrong views. The cast needs rootView to be the layout's ConstraintLayout.
      return new LayoutRouteHeaderBinding((ConstraintLayout) rootView, addToMyMap, addedToMapStyle,
          categoryIcon, categoryName, distanceFromUser, distanceFromUserIcon, guideline,
          routeCategoryIcon, routeCategoryName, routePublicIcon, tripName);
    }
    // getResourceName gives the package:type/entry form of the id left by the failed lookup, so
    // the message identifies the missing view by name instead of by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
