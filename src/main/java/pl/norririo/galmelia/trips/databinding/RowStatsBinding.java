/*
 * Binds the row_stats layout: it holds its ConstraintLayout root and a single RouteDetailInfo
 * child. Both inflate overloads pass the inflated root to bind, which creates the binding only if
 * that child is found and otherwise throws with the child's resource name.
 */
package pl.norririo.galmelia.trips.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.norririo.galmelia.trips.R;
import pl.norririo.galmelia.trips.detail.view.RouteDetailInfo;

public final class RowStatsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RouteDetailInfo routeDetailInfo;

  /**
   * Private, so bind is the only path to an instance.
   */
  private RowStatsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RouteDetailInfo routeDetailInfo) {
    this.rootView = rootView;
    this.routeDetailInfo = routeDetailInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowStatsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the layout params. Since attaching is deferred, the returned view is the
    // row root that bind searches, and when attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.row_stats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowStatsBinding bind(@NonNull View rootView) {
    // Looks up the required child; if it is missing, breaks out and reports its id.
    int id;
    missingId: {
      id = R.id.route_detail_info;
      RouteDetailInfo routeDetailInfo = ViewBindings.findChildViewById(rootView, id);
      if (routeDetailInfo == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new RowStatsBinding((ConstraintLayout) rootView, routeDetailInfo);
    }
    // With a single lookup, id here is always R.id.route_detail_info.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
