/*
 * Holds typed references to the views of the map screen used when editing a waypoint: an add
 * button, a centre-cross image, a user-location button, a search view, a Mapbox map view and a
 * ConstraintLayout, all below a DrawerLayout root. The inflate overloads inflate the layout and
 * pass its root to bind, which finds the six children in order, takes the drawer from the root by
 * cast, and only then builds the binding. A missing child makes bind throw a NullPointerException
 * that names its resource id.
 */
package pl.norririo.galmelia.trips.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.norririo.library.mapButtonsLibrary.userLocation.UserLocationButton;
import pl.norririo.mapboxEngine.MapboxView;
import pl.norririo.galmelia.coreAndroid.view.GalmeliaActionButton;
import pl.norririo.galmelia.search.searchView.AndroidSearchView;
import pl.norririo.galmelia.trips.R;

/**
 * Instances come only from bind through the private constructor, so all eight fields are non-null
 * and never change.
 */
public final class ActivityEditWaypointMapBinding implements ViewBinding {
  @NonNull
  private final androidx.drawerlayout.widget.DrawerLayout rootView;

  @NonNull
  public final GalmeliaActionButton editWaypointAddButton;

  @NonNull
  public final ImageView editWaypointCenterCross;

  @NonNull
  public final UserLocationButton editWaypointLocationButton;

  /**
   * The layout root itself, cast in bind, so it is the same object as rootView and getRoot.
   */
  @NonNull
  public final androidx.drawerlayout.widget.DrawerLayout editWaypointMapDrawer;

  @NonNull
  public final ConstraintLayout editWaypointMapRoot;

  @NonNull
  public final AndroidSearchView editWaypointMapSearchView;

  @NonNull
  public final MapboxView editWaypointMapboxMapView;

  private ActivityEditWaypointMapBinding(
      @NonNull androidx.drawerlayout.widget.DrawerLayout rootView,
      @NonNull GalmeliaActionButton editWaypointAddButton,
      @NonNull ImageView editWaypointCenterCross,
      @NonNull UserLocationButton editWaypointLocationButton,
      @NonNull androidx.drawerlayout.widget.DrawerLayout editWaypointMapDrawer,
      @NonNull ConstraintLayout editWaypointMapRoot,
      @NonNull AndroidSearchView editWaypointMapSearchView, @NonNull MapboxView editWaypointMapboxMapView) {
    this.rootView = rootView;
    this.editWaypointAddButton = editWaypointAddButton;
    this.editWaypointCenterCross = editWaypointCenterCross;
    this.editWaypointLocationButton = editWaypointLocationButton;
    this.editWaypointMapDrawer = editWaypointMapDrawer;
    this.editWaypointMapRoot = editWaypointMapRoot;
    this.editWaypointMapSearchView = editWaypointMapSearchView;
    this.editWaypointMapboxMapView = editWaypointMapboxMapView;
  }

  @Override
  @NonNull
  public androidx.drawerlayout.widget.DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditWaypointMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditWaypointMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflated root, not parent, is returned and handed to bind;
    // parent only supplies layout params, and it must be non-null when attachToParent is true
    // because addView is then called on it.
    View root = inflater.inflate(R.layout.activity_edit_waypoint_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditWaypointMapBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each lookup writes id before its null check, so a break leaves id on the first view missing
    // in this order.
    missingId: {
      id = R.id.edit_waypoint_add_button;
      GalmeliaActionButton editWaypointAddButton = ViewBindings.findChildViewById(rootView, id);
      if (editWaypointAddButton == null) {
        break missingId;
      }

      id = R.id.edit_waypoint_center_cross;
      ImageView editWaypointCenterCross = ViewBindings.findChildViewById(rootView, id);
      if (editWaypointCenterCross == null) {
        break missingId;
      }

      id = R.id.edit_waypoint_location_button;
      UserLocationButton editWaypointLocationButton = ViewBindings.findChildViewById(rootView, id);
      if (editWaypointLocationButton == null) {
        break missingId;
      }

      // findChildViewById only searches below the root, so the drawer is taken by cast; this
      // throws ClassCastException if the root is not a DrawerLayout, once the three lookups above
      // have succeeded.
      androidx.drawerlayout.widget.DrawerLayout editWaypointMapDrawer = (androidx.drawerlayout.widget.DrawerLayout) rootView;

      id = R.id.edit_waypoint_map_root;
      ConstraintLayout editWaypointMapRoot = ViewBindings.findChildViewById(rootView, id);
      if (editWaypointMapRoot == null) {
        break missingId;
      }

      id = R.id.edit_waypoint_map_search_view;
      AndroidSearchView editWaypointMapSearchView = ViewBindings.findChildViewById(rootView, id);
      if (editWaypointMapSearchView == null) {
        break missingId;
      }

      id = R.id.edit_waypoint_mapboxMapView;
      MapboxView editWaypointMapboxMapView = ViewBindings.findChildViewById(rootView, id);
      if (editWaypointMapboxMapView == null) {
        break missingId;
      }

      return new ActivityEditWaypointMapBinding((androidx.drawerlayout.widget.DrawerLayout) rootView,
          editWaypointAddButton, editWaypointCenterCross, editWaypointLocationButton,
          editWaypointMapDrawer, editWaypointMapRoot, editWaypointMapSearchView,
          editWaypointMapboxMapView);
    }
    // Example: with the search view absent, id holds R.id.edit_waypoint_map_search_view and the
    // message ends with id/edit_waypoint_map_search_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
