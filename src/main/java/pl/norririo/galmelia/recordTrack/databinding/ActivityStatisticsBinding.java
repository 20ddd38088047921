/*
 * Wraps the inflated activity_statistics view tree, whose root is a NestedScrollView, in one
 * object whose final fields reference its cards, texts, fragment container and included
 * sub-layouts. Both inflate methods build the tree and pass it to bind; a caller that already
 * holds the tree can call bind directly. bind looks up each required id in a fixed order and wraps
 * each included layout in its own binding class. It throws on the first id it cannot find, so a
 * returned instance holds no null looked-up view, and each call builds a new instance from its own
 * tree.
 */
package pl.norririo.galmelia.recordTrack.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.norririo.galmelia.recordTrack.R;

/**
 * The constructor is private, so instances come only from bind, directly or through inflate.
 */
public final class ActivityStatisticsBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same object as statsScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final CardView altitudeLayout;

  @NonNull
  public final FragmentContainerView autoPauseFragment;

  @NonNull
  public final CardView autoPauseLayout;

  /**
   * Typed as plain View, so a caller gets only View methods on it without a cast.
   */
  @NonNull
  public final View clickAreaCloseIcon;

  /**
   * Holds a LayoutCurrentDistanceBinding rather than a view, so the included layout's children are
   * reached through that binding.
   */
  @NonNull
  public final LayoutCurrentDistanceBinding currentLocation;

  @NonNull
  public final LayoutCurrentSpeedBinding currentSpeed;

  @NonNull
  public final LayoutCurrentTimeBinding currentTime;

  @NonNull
  public final View guideline;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final TextView infoText2;

  @NonNull
  public final LayoutCurrentAltitudeBinding layoutCurrentAltitude;

  @NonNull
  public final LayoutPoiListBinding layoutPoiList;

  @NonNull
  public final LayoutRecoringSpeedBinding layoutRecoringSpeed;

  @NonNull
  public final LayoutTerrainInfoBinding layoutTerrainInfo;

  @NonNull
  public final LayoutYourPositionBinding layoutYourPosition;

  @NonNull
  public final CardView listLayout;

  @NonNull
  public final CardView positionLayout;

  @NonNull
  public final CardView speedLayout;

  /**
   * Not looked up by id: bind takes it by casting the root, so it can never be the cause of a
   * missing-view error.
   */
  @NonNull
  public final NestedScrollView statsScrollView;

  @NonNull
  public final CardView terrainLayout;

  /**
   * Only stores references, because bind has already found and checked every argument before
   * calling it.
   */
  private ActivityStatisticsBinding(@NonNull NestedScrollView rootView,
      @NonNull CardView altitudeLayout, @NonNull FragmentContainerView autoPauseFragment,
      @NonNull CardView autoPauseLayout, @NonNull View clickAreaCloseIcon,
      @NonNull LayoutCurrentDistanceBinding currentLocation,
      @NonNull LayoutCurrentSpeedBinding currentSpeed,
      @NonNull LayoutCurrentTimeBinding currentTime, @NonNull View guideline,
      @NonNull TextView infoText, @NonNull TextView infoText2,
      @NonNull LayoutCurrentAltitudeBinding layoutCurrentAltitude,
      @NonNull LayoutPoiListBinding layoutPoiList,
      @NonNull LayoutRecoringSpeedBinding layoutRecoringSpeed,
      @NonNull LayoutTerrainInfoBinding layoutTerrainInfo,
      @NonNull LayoutYourPositionBinding layoutYourPosition, @NonNull CardView listLayout,
      @NonNull CardView positionLayout, @NonNull CardView speedLayout,
      @NonNull NestedScrollView statsScrollView, @NonNull CardView terrainLayout) {
    this.rootView = rootView;
    this.altitudeLayout = altitudeLayout;
    this.autoPauseFragment = autoPauseFragment;
    this.autoPauseLayout = autoPauseLayout;
    this.clickAreaCloseIcon = clickAreaCloseIcon;
    this.currentLocation = currentLocation;
    this.currentSpeed = currentSpeed;
    this.currentTime = currentTime;
    this.guideline = guideline;
    this.infoText = infoText;
    this.infoText2 = infoText2;
    this.layoutCurrentAltitude = layoutCurrentAltitude;
    this.layoutPoiList = layoutPoiList;
    this.layoutRecoringSpeed = layoutRecoringSpeed;
    this.layoutTerrainInfo = layoutTerrainInfo;
    this.layoutYourPosition = layoutYourPosition;
    this.listLayout = listLayout;
    this.positionLayout = positionLayout;
    this.speedLayout = speedLayout;
    this.statsScrollView = statsScrollView;
    this.terrainLayout = terrainLayout;
  }

  /**
   * Narrows the ViewBinding return type to NestedScrollView, so callers need no cast.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the root is left detached and gets no layout params from a container.
   */
  @NonNull
  public static ActivityStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root and not parent,
    // which bind needs to cast to NestedScrollView; parent, when given, only supplies layout
    // params.
    View root = inflater.inflate(R.layout.activity_statistics, parent, false);
    // Attaching is done by hand after inflation, so parent must be non-null whenever
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView must be a NestedScrollView whose descendants carry every id checked
   * below, with the matching classes, or the call ends in an exception.
   */
  @NonNull
  public static ActivityStatisticsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      // Lookup order decides which id is reported when several are absent: with both info_text and
      // list_layout missing, the error names info_text because it is checked first.
      id = R.id.altitude_layout;
      // findChildViewById is generic, so a view found with another class throws ClassCastException
      // at this assignment instead of failing the null check.
      CardView altitudeLayout = ViewBindings.findChildViewById(rootView, id);
      if (altitudeLayout == null) {
        break missingId;
      }

      id = R.id.auto_pause_fragment;
      FragmentContainerView autoPauseFragment = ViewBindings.findChildViewById(rootView, id);
      if (autoPauseFragment == null) {
        break missingId;
      }

      id = R.id.auto_pause_layout;
      CardView autoPauseLayout = ViewBindings.findChildViewById(rootView, id);
      if (autoPauseLayout == null) {
        break missingId;
      }

      id = R.id.click_area_close_icon;
      View clickAreaCloseIcon = ViewBindings.findChildViewById(rootView, id);
      if (clickAreaCloseIcon == null) {
        break missingId;
      }

      id = R.id.current_location;
      // Included layouts are found as plain View and wrapped at once, so an exception raised by a
      // nested bind stops the method before any later id is checked.
      View currentLocation = ViewBindings.findChildViewById(rootView, id);
      if (currentLocation == null) {
        break missingId;
      }
      LayoutCurrentDistanceBinding binding_currentLocation = LayoutCurrentDistanceBinding.bind(currentLocation);

      id = R.id.current_speed;
      View currentSpeed = ViewBindings.findChildViewById(rootView, id);
      if (currentSpeed == null) {
        break missingId;
      }
      LayoutCurrentSpeedBinding binding_currentSpeed = LayoutCurrentSpeedBinding.bind(currentSpeed);

      id = R.id.current_time;
      View currentTime = ViewBindings.findChildViewById(rootView, id);
      if (currentTime == null) {
        break missingId;
      }
      LayoutCurrentTimeBinding binding_currentTime = LayoutCurrentTimeBinding.bind(currentTime);

      id = R.id.guideline;
      View guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.info_text;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.info_text2;
      TextView infoText2 = ViewBindings.findChildViewById(rootView, id);
      if (infoText2 == null) {
        break missingId;
      }

      id = R.id.layout_current_altitude;
      View layoutCurrentAltitude = ViewBindings.findChildViewById(rootView, id);
      if (layoutCurrentAltitude == null) {
        break missingId;
      }
      LayoutCurrentAltitudeBinding binding_layoutCurrentAltitude = LayoutCurrentAltitudeBinding.bind(layoutCurrentAltitude);

      id = R.id.layout_poi_list;
      View layoutPoiList = ViewBindings.findChildViewById(rootView, id);
      if (layoutPoiList == null) {
        break missingId;
      }
      LayoutPoiListBinding binding_layoutPoiList = LayoutPoiListBinding.bind(layoutPoiList);

      id = R.id.layout_recoring_speed;
      View layoutRecoringSpeed = ViewBindings.findChildViewById(rootView, id);
      if (layoutRecoringSpeed == null) {
        break missingId;
      }
      LayoutRecoringSpeedBinding binding_layoutRecoringSpeed = LayoutRecoringSpeedBinding.bind(layoutRecoringSpeed);

      id = R.id.layout_terrain_info;
      View layoutTerrainInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutTerrainInfo == null) {
        break missingId;
      }
      LayoutTerrainInfoBinding binding_layoutTerrainInfo = LayoutTerrainInfoBinding.bind(layoutTerrainInfo);

      id = R.id.layout_your_position;
      View layoutYourPosition = ViewBindings.findChildViewById(rootView, id);
      if (layoutYourPosition == null) {
        break missingId;
      }
      LayoutYourPositionBinding binding_layoutYourPosition = LayoutYourPositionBinding.bind(layoutYourPosition);

      id = R.id.list_layout;
      CardView listLayout = ViewBindings.findChildViewById(rootView, id);
      if (listLayout == null) {
        break missingId;
      }

      id = R.id.position_layout;
      CardView positionLayout = ViewBindings.findChildViewById(rootView, id);
      if (positionLayout == null) {
        break missingId;
      }

      id = R.id.speed_layout;
      CardView speedLayout = ViewBindings.findChildViewById(rootView, id);
      if (speedLayout == null) {
        break missingId;
      }

      // The scroll view is the root itself, and findChildViewById searches only below the root, so
      // a cast is used instead of a lookup.
      NestedScrollView statsScrollView = (NestedScrollView) rootView;

      id = R.id.terrain_layout;
      CardView terrainLayout = ViewBindings.findChildViewById(rootView, id);
      if (terrainLayout == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root is cast again for the rootView field,
      // giving the same object as statsScrollView.
      return new ActivityStatisticsBinding((NestedScrollView) rootView, altitudeLayout,
          autoPauseFragment, autoPauseLayout, clickAreaCloseIcon, binding_currentLocation,
          binding_currentSpeed, binding_currentTime, guideline, infoText, infoText2,
          binding_layoutCurrentAltitude, binding_layoutPoiList, binding_layoutRecoringSpeed,
          binding_layoutTerrainInfo, binding_layoutYourPosition, listLayout, positionLayout,
          speedLayout, statsScrollView, terrainLayout);
    }
    // Reached only through a break, with id still holding the failed lookup; getResourceName turns
    // that int into a package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name, so the log shows which view is missing instead of a
    // raw int.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
