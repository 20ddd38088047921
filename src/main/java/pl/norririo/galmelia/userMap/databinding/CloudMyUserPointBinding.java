/*
 * Holds typed references to the views of the cloud_my_user_point layout, whose root is a
 * ConstraintLayout. The layout carries a name label, an action container and six action entries.
 * Each entry is a LinearLayout with a TextView and an ImageView, and the weather entry has one
 * extra image. inflate builds the tree, and bind resolves every required id in turn. The holder is
 * built only when all twenty-one lookups succeed; otherwise bind throws with the first missing id.
 */
package pl.norririo.galmelia.userMap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.norririo.galmelia.userMap.R;

public final class CloudMyUserPointBinding implements ViewBinding {
  /**
   * This is the same object as cloudTripRoot, since bind passes the root view for both parameters.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found independently of the entry layouts. bind does not check how the views are nested, only
   * that each id exists somewhere under the root.
   */
  @NonNull
  public final LinearLayout actionView;

  /**
   * Typed as AppCompatTextView, so the view with this id must be that class or a subclass. Any
   * other view type fails the implicit cast when bind assigns the lookup result.
   */
  @NonNull
  public final AppCompatTextView cloudTripName;

  @NonNull
  public final ConstraintLayout cloudTripRoot;

  /**
   * First of six matching entries. Each has a TextView, an ImageView suffixed Img and a
   * LinearLayout suffixed Layout, and all three ids must exist for bind to succeed.
   */
  @NonNull
  public final TextView navigateBetween;

  @NonNull
  public final ImageView navigateBetweenImg;

  @NonNull
  public final LinearLayout navigateBetweenLayout;

  @NonNull
  public final TextView navigateFrom;

  @NonNull
  public final ImageView navigateFromImg;

  @NonNull
  public final LinearLayout navigateFromLayout;

  @NonNull
  public final TextView navigateTo;

  @NonNull
  public final ImageView navigateToImg;

  @NonNull
  public final LinearLayout navigateToLayout;

  @NonNull
  public final TextView searchNearby;

  @NonNull
  public final ImageView searchNearbyImg;

  @NonNull
  public final LinearLayout searchNearbyLayout;

  @NonNull
  public final TextView showDetail;

  @NonNull
  public final ImageView showDetailImg;

  @NonNull
  public final LinearLayout showDetailLayout;

  @NonNull
  public final TextView weather;

  @NonNull
  public final ImageView weatherImg;

  @NonNull
  public final LinearLayout weatherLayout;

  /**
   * A second ImageView alongside the weather triple. bind treats it as required, so a layout
   * without it fails to bind.
   */
  @NonNull
  public final ImageView weatherProBadge;

