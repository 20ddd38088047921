/*
 * Holds typed references to the fragment_find_route layout: two FragmentContainerViews, a
 * FrameLayout and the root ConstraintLayout, which is exposed both through getRoot and as
 * findRouteFragmentRoot. The inflate overloads load the layout and pass its root to bind, which
 * finds the three children by id and builds the binding only when all exist. The first missing
 * child raises a NullPointerException that names its resource.
 */
package pl.norririo.galmelia.userMap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.norririo.galmelia.userMap.R;

public final class FragmentFindRouteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView findRouteBottomFragment;

  /**
   * Same object as rootView, because bind casts the root rather than searching for it.
   */
  @NonNull
  public final ConstraintLayout findRouteFragmentRoot;

  @NonNull
  public final FragmentContainerView findRouteTopFragment;

  @NonNull
  public final FrameLayout topPanel;

  private FragmentFindRouteBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView findRouteBottomFragment,
      @NonNull ConstraintLayout findRouteFragmentRoot,
      @NonNull FragmentContainerView findRouteTopFragment, @NonNull FrameLayout topPanel) {
    this.rootView = rootView;
    this.findRouteBottomFragment = findRouteBottomFragment;
    this.findRouteFragmentRoot = findRouteFragmentRoot;
    this.findRouteTopFragment = findRouteTopFragment;
    this.topPanel = topPanel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFindRouteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFindRouteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent for layout params only. Attaching is done by addView when
    // requested, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_find_route, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFindRouteBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id so the error below can name it.
    int id;
    missingId: {
      id = R.id.find_route_bottom_fragment;
      FragmentContainerView findRouteBottomFragment = ViewBindings.findChildViewById(rootView, id);
      if (findRouteBottomFragment == null) {
        break missingId;
      }

      // Taken from the root between two lookups without a check, so id does not change here. A
      // root that is not a ConstraintLayout fails with ClassCastException.
      ConstraintLayout findRouteFragmentRoot = (ConstraintLayout) rootView;

      id = R.id.find_route_top_fragment;
      FragmentContainerView findRouteTopFragment = ViewBindings.findChildViewById(rootView, id);
      if (findRouteTopFragment == null) {
        break missingId;
      }

      id = R.id.top_panel;
      FrameLayout topPanel = ViewBindings.findChildViewById(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      return new FragmentFindRouteBinding((ConstraintLayout) rootView, findRouteBottomFragment,
          findRouteFragmentRoot, findRouteTopFragment, topPanel);
    }
    // id holds the lookup that failed, and getResourceName renders it in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
