/*
 * Holds typed references to the views of the activity_add_my_point_map layout, whose root is a
 * DrawerLayout. Both inflate methods build the tree from that layout and hand its root to bind,
 * and bind can also be called on a tree inflated elsewhere. bind looks up six required children by
 * id and takes the drawer from the root itself. It then either returns a filled holder or throws,
 * naming the first id it failed to find.
 */
package pl.norririo.galmelia.userMap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.norririo.library.mapButtonsLibrary.userLocation.UserLocationButton;
import pl.norririo.mapboxEngine.MapboxView;
import pl.norririo.galmelia.coreAndroid.view.GalmeliaActionButton;
import pl.norririo.galmelia.search.searchView.AndroidSearchView;
import pl.norririo.galmelia.userMap.R;

public final class ActivityAddMyPointMapBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final GalmeliaActionButton addButton;

  @NonNull
  public final UserLocationButton addMyPointLocationButton;

  @NonNull
  public final ConstraintLayout addMyPointMapRoot;

  @NonNull
  public final MapboxView addMyPointMapboxMapView;

  @NonNull
  public final ImageView centerCross;

  @NonNull
  public final AndroidSearchView mapSearchView;

  /**
   * Refers to the same DrawerLayout object as rootView, because bind passes the root view for
   * both.
   */
  @NonNull
  public final DrawerLayout setPointMapDrawer;

  private ActivityAddMyPointMapBinding(@NonNull DrawerLayout rootView,
      @NonNull GalmeliaActionButton addButton, @NonNull UserLocationButton addMyPointLocationButton,
      @NonNull ConstraintLayout addMyPointMapRoot, @NonNull MapboxView addMyPointMapboxMapView,
      @NonNull ImageView centerCross, @NonNull AndroidSearchView mapSearchView,
      @NonNull DrawerLayout setPointMapDrawer) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.addMyPointLocationButton = addMyPointLocationButton;
    this.addMyPointMapRoot = addMyPointMapRoot;
    this.addMyPointMapboxMapView = addMyPointMapboxMapView;
    this.centerCross = centerCross;
    this.mapSearchView = mapSearchView;
    this.setPointMapDrawer = setPointMapDrawer;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddMyPointMapBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddMyPointMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so that inflate returns the layout's own root rather than
    // the parent. The parent, if any, only supplies layout params, and attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.activity_add_my_point_map, parent, false);
    // A true attachToParent needs a non-null parent; otherwise addView is called on null and
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddMyPointMapBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block, skipping the constructor and falling
    // through to the throw. Because id still holds the value being looked up, the message names
    // that view. Lookups stop at the first gap, so only one missing id is ever reported.
    missingId: {
      id = R.id.add_button;
      GalmeliaActionButton addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.add_my_point_location_button;
      UserLocationButton addMyPointLocationButton = ViewBindings.findChildViewById(rootView, id);
      if (addMyPointLocationButton == null) {
        break missingId;
      }

      id = R.id.add_my_point_map_root;
      ConstraintLayout addMyPointMapRoot = ViewBindings.findChildViewById(rootView, id);
      if (addMyPointMapRoot == null) {
        break missingId;
      }

      id = R.id.add_my_point_mapboxMapView;
      MapboxView addMyPointMapboxMapView = ViewBindings.findChildViewById(rootView, id);
      if (addMyPointMapboxMapView == null) {
        break missingId;
      }

      id = R.id.center_cross;
      ImageView centerCross = ViewBindings.findChildViewById(rootView, id);
      if (centerCross == null) {
        break missingId;
      }

      id = R.id.map_search_view;
      AndroidSearchView mapSearchView = ViewBindings.findChildViewById(rootView, id);
      if (mapSearchView == null) {
        break missingId;
      }

      // The drawer is the root view itself, so it is cast rather than looked up. A root of any
      // other type makes this line throw ClassCastException.
      DrawerLayout setPointMapDrawer = (DrawerLayout) rootView;

      return new ActivityAddMyPointMapBinding((DrawerLayout) rootView, addButton,
          addMyPointLocationButton, addMyPointMapRoot, addMyPointMapboxMapView, centerCross,
          mapSearchView, setPointMapDrawer);
    }
    // getResourceName turns the numeric id into its full resource name. For example, a missing
    // center cross gives a message ending in a name of the form package:id/center_cross.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
