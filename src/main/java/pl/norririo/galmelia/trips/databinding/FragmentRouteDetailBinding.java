/*
 * Wraps the route detail layout in an object with one typed, non-null field for each required
 * view: a MapboxView, floating action buttons, guidelines, a RecyclerView, a fragment container
 * and more, so callers skip repeated ID lookups. Either inflate overload builds the layout and
 * passes its root to bind. bind looks up each child ID in a fixed order, stops at the first that
 * is absent and reports it. Only when all are present does it call the private constructor. One
 * child, trip_content, is wrapped in its own nested binding instead of being stored as a plain
 * view.
 */
package pl.norririo.galmelia.trips.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.pengrad.mapscaleview.MapScaleView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import pl.norririo.library.elevationChartLibrary.ElevationChartView;
import pl.norririo.library.mapButtonsLibrary.compass.CompassButton;
import pl.norririo.library.mapButtonsLibrary.userLocation.UserLocationButton;
import pl.norririo.mapboxEngine.MapboxView;
import pl.norririo.galmelia.coreAndroid.dragView.DragView;
import pl.norririo.galmelia.coreAndroid.view.GalmeliaActionButton;
import pl.norririo.galmelia.coreAndroid.view.GalmeliaAltActionButton;
import pl.norririo.galmelia.map.calibrate.CalibrateCompassView;
import pl.norririo.galmelia.trips.R;

