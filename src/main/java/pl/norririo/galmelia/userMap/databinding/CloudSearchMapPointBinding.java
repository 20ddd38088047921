/*
 * Gives typed, non-null access to the views that the cloud_search_map_point layout must contain,
 * so callers read fields instead of searching the view tree each time. Control enters through
 * either inflate method, which inflates the layout and hands its root to bind, or goes straight to
 * bind for a view inflated elsewhere. bind looks up each child by id in a fixed order. It either
 * builds the binding from all of them or throws with the resource name of the first one it could
 * not find. The root must be a ConstraintLayout, and getRoot returns that same object.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.norririo.galmelia.userMap.R;

/**
 * Holds one reference per required view. Every field is final and set once in the private
 * constructor, so instances come only from bind and never change which views they point at.
 */
public final class CloudSearchMapPointBinding implements ViewBinding {
  /**
   * This is the object given to bind after its cast. It is reachable only through getRoot, whose
   * ConstraintLayout return type narrows the plain View that the ViewBinding interface declares.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addMyPlace;

  @NonNull
  public final ImageView addMyPlaceImg;

  @NonNull
  public final LinearLayout addMyPlaceLayout;

  @NonNull
  public final ImageView addMyPlaceProBadge;

  /**
   * This is a LinearLayout found beneath the root by its own id, not the root itself. getRoot and
   * this field therefore return different objects.
   */
  @NonNull
  public final LinearLayout cloudMapPointRoot;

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
  public final TextView weather;

  @NonNull
  public final ImageView weatherImg;

  @NonNull
  public final LinearLayout weatherLayout;

  @NonNull
  public final ImageView weatherProBadge;

  private CloudSearchMapPointBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addMyPlace, @NonNull ImageView addMyPlaceImg,
      @NonNull LinearLayout addMyPlaceLayout, @NonNull ImageView addMyPlaceProBadge,
      @NonNull LinearLayout cloudMapPointRoot, @NonNull TextView navigateTo,
      @NonNull ImageView navigateToImg, @NonNull LinearLayout navigateToLayout,
      @NonNull TextView searchNearby, @NonNull ImageView searchNearbyImg,
      @NonNull LinearLayout searchNearbyLayout, @NonNull TextView weather, @NonNull ImageView weatherImg,
      @NonNull LinearLayout weatherLayout, @NonNull ImageView weatherProBadge) {
    this.rootView = rootView;
    this.addMyPlace = addMyPlace;
    this.addMyPlaceImg = addMyPlaceImg;
    this.addMyPlaceLayout = addMyPlaceLayout;
    this.addMyPlaceProBadge = addMyPlaceProBadge;
    this.cloudMapPointRoot = cloudMapPointRoot;
    this.navigateTo = navigateTo;
    this.navigateToImg = navigateToImg;
    this.navigateToLayout = navigateToLayout;
    this.searchNearby = searchNearby;
    this.searchNearbyImg = searchNearbyImg;
    this.searchNearbyLayout = searchNearbyLayout;
    this.weather = weather;
    this.weatherImg = weatherImg;
    this.weatherLayout = weatherLayout;
    this.weatherProBadge = weatherProBadge;
  }

  /**
   * Returns the object given to bind. When inflate ran with attachToParent false, the caller must
   * add this view to a parent itself.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the inflater has nothing to resolve the layout root's own layout
   * attributes against, and nothing is attached.
   */
  @NonNull
  public static CloudSearchMapPointBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudSearchMapPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always passed as false here, because with true the inflater would return the
    // parent rather than the layout root that bind expects. Attaching is done by hand below
    // instead, while the parent is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.cloud_search_map_point, parent, false);
    // With attachToParent true and a null parent, this fails with a NullPointerException at
    // addView. Callers must pass a parent whenever they ask for attachment.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment. If a required view is missing, the exception is thrown while
    // the root is already added to the parent.
    return bind(root);
  }

  /**
   * Accepts any inflated view whose tree matches the layout, not only results of inflate. rootView
   * must be a ConstraintLayout, or the cast in the return throws ClassCastException after every
   * lookup has passed.
   */
  @NonNull
  public static CloudSearchMapPointBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // id is set before each lookup so that, on a break, it still holds the id that failed. If
      // both add_my_place and weather were absent, the message would name add_my_place, because it
      // comes first.
      id = R.id.add_my_place;
      // findChildViewById is generic, so the result is cast to TextView on assignment. A view of
      // an unrelated class under this id throws ClassCastException rather than breaking out.
      TextView addMyPlace = ViewBindings.findChildViewById(rootView, id);
      if (addMyPlace == null) {
        break missingId;
      }

      id = R.id.add_my_place_img;
      ImageView addMyPlaceImg = ViewBindings.findChildViewById(rootView, id);
      if (addMyPlaceImg == null) {
        break missingId;
      }

      id = R.id.add_my_place_layout;
      LinearLayout addMyPlaceLayout = ViewBindings.findChildViewById(rootView, id);
      if (addMyPlaceLayout == null) {
        break missingId;
      }

      id = R.id.add_my_place_pro_badge;
      ImageView addMyPlaceProBadge = ViewBindings.findChildViewById(rootView, id);
      if (addMyPlaceProBadge == null) {
        break missingId;
      }

      id = R.id.cloud_map_point_root;
      LinearLayout cloudMapPointRoot = ViewBindings.findChildViewById(rootView, id);
      if (cloudMapPointRoot == null) {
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

      // This line is reached only when every lookup found its view. The root cast happens here,
      // after the lookups.
      return new CloudSearchMapPointBinding((ConstraintLayout) rootView, addMyPlace, addMyPlaceImg,
          addMyPlaceLayout, addMyPlaceProBadge, cloudMapPointRoot, navigateTo, navigateToImg,
          navigateToLayout, searchNearby, searchNearbyImg, searchNearbyLayout, weather, weatherImg,
          weatherLayout, weatherProBadge);
    }
    // Turns the numeric id into its full package:type/entry resource name, so the message names
    // the view instead of printing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is thrown rather than returned as null, so a caller never receives a binding
    // with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
