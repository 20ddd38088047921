/*
 * Binds the cloud_view_long_click layout, whose root is a ConstraintLayout, to 24 final child-view
 * fields. Six groups each pair a TextView, an _img ImageView and a _layout LinearLayout: add my
 * place, navigate between, navigate from, navigate to, search nearby and weather. Extra pieces are
 * two badge ImageViews, an elevation TextView with a ProgressBar, a pointLocation TextView and a
 * top Guideline. inflate builds the tree and hands its root to bind. bind resolves every child in
 * the same order as the fields and calls the private constructor, or throws on the first child
 * that is absent.
 */
package pl.norririo.galmelia.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.norririo.galmelia.map.R;

public final class CloudViewLongClickBinding implements ViewBinding {
  /**
   * getRoot narrows ViewBinding's View return type to this ConstraintLayout, so callers can use
   * layout-specific methods without a cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Fields are grouped by id prefix into text, _img and _layout views for each action. All are
   * required, so removing any one from the layout makes bind throw.
   */
  @NonNull
  public final TextView addMyPlace;

  @NonNull
  public final ImageView addMyPlaceImg;

  @NonNull
  public final LinearLayout addMyPlaceLayout;

  /**
   * Only the add-my-place and weather groups have a _pro_badge ImageView. The other action groups
   * have no badge field.
   */
  @NonNull
  public final ImageView addMyPlaceProBadge;

  /**
   * The elevation ProgressBar is a required child like the rest, so bind fails if the layout drops
   * it.
   */
  @NonNull
  public final TextView elevationText;

  @NonNull
  public final ProgressBar loadingElevationProgress;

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

  /**
   * pointLocation is a lone TextView with no matching image or layout field.
   */
  @NonNull
  public final TextView pointLocation;

  @NonNull
  public final TextView searchNearby;

  @NonNull
  public final ImageView searchNearbyImg;

  @NonNull
  public final LinearLayout searchNearbyLayout;

  /**
   * A Guideline is a View subclass, so it is located and required exactly like the visible
   * children.
   */
  @NonNull
  public final Guideline topGuideline;

  @NonNull
  public final TextView weather;

  @NonNull
  public final ImageView weatherImg;

  @NonNull
  public final LinearLayout weatherLayout;

  @NonNull
  public final ImageView weatherProBadge;

  /**
   * The 24 child arguments must follow the order used in bind. Many neighbours share a type, such
   * as navigateFrom, navigateTo and searchNearby, which are all TextViews, so swapping two of them
   * still compiles but binds the wrong views.
   */
  private CloudViewLongClickBinding(@NonNull ConstraintLayout rootView, @NonNull TextView addMyPlace,
      @NonNull ImageView addMyPlaceImg, @NonNull LinearLayout addMyPlaceLayout,
      @NonNull ImageView addMyPlaceProBadge, @NonNull TextView elevationText,
      @NonNull ProgressBar loadingElevationProgress, @NonNull TextView navigateBetween,
      @NonNull ImageView navigateBetweenImg, @NonNull LinearLayout navigateBetweenLayout,
      @NonNull TextView navigateFrom, @NonNull ImageView navigateFromImg,
      @NonNull LinearLayout navigateFromLayout, @NonNull TextView navigateTo,
      @NonNull ImageView navigateToImg, @NonNull LinearLayout navigateToLayout,
      @NonNull TextView pointLocation, @NonNull TextView searchNearby,
      @NonNull ImageView searchNearbyImg, @NonNull LinearLayout searchNearbyLayout,
      @NonNull Guideline topGuideline, @NonNull TextView weather, @NonNull ImageView weatherImg,
      @NonNull LinearLayout weatherLayout, @NonNull ImageView weatherProBadge) {
    // Plain assignments with no lookups or checks, relying on bind having rejected every null
    // before this runs.
    this.rootView = rootView;
    this.addMyPlace = addMyPlace;
    this.addMyPlaceImg = addMyPlaceImg;
    this.addMyPlaceLayout = addMyPlaceLayout;
    this.addMyPlaceProBadge = addMyPlaceProBadge;
    this.elevationText = elevationText;
    this.loadingElevationProgress = loadingElevationProgress;
    this.navigateBetween = navigateBetween;
    this.navigateBetweenImg = navigateBetweenImg;
    this.navigateBetweenLayout = navigateBetweenLayout;
    this.navigateFrom = navigateFrom;
    this.navigateFromImg = navigateFromImg;
    this.navigateFromLayout = navigateFromLayout;
    this.navigateTo = navigateTo;
    this.navigateToImg = navigateToImg;
    this.navigateToLayout = navigateToLayout;
    this.pointLocation = pointLocation;
    this.searchNearby = searchNearby;
    this.searchNearbyImg = searchNearbyImg;
    this.searchNearbyLayout = searchNearbyLayout;
    this.topGuideline = topGuideline;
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
  public static CloudViewLongClickBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root's layout_ attributes are not applied and the
    // caller must attach the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudViewLongClickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view. parent only provides LayoutParams, and addView below
    // attaches the root when asked, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.cloud_view_long_click, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudViewLongClickBinding bind(@NonNull View rootView) {
    int id;
    // One labeled block with a break per lookup stands in for 24 nested ifs. id always holds the
    // current lookup's id, so a break names the first missing child. For example, if both
    // weather_img and weather_pro_badge are absent, the error reports weather_img.
    missingId: {
      id = R.id.add_my_place;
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

      id = R.id.elevation_text;
      TextView elevationText = ViewBindings.findChildViewById(rootView, id);
      if (elevationText == null) {
        break missingId;
      }

      id = R.id.loading_elevation_progress;
      ProgressBar loadingElevationProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingElevationProgress == null) {
        break missingId;
      }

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

      id = R.id.point_location;
      TextView pointLocation = ViewBindings.findChildViewById(rootView, id);
      if (pointLocation == null) {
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

      id = R.id.top_guideline;
      // findChildViewById is generic, so the cast to Guideline happens at this assignment. A view
      // of another class at top_guideline throws ClassCastException rather than taking the
      // missing-id path.
      Guideline topGuideline = ViewBindings.findChildViewById(rootView, id);
      if (topGuideline == null) {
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

      // rootView is cast to ConstraintLayout, so a root of another type throws ClassCastException
      // even though every child was found.
      return new CloudViewLongClickBinding((ConstraintLayout) rootView, addMyPlace, addMyPlaceImg,
          addMyPlaceLayout, addMyPlaceProBadge, elevationText, loadingElevationProgress,
          navigateBetween, navigateBetweenImg, navigateBetweenLayout, navigateFrom, navigateFromImg,
          navigateFromLayout, navigateTo, navigateToImg, navigateToLayout, pointLocation,
          searchNearby, searchNearbyImg, searchNearbyLayout, topGuideline, weather, weatherImg,
          weatherLayout, weatherProBadge);
    }
    // The exception message uses the resource name rather than the raw integer id, so the missing
    // view can be identified from the message alone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
