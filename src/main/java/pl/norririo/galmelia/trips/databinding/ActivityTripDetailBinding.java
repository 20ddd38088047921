/*
 * Binds the trip-detail layout: a DrawerLayout root with a ConstraintLayout and a
 * FragmentContainerView below it, the latter holding a fragment. inflate builds the tree and hands
 * the root to bind, which takes the drawer by casting the root and then finds the two children.
 * The binding exists only if both are found; otherwise bind throws a NullPointerException naming
 * the first one missing.
 */
package pl.norririo.galmelia.trips.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.norririo.galmelia.trips.R;

public final class ActivityTripDetailBinding implements ViewBinding {
  @NonNull
  private final androidx.drawerlayout.widget.DrawerLayout rootView;

  /**
   * The layout root itself, so it is the same object as rootView and getRoot.
   */
  @NonNull
  public final androidx.drawerlayout.widget.DrawerLayout routeDetailDrawer;

  @NonNull
  public final ConstraintLayout routeDetailRootLayout;

  @NonNull
  public final FragmentContainerView userMapFragmentContainer;

  private ActivityTripDetailBinding(@NonNull androidx.drawerlayout.widget.DrawerLayout rootView,
      @NonNull androidx.drawerlayout.widget.DrawerLayout routeDetailDrawer,
      @NonNull ConstraintLayout routeDetailRootLayout,
      @NonNull FragmentContainerView userMapFragmentContainer) {
    this.rootView = rootView;
    this.routeDetailDrawer = routeDetailDrawer;
    this.routeDetailRootLayout = routeDetailRootLayout;
    this.userMapFragmentContainer = userMapFragmentContainer;
  }

  @Override
  @NonNull
  public androidx.drawerlayout.widget.DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTripDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTripDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the DrawerLayout, not parent, is returned and bound; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_trip_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTripDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The cast comes first, before any id is set, so a root that is not a DrawerLayout throws
      // ClassCastException before either child is checked; id is still unassigned here but is set
      // before each break below.
      androidx.drawerlayout.widget.DrawerLayout routeDetailDrawer = (androidx.drawerlayout.widget.DrawerLayout) rootView;

      id = R.id.route_detail_root_layout;
      ConstraintLayout routeDetailRootLayout = ViewBindings.findChildViewById(rootView, id);
      if (routeDetailRootLayout == null) {
        break missingId;
      }

      id = R.id.user_map_fragment_container;
      FragmentContainerView userMapFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (userMapFragmentContainer == null) {
        break missingId;
      }

      return new ActivityTripDetailBinding((androidx.drawerlayout.widget.DrawerLayout) rootView,
          routeDetailDrawer, routeDetailRootLayout, userMapFragmentContainer);
    }
    // Example: with routeDetailRootLayout present and userMapFragmentContainer absent, id holds
    // R.id.user_map_fragment_container and the message ends with id/user_map_fragment_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
