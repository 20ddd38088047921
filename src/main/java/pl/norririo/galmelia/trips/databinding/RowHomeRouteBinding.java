/*
 * Binds the row_home_route layout: it holds a ConstraintLayout root plus typed, final references
 * to thirteen child views, so callers reach each view through a field instead of repeated lookups.
 * Both inflate overloads build the view tree and then hand its root to bind. bind resolves every
 * child by id and calls the private constructor only after all thirteen are found, so any instance
 * has every field set. getRoot returns that root so it can be placed in a list or container.
 */
package pl.norririo.galmelia.trips.databinding;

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
import pl.norririo.galmelia.trips.R;

public final class RowHomeRouteBinding implements ViewBinding {
  /**
   * Root of the row; it stays private and is reached only through getRoot.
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
  public final ImageView routeImg;

  @NonNull
  public final ImageView routeMap;

  @NonNull
  public final TextView routeTitle;

  @NonNull
  public final CircleImageView userImage;

  /**
   * Private, so the only way to get an instance is through bind, after each argument has been
   * checked non-null.
   */
  private RowHomeRouteBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView categoryIcon,
      @NonNull LocationView locationInfo, @NonNull OfficialRouteView officialRoute,
      @NonNull MaterialCardView photoCardLayout, @NonNull AppCompatTextView rating,
      @NonNull RecommendView recommended, @NonNull AppCompatTextView routeCity,
      @NonNull AppCompatTextView routeDistance, @NonNull AppCompatTextView routeDuration,
      @NonNull ImageView routeImg, @NonNull ImageView routeMap, @NonNull TextView routeTitle,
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

  /**
   * Inflates with no parent and without attaching, so the root's layout_ attributes have no parent
   * to be resolved against; whoever adds the row may need to supply layout params.
   */
  @NonNull
  public static RowHomeRouteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowHomeRouteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root's layout params are built from it. Attaching is done
    // separately below, so inflate returns the row root itself and bind searches the right tree.
    View root = inflater.inflate(R.layout.row_home_route, parent, false);
    // When attachToParent is true, parent is dereferenced here and so must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowHomeRouteBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out and is reported.
    int id;
    // id always holds the last id tried, so after a break it names the view that was not found.
    // Lookups run in the order written, so if several views are absent only the first in this
    // sequence is reported.
    missingId: {
      id = R.id.category_icon;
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

      // The cast needs the row root to be a ConstraintLayout; any other root type throws
      // ClassCastException here rather than the missing-view error.
      return new RowHomeRouteBinding((ConstraintLayout) rootView, categoryIcon, locationInfo,
          officialRoute, photoCardLayout, rating, recommended, routeCity, routeDistance,
          routeDuration, routeImg, routeMap, routeTitle, userImage);
    }
    // Reached only through a break. getResourceName turns the numeric id back into its full
    // resource name. For example, if only route_map is absent, the first ten lookups succeed, id
    // is left at R.id.route_map, and the message ends with id/route_map.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view fails at once with a NullPointerException instead of yielding a binding whose
    // @NonNull fields hold null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
