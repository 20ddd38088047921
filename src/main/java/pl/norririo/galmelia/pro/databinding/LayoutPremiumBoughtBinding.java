/*
 * Binds one layout resource whose root ConstraintLayout carries 21 required children: text views,
 * image views, CardViews, one plain View and one child wrapped in its own nested binding. Either
 * inflate overload builds the view tree and passes its root to bind, which looks up each child by
 * id in the same order as the constructor's parameters. Only when every lookup succeeds does bind
 * call the private constructor; the first missing id ends the lookups and produces an exception
 * naming that id. After construction the children are reachable through the public final fields
 * and the root through getRoot.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.norririo.galmelia.pro.R;

public final class LayoutPremiumBoughtBinding implements ViewBinding {
  /**
   * Private and returned only by getRoot; bind casts the root to ConstraintLayout before storing
   * it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a nested binding rather than a view: bind finds the badge_animation child and passes it
   * to LayoutBadge2Binding.bind, and the returned object is stored here.
   */
  @NonNull
  public final LayoutBadge2Binding badgeAnimation;

  @NonNull
  public final TextView bottomCongratulationsText;

  @NonNull
  public final ImageView bottomImage;

  @NonNull
  public final TextView buyPremiumIntroText2;

  @NonNull
  public final TextView buyPremiumTitleText;

  @NonNull
  public final TextView congratulationsText;

  @NonNull
  public final ImageView crownImg;

  @NonNull
  public final ImageView iconMyMap;

  @NonNull
  public final ImageView iconMyPoints;

  @NonNull
  public final ImageView iconRoutePlanner;

  @NonNull
  public final CardView premiumBoughtMyMap;

  @NonNull
  public final CardView premiumBoughtMyPoints;

  @NonNull
  public final CardView premiumBoughtRoutePlanner;

  @NonNull
  public final ImageView premiumBoughtGalmeliaFullLogo;

  @NonNull
  public final CardView premiumBoughtWeather;

  @NonNull
  public final ImageView premiumBoughtWeatherIcon;

  @NonNull
  public final TextView premiumBoughtWeatherText;

  @NonNull
  public final TextView textMyMap;

  @NonNull
  public final TextView textMyPoints;

  @NonNull
  public final TextView textRoutePlanner;

  /**
   * Typed as a plain View, so callers get only the generic View API for top_view.
   */
  @NonNull
  public final View topView;

  /**
   * Takes 22 arguments in the order bind looks them up; several neighbouring parameters share a
   * type, such as the four CardViews and the TextViews, so a misordered call still compiles but
   * wires the wrong view to a field.
   */
  private LayoutPremiumBoughtBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutBadge2Binding badgeAnimation,
      @NonNull TextView bottomCongratulationsText, @NonNull ImageView bottomImage,
      @NonNull TextView buyPremiumIntroText2, @NonNull TextView buyPremiumTitleText,
      @NonNull TextView congratulationsText, @NonNull ImageView crownImg,
      @NonNull ImageView iconMyMap, @NonNull ImageView iconMyPoints,
      @NonNull ImageView iconRoutePlanner, @NonNull CardView premiumBoughtMyMap,
      @NonNull CardView premiumBoughtMyPoints, @NonNull CardView premiumBoughtRoutePlanner,
      @NonNull ImageView premiumBoughtGalmeliaFullLogo, @NonNull CardView premiumBoughtWeather,
      @NonNull ImageView premiumBoughtWeatherIcon, @NonNull TextView premiumBoughtWeatherText,
      @NonNull TextView textMyMap, @NonNull TextView textMyPoints,
      @NonNull TextView textRoutePlanner, @NonNull View topView) {
    this.rootView = rootView;
    this.badgeAnimation = badgeAnimation;
    this.bottomCongratulationsText = bottomCongratulationsText;
    this.bottomImage = bottomImage;
    this.buyPremiumIntroText2 = buyPremiumIntroText2;
    this.buyPremiumTitleText = buyPremiumTitleText;
    this.congratulationsText = congratulationsText;
    this.crownImg = crownImg;
    this.iconMyMap = iconMyMap;
    this.iconMyPoints = iconMyPoints;
    this.iconRoutePlanner = iconRoutePlanner;
    this.premiumBoughtMyMap = premiumBoughtMyMap;
    this.premiumBoughtMyPoints = premiumBoughtMyPoints;
    this.premiumBoughtRoutePlanner = premiumBoughtRoutePlanner;
    this.premiumBoughtGalmeliaFullLogo = premiumBoughtGalmeliaFullLogo;
    this.premiumBoughtWeather = premiumBoughtWeather;
    this.premiumBoughtWeatherIcon = premiumBoughtWeatherIcon;
    this.premiumBoughtWeatherText = premiumBoughtWeatherText;
    this.textMyMap = textMyMap;
    this.textMyPoints = textMyPoints;
    this.textRoutePlanner = textRoutePlanner;
    this.topView = topView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPremiumBoughtBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater cannot build layout params, so the root's layout_ attributes
    // from the XML are not applied and the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPremiumBoughtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the returned view is the layout root itself; attaching through the
    // inflater would return the parent, which bind would then cast and search by mistake.
    View root = inflater.inflate(R.layout.layout_premium_bought, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent; with null, addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPremiumBoughtBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Every failed lookup breaks out of this block, which skips the constructor call and falls
    // through to the throw after it.
    missingId: {
      id = R.id.badge_animation;
      // Fetched as a plain View because only the nested binding built from it is stored, not the
      // view.
      View badgeAnimation = ViewBindings.findChildViewById(rootView, id);
      if (badgeAnimation == null) {
        break missingId;
      }
      // Built before the remaining lookups; if a later child turns out to be missing, this nested
      // binding is discarded and the throw names that later id.
      LayoutBadge2Binding binding_badgeAnimation = LayoutBadge2Binding.bind(badgeAnimation);

      id = R.id.bottom_congratulations_text;
      TextView bottomCongratulationsText = ViewBindings.findChildViewById(rootView, id);
      if (bottomCongratulationsText == null) {
        break missingId;
      }

      id = R.id.bottom_image;
      ImageView bottomImage = ViewBindings.findChildViewById(rootView, id);
      if (bottomImage == null) {
        break missingId;
      }

      id = R.id.buy_premium_intro_text_2;
      TextView buyPremiumIntroText2 = ViewBindings.findChildViewById(rootView, id);
      if (buyPremiumIntroText2 == null) {
        break missingId;
      }

      id = R.id.buy_premium_title_text;
      TextView buyPremiumTitleText = ViewBindings.findChildViewById(rootView, id);
      if (buyPremiumTitleText == null) {
        break missingId;
      }

      id = R.id.congratulations_text;
      TextView congratulationsText = ViewBindings.findChildViewById(rootView, id);
      if (congratulationsText == null) {
        break missingId;
      }

      id = R.id.crown_img;
      ImageView crownImg = ViewBindings.findChildViewById(rootView, id);
      if (crownImg == null) {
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

      id = R.id.premium_bought_galmelia_full_logo;
      ImageView premiumBoughtGalmeliaFullLogo = ViewBindings.findChildViewById(rootView, id);
      if (premiumBoughtGalmeliaFullLogo == null) {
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

      // Last of the 21 lookups, so top_view is reported missing only when all 20 earlier lookups
      // have passed.
      id = R.id.top_view;
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      // Reached only after every lookup succeeds; the cast throws ClassCastException if the root
      // is not a ConstraintLayout, and the arguments must stay in the constructor's parameter
      // order.
      return new LayoutPremiumBoughtBinding((ConstraintLayout) rootView, binding_badgeAnimation,
          bottomCongratulationsText, bottomImage, buyPremiumIntroText2, buyPremiumTitleText,
          congratulationsText, crownImg, iconMyMap, iconMyPoints, iconRoutePlanner,
          premiumBoughtMyMap, premiumBoughtMyPoints, premiumBoughtRoutePlanner,
          premiumBoughtGalmeliaFullLogo, premiumBoughtWeather, premiumBoughtWeatherIcon,
          premiumBoughtWeatherText, textMyMap, textMyPoints, textRoutePlanner, topView);
    }
    // Example: everything up to premium_bought_weather found but premium_bought_weather_icon
    // absent gives a name of the form package:id/premium_bought_weather_icon, and the four lookups
    // after it never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
