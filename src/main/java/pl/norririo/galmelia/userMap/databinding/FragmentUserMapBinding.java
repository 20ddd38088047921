/*
 * Collects typed references to the views of the fragment_user_map layout: map controls, navigation
 * and turn widgets, the elevation panel and the layout guidelines. Callers get an instance from
 * inflate, which builds the layout and passes its root to bind, or by calling bind on an existing
 * root. bind looks up 33 children by id in a fixed order and throws at the first one missing,
 * naming it. The included elevation panel is wrapped in its own LayoutElevationPanelBinding. When
 * every view is present, the private constructor stores them unchanged as final references.
 */
package pl.norririo.galmelia.userMap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.pengrad.mapscaleview.MapScaleView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import pl.norririo.library.mapButtonsLibrary.compass.CompassButton;
import pl.norririo.library.mapButtonsLibrary.userLocation.UserLocationButton;
import pl.norririo.mapboxEngine.MapboxView;
import pl.norririo.galmelia.coreAndroid.view.GalmeliaActionButton;
import pl.norririo.galmelia.coreAndroid.view.GalmeliaAltActionButton;
import pl.norririo.galmelia.map.calibrate.CalibrateCompassView;
import pl.norririo.galmelia.userMap.R;
import pl.norririo.galmelia.userMap.userFeature.map.altitudePanel.AltitudeLine;

public final class FragmentUserMapBinding implements ViewBinding {
  /**
   * The same object as userMapRoot, since bind casts rootView for both; getRoot returns this one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton addPlaceButton;

  @NonNull
  public final CalibrateCompassView calibrateCompass;

  @NonNull
  public final ImageView closeNavigationButton;

  @NonNull
  public final CompassButton compassButton;

  @NonNull
  public final ImageView crossImage;

  @NonNull
  public final FloatingActionButton elevationButton;

  @NonNull
  public final AltitudeLine elevationLine;

  @NonNull
  public final FrameLayout elevationPanel;

  @NonNull
  public final Guideline guidelineBottomMargin;

  @NonNull
  public final Guideline guidelineLocationBottomIcons;

  @NonNull
  public final Guideline guidelineLocationTopIcons;

  /**
   * Holds a nested binding rather than a view. bind finds the included layout's root by id and
   * wraps it with LayoutElevationPanelBinding.bind, so the panel's children are reached through
   * this object.
   */
  @NonNull
  public final LayoutElevationPanelBinding layoutElevationPanel;

  @NonNull
  public final ImageView maximalize;

  @NonNull
  public final GalmeliaActionButton myMapButton;

  @NonNull
  public final TextView myMapButtonInfo;

  @NonNull
  public final FloatingActionButton navigateButton;

  @NonNull
  public final ConstraintLayout navigatingView;

  @NonNull
  public final UserLocationButton navigationStateItemMapCenter;

  @NonNull
  public final ImageView navigationStateItemSound;

  @NonNull
  public final MaterialButton navigationStateLocationText;

  @NonNull
  public final MaterialButton navigationStateSoundText;

  @NonNull
  public final ImageView recordingButton;

  @NonNull
  public final MapScaleView scaleBar;

  @NonNull
  public final GalmeliaAltActionButton tripsSearchMapBoundsButton;

  @NonNull
  public final ImageView turnsImageCurrent;

  @NonNull
  public final TextView turnsInfoDistance;

  @NonNull
  public final TextView turnsItemText;

  @NonNull
  public final FloatingActionButton userMapBackButton;

  @NonNull
  public final UserLocationButton userMapLocationButton;

  @NonNull
  public final MapboxView userMapMapboxView;

