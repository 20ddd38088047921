/*
 * Holds typed references to the navigation sliding panel's views: a DragView, text and icon pairs
 * for distance, time and speed, bike, car and walk labels, and controls such as close, sound,
 * camera reset, zoom out, trip reverse and top-panel hiding. inflate builds the tree and passes
 * the root to bind. bind checks thirty-one child IDs in alphabetical order and builds the binding
 * only when all exist. The first missing ID ends the search with a NullPointerException naming it.
 * getRoot and sliding return the same ConstraintLayout.
 */
package pl.norririo.galmelia.trips.databinding;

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

import pl.norririo.galmelia.coreAndroid.dragView.DragView;
import pl.norririo.galmelia.trips.R;

/**
 * Every public field is non-null after construction, because the constructor is private and bind
 * calls it only once all thirty-one child lookups have returned a view.
 */
public final class NavigationSlidingPanelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * close and sound are plain Views, so their IDs may sit on any view type; closeIcon and
   * soundIcon are separate ImageViews.
   */
  @NonNull
  public final View close;

  @NonNull
  public final ImageView closeIcon;

  /**
   * distanceToEnd, timeToEnd and speedText each sit beside an ImageView field of the same name
   * plus Icon, and bind requires both.
   */
  @NonNull
  public final TextView distanceToEnd;

  @NonNull
  public final ImageView distanceToEndIcon;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  /**
   * Typed as a plain View, unlike contentStartGuideline in the chart binding, so any view type
   * under this ID passes.
   */
  @NonNull
  public final View guideline;

  @NonNull
  public final TextView hideTopPanel;

  @NonNull
  public final ImageView hideTopPanelIcon;

  @NonNull
  public final ImageView imageBike;

  @NonNull
  public final ImageView imageCar;

  @NonNull
  public final ImageView imageWalk;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final DragView line;

  @NonNull
  public final View navigationBg;

  @NonNull
  public final TextView resetCamera;

  @NonNull
  public final ImageView resetCameraIcon;

  @NonNull
  public final ImageView reverseIcon;

  @NonNull
  public final TextView reverseTrip;

  /**
   * sliding is the root ConstraintLayout itself, not a child found by ID.
   */
  @NonNull
  public final ConstraintLayout sliding;

  @NonNull
  public final View sound;

  @NonNull
  public final ImageView soundIcon;

  @NonNull
  public final ImageView speedIcon;

  @NonNull
  public final TextView speedText;

  @NonNull
  public final TextView textBike;

  @NonNull
  public final TextView textCar;

  /**
   * textSeparator is required like every other child, so removing it from the layout makes bind
   * throw.
   */
  @NonNull
  public final TextView textSeparator;

  @NonNull
  public final TextView textWalk;

  @NonNull
  public final TextView timeToEnd;

  @NonNull
  public final ImageView timeToEndIcon;

  @NonNull
  public final TextView zoomOut;

  @NonNull
  public final ImageView zoomOutIcon;

  /**
   * Thirty-three parameters: the root, then one per child in the same alphabetical order as bind's
   * lookups, with sliding in its slot between reverseTrip and sound.
   */
  private NavigationSlidingPanelBinding(@NonNull ConstraintLayout rootView, @NonNull View close,
      @NonNull ImageView closeIcon, @NonNull TextView distanceToEnd,
      @NonNull ImageView distanceToEndIcon, @NonNull View divider1, @NonNull View divider2,
      @NonNull View guideline, @NonNull TextView hideTopPanel, @NonNull ImageView hideTopPanelIcon,
      @NonNull ImageView imageBike, @NonNull ImageView imageCar, @NonNull ImageView imageWalk,
      @NonNull TextView infoText, @NonNull DragView line, @NonNull View navigationBg,
      @NonNull TextView resetCamera, @NonNull ImageView resetCameraIcon,
      @NonNull ImageView reverseIcon, @NonNull TextView reverseTrip,
      @NonNull ConstraintLayout sliding, @NonNull View sound, @NonNull ImageView soundIcon,
      @NonNull ImageView speedIcon, @NonNull TextView speedText, @NonNull TextView textBike,
      @NonNull TextView textCar, @NonNull TextView textSeparator, @NonNull TextView textWalk,
      @NonNull TextView timeToEnd, @NonNull ImageView timeToEndIcon, @NonNull TextView zoomOut,
      @NonNull ImageView zoomOutIcon) {
    // Stores the exact view objects bind found; no view is looked up again later.
    this.rootView = rootView;
    this.close = close;
    this.closeIcon = closeIcon;
    this.distanceToEnd = distanceToEnd;
    this.distanceToEndIcon = distanceToEndIcon;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.guideline = guideline;
    this.hideTopPanel = hideTopPanel;
    this.hideTopPanelIcon = hideTopPanelIcon;
    this.imageBike = imageBike;
    this.imageCar = imageCar;
    this.imageWalk = imageWalk;
    this.infoText = infoText;
    this.line = line;
    this.navigationBg = navigationBg;
    this.resetCamera = resetCamera;
    this.resetCameraIcon = resetCameraIcon;
    this.reverseIcon = reverseIcon;
    this.reverseTrip = reverseTrip;
    this.sliding = sliding;
    this.sound = sound;
    this.soundIcon = soundIcon;
    this.speedIcon = speedIcon;
    this.speedText = speedText;
    this.textBike = textBike;
    this.textCar = textCar;
    this.textSeparator = textSeparator;
    this.textWalk = textWalk;
    this.timeToEnd = timeToEnd;
    this.timeToEndIcon = timeToEndIcon;
    this.zoomOut = zoomOut;
    this.zoomOutIcon = zoomOutIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Same ConstraintLayout as sliding.
    return rootView;
  }

  @NonNull
  public static NavigationSlidingPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the panel root gets no container layout params and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavigationSlidingPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps root as the panel's own ConstraintLayout. Attaching happens only
    // through addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.navigation_sliding_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavigationSlidingPanelBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    missingId: {
      // Lookups run in alphabetical ID order, so when several views are missing the reported one
      // is the alphabetically first. With divider2 and zoom_out both absent, the search stops at
      // divider2 and zoom_out is never checked.
      id = R.id.close;
      View close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.close_icon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.distance_to_end;
      TextView distanceToEnd = ViewBindings.findChildViewById(rootView, id);
      if (distanceToEnd == null) {
        break missingId;
      }

      id = R.id.distance_to_end_icon;
      ImageView distanceToEndIcon = ViewBindings.findChildViewById(rootView, id);
      if (distanceToEndIcon == null) {
        break missingId;
      }

      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.guideline;
      View guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.hide_top_panel;
      TextView hideTopPanel = ViewBindings.findChildViewById(rootView, id);
      if (hideTopPanel == null) {
        break missingId;
      }

      id = R.id.hide_top_panel_icon;
      ImageView hideTopPanelIcon = ViewBindings.findChildViewById(rootView, id);
      if (hideTopPanelIcon == null) {
        break missingId;
      }

      id = R.id.image_bike;
      ImageView imageBike = ViewBindings.findChildViewById(rootView, id);
      if (imageBike == null) {
        break missingId;
      }

      id = R.id.image_car;
      ImageView imageCar = ViewBindings.findChildViewById(rootView, id);
      if (imageCar == null) {
        break missingId;
      }

      id = R.id.image_walk;
      ImageView imageWalk = ViewBindings.findChildViewById(rootView, id);
      if (imageWalk == null) {
        break missingId;
      }

      id = R.id.info_text;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.line;
      // findChildViewById casts to the declared type without checking. A view under R.id.line that
      // is not a DragView therefore surfaces as ClassCastException on this assignment, not as the
      // missing-view exception.
      DragView line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.navigation_bg;
      View navigationBg = ViewBindings.findChildViewById(rootView, id);
      if (navigationBg == null) {
        break missingId;
      }

      id = R.id.reset_camera;
      TextView resetCamera = ViewBindings.findChildViewById(rootView, id);
      if (resetCamera == null) {
        break missingId;
      }

      id = R.id.reset_camera_icon;
      ImageView resetCameraIcon = ViewBindings.findChildViewById(rootView, id);
      if (resetCameraIcon == null) {
        break missingId;
      }

      id = R.id.reverse_icon;
      ImageView reverseIcon = ViewBindings.findChildViewById(rootView, id);
      if (reverseIcon == null) {
        break missingId;
      }

      id = R.id.reverse_trip;
      TextView reverseTrip = ViewBindings.findChildViewById(rootView, id);
      if (reverseTrip == null) {
        break missingId;
      }

      // The root doubles as sliding, so there is no lookup for it. The cast comes before the
      // sound-through-zoom lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException even if any of those later children are also missing.
      ConstraintLayout sliding = (ConstraintLayout) rootView;

      id = R.id.sound;
      View sound = ViewBindings.findChildViewById(rootView, id);
      if (sound == null) {
        break missingId;
      }

      id = R.id.sound_icon;
      ImageView soundIcon = ViewBindings.findChildViewById(rootView, id);
      if (soundIcon == null) {
        break missingId;
      }

      id = R.id.speed_icon;
      ImageView speedIcon = ViewBindings.findChildViewById(rootView, id);
      if (speedIcon == null) {
        break missingId;
      }

      id = R.id.speed_text;
      TextView speedText = ViewBindings.findChildViewById(rootView, id);
      if (speedText == null) {
        break missingId;
      }

      id = R.id.text_bike;
      TextView textBike = ViewBindings.findChildViewById(rootView, id);
      if (textBike == null) {
        break missingId;
      }

      id = R.id.text_car;
      TextView textCar = ViewBindings.findChildViewById(rootView, id);
      if (textCar == null) {
        break missingId;
      }

      id = R.id.text_separator;
      TextView textSeparator = ViewBindings.findChildViewById(rootView, id);
      if (textSeparator == null) {
        break missingId;
      }

      id = R.id.text_walk;
      TextView textWalk = ViewBindings.findChildViewById(rootView, id);
      if (textWalk == null) {
        break missingId;
      }

      id = R.id.time_to_end;
      TextView timeToEnd = ViewBindings.findChildViewById(rootView, id);
      if (timeToEnd == null) {
        break missingId;
      }

      id = R.id.time_to_end_icon;
      ImageView timeToEndIcon = ViewBindings.findChildViewById(rootView, id);
      if (timeToEndIcon == null) {
        break missingId;
      }

      id = R.id.zoom_out;
      TextView zoomOut = ViewBindings.findChildViewById(rootView, id);
      // zoom_out and zoom_out_icon are the last two lookups, so they are reported only when every
      // earlier ID is present.
      if (zoomOut == null) {
        break missingId;
      }

      id = R.id.zoom_out_icon;
      ImageView zoomOutIcon = ViewBindings.findChildViewById(rootView, id);
      if (zoomOutIcon == null) {
        break missingId;
      }

      // Arguments are positional and many share a type, so swapping two TextViews or ImageViews
      // would still compile; keep this list in the constructor's parameter order.
      return new NavigationSlidingPanelBinding((ConstraintLayout) rootView, close, closeIcon,
          distanceToEnd, distanceToEndIcon, divider1, divider2, guideline, hideTopPanel,
          hideTopPanelIcon, imageBike, imageCar, imageWalk, infoText, line, navigationBg,
          resetCamera, resetCameraIcon, reverseIcon, reverseTrip, sliding, sound, soundIcon,
          speedIcon, speedText, textBike, textCar, textSeparator, textWalk, timeToEnd,
          timeToEndIcon, zoomOut, zoomOutIcon);
    }
    // id holds the ID whose lookup just failed, and getResourceName gives its name, for example
    // package:id/zoom_out_icon when only the last view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
