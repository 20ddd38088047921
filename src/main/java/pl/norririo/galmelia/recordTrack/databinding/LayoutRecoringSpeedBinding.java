/*
 * Gives typed access to the views of the layout_recoring_speed layout. inflate creates the view
 * tree and hands its root to bind, which looks up nine child views by id and passes them, with the
 * root, to the private constructor. Only bind calls that constructor, so every instance holds a
 * non-null reference in each field. A layout missing any of the views makes bind throw rather than
 * return a partly filled binding. Callers then read the public fields to set texts, images and the
 * speedChart view.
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

public final class LayoutRecoringSpeedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView avgSpeed;

  @NonNull
  public final TextView avgSpeedValue;

  @NonNull
  public final TextView maxSpeed;

  @NonNull
  public final TextView maxSpeedValue;

  @NonNull
  public final ImageView recordingSpeedImg;

  @NonNull
  public final TextView recordingSpeedText;

  @NonNull
  public final ElevationChartView speedChart;

  @NonNull
  public final TextView xAxis;

  @NonNull
  public final TextView yAxis;

  private LayoutRecoringSpeedBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView avgSpeed, @NonNull TextView avgSpeedValue, @NonNull TextView maxSpeed,
      @NonNull TextView maxSpeedValue, @NonNull ImageView recordingSpeedImg,
      @NonNull TextView recordingSpeedText, @NonNull ElevationChartView speedChart,
      @NonNull TextView xAxis, @NonNull TextView yAxis) {
    this.rootView = rootView;
    this.avgSpeed = avgSpeed;
    this.avgSpeedValue = avgSpeedValue;
    this.maxSpeed = maxSpeed;
    this.maxSpeedValue = maxSpeedValue;
    this.recordingSpeedImg = recordingSpeedImg;
    this.recordingSpeedText = recordingSpeedText;
    this.speedChart = speedChart;
    this.xAxis = xAxis;
    this.yAxis = yAxis;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRecoringSpeedBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the layout is inflated without parent layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRecoringSpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false, so the returned View is the layout root and not the
    // parent; attaching is then done by hand with addView. When attachToParent is true the parent
    // must not be null, since addView is called on it.
    View root = inflater.inflate(R.layout.layout_recoring_speed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRecoringSpeedBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id before its lookup, so when a lookup returns null and breaks out of
    // the block, id still names the missing view. Lookups run in field order and stop at the first
    // gap.
    missingId: {
      id = R.id.avg_speed;
      TextView avgSpeed = ViewBindings.findChildViewById(rootView, id);
      if (avgSpeed == null) {
        break missingId;
      }

      id = R.id.avg_speed_value;
      TextView avgSpeedValue = ViewBindings.findChildViewById(rootView, id);
      if (avgSpeedValue == null) {
        break missingId;
      }

      id = R.id.max_speed;
      TextView maxSpeed = ViewBindings.findChildViewById(rootView, id);
      if (maxSpeed == null) {
        break missingId;
      }

      id = R.id.max_speed_value;
      TextView maxSpeedValue = ViewBindings.findChildViewById(rootView, id);
      if (maxSpeedValue == null) {
        break missingId;
      }

      id = R.id.recording_speed_img;
      ImageView recordingSpeedImg = ViewBindings.findChildViewById(rootView, id);
      if (recordingSpeedImg == null) {
        break missingId;
      }

      id = R.id.recording_speed_text;
      TextView recordingSpeedText = ViewBindings.findChildViewById(rootView, id);
      if (recordingSpeedText == null) {
        break missingId;
      }

      id = R.id.speed_chart;
      ElevationChartView speedChart = ViewBindings.findChildViewById(rootView, id);
      if (speedChart == null) {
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

      // Reached only when all nine lookups succeed. The cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new LayoutRecoringSpeedBinding((ConstraintLayout) rootView, avgSpeed, avgSpeedValue,
          maxSpeed, maxSpeedValue, recordingSpeedImg, recordingSpeedText, speedChart, xAxis, yAxis);
    }
    // Example: if avg_speed is found but avg_speed_value is not, id holds R.id.avg_speed_value
    // here. getResourceName then yields a name in the package:id/avg_speed_value form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
