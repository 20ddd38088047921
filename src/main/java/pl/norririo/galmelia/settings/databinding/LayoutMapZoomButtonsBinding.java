/*
 * Wraps a ConstraintLayout root containing a SwitchMaterial and three ImageViews, two of them
 * looked up as zoom_in_button and zoom_out_button. Either inflate overload builds the tree and
 * defers to bind, which searches the children in field order and assembles the binding only if all
 * four are found. A missing child stops bind with a NullPointerException whose message holds that
 * child's resource name.
 */
package pl.norririo.galmelia.settings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;

import pl.norririo.galmelia.settings.R;

public final class LayoutMapZoomButtonsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SwitchMaterial mapZoomButtonsSwitch;

  @NonNull
  public final ImageView mapboxMap;

  /**
   * Same object as the private root; bind assigns both from one cast.
   */
  @NonNull
  public final ConstraintLayout screenOnRoot;

  @NonNull
  public final ImageView zoomInButton;

  @NonNull
  public final ImageView zoomOutButton;

  /**
   * Only bind calls this, and only after all four lookups have returned non-null views.
   */
  private LayoutMapZoomButtonsBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwitchMaterial mapZoomButtonsSwitch, @NonNull ImageView mapboxMap,
      @NonNull ConstraintLayout screenOnRoot, @NonNull ImageView zoomInButton,
      @NonNull ImageView zoomOutButton) {
    this.rootView = rootView;
    this.mapZoomButtonsSwitch = mapZoomButtonsSwitch;
    this.mapboxMap = mapboxMap;
    this.screenOnRoot = screenOnRoot;
    this.zoomInButton = zoomInButton;
    this.zoomOutButton = zoomOutButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMapZoomButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMapZoomButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends layout params without taking the view; attaching, when requested, is the
    // separate addView step, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.layout_map_zoom_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMapZoomButtonsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.map_zoom_buttons_switch;
      SwitchMaterial mapZoomButtonsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (mapZoomButtonsSwitch == null) {
        break missingId;
      }

      id = R.id.mapbox_map;
      ImageView mapboxMap = ViewBindings.findChildViewById(rootView, id);
      if (mapboxMap == null) {
        break missingId;
      }

      // Follows the switch and ImageView lookups, so those two are checked before the root type; a
      // wrong root type throws ClassCastException here.
      ConstraintLayout screenOnRoot = (ConstraintLayout) rootView;

      id = R.id.zoom_in_button;
      ImageView zoomInButton = ViewBindings.findChildViewById(rootView, id);
      if (zoomInButton == null) {
        break missingId;
      }

      // Checked last, so it is reported only when the three views before it all exist.
      id = R.id.zoom_out_button;
      ImageView zoomOutButton = ViewBindings.findChildViewById(rootView, id);
      if (zoomOutButton == null) {
        break missingId;
      }

      return new LayoutMapZoomButtonsBinding((ConstraintLayout) rootView, mapZoomButtonsSwitch,
          mapboxMap, screenOnRoot, zoomInButton, zoomOutButton);
    }
    // Example: with the switch missing, id is still R.id.map_zoom_buttons_switch, the first ID
    // set, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
