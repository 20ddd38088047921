/*
 * Wraps a ConstraintLayout root holding one SwitchMaterial and two ImageViews and gives callers
 * direct fields for them. inflate creates the tree and calls bind; bind checks that each required
 * child exists, casts the root, and returns the binding, or throws naming the first missing ID.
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

public final class LayoutMapRecordingAddPlaceButtonsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SwitchMaterial mapAddPlaceButtonsSwitch;

  @NonNull
  public final ImageView mapboxMap;

  /**
   * The root view itself, exposed under this name; it is the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout screenOnRoot;

  @NonNull
  public final ImageView zoomInButton;

  private LayoutMapRecordingAddPlaceButtonsBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwitchMaterial mapAddPlaceButtonsSwitch, @NonNull ImageView mapboxMap,
      @NonNull ConstraintLayout screenOnRoot, @NonNull ImageView zoomInButton) {
    this.rootView = rootView;
    this.mapAddPlaceButtonsSwitch = mapAddPlaceButtonsSwitch;
    this.mapboxMap = mapboxMap;
    this.screenOnRoot = screenOnRoot;
    this.zoomInButton = zoomInButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMapRecordingAddPlaceButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMapRecordingAddPlaceButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach off lets the inflater size the view from the parent's layout
    // params before any addView below.
    View root = inflater.inflate(R.layout.layout_map_recording_add_place_buttons, parent, false);
    // Requires a non-null parent when true, since the call is made on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMapRecordingAddPlaceButtonsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup sets id first, so a break leaves it on the view that was not found.
      id = R.id.map_add_place_buttons_switch;
      SwitchMaterial mapAddPlaceButtonsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (mapAddPlaceButtonsSwitch == null) {
        break missingId;
      }

      id = R.id.mapbox_map;
      ImageView mapboxMap = ViewBindings.findChildViewById(rootView, id);
      if (mapboxMap == null) {
        break missingId;
      }

      // Cast between lookups: with both earlier views present, a non-ConstraintLayout root throws
      // ClassCastException before zoom_in_button is checked.
      ConstraintLayout screenOnRoot = (ConstraintLayout) rootView;

      id = R.id.zoom_in_button;
      ImageView zoomInButton = ViewBindings.findChildViewById(rootView, id);
      if (zoomInButton == null) {
        break missingId;
      }

      return new LayoutMapRecordingAddPlaceButtonsBinding((ConstraintLayout) rootView,
          mapAddPlaceButtonsSwitch, mapboxMap, screenOnRoot, zoomInButton);
    }
    // Example: if zoom_in_button is absent, id is R.id.zoom_in_button and the message carries its
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
