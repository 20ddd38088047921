/*
 * Binds the row_planned_route layout: it exposes its ConstraintLayout root and twelve child views
 * as final, typed fields. Like the home row, it has one trace image in place of separate photo and
 * map images. Both inflate overloads create the tree and pass its root to bind. bind looks up each
 * child by id and constructs the binding only once all twelve exist, so no instance is left partly
 * filled. getRoot returns the root for a list or container to hold.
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

public final class RowPlannedRouteBinding implements ViewBinding {
  /**
   * The row's root view, private and returned only by getRoot.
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
  public final TextView routeTitle;

  @NonNull
  public final ImageView routeTraceImg;

  @NonNull
  public final CircleImageView userImage;

  /**
   * Private, so instances are created only by bind once every child reference has been found.
   */
  private RowPlannedRouteBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView categoryIcon, @NonNull LocationView locationInfo,
      @NonNull OfficialRouteView officialRoute, @NonNull MaterialCardView photoCardLayout,
      @NonNull AppCompatTextView rating, @NonNull RecommendView recommended,
      @NonNull AppCompatTextView routeCity, @NonNull AppCompatTextView routeDistance,
      @NonNull AppCompatTextView routeDuration, @NonNull TextView routeTitle,
      @NonNull ImageView routeTraceImg, @NonNull CircleImageView userImage) {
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
    this.routeTitle = routeTitle;
    this.routeTraceImg = routeTraceImg;
    this.userImage = userImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent and no attach; the root's layout_ attributes cannot be
   * resolved without a parent, so the caller may have to set layout params when adding the row.
   */
  @NonNull
  public static RowPlannedRouteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowPlannedRouteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only for layout params. Attaching happens below, so the value returned
    // is always the row root that bind expects, not the parent.
    View root = inflater.inflate(R.layout.row_planned_route, parent, false);
    // With attachToParent set, parent is dereferenced and so must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowPlannedRouteBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out and is reported.
    int id;
    // After a break, id names the lookup that failed. Because the checks run in this fixed order,
    // when several views are missing only the earliest one in the sequence is named.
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

      id = R.id.route_title;
      TextView routeTitle = ViewBindings.findChildViewById(rootView, id);
      if (routeTitle == null) {
        break missingId;
      }

      id = R.id.route_trace_img;
      ImageView routeTraceImg = ViewBindings.findChildViewById(rootView, id);
      if (routeTraceImg == null) {
        break missingId;
      }

      id = R.id.user_image;
      CircleImageView userImage = ViewBindings.findChildViewById(rootView, id);
      if (userImage == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; a root of any other type throws ClassCastException
      // from this cast.
      return new RowPlannedRouteBinding((ConstraintLayout) rootView, categoryIcon, locationInfo,
          officialRoute, photoCardLayout, rating, recommended, routeCity, routeDistance,
          routeDuration, routeTitle, routeTraceImg, userImage);
    }
    // Only reached by breaking out of the block. For example, if route_trace_img is absent, eleven
    // lookups succeed, id stays at R.id.route_trace_img, and getResourceName gives the name that
    // ends in id/route_trace_img for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here keeps the rule that every public field of a returned binding is non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