public final class FragmentRouteDetailBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot; distinct from rootLayout and rootCoordinationLayout,
   * which bind finds among the root's descendants by ID.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * First in bind's lookup order, so calibrate_compass is the first ID checked and the one
   * reported when the root holds none of the expected children.
   */
  @NonNull
  public final CalibrateCompassView calibrateCompass;

  @NonNull
  public final ImageView chartButton;

  @NonNull
  public final CompassButton compassButton;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ElevationChartView elevationChartView;

  @NonNull
  public final FrameLayout emptyRoutePoints;

  /**
   * A TextView found like any other child; the binding leaves its text and visibility as the
   * layout defines them.
   */
  @NonNull
  public final TextView error;

  @NonNull
  public final GalmeliaActionButton followButton;

  /**
   * The three Guideline fields are ConstraintLayout helpers, yet bind still treats each as
   * required and fails if one is absent.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guidelineIcons;

  @NonNull
  public final Guideline guidelinePanel;

  @NonNull
  public final ImageView infoButton;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final View lineBg;

  /**
   * Typed as MapboxView, so callers reach its methods directly without a cast.
   */
  @NonNull
  public final MapboxView mapboxMapView;

  @NonNull
  public final View marginTopView;

  @NonNull
  public final ConstraintLayout navigatingView;

  /**
   * Only the FragmentContainerView is held here; whatever fragment it hosts is not reachable
   * through this binding.
   */
  @NonNull
  public final FragmentContainerView navigation;

  /**
   * Same type as routeDetailLocationButton but a separate view under its own ID.
   */
  @NonNull
  public final UserLocationButton navigationStateItemMapCenter;

  @NonNull
  public final ImageView navigationStateItemSound;

  /**
   * Both MaterialButton fields are found by ID like any other child; the binding sets no text on
   * them.
   */
  @NonNull
  public final MaterialButton navigationStateLocationText;

  @NonNull
  public final MaterialButton navigationStateSoundText;

  @NonNull
  public final ImageView poisButton;

  /**
   * bind only locates this RecyclerView; no adapter or layout manager is attached here.
   */
  @NonNull
  public final RecyclerView poisList;

  /**
   * poisListContainer and poisList are separate lookups from the same root; bind does not check
   * that one contains the other.
   */
  @NonNull
  public final FrameLayout poisListContainer;

  @NonNull
  public final ImageView refresh;

  /**
   * Found by ID among the root's descendants, so it is never the same object as the FrameLayout
   * root.
   */
  @NonNull
  public final CoordinatorLayout rootCoordinationLayout;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final DragView routeDetailDragView;

  /**
   * The four FloatingActionButton fields share a type but each comes from its own ID, so swapping
   * IDs in the layout would swap the fields without any error.
   */
  @NonNull
  public final FloatingActionButton routeDetailDrawerButton;

  @NonNull
  public final FrameLayout routeDetailFragmentContainer;

  @NonNull
  public final UserLocationButton routeDetailLocationButton;

  @NonNull
  public final ProgressBar routeDetailProgress;

  @NonNull
  public final FloatingActionButton routeDetailTileButton;

  @NonNull
  public final FloatingActionButton routeDetailZoomInButton;

  @NonNull
  public final FloatingActionButton routeDetailZoomOutButton;

  @NonNull
  public final MapScaleView scaleBar;

  @NonNull
  public final GalmeliaAltActionButton showDescriptionButton;

  @NonNull
  public final TextView stopNavigation;

  /**
   * Holds a nested binding built from the view with ID trip_content rather than that view itself;
   * inner views are reached through this object.
   */
  @NonNull
  public final LayoutTripContentBinding tripContent;

  /**
   * Looked up last, after the nested binding; typed as LinearLayout, so the view with this ID must
   * be one or the assignment fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout tripListBottomSheet;

  /**
   * Private, so every instance comes from bind, which passes only non-null views; the parameters
   * follow the field order.
   */
  private FragmentRouteDetailBinding(@NonNull FrameLayout rootView,
      @NonNull CalibrateCompassView calibrateCompass, @NonNull ImageView chartButton,
      @NonNull CompassButton compassButton, @NonNull ConstraintLayout contentLayout,
      @NonNull ElevationChartView elevationChartView, @NonNull FrameLayout emptyRoutePoints,
      @NonNull TextView error, @NonNull GalmeliaActionButton followButton,
      @NonNull Guideline guideline, @NonNull Guideline guidelineIcons,
      @NonNull Guideline guidelinePanel, @NonNull ImageView infoButton, @NonNull TextView infoText,
      @NonNull View lineBg, @NonNull MapboxView mapboxMapView, @NonNull View marginTopView,
      @NonNull ConstraintLayout navigatingView, @NonNull FragmentContainerView navigation,
      @NonNull UserLocationButton navigationStateItemMapCenter,
      @NonNull ImageView navigationStateItemSound,
      @NonNull MaterialButton navigationStateLocationText,
      @NonNull MaterialButton navigationStateSoundText, @NonNull ImageView poisButton,
      @NonNull RecyclerView poisList, @NonNull FrameLayout poisListContainer,
      @NonNull ImageView refresh, @NonNull CoordinatorLayout rootCoordinationLayout,
      @NonNull ConstraintLayout rootLayout, @NonNull DragView routeDetailDragView,
      @NonNull FloatingActionButton routeDetailDrawerButton,
      @NonNull FrameLayout routeDetailFragmentContainer,
      @NonNull UserLocationButton routeDetailLocationButton,
      @NonNull ProgressBar routeDetailProgress,
      @NonNull FloatingActionButton routeDetailTileButton,
      @NonNull FloatingActionButton routeDetailZoomInButton,
      @NonNull FloatingActionButton routeDetailZoomOutButton, @NonNull MapScaleView scaleBar,
      @NonNull GalmeliaAltActionButton showDescriptionButton, @NonNull TextView stopNavigation,
      @NonNull LayoutTripContentBinding tripContent, @NonNull LinearLayout tripListBottomSheet) {
    // Plain reference copies; the binding changes no view state.
    this.rootView = rootView;
    this.calibrateCompass = calibrateCompass;
    this.chartButton = chartButton;
    this.compassButton = compassButton;
    this.contentLayout = contentLayout;
    this.elevationChartView = elevationChartView;
    this.emptyRoutePoints = emptyRoutePoints;
    this.error = error;
    this.followButton = followButton;
    this.guideline = guideline;
    this.guidelineIcons = guidelineIcons;
    this.guidelinePanel = guidelinePanel;
    this.infoButton = infoButton;
    this.infoText = infoText;
    this.lineBg = lineBg;
    this.mapboxMapView = mapboxMapView;
    this.marginTopView = marginTopView;
    this.navigatingView = navigatingView;
    this.navigation = navigation;
    this.navigationStateItemMapCenter = navigationStateItemMapCenter;
    this.navigationStateItemSound = navigationStateItemSound;
    this.navigationStateLocationText = navigationStateLocationText;
    this.navigationStateSoundText = navigationStateSoundText;
    this.poisButton = poisButton;
    this.poisList = poisList;
    this.poisListContainer = poisListContainer;
    this.refresh = refresh;
    this.rootCoordinationLayout = rootCoordinationLayout;
    this.rootLayout = rootLayout;
    this.routeDetailDragView = routeDetailDragView;
    this.routeDetailDrawerButton = routeDetailDrawerButton;
    this.routeDetailFragmentContainer = routeDetailFragmentContainer;
    this.routeDetailLocationButton = routeDetailLocationButton;
    this.routeDetailProgress = routeDetailProgress;
    this.routeDetailTileButton = routeDetailTileButton;
    this.routeDetailZoomInButton = routeDetailZoomInButton;
    this.routeDetailZoomOutButton = routeDetailZoomOutButton;
    this.scaleBar = scaleBar;
    this.showDescriptionButton = showDescriptionButton;
    this.stopNavigation = stopNavigation;
    this.tripContent = tripContent;
    this.tripListBottomSheet = tripListBottomSheet;
  }

  /**
   * Returns the FrameLayout that bind cast from its argument, the top of the inflated tree.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attach, so the root gets no parent layout params and is
   * left detached for the caller to place.
   */
  @NonNull
  public static FragmentRouteDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRouteDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so the call returns the inflated root, not the parent, which bind
    // needs; parent only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_route_detail, parent, false);
    // A true flag requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup sets id first and then searches the root's descendants; a null result breaks out
   * of the labelled block to the throw below, so only the first absent ID is reported and later
   * ones are never checked.
   */
  @NonNull
  public static FragmentRouteDetailBinding bind(@NonNull View rootView) {
    // Tracks the ID under lookup; it must be assigned before each search so the exception names
    // the right view.
    int id;
    // Labelled block acting as the single exit for failed lookups; leaving it without the return
    // always means one ID was absent.
    missingId: {
      id = R.id.calibrate_compass;
      // findChildViewById is generic, so its result is cast to the declared type; a view with this
      // ID but another class fails with ClassCastException rather than the missing-ID exception.
      CalibrateCompassView calibrateCompass = ViewBindings.findChildViewById(rootView, id);
      if (calibrateCompass == null) {
        break missingId;
      }

      id = R.id.chart_button;
      ImageView chartButton = ViewBindings.findChildViewById(rootView, id);
      if (chartButton == null) {
        break missingId;
      }

      // Worked case: if chart_button is present but compass_button is not, id ends as
      // compass_button, the lookup returns null, the block is left, and the message names
      // compass_button; content_layout and every later ID go unchecked.
      id = R.id.compass_button;
      CompassButton compassButton = ViewBindings.findChildViewById(rootView, id);
      if (compassButton == null) {
        break missingId;
      }

      id = R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.elevation_chart_view;
      ElevationChartView elevationChartView = ViewBindings.findChildViewById(rootView, id);
      if (elevationChartView == null) {
        break missingId;
      }

      id = R.id.empty_route_points;
      FrameLayout emptyRoutePoints = ViewBindings.findChildViewById(rootView, id);
      if (emptyRoutePoints == null) {
        break missingId;
      }

      id = R.id.error;
      TextView error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      id = R.id.follow_button;
      GalmeliaActionButton followButton = ViewBindings.findChildViewById(rootView, id);
      if (followButton == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.guideline_icons;
      Guideline guidelineIcons = ViewBindings.findChildViewById(rootView, id);
      if (guidelineIcons == null) {
        break missingId;
      }

      id = R.id.guideline_panel;
      Guideline guidelinePanel = ViewBindings.findChildViewById(rootView, id);
      if (guidelinePanel == null) {
        break missingId;
      }

      id = R.id.info_button;
      ImageView infoButton = ViewBindings.findChildViewById(rootView, id);
      if (infoButton == null) {
        break missingId;
      }

      id = R.id.info_text;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.line_bg;
      View lineBg = ViewBindings.findChildViewById(rootView, id);
      if (lineBg == null) {
        break missingId;
      }

      id = R.id.mapboxMapView;
      MapboxView mapboxMapView = ViewBindings.findChildViewById(rootView, id);
      if (mapboxMapView == null) {
        break missingId;
      }

      id = R.id.marginTopView;
      View marginTopView = ViewBindings.findChildViewById(rootView, id);
      if (marginTopView == null) {
        break missingId;
      }

      id = R.id.navigating_view;
      ConstraintLayout navigatingView = ViewBindings.findChildViewById(rootView, id);
      if (navigatingView == null) {
        break missingId;
      }

      id = R.id.navigation;
      FragmentContainerView navigation = ViewBindings.findChildViewById(rootView, id);
      if (navigation == null) {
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

      id = R.id.pois_button;
      ImageView poisButton = ViewBindings.findChildViewById(rootView, id);
      if (poisButton == null) {
        break missingId;
      }

      id = R.id.pois_list;
      RecyclerView poisList = ViewBindings.findChildViewById(rootView, id);
      if (poisList == null) {
        break missingId;
      }

      id = R.id.pois_list_container;
      FrameLayout poisListContainer = ViewBindings.findChildViewById(rootView, id);
      if (poisListContainer == null) {
        break missingId;
      }

      id = R.id.refresh;
      ImageView refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.root_coordination_layout;
      CoordinatorLayout rootCoordinationLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootCoordinationLayout == null) {
        break missingId;
      }

      id = R.id.root_layout;
      ConstraintLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.route_detail_drag_view;
      DragView routeDetailDragView = ViewBindings.findChildViewById(rootView, id);
      if (routeDetailDragView == null) {
        break missingId;
      }

      id = R.id.route_detail_drawer_button;
      FloatingActionButton routeDetailDrawerButton = ViewBindings.findChildViewById(rootView, id);
      if (routeDetailDrawerButton == null) {
        break missingId;
      }

      id = R.id.route_detail_fragment_container;
      FrameLayout routeDetailFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (routeDetailFragmentContainer == null) {
        break missingId;
      }

      id = R.id.route_detail_location_button;
      UserLocationButton routeDetailLocationButton = ViewBindings.findChildViewById(rootView, id);
      if (routeDetailLocationButton == null) {
        break missingId;
      }

      id = R.id.route_detail_progress;
      ProgressBar routeDetailProgress = ViewBindings.findChildViewById(rootView, id);
      if (routeDetailProgress == null) {
        break missingId;
      }

      id = R.id.route_detail_tile_button;
      FloatingActionButton routeDetailTileButton = ViewBindings.findChildViewById(rootView, id);
      if (routeDetailTileButton == null) {
        break missingId;
      }

      id = R.id.route_detail_zoom_in_button;
      FloatingActionButton routeDetailZoomInButton = ViewBindings.findChildViewById(rootView, id);
      if (routeDetailZoomInButton == null) {
        break missingId;
      }

      id = R.id.route_detail_zoom_out_button;
      FloatingActionButton routeDetailZoomOutButton = ViewBindings.findChildViewById(rootView, id);
      if (routeDetailZoomOutButton == null) {
        break missingId;
      }

      id = R.id.scale_bar;
      MapScaleView scaleBar = ViewBindings.findChildViewById(rootView, id);
      if (scaleBar == null) {
        break missingId;
      }

      id = R.id.show_description_button;
      GalmeliaAltActionButton showDescriptionButton = ViewBindings.findChildViewById(rootView, id);
      if (showDescriptionButton == null) {
        break missingId;
      }

      id = R.id.stop_navigation;
      TextView stopNavigation = ViewBindings.findChildViewById(rootView, id);
      if (stopNavigation == null) {
        break missingId;
      }

      // Assigned before the lookup like the others, so a missing trip_content view is reported
      // under that ID.
      id = R.id.trip_content;
      // Fetched as a plain View because typed access to its children comes from the nested binding
      // built next.
      View tripContent = ViewBindings.findChildViewById(rootView, id);
      if (tripContent == null) {
        break missingId;
      }
      // Runs before trip_list_bottom_sheet is checked, so any exception from the nested bind
      // escapes before that lookup happens.
      LayoutTripContentBinding binding_tripContent = LayoutTripContentBinding.bind(tripContent);

      id = R.id.trip_list_bottom_sheet;
      LinearLayout tripListBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (tripListBottomSheet == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root is cast to FrameLayout, so a root of
      // another class fails here with ClassCastException after all children were found.
      return new FragmentRouteDetailBinding((FrameLayout) rootView, calibrateCompass, chartButton,
          compassButton, contentLayout, elevationChartView, emptyRoutePoints, error, followButton,
          guideline, guidelineIcons, guidelinePanel, infoButton, infoText, lineBg, mapboxMapView,
          marginTopView, navigatingView, navigation, navigationStateItemMapCenter,
          navigationStateItemSound, navigationStateLocationText, navigationStateSoundText,
          poisButton, poisList, poisListContainer, refresh, rootCoordinationLayout, rootLayout,
          routeDetailDragView, routeDetailDrawerButton, routeDetailFragmentContainer,
          routeDetailLocationButton, routeDetailProgress, routeDetailTileButton,
          routeDetailZoomInButton, routeDetailZoomOutButton, scaleBar, showDescriptionButton,
          stopNavigation, binding_tripContent, tripListBottomSheet);
    }
    // Converts the numeric ID to its resource name, in package:type/entry form, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so callers catching that type also catch a layout that lacks
    // a required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