  /**
   * Not looked up by id; it is rootView itself, cast to ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout userMapRoot;

  @NonNull
  public final FloatingActionButton userMapTileButton;

  @NonNull
  public final FloatingActionButton zoomInButton;

  @NonNull
  public final FloatingActionButton zoomOutButton;

  /**
   * Private and called only from bind, once all 33 lookups have returned non-null values. Each
   * field is therefore set to a found view, or to the nested panel binding.
   */
  private FragmentUserMapBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton addPlaceButton, @NonNull CalibrateCompassView calibrateCompass,
      @NonNull ImageView closeNavigationButton, @NonNull CompassButton compassButton,
      @NonNull ImageView crossImage, @NonNull FloatingActionButton elevationButton,
      @NonNull AltitudeLine elevationLine, @NonNull FrameLayout elevationPanel,
      @NonNull Guideline guidelineBottomMargin, @NonNull Guideline guidelineLocationBottomIcons,
      @NonNull Guideline guidelineLocationTopIcons,
      @NonNull LayoutElevationPanelBinding layoutElevationPanel, @NonNull ImageView maximalize,
      @NonNull GalmeliaActionButton myMapButton, @NonNull TextView myMapButtonInfo,
      @NonNull FloatingActionButton navigateButton, @NonNull ConstraintLayout navigatingView,
      @NonNull UserLocationButton navigationStateItemMapCenter,
      @NonNull ImageView navigationStateItemSound,
      @NonNull MaterialButton navigationStateLocationText,
      @NonNull MaterialButton navigationStateSoundText, @NonNull ImageView recordingButton,
      @NonNull MapScaleView scaleBar,
      @NonNull GalmeliaAltActionButton tripsSearchMapBoundsButton,
      @NonNull ImageView turnsImageCurrent, @NonNull TextView turnsInfoDistance,
      @NonNull TextView turnsItemText, @NonNull FloatingActionButton userMapBackButton,
      @NonNull UserLocationButton userMapLocationButton, @NonNull MapboxView userMapMapboxView,
      @NonNull ConstraintLayout userMapRoot, @NonNull FloatingActionButton userMapTileButton,
      @NonNull FloatingActionButton zoomInButton, @NonNull FloatingActionButton zoomOutButton) {
    this.rootView = rootView;
    this.addPlaceButton = addPlaceButton;
    this.calibrateCompass = calibrateCompass;
    this.closeNavigationButton = closeNavigationButton;
    this.compassButton = compassButton;
    this.crossImage = crossImage;
    this.elevationButton = elevationButton;
    this.elevationLine = elevationLine;
    this.elevationPanel = elevationPanel;
    this.guidelineBottomMargin = guidelineBottomMargin;
    this.guidelineLocationBottomIcons = guidelineLocationBottomIcons;
    this.guidelineLocationTopIcons = guidelineLocationTopIcons;
    this.layoutElevationPanel = layoutElevationPanel;
    this.maximalize = maximalize;
    this.myMapButton = myMapButton;
    this.myMapButtonInfo = myMapButtonInfo;
    this.navigateButton = navigateButton;
    this.navigatingView = navigatingView;
    this.navigationStateItemMapCenter = navigationStateItemMapCenter;
    this.navigationStateItemSound = navigationStateItemSound;
    this.navigationStateLocationText = navigationStateLocationText;
    this.navigationStateSoundText = navigationStateSoundText;
    this.recordingButton = recordingButton;
    this.scaleBar = scaleBar;
    this.tripsSearchMapBoundsButton = tripsSearchMapBoundsButton;
    this.turnsImageCurrent = turnsImageCurrent;
    this.turnsInfoDistance = turnsInfoDistance;
    this.turnsItemText = turnsItemText;
    this.userMapBackButton = userMapBackButton;
    this.userMapLocationButton = userMapLocationButton;
    this.userMapMapboxView = userMapMapboxView;
    this.userMapRoot = userMapRoot;
    this.userMapTileButton = userMapTileButton;
    this.zoomInButton = zoomInButton;
    this.zoomOutButton = zoomOutButton;
  }

  /**
   * Returns the ConstraintLayout that was inflated or passed to bind, not any parent it was later
   * added to.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * A shortcut that inflates with no parent and without attaching, so the root gets no layout
   * params from a container.
   */
  @NonNull
  public static FragmentUserMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, because attachToRoot true would make inflate return
    // parent instead of the layout root. parent is still given so the inflater can derive layout
    // params for the root.
    View root = inflater.inflate(R.layout.fragment_user_map, parent, false);
    // attachToParent true needs a non-null parent, as addView is called on it with no check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects a root inflated from fragment_user_map whose type is ConstraintLayout. If the lookups
   * before the cast all succeed, any other root type fails there with ClassCastException instead
   * of the missing-view error.
   */
  @NonNull
  public static FragmentUserMapBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // id is overwritten before each lookup, so at any break it holds the id that came back null.
    // For example, with add_place_button and calibrate_compass present but close_navigation_button
    // absent, id ends as R.id.close_navigation_button, the error names it, and the remaining
    // lookups are skipped.
    missingId: {
      id = R.id.add_place_button;
      FloatingActionButton addPlaceButton = ViewBindings.findChildViewById(rootView, id);
      if (addPlaceButton == null) {
        break missingId;
      }

      id = R.id.calibrate_compass;
      CalibrateCompassView calibrateCompass = ViewBindings.findChildViewById(rootView, id);
      if (calibrateCompass == null) {
        break missingId;
      }

      id = R.id.close_navigation_button;
      ImageView closeNavigationButton = ViewBindings.findChildViewById(rootView, id);
      if (closeNavigationButton == null) {
        break missingId;
      }

      id = R.id.compass_button;
      CompassButton compassButton = ViewBindings.findChildViewById(rootView, id);
      if (compassButton == null) {
        break missingId;
      }

      id = R.id.cross_image;
      ImageView crossImage = ViewBindings.findChildViewById(rootView, id);
      if (crossImage == null) {
        break missingId;
      }

      id = R.id.elevation_button;
      FloatingActionButton elevationButton = ViewBindings.findChildViewById(rootView, id);
      if (elevationButton == null) {
        break missingId;
      }

      id = R.id.elevation_line;
      AltitudeLine elevationLine = ViewBindings.findChildViewById(rootView, id);
      if (elevationLine == null) {
        break missingId;
      }

      id = R.id.elevation_panel;
      FrameLayout elevationPanel = ViewBindings.findChildViewById(rootView, id);
      if (elevationPanel == null) {
        break missingId;
      }

      // Guidelines are looked up and required like any other child, so a layout lacking one fails
      // at this step.
      id = R.id.guideline_bottom_margin;
      Guideline guidelineBottomMargin = ViewBindings.findChildViewById(rootView, id);
      if (guidelineBottomMargin == null) {
        break missingId;
      }

      id = R.id.guideline_location_bottom_icons;
      Guideline guidelineLocationBottomIcons = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLocationBottomIcons == null) {
        break missingId;
      }

      id = R.id.guideline_location_top_icons;
      Guideline guidelineLocationTopIcons = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLocationTopIcons == null) {
        break missingId;
      }

      // The included panel's root is fetched as a plain View and null-checked like the others;
      // only afterwards is it bound as a whole.
      id = R.id.layout_elevation_panel;
      View layoutElevationPanel = ViewBindings.findChildViewById(rootView, id);
      if (layoutElevationPanel == null) {
        break missingId;
      }
      // The panel's own child lookups are left to LayoutElevationPanelBinding.bind. Anything that
      // call throws comes from it directly, not through missingId, because id is not set for those
      // children.
      LayoutElevationPanelBinding binding_layoutElevationPanel = LayoutElevationPanelBinding.bind(layoutElevationPanel);

      id = R.id.maximalize;
      ImageView maximalize = ViewBindings.findChildViewById(rootView, id);
      if (maximalize == null) {
        break missingId;
      }

      id = R.id.my_map_button;
      GalmeliaActionButton myMapButton = ViewBindings.findChildViewById(rootView, id);
      if (myMapButton == null) {
        break missingId;
      }

      id = R.id.my_map_button_info;
      TextView myMapButtonInfo = ViewBindings.findChildViewById(rootView, id);
      if (myMapButtonInfo == null) {
        break missingId;
      }

      id = R.id.navigate_button;
      FloatingActionButton navigateButton = ViewBindings.findChildViewById(rootView, id);
      if (navigateButton == null) {
        break missingId;
      }

      // A nested ConstraintLayout found by id; it is a different view from the root stored in
      // userMapRoot.
      id = R.id.navigating_view;
      ConstraintLayout navigatingView = ViewBindings.findChildViewById(rootView, id);
      if (navigatingView == null) {
        break missingId;
      }

      id = R.id.navigation_state_item_map_center;
      UserLocationButton navigationStateItemMapCenter = ViewBindings.findChildViewById(rootView, id);
      if (navigationStateItemMapCenter == null) {
        break missingId;
      }

      id = R.id.navigation_state_item_sound;
      ImageView navigationStateItemSound = ViewBindings.findChildViewById(rootView, id);
      if (navigationStateItemSound == null) {
        break missingId;
      }

      id = R.id.navigation_state_location_text;
      MaterialButton navigationStateLocationText = ViewBindings.findChildViewById(rootView, id);
      if (navigationStateLocationText == null) {
        break missingId;
      }

      id = R.id.navigation_state_sound_text;
      MaterialButton navigationStateSoundText = ViewBindings.findChildViewById(rootView, id);
      if (navigationStateSoundText == null) {
        break missingId;
      }

      id = R.id.recording_button;
      ImageView recordingButton = ViewBindings.findChildViewById(rootView, id);
      if (recordingButton == null) {
        break missingId;
      }

      id = R.id.scale_bar;
      MapScaleView scaleBar = ViewBindings.findChildViewById(rootView, id);
      if (scaleBar == null) {
        break missingId;
      }

      id = R.id.trips_search_map_bounds_button;
      GalmeliaAltActionButton tripsSearchMapBoundsButton = ViewBindings.findChildViewById(rootView, id);
      if (tripsSearchMapBoundsButton == null) {
        break missingId;
      }

      id = R.id.turns_image_current;
      ImageView turnsImageCurrent = ViewBindings.findChildViewById(rootView, id);
      if (turnsImageCurrent == null) {
        break missingId;
      }

      id = R.id.turns_info_distance;
      TextView turnsInfoDistance = ViewBindings.findChildViewById(rootView, id);
      if (turnsInfoDistance == null) {
        break missingId;
      }

      id = R.id.turns_item_text;
      TextView turnsItemText = ViewBindings.findChildViewById(rootView, id);
      if (turnsItemText == null) {
        break missingId;
      }

      id = R.id.user_map_back_button;
      FloatingActionButton userMapBackButton = ViewBindings.findChildViewById(rootView, id);
      if (userMapBackButton == null) {
        break missingId;
      }

      id = R.id.user_map_location_button;
      UserLocationButton userMapLocationButton = ViewBindings.findChildViewById(rootView, id);
      if (userMapLocationButton == null) {
        break missingId;
      }

      id = R.id.user_map_mapbox_view;
      MapboxView userMapMapboxView = ViewBindings.findChildViewById(rootView, id);
      if (userMapMapboxView == null) {
        break missingId;
      }

      // The root itself, cast rather than searched for. Because the cast sits between lookups, a
      // root that is not a ConstraintLayout throws ClassCastException only after every earlier
      // view was found.
      ConstraintLayout userMapRoot = (ConstraintLayout) rootView;

      id = R.id.user_map_tile_button;
      FloatingActionButton userMapTileButton = ViewBindings.findChildViewById(rootView, id);
      if (userMapTileButton == null) {
        break missingId;
      }

      id = R.id.zoom_in_button;
      FloatingActionButton zoomInButton = ViewBindings.findChildViewById(rootView, id);
      if (zoomInButton == null) {
        break missingId;
      }

      // The last required lookup; getting past it means every argument for the constructor is
      // non-null.
      id = R.id.zoom_out_button;
      FloatingActionButton zoomOutButton = ViewBindings.findChildViewById(rootView, id);
      if (zoomOutButton == null) {
        break missingId;
      }

      // rootView is cast again for the private root field. userMapRoot holds the same object, so
      // getRoot() and userMapRoot refer to one view.
      return new FragmentUserMapBinding((ConstraintLayout) rootView, addPlaceButton,
          calibrateCompass, closeNavigationButton, compassButton, crossImage, elevationButton,
          elevationLine, elevationPanel, guidelineBottomMargin, guidelineLocationBottomIcons,
          guidelineLocationTopIcons, binding_layoutElevationPanel, maximalize, myMapButton,
          myMapButtonInfo, navigateButton, navigatingView, navigationStateItemMapCenter,
          navigationStateItemSound, navigationStateLocationText, navigationStateSoundText,
          recordingButton, scaleBar, tripsSearchMapBoundsButton, turnsImageCurrent,
          turnsInfoDistance, turnsItemText, userMapBackButton, userMapLocationButton,
          userMapMapboxView, userMapRoot, userMapTileButton, zoomInButton, zoomOutButton);
    }
    // Reached only through a break. getResourceName turns the numeric id into a name of the form
    // package:type/entry, for example one ending in id/zoom_out_button, so the
    // NullPointerException message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
