/*
 * Holds typed references to the views of the activity_user_map layout, rooted at a DrawerLayout.
 * The inflate methods inflate that layout and pass its root to bind. bind finds five children by
 * id, reuses the root as the drawer, and wraps the included vector tile settings view in its own
 * binding. If any required view is absent, bind throws with that view's resource name instead of
 * returning.
 */
package pl.norririo.galmelia.userMap.databinding;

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

import pl.norririo.galmelia.search.searchView.AndroidSearchView;
import pl.norririo.galmelia.userMap.R;

public final class ActivityUserMapBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final AndroidSearchView routeSearchView;

  @NonNull
  public final View topMarginView;

  @NonNull
  public final FragmentContainerView userFeatureNav;

  @NonNull
  public final DrawerLayout userMapDrawer;

  @NonNull
  public final FragmentContainerView userMapFragmentContainer;

  @NonNull
  public final ConstraintLayout userMapRoot;

  /**
   * This is a nested binding over the included layout, not a plain view; views inside the include
   * are reached through this object's fields.
   */
  @NonNull
  public final LayoutVectorTileOpenSettingsBinding vectorTileOpenSettings;

  private ActivityUserMapBinding(@NonNull DrawerLayout rootView,
      @NonNull AndroidSearchView routeSearchView, @NonNull View topMarginView,
      @NonNull FragmentContainerView userFeatureNav, @NonNull DrawerLayout userMapDrawer,
      @NonNull FragmentContainerView userMapFragmentContainer,
      @NonNull ConstraintLayout userMapRoot,
      @NonNull LayoutVectorTileOpenSettingsBinding vectorTileOpenSettings) {
    this.rootView = rootView;
    this.routeSearchView = routeSearchView;
    this.topMarginView = topMarginView;
    this.userFeatureNav = userFeatureNav;
    this.userMapDrawer = userMapDrawer;
    this.userMapFragmentContainer = userMapFragmentContainer;
    this.userMapRoot = userMapRoot;
    this.vectorTileOpenSettings = vectorTileOpenSettings;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout root, which bind needs.
    // Attaching to the parent is done by hand just below.
    View root = inflater.inflate(R.layout.activity_user_map, parent, false);
    // Passing true with a null parent fails with NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserMapBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order written. The first null breaks out of the block with id still set
    // to that view's id, and the code after the block turns it into the exception.
    missingId: {
      id = R.id.route_search_view;
      AndroidSearchView routeSearchView = ViewBindings.findChildViewById(rootView, id);
      if (routeSearchView == null) {
        break missingId;
      }

      id = R.id.top_margin_view;
      View topMarginView = ViewBindings.findChildViewById(rootView, id);
      if (topMarginView == null) {
        break missingId;
      }

      id = R.id.user_feature_nav;
      FragmentContainerView userFeatureNav = ViewBindings.findChildViewById(rootView, id);
      if (userFeatureNav == null) {
        break missingId;
      }

      // The drawer is not searched for because it is the root. The cast throws ClassCastException
      // when bind gets a root that is not a DrawerLayout.
      DrawerLayout userMapDrawer = (DrawerLayout) rootView;

      id = R.id.user_map_fragment_container;
      FragmentContainerView userMapFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (userMapFragmentContainer == null) {
        break missingId;
      }

      id = R.id.user_map_root;
      ConstraintLayout userMapRoot = ViewBindings.findChildViewById(rootView, id);
      if (userMapRoot == null) {
        break missingId;
      }

      id = R.id.vector_tile_open_settings;
      // Only presence is checked here; the typed views inside the include are resolved by the
      // nested bind call below.
      View vectorTileOpenSettings = ViewBindings.findChildViewById(rootView, id);
      if (vectorTileOpenSettings == null) {
        break missingId;
      }
      // Wraps the found view in its own binding type, so this holder stores that binding rather
      // than the raw view.
      LayoutVectorTileOpenSettingsBinding binding_vectorTileOpenSettings = LayoutVectorTileOpenSettingsBinding.bind(vectorTileOpenSettings);

      return new ActivityUserMapBinding((DrawerLayout) rootView, routeSearchView, topMarginView,
          userFeatureNav, userMapDrawer, userMapFragmentContainer, userMapRoot,
          binding_vectorTileOpenSettings);
    }
    // The message carries the full resource name from getResourceName, for example one ending in
    // id/user_map_root when that container is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
