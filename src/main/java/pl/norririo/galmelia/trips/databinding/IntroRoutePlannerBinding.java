/*
 * Binds the route-planner intro layout. inflate creates the tree from R.layout.intro_route_planner
 * and calls bind. bind casts the root to ConstraintLayout for homeTripListRoot, then looks up the
 * header by id; if the header is missing, bind throws NullPointerException naming its id.
 */
package pl.norririo.galmelia.trips.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.norririo.galmelia.trips.R;

public final class IntroRoutePlannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout homeTripListRoot;

  @NonNull
  public final TextView introRoutePlanARouteHeader;

  private IntroRoutePlannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout homeTripListRoot, @NonNull TextView introRoutePlanARouteHeader) {
    this.rootView = rootView;
    this.homeTripListRoot = homeTripListRoot;
    this.introRoutePlanARouteHeader = introRoutePlanARouteHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IntroRoutePlannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IntroRoutePlannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root; the explicit addView that
    // follows needs a non-null parent.
    View root = inflater.inflate(R.layout.intro_route_planner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IntroRoutePlannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Runs before id is assigned. A wrong root type throws ClassCastException, and the
      // missing-view path is never reached.
      ConstraintLayout homeTripListRoot = (ConstraintLayout) rootView;

      id = R.id.intro_route_plan_a_route_header;
      TextView introRoutePlanARouteHeader = ViewBindings.findChildViewById(rootView, id);
      if (introRoutePlanARouteHeader == null) {
        break missingId;
      }

      return new IntroRoutePlannerBinding((ConstraintLayout) rootView, homeTripListRoot,
          introRoutePlanARouteHeader);
    }
    // The only break comes after id is assigned, which is why Java accepts reading it here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
