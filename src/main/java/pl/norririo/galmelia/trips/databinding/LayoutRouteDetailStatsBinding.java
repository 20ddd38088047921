/*
 * Binds the layout_route_detail_stats layout, whose ConstraintLayout root holds a single
 * RouteDetailStatsList, to a typed holder. inflate and bind follow the same path as the other
 * bindings: inflate, optionally attach, then look up the child by id. If the child is absent, a
 * NullPointerException names its id.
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
import pl.norririo.galmelia.trips.detail.stats.RouteDetailStatsList;

public final class LayoutRouteDetailStatsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RouteDetailStatsList listView;

  private LayoutRouteDetailStatsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RouteDetailStatsList listView) {
    this.rootView = rootView;
    this.listView = listView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRouteDetailStatsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRouteDetailStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only shapes layout params; attaching is done separately so bind receives
    // the inflated root. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_route_detail_stats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRouteDetailStatsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.listView;
      // The lookup is typed as RouteDetailStatsList, so a view with this id of another class fails
      // with ClassCastException rather than giving null.
      RouteDetailStatsList listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      return new LayoutRouteDetailStatsBinding((ConstraintLayout) rootView, listView);
    }
    // Only reachable when listView was not found, so id still holds R.id.listView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
