/*
 * Holds typed references to the views of the activity_see_premium layout, whose root is a
 * DrawerLayout. Callers either inflate the layout with one of the inflate overloads or pass an
 * existing root to bind. Both paths end in bind, which looks up each required view by id and hands
 * them all to the private constructor. The fields are final and set once, so a binding describes
 * one view tree for as long as it lives. If any required id is not found, bind throws instead of
 * returning a partial binding.
 */
package pl.norririo.galmelia.pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.norririo.galmelia.pro.R;

public final class ActivitySeePremiumBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot. bind gets it by casting its argument, so it is
   * the same object as seePremiumDrawer.
   */
  @NonNull
  private final DrawerLayout rootView;

  /**
   * This and the other public view fields are filled once by the constructor from the lookups in
   * bind. bind throws before construction if any lookup is null, so each field is non-null on a
   * binding that exists.
   */
  @NonNull
  public final ImageView buyPremiumBgImg;

  @NonNull
  public final ImageView buyPremiumBottomImage;

  @NonNull
  public final TextView buyPremiumIntroText2;

  @NonNull
  public final ImageView buyPremiumLogo;

  @NonNull
  public final TextView buyPremiumTitleText;

  @NonNull
  public final ImageView iconMyMap;

  @NonNull
  public final ImageView iconMyPoints;

  @NonNull
  public final ImageView iconRoutePlanner;

  /**
   * The premiumBought card fields are typed CardView, so the views with those ids must be CardView
   * or a subclass in the layout; otherwise the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CardView premiumBoughtMyMap;

  @NonNull
  public final CardView premiumBoughtMyPoints;

  @NonNull
  public final CardView premiumBoughtRoutePlanner;

  @NonNull
  public final CardView premiumBoughtWeather;

  @NonNull
  public final ImageView premiumBoughtWeatherIcon;

  @NonNull
  public final TextView premiumBoughtWeatherText;

  /**
   * Not looked up by id: bind casts the root itself, so this field and getRoot return the same
   * DrawerLayout.
   */
  @NonNull
  public final DrawerLayout seePremiumDrawer;

  /**
   * A ConstraintLayout found by the id see_premium_root_view, unlike seePremiumDrawer, which is
   * the root.
   */
  @NonNull
  public final ConstraintLayout seePremiumRootView;

  @NonNull
  public final TextView textMyMap;

  @NonNull
  public final TextView textMyPoints;

  @NonNull
  public final TextView textRoutePlanner;

  @NonNull
  public final ImageView tick3dTile;

  @NonNull
  public final ImageView tickDarkMode;

  @NonNull
  public final ImageView tickElevationData;

  @NonNull
  public final ImageView tickMyPlaces;

  @NonNull
  public final ImageView tickNoAds;

  @NonNull
  public final ImageView tickRoutePlanner;

  @NonNull
  public final ImageView tickVectorTiles;

  @NonNull
  public final ImageView tickWeather;

  @NonNull
  public final ImageView tickWinterTile;

  @NonNull
  public final ImageView galmeliaTileDarkImg;

  @NonNull
  public final ImageView galmeliaTileImg;

  /**
   * Private, so bind is the only place that creates instances. Several parameters share the type
   * ImageView or TextView, so swapping two arguments in the call in bind would still compile but
   * would store the wrong views.
   */
  private ActivitySeePremiumBinding(@NonNull DrawerLayout rootView, @NonNull ImageView buyPremiumBgImg,
      @NonNull ImageView buyPremiumBottomImage, @NonNull TextView buyPremiumIntroText2,
      @NonNull ImageView buyPremiumLogo, @NonNull TextView buyPremiumTitleText,
      @NonNull ImageView iconMyMap, @NonNull ImageView iconMyPoints,
      @NonNull ImageView iconRoutePlanner, @NonNull CardView premiumBoughtMyMap,
      @NonNull CardView premiumBoughtMyPoints, @NonNull CardView premiumBoughtRoutePlanner,
      @NonNull CardView premiumBoughtWeather, @NonNull ImageView premiumBoughtWeatherIcon,
      @NonNull TextView premiumBoughtWeatherText, @NonNull DrawerLayout seePremiumDrawer,
      @NonNull ConstraintLayout seePremiumRootView, @NonNull TextView textMyMap,
      @NonNull TextView textMyPoints, @NonNull TextView textRoutePlanner,
      @NonNull ImageView tick3dTile, @NonNull ImageView tickDarkMode,
      @NonNull ImageView tickElevationData, @NonNull ImageView tickMyPlaces,
      @NonNull ImageView tickNoAds, @NonNull ImageView tickRoutePlanner,
      @NonNull ImageView tickVectorTiles, @NonNull ImageView tickWeather,
      @NonNull ImageView tickWinterTile, @NonNull ImageView galmeliaTileDarkImg,
      @NonNull ImageView galmeliaTileImg) {
    this.rootView = rootView;
    this.buyPremiumBgImg = buyPremiumBgImg;
    this.buyPremiumBottomImage = buyPremiumBottomImage;
    this.buyPremiumIntroText2 = buyPremiumIntroText2;
    this.buyPremiumLogo = buyPremiumLogo;
    this.buyPremiumTitleText = buyPremiumTitleText;
    this.iconMyMap = iconMyMap;
    this.iconMyPoints = iconMyPoints;
    this.iconRoutePlanner = iconRoutePlanner;
    this.premiumBoughtMyMap = premiumBoughtMyMap;
    this.premiumBoughtMyPoints = premiumBoughtMyPoints;
    this.premiumBoughtRoutePlanner = premiumBoughtRoutePlanner;
    this.premiumBoughtWeather = premiumBoughtWeather;
    this.premiumBoughtWeatherIcon = premiumBoughtWeatherIcon;
    this.premiumBoughtWeatherText = premiumBoughtWeatherText;
    this.seePremiumDrawer = seePremiumDrawer;
    this.seePremiumRootView = seePremiumRootView;
    this.textMyMap = textMyMap;
    this.textMyPoints = textMyPoints;
    this.textRoutePlanner = textRoutePlanner;
    this.tick3dTile = tick3dTile;
    this.tickDarkMode = tickDarkMode;
    this.tickElevationData = tickElevationData;
    this.tickMyPlaces = tickMyPlaces;
    this.tickNoAds = tickNoAds;
    this.tickRoutePlanner = tickRoutePlanner;
    this.tickVectorTiles = tickVectorTiles;
    this.tickWeather = tickWeather;
    this.tickWinterTile = tickWinterTile;
    this.galmeliaTileDarkImg = galmeliaTileDarkImg;
    this.galmeliaTileImg = galmeliaTileImg;
  }

  /**
   * Returns the DrawerLayout passed to bind, the same object as seePremiumDrawer.
   */
  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ActivitySeePremiumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout resource and then binds it, so any missing id fails here just as in bind.
   */
  @NonNull
  public static ActivitySeePremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. When parent is given, the inflater uses it only to build
    // layout params for the root, and attaching is left to the step below.
    View root = inflater.inflate(R.layout.activity_see_premium, parent, false);
    // parent must be non-null when attachToParent is true, or the addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // The binding is built from the new root, whether or not it was attached.
    return bind(root);
  }

  /**
   * Wraps a view tree that already exists. rootView must be a DrawerLayout and must contain every
   * id checked below, each held by a view of the declared type.
   */
  @NonNull
  public static ActivitySeePremiumBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the first missing view can be named in the exception.
    int id;
    // Labeled block: the only way to finish it normally is the return at its end, and any break
    // jumps to the exception below. Java keeps labels and local variables in separate namespaces,
    // so the label can share the name missingId with the string declared after the block.
    missingId: {
      // Lookups run in this order, so when several ids are missing only the first one checked is
      // reported. For example, with both tick_no_ads and tick_weather absent, the message names
      // tick_no_ads.
      id = R.id.buy_premium_bg_img;
      ImageView buyPremiumBgImg = ViewBindings.findChildViewById(rootView, id);
      if (buyPremiumBgImg == null) {
        break missingId;
      }

      id = R.id.buy_premium_bottom_image;
      ImageView buyPremiumBottomImage = ViewBindings.findChildViewById(rootView, id);
      if (buyPremiumBottomImage == null) {
        break missingId;
      }

      id = R.id.buy_premium_intro_text_2;
      TextView buyPremiumIntroText2 = ViewBindings.findChildViewById(rootView, id);
      if (buyPremiumIntroText2 == null) {
        break missingId;
      }

      id = R.id.buy_premium_logo;
      ImageView buyPremiumLogo = ViewBindings.findChildViewById(rootView, id);
      if (buyPremiumLogo == null) {
        break missingId;
      }

      id = R.id.buy_premium_title_text;
      TextView buyPremiumTitleText = ViewBindings.findChildViewById(rootView, id);
      if (buyPremiumTitleText == null) {
        break missingId;
      }

      id = R.id.icon_my_map;
      ImageView iconMyMap = ViewBindings.findChildViewById(rootView, id);
      if (iconMyMap == null) {
        break missingId;
      }

      id = R.id.icon_my_points;
      ImageView iconMyPoints = ViewBindings.findChildViewById(rootView, id);
      if (iconMyPoints == null) {
        break missingId;
      }

      id = R.id.icon_route_planner;
      ImageView iconRoutePlanner = ViewBindings.findChildViewById(rootView, id);
      if (iconRoutePlanner == null) {
        break missingId;
      }

      id = R.id.premium_bought_my_map;
      CardView premiumBoughtMyMap = ViewBindings.findChildViewById(rootView, id);
      if (premiumBoughtMyMap == null) {
        break missingId;
      }

      id = R.id.premium_bought_my_points;
      CardView premiumBoughtMyPoints = ViewBindings.findChildViewById(rootView, id);
      if (premiumBoughtMyPoints == null) {
        break missingId;
      }

      id = R.id.premium_bought_route_planner;
      CardView premiumBoughtRoutePlanner = ViewBindings.findChildViewById(rootView, id);
      if (premiumBoughtRoutePlanner == null) {
        break missingId;
      }

      id = R.id.premium_bought_weather;
      CardView premiumBoughtWeather = ViewBindings.findChildViewById(rootView, id);
      if (premiumBoughtWeather == null) {
        break missingId;
      }

      id = R.id.premium_bought_weather_icon;
      ImageView premiumBoughtWeatherIcon = ViewBindings.findChildViewById(rootView, id);
      if (premiumBoughtWeatherIcon == null) {
        break missingId;
      }

      id = R.id.premium_bought_weather_text;
      TextView premiumBoughtWeatherText = ViewBindings.findChildViewById(rootView, id);
      if (premiumBoughtWeatherText == null) {
        break missingId;
      }

      // No lookup here, and id is not updated. If the root is not a DrawerLayout, this cast throws
      // ClassCastException rather than the missing-view exception.
      DrawerLayout seePremiumDrawer = (DrawerLayout) rootView;

      // Searched under the root like the other ids, so a ConstraintLayout root would not satisfy
      // this lookup.
      id = R.id.see_premium_root_view;
      ConstraintLayout seePremiumRootView = ViewBindings.findChildViewById(rootView, id);
      if (seePremiumRootView == null) {
        break missingId;
      }

      id = R.id.text_my_map;
      TextView textMyMap = ViewBindings.findChildViewById(rootView, id);
      if (textMyMap == null) {
        break missingId;
      }

      id = R.id.text_my_points;
      TextView textMyPoints = ViewBindings.findChildViewById(rootView, id);
      if (textMyPoints == null) {
        break missingId;
      }

      id = R.id.text_route_planner;
      TextView textRoutePlanner = ViewBindings.findChildViewById(rootView, id);
      if (textRoutePlanner == null) {
        break missingId;
      }

      id = R.id.tick_3d_tile;
      ImageView tick3dTile = ViewBindings.findChildViewById(rootView, id);
      if (tick3dTile == null) {
        break missingId;
      }

      id = R.id.tick_dark_mode;
      ImageView tickDarkMode = ViewBindings.findChildViewById(rootView, id);
      if (tickDarkMode == null) {
        break missingId;
      }

      id = R.id.tick_elevation_data;
      ImageView tickElevationData = ViewBindings.findChildViewById(rootView, id);
      if (tickElevationData == null) {
        break missingId;
      }

      id = R.id.tick_my_places;
      ImageView tickMyPlaces = ViewBindings.findChildViewById(rootView, id);
      if (tickMyPlaces == null) {
        break missingId;
      }

      id = R.id.tick_no_ads;
      ImageView tickNoAds = ViewBindings.findChildViewById(rootView, id);
      if (tickNoAds == null) {
        break missingId;
      }

      id = R.id.tick_route_planner;
      ImageView tickRoutePlanner = ViewBindings.findChildViewById(rootView, id);
      if (tickRoutePlanner == null) {
        break missingId;
      }

      id = R.id.tick_vector_tiles;
      ImageView tickVectorTiles = ViewBindings.findChildViewById(rootView, id);
      if (tickVectorTiles == null) {
        break missingId;
      }

      id = R.id.tick_weather;
      ImageView tickWeather = ViewBindings.findChildViewById(rootView, id);
      if (tickWeather == null) {
        break missingId;
      }

      id = R.id.tick_winter_tile;
      ImageView tickWinterTile = ViewBindings.findChildViewById(rootView, id);
      if (tickWinterTile == null) {
        break missingId;
      }

      id = R.id.galmelia_tile_dark_img;
      ImageView galmeliaTileDarkImg = ViewBindings.findChildViewById(rootView, id);
      if (galmeliaTileDarkImg == null) {
        break missingId;
      }

      // Last lookup: reaching the return after it means every id was found.
      id = R.id.galmelia_tile_img;
      ImageView galmeliaTileImg = ViewBindings.findChildViewById(rootView, id);
      if (galmeliaTileImg == null) {
        break missingId;
      }

      // Casts rootView again for the root field, and the same object is also passed as
      // seePremiumDrawer.
      return new ActivitySeePremiumBinding((DrawerLayout) rootView, buyPremiumBgImg,
          buyPremiumBottomImage, buyPremiumIntroText2, buyPremiumLogo, buyPremiumTitleText,
          iconMyMap, iconMyPoints, iconRoutePlanner, premiumBoughtMyMap, premiumBoughtMyPoints,
          premiumBoughtRoutePlanner, premiumBoughtWeather, premiumBoughtWeatherIcon,
          premiumBoughtWeatherText, seePremiumDrawer, seePremiumRootView, textMyMap, textMyPoints,
          textRoutePlanner, tick3dTile, tickDarkMode, tickElevationData, tickMyPlaces, tickNoAds,
          tickRoutePlanner, tickVectorTiles, tickWeather, tickWinterTile, galmeliaTileDarkImg,
          galmeliaTileImg);
    }
    // id still holds the value of the failed lookup, because each assignment comes before its
    // search. For example, a break after tick_weather gives the resource name of tick_weather, in
    // the package:type/entry form returned by getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    // bind only reads the tree, so a failure leaves every view unchanged and returns no binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
