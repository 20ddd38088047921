/*
 * Wraps the route detail intro layout, exposing no child views, only its ConstraintLayout root
 * through getRoot. inflate builds the layout and passes its root to bind, which only null-checks
 * and casts.
 */
package pl.norririo.galmelia.trips.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import pl.norririo.galmelia.trips.R;

public final class FragmentRouteDetailIntroBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private FragmentRouteDetailIntroBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRouteDetailIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRouteDetailIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflated root, not the parent, comes back; a true flag needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_route_detail_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRouteDetailIntroBinding bind(@NonNull View rootView) {
    // Explicit check despite @NonNull, since the annotation is not enforced at run time; the cast
    // below fails with ClassCastException for a root of another class.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentRouteDetailIntroBinding((ConstraintLayout) rootView);
  }
}