  /**
   * Parameter order must match the argument order in bind. Many parameters share a type, so a
   * swapped pair would still compile but wire the wrong views to the fields.
   */
  private CloudMyUserPointBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout actionView, @NonNull AppCompatTextView cloudTripName,
      @NonNull ConstraintLayout cloudTripRoot, @NonNull TextView navigateBetween,
      @NonNull ImageView navigateBetweenImg, @NonNull LinearLayout navigateBetweenLayout,
      @NonNull TextView navigateFrom, @NonNull ImageView navigateFromImg,
      @NonNull LinearLayout navigateFromLayout, @NonNull TextView navigateTo,
      @NonNull ImageView navigateToImg, @NonNull LinearLayout navigateToLayout,
      @NonNull TextView searchNearby, @NonNull ImageView searchNearbyImg,
      @NonNull LinearLayout searchNearbyLayout, @NonNull TextView showDetail,
      @NonNull ImageView showDetailImg, @NonNull LinearLayout showDetailLayout,
      @NonNull TextView weather, @NonNull ImageView weatherImg,
      @NonNull LinearLayout weatherLayout, @NonNull ImageView weatherProBadge) {
    this.rootView = rootView;
    this.actionView = actionView;
    this.cloudTripName = cloudTripName;
    this.cloudTripRoot = cloudTripRoot;
    this.navigateBetween = navigateBetween;
    this.navigateBetweenImg = navigateBetweenImg;
    this.navigateBetweenLayout = navigateBetweenLayout;
    this.navigateFrom = navigateFrom;
    this.navigateFromImg = navigateFromImg;
    this.navigateFromLayout = navigateFromLayout;
    this.navigateTo = navigateTo;
    this.navigateToImg = navigateToImg;
    this.navigateToLayout = navigateToLayout;
    this.searchNearby = searchNearby;
    this.searchNearbyImg = searchNearbyImg;
    this.searchNearbyLayout = searchNearbyLayout;
    this.showDetail = showDetail;
    this.showDetailImg = showDetailImg;
    this.showDetailLayout = showDetailLayout;
    this.weather = weather;
    this.weatherImg = weatherImg;
    this.weatherLayout = weatherLayout;
    this.weatherProBadge = weatherProBadge;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloudMyUserPointBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root takes no layout params from outside the layout and is
    // left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudMyUserPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only feeds layout params here. attachToRoot stays false so the returned view is
    // the layout root that bind expects.
    View root = inflater.inflate(R.layout.cloud_my_user_point, parent, false);
    // Attaching with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudMyUserPointBinding bind(@NonNull View rootView) {
    // Tracks the id being resolved, so the throw after the block can name the view that was
    // missing.
    int id;
    // Every failed lookup breaks out here to the throw. The checks run in alphabetical id order,
    // so if both weather and navigate_to are missing, only navigate_to is reported.
    missingId: {
      id = R.id.action_view;
      LinearLayout actionView = ViewBindings.findChildViewById(rootView, id);
      if (actionView == null) {
        break missingId;
      }

      id = R.id.cloud_trip_name;
      AppCompatTextView cloudTripName = ViewBindings.findChildViewById(rootView, id);
      if (cloudTripName == null) {
        break missingId;
      }

      // cloudTripRoot is the root view, so it comes from a cast rather than a lookup. The cast
      // fails with ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout cloudTripRoot = (ConstraintLayout) rootView;

      id = R.id.navigate_between;
      TextView navigateBetween = ViewBindings.findChildViewById(rootView, id);
      if (navigateBetween == null) {
        break missingId;
      }

      id = R.id.navigate_between_img;
      ImageView navigateBetweenImg = ViewBindings.findChildViewById(rootView, id);
      if (navigateBetweenImg == null) {
        break missingId;
      }

      id = R.id.navigate_between_layout;
      LinearLayout navigateBetweenLayout = ViewBindings.findChildViewById(rootView, id);
      if (navigateBetweenLayout == null) {
        break missingId;
      }

      id = R.id.navigate_from;
      TextView navigateFrom = ViewBindings.findChildViewById(rootView, id);
      if (navigateFrom == null) {
        break missingId;
      }

      id = R.id.navigate_from_img;
      ImageView navigateFromImg = ViewBindings.findChildViewById(rootView, id);
      if (navigateFromImg == null) {
        break missingId;
      }

      id = R.id.navigate_from_layout;
      LinearLayout navigateFromLayout = ViewBindings.findChildViewById(rootView, id);
      if (navigateFromLayout == null) {
        break missingId;
      }

      id = R.id.navigate_to;
      TextView navigateTo = ViewBindings.findChildViewById(rootView, id);
      if (navigateTo == null) {
        break missingId;
      }

      id = R.id.navigate_to_img;
      ImageView navigateToImg = ViewBindings.findChildViewById(rootView, id);
      if (navigateToImg == null) {
        break missingId;
      }

      id = R.id.navigate_to_layout;
      LinearLayout navigateToLayout = ViewBindings.findChildViewById(rootView, id);
      if (navigateToLayout == null) {
        break missingId;
      }

      id = R.id.search_nearby;
      TextView searchNearby = ViewBindings.findChildViewById(rootView, id);
      if (searchNearby == null) {
        break missingId;
      }

      id = R.id.search_nearby_img;
      ImageView searchNearbyImg = ViewBindings.findChildViewById(rootView, id);
      if (searchNearbyImg == null) {
        break missingId;
      }

      id = R.id.search_nearby_layout;
      LinearLayout searchNearbyLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchNearbyLayout == null) {
        break missingId;
      }

      id = R.id.show_detail;
      TextView showDetail = ViewBindings.findChildViewById(rootView, id);
      if (showDetail == null) {
        break missingId;
      }

      id = R.id.show_detail_img;
      ImageView showDetailImg = ViewBindings.findChildViewById(rootView, id);
      if (showDetailImg == null) {
        break missingId;
      }

      id = R.id.show_detail_layout;
      LinearLayout showDetailLayout = ViewBindings.findChildViewById(rootView, id);
      if (showDetailLayout == null) {
        break missingId;
      }

      id = R.id.weather;
      TextView weather = ViewBindings.findChildViewById(rootView, id);
      if (weather == null) {
        break missingId;
      }

      id = R.id.weather_img;
      ImageView weatherImg = ViewBindings.findChildViewById(rootView, id);
      if (weatherImg == null) {
        break missingId;
      }

      id = R.id.weather_layout;
      LinearLayout weatherLayout = ViewBindings.findChildViewById(rootView, id);
      if (weatherLayout == null) {
        break missingId;
      }

      id = R.id.weather_pro_badge;
      ImageView weatherProBadge = ViewBindings.findChildViewById(rootView, id);
      if (weatherProBadge == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly, and rootView and cloudTripRoot
      // receive the same object.
      return new CloudMyUserPointBinding((ConstraintLayout) rootView, actionView, cloudTripName,
          cloudTripRoot, navigateBetween, navigateBetweenImg, navigateBetweenLayout, navigateFrom,
          navigateFromImg, navigateFromLayout, navigateTo, navigateToImg, navigateToLayout,
          searchNearby, searchNearbyImg, searchNearbyLayout, showDetail, showDetailImg,
          showDetailLayout, weather, weatherImg, weatherLayout, weatherProBadge);
    }
    // getResourceName expands the numeric id to its full name, such as one ending in
    // id/weather_pro_badge when the badge is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked and propagates out of both inflate methods as well as bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
