/*
 * Wraps a ConstraintLayout tree with two clickable-looking TextViews, an ImageView, three plain
 * Views, a TextView for user location, and the root. Inflating hands the new tree to bind, which
 * looks up each child in field order and builds the binding only when all seven are present. Any
 * absent view ends bind with a NullPointerException naming that view's resource, so callers never
 * get an instance with a null field.
 */
package pl.norririo.galmelia.settings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.norririo.galmelia.settings.R;

public final class LayoutLocationColorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView changeLocationMarker;

  @NonNull
  public final View locationCircle;

  @NonNull
  public final View locationMarker;

  @NonNull
  public final ImageView mapboxMap;

  @NonNull
  public final View markerBg;

  /**
   * Refers to the root itself, not to a child: bind fills it from the same cast as rootView.
   */
  @NonNull
  public final ConstraintLayout screenOnRoot;

  @NonNull
  public final TextView setDefault;

  @NonNull
  public final TextView userLocationText;

  /**
   * Takes the root twice, as rootView and as screenOnRoot; bind passes the same object both times.
   */
  private LayoutLocationColorBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView changeLocationMarker, @NonNull View locationCircle,
      @NonNull View locationMarker, @NonNull ImageView mapboxMap, @NonNull View markerBg,
      @NonNull ConstraintLayout screenOnRoot, @NonNull TextView setDefault,
      @NonNull TextView userLocationText) {
    this.rootView = rootView;
    this.changeLocationMarker = changeLocationMarker;
    this.locationCircle = locationCircle;
    this.locationMarker = locationMarker;
    this.mapboxMap = mapboxMap;
    this.markerBg = markerBg;
    this.screenOnRoot = screenOnRoot;
    this.setDefault = setDefault;
    this.userLocationText = userLocationText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLocationColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLocationColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with parent only for layout params and attaches afterwards when asked; a null
    // parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.layout_location_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLocationColorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.change_location_marker;
      TextView changeLocationMarker = ViewBindings.findChildViewById(rootView, id);
      if (changeLocationMarker == null) {
        break missingId;
      }

      id = R.id.location_circle;
      // Looked up as a plain View, so this field exposes no subtype-specific methods.
      View locationCircle = ViewBindings.findChildViewById(rootView, id);
      if (locationCircle == null) {
        break missingId;
      }

      id = R.id.location_marker;
      View locationMarker = ViewBindings.findChildViewById(rootView, id);
      if (locationMarker == null) {
        break missingId;
      }

      id = R.id.mapbox_map;
      ImageView mapboxMap = ViewBindings.findChildViewById(rootView, id);
      if (mapboxMap == null) {
        break missingId;
      }

      id = R.id.marker_bg;
      View markerBg = ViewBindings.findChildViewById(rootView, id);
      if (markerBg == null) {
        break missingId;
      }

      // The root cast comes after the first five lookups, so a missing change_location_marker is
      // reported before a wrong root type would throw ClassCastException.
      ConstraintLayout screenOnRoot = (ConstraintLayout) rootView;

      id = R.id.set_default;
      TextView setDefault = ViewBindings.findChildViewById(rootView, id);
      if (setDefault == null) {
        break missingId;
      }

      id = R.id.user_location_text;
      TextView userLocationText = ViewBindings.findChildViewById(rootView, id);
      if (userLocationText == null) {
        break missingId;
      }

      return new LayoutLocationColorBinding((ConstraintLayout) rootView, changeLocationMarker,
          locationCircle, locationMarker, mapboxMap, markerBg, screenOnRoot, setDefault,
          userLocationText);
    }
    // Example: if every view through marker_bg is found but set_default is missing, id is
    // R.id.set_default here and its full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
