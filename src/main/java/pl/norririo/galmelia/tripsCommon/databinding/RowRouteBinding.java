/*
 * Wraps the row_route layout so callers reach its fourteen child views through typed final fields
 * instead of repeated id lookups. Callers either use one of the two inflate methods, which both
 * end in bind, or pass an already inflated view straight to bind. bind looks up each child in a
 * fixed order and fails on the first one that is absent. Only after every lookup succeeds does it
 * call the private constructor, so every field of a returned binding is non-null. The root must be
 * a ConstraintLayout, since bind casts it.
 */
package pl.norririo.galmelia.tripsCommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import de.hdodenhof.circleimageview.CircleImageView;

import pl.norririo.galmelia.coreAndroid.view.LocationView;
import pl.norririo.galmelia.coreAndroid.view.OfficialRouteView;
import pl.norririo.galmelia.coreAndroid.view.RecommendView;
import pl.norririo.galmelia.tripsCommon.R;

public final class RowRouteBinding implements ViewBinding {
  /**
   * Root of the inflated row, kept private and exposed only through getRoot, typed as the
   * ConstraintLayout that bind casts it to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView categoryIcon;

  @NonNull
  public final LocationView locationInfo;

  @NonNull
  public final OfficialRouteView officialRoute;

  @NonNull
  public final MaterialCardView photoCardLayout;

  @NonNull
  public final AppCompatTextView rating;

  @NonNull
  public final RecommendView recommended;

  @NonNull
  public final AppCompatTextView routeCity;

  @NonNull
  public final AppCompatTextView routeDistance;

  @NonNull
  public final AppCompatTextView routeDuration;

  @NonNull
  public final AppCompatTextView routeElevationUp;

  @NonNull
  public final ImageView routeImg;

  @NonNull
  public final ImageView routeMap;

  @NonNull
  public final TextView routeTitle;

  @NonNull
  public final CircleImageView userImage;

  /**
   * Only bind calls this, after it has confirmed every view is present, so none of the arguments
   * is null here.
   */
  private RowRouteBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView categoryIcon,
      @NonNull LocationView locationInfo, @NonNull OfficialRouteView officialRoute,
      @NonNull MaterialCardView photoCardLayout, @NonNull AppCompatTextView rating,
      @NonNull RecommendView recommended, @NonNull AppCompatTextView routeCity,
      @NonNull AppCompatTextView routeDistance, @NonNull AppCompatTextView routeDuration,
      @NonNull AppCompatTextView routeElevationUp, @NonNull ImageView routeImg,
      @NonNull ImageView routeMap, @NonNull TextView routeTitle,
      @NonNull CircleImageView userImage) {
    this.rootView = rootView;
    this.categoryIcon = categoryIcon;
    this.locationInfo = locationInfo;
    this.officialRoute = officialRoute;
    this.photoCardLayout = photoCardLayout;
    this.rating = rating;
    this.recommended = recommended;
    this.routeCity = routeCity;
    this.routeDistance = routeDistance;
    this.routeDuration = routeDuration;
    this.routeElevationUp = routeElevationUp;
    this.routeImg = routeImg;
    this.routeMap = routeMap;
    this.routeTitle = routeTitle;
    this.userImage = userImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowRouteBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowRouteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching is wanted. The parent still supplies
    // layout params for the root, and inflate returns the row itself rather than the parent. When
    // attachToParent is true the parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.row_route, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowRouteBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The labeled block lets any failed lookup jump straight past the constructor call to the
    // error path below, carrying the id of the view that was not found.
    missingId: {
      id = R.id.category_icon;
      // findChildViewById searches the root's children and returns null when no view with this id
      // is there. Lookups run in this fixed order, so only the first missing view is reported.
      ImageView categoryIcon = ViewBindings.findChildViewById(rootView, id);
      if (categoryIcon == null) {
        break missingId;
      }

      id = R.id.location_info;
      LocationView locationInfo = ViewBindings.findChildViewById(rootView, id);
      if (locationInfo == null) {
        break missingId;
      }

      id = R.id.official_route;
      OfficialRouteView officialRoute = ViewBindings.findChildViewById(rootView, id);
      if (officialRoute == null) {
        break missingId;
      }

      id = R.id.photo_card_layout;
      MaterialCardView photoCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (photoCardLayout == null) {
        break missingId;
      }

      id = R.id.rating;
      AppCompatTextView rating = ViewBindings.findChildViewById(rootView, id);
      if (rating == null) {
        break missingId;
      }

      id = R.id.recommended;
      RecommendView recommended = ViewBindings.findChildViewById(rootView, id);
      if (recommended == null) {
        break missingId;
      }

      id = R.id.route_city;
      AppCompatTextView routeCity = ViewBindings.findChildViewById(rootView, id);
      if (routeCity == null) {
        break missingId;
      }

      id = R.id.route_distance;
      AppCompatTextView routeDistance = ViewBindings.findChildViewById(rootView, id);
      if (routeDistance == null) {
        break missingId;
      }

      id = R.id.route_duration;
      AppCompatTextView routeDuration = ViewBindings.findChildViewById(rootView, id);
      if (routeDuration == null) {
        break missingId;
      }

      id = R.id.route_elevation_up;
      AppCompatTextView routeElevationUp = ViewBindings.findChildViewById(rootView, id);
      if (routeElevationUp == null) {
        break missingId;
      }

      id = R.id.route_img;
      ImageView routeImg = ViewBindings.findChildViewById(rootView, id);
      if (routeImg == null) {
        break missingId;
      }

      id = R.id.route_map;
      ImageView routeMap = ViewBindings.findChildViewById(rootView, id);
      if (routeMap == null) {
        break missingId;
      }

      id = R.id.route_title;
      TextView routeTitle = ViewBindings.findChildViewById(rootView, id);
      if (routeTitle == null) {
        break missingId;
      }

      id = R.id.user_image;
      CircleImageView userImage = ViewBindings.findChildViewById(rootView, id);
      if (userImage == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded; the cast throws ClassCastException if
      // the root passed to bind is not a ConstraintLayout.
      return new RowRouteBinding((ConstraintLayout) rootView, categoryIcon, locationInfo,
          officialRoute, photoCardLayout, rating, recommended, routeCity, routeDistance,
          routeDuration, routeElevationUp, routeImg, routeMap, routeTitle, userImage);
    }
    // id still holds the last lookup tried, so the message names the missing view. For example, if
    // route_city is absent, id is R.id.route_city and getResourceName yields a name of the form
    // package:id/route_city.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
