/*
 * Wraps the route propositions layout, whose only exposed view is its LinearLayout root. inflate
 * builds the layout and hands the root to bind, which checks for null, casts, and stores the same
 * object in both fields.
 */
package pl.norririo.galmelia.trips.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import pl.norririo.galmelia.trips.R;

public final class FragmentRoutePropositionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView: bind fills both from the one cast root, so there is no ID lookup and
   * nothing can be reported missing.
   */
  @NonNull
  public final LinearLayout routePropositionsFragmentRoot;

  private FragmentRoutePropositionsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout routePropositionsFragmentRoot) {
    this.rootView = rootView;
    this.routePropositionsFragmentRoot = routePropositionsFragmentRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRoutePropositionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRoutePropositionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned view is the root, not the parent; a true flag needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_route_propositions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRoutePropositionsBinding bind(@NonNull View rootView) {
    // Runtime guard, since @NonNull is not enforced; a root that is not a LinearLayout fails at
    // the cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    LinearLayout routePropositionsFragmentRoot = (LinearLayout) rootView;

    return new FragmentRoutePropositionsBinding((LinearLayout) rootView, routePropositionsFragmentRoot);
  }
}
