/*
 * Binds the views of the layout_detail_weather layout to typed fields, so callers reach each child
 * without repeated lookups. Callers either inflate the layout through one of the inflate
 * overloads, which both end in bind, or pass an already inflated root straight to bind. bind looks
 * up eleven child IDs in a fixed order and builds the instance only when every one is found; the
 * first missing ID stops it with an exception naming that resource. The root must be a
 * FrameLayout, because bind casts it before construction.
 */
package pl.norririo.galmelia.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.norririo.galmelia.coreAndroid.view.GalmeliaActionButton;
import pl.norririo.galmelia.weather.R;

public final class LayoutDetailWeatherBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView buyPremiumJoinButton;

  @NonNull
  public final ConstraintLayout buyPremiumLayout;

  @NonNull
  public final TextView buyPremiumText;

  @NonNull
  public final ImageView buyPremiumGalmeliaLogo;

  @NonNull
  public final ImageView buyPremiumWeatherIc;

  @NonNull
  public final TextView detailedWeather;

  @NonNull
  public final GalmeliaActionButton weatherDetailErrorButton;

  @NonNull
  public final TextView weatherDetailErrorText;

  @NonNull
  public final ConstraintLayout weatherDetailLayout;

  @NonNull
  public final ProgressBar weatherDetailProgress;

  @NonNull
  public final RecyclerView weatherList;

  /**
   * Private, so instances come only from bind, which passes in views it has already checked are
   * non-null.
   */
  private LayoutDetailWeatherBinding(@NonNull FrameLayout rootView,
      @NonNull TextView buyPremiumJoinButton, @NonNull ConstraintLayout buyPremiumLayout,
      @NonNull TextView buyPremiumText, @NonNull ImageView buyPremiumGalmeliaLogo,
      @NonNull ImageView buyPremiumWeatherIc, @NonNull TextView detailedWeather,
      @NonNull GalmeliaActionButton weatherDetailErrorButton,
      @NonNull TextView weatherDetailErrorText, @NonNull ConstraintLayout weatherDetailLayout,
      @NonNull ProgressBar weatherDetailProgress, @NonNull RecyclerView weatherList) {
    this.rootView = rootView;
    this.buyPremiumJoinButton = buyPremiumJoinButton;
    this.buyPremiumLayout = buyPremiumLayout;
    this.buyPremiumText = buyPremiumText;
    this.buyPremiumGalmeliaLogo = buyPremiumGalmeliaLogo;
    this.buyPremiumWeatherIc = buyPremiumWeatherIc;
    this.detailedWeather = detailedWeather;
    this.weatherDetailErrorButton = weatherDetailErrorButton;
    this.weatherDetailErrorText = weatherDetailErrorText;
    this.weatherDetailLayout = weatherDetailLayout;
    this.weatherDetailProgress = weatherDetailProgress;
    this.weatherList = weatherList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDetailWeatherBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so no parent layout params are applied to the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDetailWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false so that the layout's root View is returned rather
    // than the parent; attaching, when requested, happens just below.
    View root = inflater.inflate(R.layout.layout_detail_weather, parent, false);
    // When attachToParent is true, parent has to be non-null even though it is marked @Nullable,
    // otherwise the addView call throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDetailWeatherBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up, so that after a break out of the labelled block the
    // error message names exactly the view that was not found.
    int id;
    // Each null lookup breaks out of this block. The return at the end is the only way out on
    // success, so the lines after the block run only on failure.
    missingId: {
      id = R.id.buy_premium_join_button;
      TextView buyPremiumJoinButton = ViewBindings.findChildViewById(rootView, id);
      if (buyPremiumJoinButton == null) {
        break missingId;
      }

      id = R.id.buy_premium_layout;
      ConstraintLayout buyPremiumLayout = ViewBindings.findChildViewById(rootView, id);
      if (buyPremiumLayout == null) {
        break missingId;
      }

      id = R.id.buy_premium_text;
      TextView buyPremiumText = ViewBindings.findChildViewById(rootView, id);
      if (buyPremiumText == null) {
        break missingId;
      }

      id = R.id.buy_premium_galmelia_logo;
      ImageView buyPremiumGalmeliaLogo = ViewBindings.findChildViewById(rootView, id);
      if (buyPremiumGalmeliaLogo == null) {
        break missingId;
      }

      id = R.id.buy_premium_weather_ic;
      ImageView buyPremiumWeatherIc = ViewBindings.findChildViewById(rootView, id);
      if (buyPremiumWeatherIc == null) {
        break missingId;
      }

      id = R.id.detailed_weather;
      TextView detailedWeather = ViewBindings.findChildViewById(rootView, id);
      if (detailedWeather == null) {
        break missingId;
      }

      id = R.id.weather_detail_error_button;
      // findChildViewById returns a generic View type, so a view of a different class under this
      // ID would fail with a ClassCastException rather than return null.
      GalmeliaActionButton weatherDetailErrorButton = ViewBindings.findChildViewById(rootView, id);
      if (weatherDetailErrorButton == null) {
        break missingId;
      }

      id = R.id.weather_detail_error_text;
      TextView weatherDetailErrorText = ViewBindings.findChildViewById(rootView, id);
      if (weatherDetailErrorText == null) {
        break missingId;
      }

      id = R.id.weather_detail_layout;
      ConstraintLayout weatherDetailLayout = ViewBindings.findChildViewById(rootView, id);
      if (weatherDetailLayout == null) {
        break missingId;
      }

      id = R.id.weather_detail_progress;
      ProgressBar weatherDetailProgress = ViewBindings.findChildViewById(rootView, id);
      if (weatherDetailProgress == null) {
        break missingId;
      }

      id = R.id.weather_list;
      RecyclerView weatherList = ViewBindings.findChildViewById(rootView, id);
      if (weatherList == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a FrameLayout; any other root type
      // throws a ClassCastException here.
      return new LayoutDetailWeatherBinding((FrameLayout) rootView, buyPremiumJoinButton,
          buyPremiumLayout, buyPremiumText, buyPremiumGalmeliaLogo, buyPremiumWeatherIc,
          detailedWeather, weatherDetailErrorButton, weatherDetailErrorText, weatherDetailLayout,
          weatherDetailProgress, weatherList);
    }
    // Turns the numeric ID back into its resource name for the message; getResourceName itself
    // throws Resources.NotFoundException for an ID it cannot resolve.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
