/*
 * Wraps the chart layout's root and its seven child views in one object with typed, non-null
 * fields. inflate builds the view tree from the layout resource and passes it to bind. bind looks
 * up each child by id in a fixed order and either builds the holder or throws, naming the first id
 * it could not find. Callers that inflated the tree themselves can call bind on it directly.
 */
package pl.norririo.galmelia.coreAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.norririo.galmelia.coreAndroid.R;
import pl.norririo.galmelia.coreAndroid.graph.RouteChart;

public final class LayoutChartViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View chartUserLine;

  @NonNull
  public final ImageView chartUserMarker;

  /**
   * Refers to the same object as rootView, because bind casts the root into this field instead of
   * searching for a child.
   */
  @NonNull
  public final ConstraintLayout chartView;

  @NonNull
  public final Guideline contentStartGuideline;

  @NonNull
  public final RouteChart heightChart;

  @NonNull
  public final TextView xAxis;

  @NonNull
  public final TextView yAxis;

  private LayoutChartViewBinding(@NonNull ConstraintLayout rootView, @NonNull View chartUserLine,
      @NonNull ImageView chartUserMarker, @NonNull ConstraintLayout chartView,
      @NonNull Guideline contentStartGuideline, @NonNull RouteChart heightChart,
      @NonNull TextView xAxis, @NonNull TextView yAxis) {
    this.rootView = rootView;
    this.chartUserLine = chartUserLine;
    this.chartUserMarker = chartUserMarker;
    this.chartView = chartView;
    this.contentStartGuideline = contentStartGuideline;
    this.heightChart = heightChart;
    this.xAxis = xAxis;
    this.yAxis = yAxis;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChartViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container supplies layout params to the root and it stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChartViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed here only so the root's layout params are resolved from it. Attaching
    // is done in the next step, so parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_chart_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChartViewBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the view that was not found.
    int id;
    // Each lookup stores its id before searching, so a break at any step leaves the failing id for
    // the message below. Lookups stop at the first missing view, so only one id is reported even
    // when several are absent.
    missingId: {
      id = R.id.chart_user_line;
      View chartUserLine = ViewBindings.findChildViewById(rootView, id);
      if (chartUserLine == null) {
        break missingId;
      }

      id = R.id.chart_user_marker;
      ImageView chartUserMarker = ViewBindings.findChildViewById(rootView, id);
      if (chartUserMarker == null) {
        break missingId;
      }

      // The root doubles as chartView, and this cast throws ClassCastException if the given view
      // is not a ConstraintLayout.
      ConstraintLayout chartView = (ConstraintLayout) rootView;

      id = R.id.content_start_guideline;
      Guideline contentStartGuideline = ViewBindings.findChildViewById(rootView, id);
      if (contentStartGuideline == null) {
        break missingId;
      }

      id = R.id.height_chart;
      RouteChart heightChart = ViewBindings.findChildViewById(rootView, id);
      if (heightChart == null) {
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

      return new LayoutChartViewBinding((ConstraintLayout) rootView, chartUserLine, chartUserMarker,
          chartView, contentStartGuideline, heightChart, xAxis, yAxis);
    }
    // getResourceName turns the numeric id into its full resource name, so the exception message
    // names the view in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
