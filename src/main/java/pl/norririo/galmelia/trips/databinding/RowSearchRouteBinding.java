/*
 * Binds the row_search_route layout: it holds a ConstraintLayout root and eleven child views,
 * among them a letter icon and the small official-route and recommend views. It has no location or
 * city views. Both inflate overloads produce the tree and forward its root to bind. bind finds
 * each child by id and builds the binding only when all eleven are present, throwing on the first
 * absent one. getRoot gives the root back to whoever places the row.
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

import pl.norririo.galmelia.coreAndroid.view.OfficialRouteViewSmall;
import pl.norririo.galmelia.coreAndroid.view.RecommendViewSmall;
import pl.norririo.galmelia.trips.R;

public final class RowSearchRouteBinding implements ViewBinding {
  /**
   * Private root of the row; callers use getRoot to reach it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView categoryIcon;

  @NonNull
  public final TextView letterIcon;

  @NonNull
  public final OfficialRouteViewSmall officialRoute;

  @NonNull
  public final MaterialCardView photoCardLayout;

  @NonNull
  public final AppCompatTextView rating;

  @NonNull
  public final RecommendViewSmall recommended;

  @NonNull
  public final AppCompatTextView routeDistance;

  @NonNull
  public final AppCompatTextView routeDuration;

  @NonNull
  public final ImageView routeImg;

  @NonNull
  public final TextView routeTitle;

  @NonNull
  public final CircleImageView userImage;

  /**
   * Private, so instances come from bind alone, after every lookup has succeeded.
   */
  private RowSearchRouteBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView categoryIcon, @NonNull TextView letterIcon,
      @NonNull OfficialRouteViewSmall officialRoute, @NonNull MaterialCardView photoCardLayout,
      @NonNull AppCompatTextView rating, @NonNull RecommendViewSmall recommended,
      @NonNull AppCompatTextView routeDistance, @NonNull AppCompatTextView routeDuration,
      @NonNull ImageView routeImg, @NonNull TextView routeTitle,
      @NonNull CircleImageView userImage) {
    this.rootView = rootView;
    this.categoryIcon = categoryIcon;
    this.letterIcon = letterIcon;
    this.officialRoute = officialRoute;
    this.photoCardLayout = photoCardLayout;
    this.rating = rating;
    this.recommended = recommended;
    this.routeDistance = routeDistance;
    this.routeDuration = routeDuration;
    this.routeImg = routeImg;
    this.routeTitle = routeTitle;
    this.userImage = userImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach, leaving the root without layout params derived from a
   * parent.
   */
  @NonNull
  public static RowSearchRouteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSearchRouteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Because attachToRoot is false, inflate returns the
    // row root, which is what bind needs, and attaching is left to the check below.
    View root = inflater.inflate(R.layout.row_search_route, parent, false);
    // parent must be non-null whenever attachToParent is true, since it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSearchRouteBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out and is reported.
    int id;
    // id keeps the most recent id looked up, so a break leaves it naming the first missing view in
    // this order.
    missingId: {
      id = R.id.category_icon;
      ImageView categoryIcon = ViewBindings.findChildViewById(rootView, id);
      if (categoryIcon == null) {
        break missingId;
      }

      id = R.id.letter_icon;
      TextView letterIcon = ViewBindings.findChildViewById(rootView, id);
      if (letterIcon == null) {
        break missingId;
      }

      id = R.id.official_route;
      OfficialRouteViewSmall officialRoute = ViewBindings.findChildViewById(rootView, id);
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
      RecommendViewSmall recommended = ViewBindings.findChildViewById(rootView, id);
      if (recommended == null) {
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

      // This cast throws ClassCastException if the row's root is not a ConstraintLayout.
      return new RowSearchRouteBinding((ConstraintLayout) rootView, categoryIcon, letterIcon,
          officialRoute, photoCardLayout, rating, recommended, routeDistance, routeDuration,
          routeImg, routeTitle, userImage);
    }
    // Only reached through a break. For example, if letter_icon is missing, category_icon is
    // found, the second lookup fails, and the message uses the resource name of R.id.letter_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
