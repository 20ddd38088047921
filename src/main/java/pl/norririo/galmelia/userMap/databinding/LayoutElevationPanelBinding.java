/*
 * Holds typed references to the views of the elevation panel layout: four image and text pairs for
 * angle, distance, elevation and position, plus a progress bar, all under a ConstraintLayout root.
 * Callers either inflate the layout through one of the inflate overloads or pass an already
 * inflated view to bind. Both routes end in bind, which looks up each child by id and builds the
 * instance only when all nine are found. Every field is final and set once in the private
 * constructor, so a binding keeps pointing at the same views for its whole life.
 */
package pl.norririo.galmelia.userMap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.norririo.galmelia.userMap.R;

public final class LayoutElevationPanelBinding implements ViewBinding {
  /**
   * Returned by getRoot; the nine public fields are all looked up beneath this view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView elevationPanelAngleImg;

  @NonNull
  public final TextView elevationPanelAngleText;

  @NonNull
  public final ImageView elevationPanelDistanceImg;

  @NonNull
  public final TextView elevationPanelDistanceText;

  @NonNull
  public final ImageView elevationPanelElevationImg;

  @NonNull
  public final TextView elevationPanelElevationText;

  @NonNull
  public final ImageView elevationPanelPositionImg;

  @NonNull
  public final TextView elevationPanelPositionText;

  @NonNull
  public final ProgressBar elevationPanelProgress;

  /**
   * Private, so instances come only from bind, after every view has been checked for null.
   */
  private LayoutElevationPanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView elevationPanelAngleImg, @NonNull TextView elevationPanelAngleText,
      @NonNull ImageView elevationPanelDistanceImg, @NonNull TextView elevationPanelDistanceText,
      @NonNull ImageView elevationPanelElevationImg, @NonNull TextView elevationPanelElevationText,
      @NonNull ImageView elevationPanelPositionImg, @NonNull TextView elevationPanelPositionText,
      @NonNull ProgressBar elevationPanelProgress) {
    this.rootView = rootView;
    this.elevationPanelAngleImg = elevationPanelAngleImg;
    this.elevationPanelAngleText = elevationPanelAngleText;
    this.elevationPanelDistanceImg = elevationPanelDistanceImg;
    this.elevationPanelDistanceText = elevationPanelDistanceText;
    this.elevationPanelElevationImg = elevationPanelElevationImg;
    this.elevationPanelElevationText = elevationPanelElevationText;
    this.elevationPanelPositionImg = elevationPanelPositionImg;
    this.elevationPanelPositionText = elevationPanelPositionText;
    this.elevationPanelProgress = elevationPanelProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is passed, so the root gets no layout params from a container and is returned
   * detached for the caller to add.
   */
  @NonNull
  public static LayoutElevationPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutElevationPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params for the root.
    // Attaching is left false here and done by hand below, so the root is added at most once.
    View root = inflater.inflate(R.layout.layout_elevation_panel, parent, false);
    // attachToParent true needs a non-null parent, because parent.addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutElevationPanelBinding bind(@NonNull View rootView) {
    // Keeps the id of the first missing view for the error message.
    int id;
    // Each step sets id before searching, so a break leaves id naming the view that was missing,
    // and later views are not looked up. For example, if the angle image is found but the angle
    // text is not, the block stops at the second step and the message names
    // elevation_panel_angle_text.
    missingId: {
      id = R.id.elevation_panel_angle_img;
      ImageView elevationPanelAngleImg = ViewBindings.findChildViewById(rootView, id);
      if (elevationPanelAngleImg == null) {
        break missingId;
      }

      id = R.id.elevation_panel_angle_text;
      TextView elevationPanelAngleText = ViewBindings.findChildViewById(rootView, id);
      if (elevationPanelAngleText == null) {
        break missingId;
      }

      id = R.id.elevation_panel_distance_img;
      ImageView elevationPanelDistanceImg = ViewBindings.findChildViewById(rootView, id);
      if (elevationPanelDistanceImg == null) {
        break missingId;
      }

      id = R.id.elevation_panel_distance_text;
      TextView elevationPanelDistanceText = ViewBindings.findChildViewById(rootView, id);
      if (elevationPanelDistanceText == null) {
        break missingId;
      }

      id = R.id.elevation_panel_elevation_img;
      ImageView elevationPanelElevationImg = ViewBindings.findChildViewById(rootView, id);
      if (elevationPanelElevationImg == null) {
        break missingId;
      }

      id = R.id.elevation_panel_elevation_text;
      TextView elevationPanelElevationText = ViewBindings.findChildViewById(rootView, id);
      if (elevationPanelElevationText == null) {
        break missingId;
      }

      id = R.id.elevation_panel_position_img;
      ImageView elevationPanelPositionImg = ViewBindings.findChildViewById(rootView, id);
      if (elevationPanelPositionImg == null) {
        break missingId;
      }

      id = R.id.elevation_panel_position_text;
      TextView elevationPanelPositionText = ViewBindings.findChildViewById(rootView, id);
      if (elevationPanelPositionText == null) {
        break missingId;
      }

      id = R.id.elevation_panel_progress;
      ProgressBar elevationPanelProgress = ViewBindings.findChildViewById(rootView, id);
      if (elevationPanelProgress == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the cast requires the root itself to be a
      // ConstraintLayout.
      return new LayoutElevationPanelBinding((ConstraintLayout) rootView, elevationPanelAngleImg,
          elevationPanelAngleText, elevationPanelDistanceImg, elevationPanelDistanceText,
          elevationPanelElevationImg, elevationPanelElevationText, elevationPanelPositionImg,
          elevationPanelPositionText, elevationPanelProgress);
    }
    // getResourceName turns the numeric id into its resource name, so the exception names the
    // missing view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
