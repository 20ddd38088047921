/*
 * Binds the layout_terrain_info layout. inflate creates the view tree and passes its root to bind,
 * which looks up thirteen child views and gives them, with the root, to the private constructor.
 * These include the heightChart chart view and the x and y axis labels. Most labels come in pairs
 * such as ascent and ascentValue, each a separate TextView field. The constructor is only
 * reachable through bind, so every instance has all thirteen views present. A layout lacking any
 * of them makes bind throw NullPointerException carrying that view's resource name.
 */
package pl.norririo.galmelia.recordTrack.databinding;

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

import pl.norririo.library.elevationChartLibrary.ElevationChartView;
import pl.norririo.galmelia.recordTrack.R;

public final class LayoutTerrainInfoBinding implements ViewBinding {
  /**
   * Root of the inflated layout, exposed through getRoot. The fields below are views found inside
   * it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView ascent;

  @NonNull
  public final TextView ascentValue;

  @NonNull
  public final TextView denivelation;

  @NonNull
  public final TextView denivelationValue;

  @NonNull
  public final TextView descent;

  @NonNull
  public final TextView descentValue;

  @NonNull
  public final ElevationChartView heightChart;

  @NonNull
  public final TextView highestPoint;

  @NonNull
  public final TextView highestPointValue;

  @NonNull
  public final ImageView terrainImg;

  @NonNull
  public final TextView terrainText;

  @NonNull
  public final TextView xAxis;

  @NonNull
  public final TextView yAxis;

  private LayoutTerrainInfoBinding(@NonNull ConstraintLayout rootView, @NonNull TextView ascent,
      @NonNull TextView ascentValue, @NonNull TextView denivelation,
      @NonNull TextView denivelationValue, @NonNull TextView descent, @NonNull TextView descentValue,
      @NonNull ElevationChartView heightChart, @NonNull TextView highestPoint,
      @NonNull TextView highestPointValue, @NonNull ImageView terrainImg,
      @NonNull TextView terrainText, @NonNull TextView xAxis, @NonNull TextView yAxis) {
    this.rootView = rootView;
    this.ascent = ascent;
    this.ascentValue = ascentValue;
    this.denivelation = denivelation;
    this.denivelationValue = denivelationValue;
    this.descent = descent;
    this.descentValue = descentValue;
    this.heightChart = heightChart;
    this.highestPoint = highestPoint;
    this.highestPointValue = highestPointValue;
    this.terrainImg = terrainImg;
    this.terrainText = terrainText;
    this.xAxis = xAxis;
    this.yAxis = yAxis;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTerrainInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTerrainInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so root is the layout's own top view even when a parent is
    // given for inflation. addView then attaches it if requested, which requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_terrain_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTerrainInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups go in the same order as the fields, and id is set before each one. The first null
    // breaks out with id naming that view, and later views are not searched.
    missingId: {
      id = R.id.ascent;
      TextView ascent = ViewBindings.findChildViewById(rootView, id);
      if (ascent == null) {
        break missingId;
      }

      id = R.id.ascent_value;
      TextView ascentValue = ViewBindings.findChildViewById(rootView, id);
      if (ascentValue == null) {
        break missingId;
      }

      id = R.id.denivelation;
      TextView denivelation = ViewBindings.findChildViewById(rootView, id);
      if (denivelation == null) {
        break missingId;
      }

      id = R.id.denivelation_value;
      TextView denivelationValue = ViewBindings.findChildViewById(rootView, id);
      if (denivelationValue == null) {
        break missingId;
      }

      id = R.id.descent;
      TextView descent = ViewBindings.findChildViewById(rootView, id);
      if (descent == null) {
        break missingId;
      }

      id = R.id.descent_value;
      TextView descentValue = ViewBindings.findChildViewById(rootView, id);
      if (descentValue == null) {
        break missingId;
      }

      id = R.id.height_chart;
      ElevationChartView heightChart = ViewBindings.findChildViewById(rootView, id);
      if (heightChart == null) {
        break missingId;
      }

      id = R.id.highest_point;
      TextView highestPoint = ViewBindings.findChildViewById(rootView, id);
      if (highestPoint == null) {
        break missingId;
      }

      id = R.id.highest_point_value;
      TextView highestPointValue = ViewBindings.findChildViewById(rootView, id);
      if (highestPointValue == null) {
        break missingId;
      }

      id = R.id.terrain_img;
      ImageView terrainImg = ViewBindings.findChildViewById(rootView, id);
      if (terrainImg == null) {
        break missingId;
      }

      id = R.id.terrain_text;
      TextView terrainText = ViewBindings.findChildViewById(rootView, id);
      if (terrainText == null) {
        break missingId;
      }

      id = R.id.x_axis;
      TextView xAxis = ViewBindings.findChildViewById(rootView, id);
      if (xAxis == null) {
        break missingId;
      }

      id = R.id.y_axis;
      TextView yAxis = ViewBindings.findChildViewById(rootView, id);
      if (yAxis == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed. The cast requires the root to be a
      // ConstraintLayout, or it throws ClassCastException.
      return new LayoutTerrainInfoBinding((ConstraintLayout) rootView, ascent, ascentValue,
          denivelation, denivelationValue, descent, descentValue, heightChart, highestPoint,
          highestPointValue, terrainImg, terrainText, xAxis, yAxis);
    }
    // Example: with ascent through highest_point found but highest_point_value absent, id is
    // R.id.highest_point_value here. The message then ends in package:id/highest_point_value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
