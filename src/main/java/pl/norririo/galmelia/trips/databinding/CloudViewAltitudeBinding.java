/*
 * Wraps the cloud_view_altitude layout, whose root is a ConstraintLayout, and exposes thirteen of
 * its descendant views as final fields: four LinearLayout, ImageView and TextView triples, plus
 * one more LinearLayout, contentLayout. Both inflate overloads end in bind. bind looks up every id
 * in a fixed order and fails on the first one that is absent. Only after all lookups succeed does
 * it build the instance through the private constructor, so a returned binding never holds a null
 * field. Callers reach the views through the fields and getRoot, and the binding keeps no other
 * state.
 */
package pl.norririo.galmelia.trips.databinding;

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

import pl.norririo.galmelia.trips.R;

public final class CloudViewAltitudeBinding implements ViewBinding {
  /**
   * Held privately and handed out through getRoot; it is the same object bind received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout altitude;

  @NonNull
  public final ImageView altitudeImg;

  @NonNull
  public final TextView altitudeText;

  @NonNull
  public final LinearLayout carTraffic;

  @NonNull
  public final ImageView carTrafficImg;

  @NonNull
  public final TextView carTrafficText;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout fromBegin;

  @NonNull
  public final ImageView fromBeginImg;

  @NonNull
  public final TextView fromBeginText;

  @NonNull
  public final LinearLayout surface;

  @NonNull
  public final ImageView surfaceImg;

  @NonNull
  public final TextView surfaceText;

  /**
   * Private, so instances come only from bind after every lookup has succeeded; it stores the
   * arguments as given and checks nothing itself.
   */
  private CloudViewAltitudeBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout altitude, @NonNull ImageView altitudeImg,
      @NonNull TextView altitudeText, @NonNull LinearLayout carTraffic,
      @NonNull ImageView carTrafficImg, @NonNull TextView carTrafficText,
      @NonNull LinearLayout contentLayout, @NonNull LinearLayout fromBegin,
      @NonNull ImageView fromBeginImg, @NonNull TextView fromBeginText,
      @NonNull LinearLayout surface, @NonNull ImageView surfaceImg, @NonNull TextView surfaceText) {
    this.rootView = rootView;
    this.altitude = altitude;
    this.altitudeImg = altitudeImg;
    this.altitudeText = altitudeText;
    this.carTraffic = carTraffic;
    this.carTrafficImg = carTrafficImg;
    this.carTrafficText = carTrafficText;
    this.contentLayout = contentLayout;
    this.fromBegin = fromBegin;
    this.fromBeginImg = fromBeginImg;
    this.fromBeginText = fromBeginText;
    this.surface = surface;
    this.surfaceImg = surfaceImg;
    this.surfaceText = surfaceText;
  }

  /**
   * Narrows ViewBinding.getRoot to ConstraintLayout so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the root gets no LayoutParams from a container and stays detached, so the
   * caller must add getRoot() to a view hierarchy itself.
   */
  @NonNull
  public static CloudViewAltitudeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudViewAltitudeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than parent, while a
    // non-null parent still supplies LayoutParams for it.
    View root = inflater.inflate(R.layout.cloud_view_altitude, parent, false);
    // Attaching is done here, after inflation; when attachToParent is true, parent must be
    // non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a missing id throws when the root is already inside parent.
    return bind(root);
  }

  /**
   * Can also be called directly on a view that was inflated elsewhere from cloud_view_altitude;
   * the lookups run in the same order as the fields.
   */
  @NonNull
  public static CloudViewAltitudeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // id is set before each lookup, so a break leaves it holding the view that was not found;
      // e.g. if altitude and altitude_img exist but altitude_text does not, the block is left with
      // id equal to R.id.altitude_text and no later lookup runs.
      id = R.id.altitude;
      LinearLayout altitude = ViewBindings.findChildViewById(rootView, id);
      if (altitude == null) {
        break missingId;
      }

      id = R.id.altitude_img;
      ImageView altitudeImg = ViewBindings.findChildViewById(rootView, id);
      if (altitudeImg == null) {
        break missingId;
      }

      id = R.id.altitude_text;
      TextView altitudeText = ViewBindings.findChildViewById(rootView, id);
      if (altitudeText == null) {
        break missingId;
      }

      id = R.id.car_traffic;
      LinearLayout carTraffic = ViewBindings.findChildViewById(rootView, id);
      if (carTraffic == null) {
        break missingId;
      }

      id = R.id.car_traffic_img;
      ImageView carTrafficImg = ViewBindings.findChildViewById(rootView, id);
      if (carTrafficImg == null) {
        break missingId;
      }

      id = R.id.car_traffic_text;
      TextView carTrafficText = ViewBindings.findChildViewById(rootView, id);
      if (carTrafficText == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.from_begin;
      LinearLayout fromBegin = ViewBindings.findChildViewById(rootView, id);
      if (fromBegin == null) {
        break missingId;
      }

      id = R.id.from_begin_img;
      ImageView fromBeginImg = ViewBindings.findChildViewById(rootView, id);
      if (fromBeginImg == null) {
        break missingId;
      }

      id = R.id.from_begin_text;
      TextView fromBeginText = ViewBindings.findChildViewById(rootView, id);
      if (fromBeginText == null) {
        break missingId;
      }

      id = R.id.surface;
      LinearLayout surface = ViewBindings.findChildViewById(rootView, id);
      if (surface == null) {
        break missingId;
      }

      id = R.id.surface_img;
      ImageView surfaceImg = ViewBindings.findChildViewById(rootView, id);
      if (surfaceImg == null) {
        break missingId;
      }

      id = R.id.surface_text;
      TextView surfaceText = ViewBindings.findChildViewById(rootView, id);
      if (surfaceText == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned non-null. The cast throws
      // ClassCastException if rootView is not a ConstraintLayout, and because it comes after the
      // lookups, a missing id is reported first.
      return new CloudViewAltitudeBinding((ConstraintLayout) rootView, altitude, altitudeImg,
          altitudeText, carTraffic, carTrafficImg, carTrafficText, contentLayout, fromBegin,
          fromBeginImg, fromBeginText, surface, surfaceImg, surfaceText);
    }
    // getResourceName turns the integer id into its full package:type/entry name for the message;
    // it throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here, instead of returning a partly filled binding, keeps every @NonNull field
    // non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
