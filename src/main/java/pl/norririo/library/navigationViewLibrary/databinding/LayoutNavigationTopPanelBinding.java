/*
 * Binds the navigation top panel layout: an attraction ViewPager2 with previous and next
 * ImageViews, three MaterialButtons, an elevation chart, text views and five included sub-layouts,
 * each exposed as its own nested binding. bind looks up each child by id in a fixed order. For an
 * included layout it finds that include's root view and hands it to the sub-layout's own bind, so
 * the outer binding is built only after every nested one has succeeded. The first missing view at
 * either level aborts with a NullPointerException naming its id. Both inflate overloads inflate
 * the layout and finish through bind.
 */
package pl.norririo.library.navigationViewLibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;

import pl.norririo.library.elevationChartLibrary.ElevationChartView;
import pl.norririo.library.navigationViewLibrary.R;

public final class LayoutNavigationTopPanelBinding implements ViewBinding {
  /**
   * Outer element of the layout. bind casts the view it is given, so the layout root must be a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager2 attractionPager;

  @NonNull
  public final TextView attractionPagerItem;

  @NonNull
  public final MaterialButton attractionsButton;

  /**
   * Looked up among the root's descendants, so it is a different ConstraintLayout from rootView.
   */
  @NonNull
  public final ConstraintLayout constraintRoot;

  @NonNull
  public final MaterialButton diagramButton;

  /**
   * A custom view from the elevation chart library. If the layout declares this id with another
   * class, bind fails with ClassCastException.
   */
  @NonNull
  public final ElevationChartView elevationChartView;

  @NonNull
  public final TextView emptyListText;

  /**
   * A nested binding rather than a View. Its fields reach the included layout's views, and its
   * getRoot is the view found under navigation_finished_info.
   */
  @NonNull
  public final LayoutNavigationFinishedBinding navigationFinishedInfo;

  @NonNull
  public final ImageView nextAttraction;

  @NonNull
  public final LayoutNavigationNoLocationBinding noLocationInfo;

  @NonNull
  public final LayoutNavigationNoPermissionBinding noPermissionInfo;

  @NonNull
  public final LayoutNavigationOutOfRouteBinding outOfRouteInfo;

  @NonNull
  public final ImageView prevAttraction;

  @NonNull
  public final ImageView topPanelBackground;

  @NonNull
  public final MaterialButton turnsButton;

  /**
   * Built by LayoutNavigationTurnsInfoBinding.bind, which casts the view it receives. The included
   * turns layout must therefore have a ConstraintLayout root.
   */
  @NonNull
  public final LayoutNavigationTurnsInfoBinding turnsInfo;

  /**
   * Private so that instances come only from bind, after all required views and nested bindings
   * exist.
   */
  private LayoutNavigationTopPanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager2 attractionPager, @NonNull TextView attractionPagerItem,
      @NonNull MaterialButton attractionsButton, @NonNull ConstraintLayout constraintRoot,
      @NonNull MaterialButton diagramButton, @NonNull ElevationChartView elevationChartView,
      @NonNull TextView emptyListText,
      @NonNull LayoutNavigationFinishedBinding navigationFinishedInfo,
      @NonNull ImageView nextAttraction, @NonNull LayoutNavigationNoLocationBinding noLocationInfo,
      @NonNull LayoutNavigationNoPermissionBinding noPermissionInfo,
      @NonNull LayoutNavigationOutOfRouteBinding outOfRouteInfo, @NonNull ImageView prevAttraction,
      @NonNull ImageView topPanelBackground, @NonNull MaterialButton turnsButton,
      @NonNull LayoutNavigationTurnsInfoBinding turnsInfo) {
    this.rootView = rootView;
    this.attractionPager = attractionPager;
    this.attractionPagerItem = attractionPagerItem;
    this.attractionsButton = attractionsButton;
    this.constraintRoot = constraintRoot;
    this.diagramButton = diagramButton;
    this.elevationChartView = elevationChartView;
    this.emptyListText = emptyListText;
    this.navigationFinishedInfo = navigationFinishedInfo;
    this.nextAttraction = nextAttraction;
    this.noLocationInfo = noLocationInfo;
    this.noPermissionInfo = noPermissionInfo;
    this.outOfRouteInfo = outOfRouteInfo;
    this.prevAttraction = prevAttraction;
    this.topPanelBackground = topPanelBackground;
    this.turnsButton = turnsButton;
    this.turnsInfo = turnsInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNavigationTopPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no LayoutParams from its XML attributes; the container
    // adding it supplies defaults.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNavigationTopPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when attaching, passing the parent only so the root's LayoutParams
    // match that parent's type. The manual addView keeps the root as the value bound.
    View root = inflater.inflate(R.layout.layout_navigation_top_panel, parent, false);
    // attachToParent true requires a non-null parent, else addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNavigationTopPanelBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id to report it.
    int id;
    // Order affects only which id is reported: if attraction_pager and turns_button are both
    // absent, the message names attraction_pager, the first checked.
    missingId: {
      id = R.id.attraction_pager;
      ViewPager2 attractionPager = ViewBindings.findChildViewById(rootView, id);
      if (attractionPager == null) {
        break missingId;
      }

      id = R.id.attraction_pager_item;
      TextView attractionPagerItem = ViewBindings.findChildViewById(rootView, id);
      if (attractionPagerItem == null) {
        break missingId;
      }

      id = R.id.attractions_button;
      MaterialButton attractionsButton = ViewBindings.findChildViewById(rootView, id);
      if (attractionsButton == null) {
        break missingId;
      }

      id = R.id.constraint_root;
      ConstraintLayout constraintRoot = ViewBindings.findChildViewById(rootView, id);
      if (constraintRoot == null) {
        break missingId;
      }

      id = R.id.diagram_button;
      MaterialButton diagramButton = ViewBindings.findChildViewById(rootView, id);
      if (diagramButton == null) {
        break missingId;
      }

      id = R.id.elevation_chart_view;
      ElevationChartView elevationChartView = ViewBindings.findChildViewById(rootView, id);
      if (elevationChartView == null) {
        break missingId;
      }

      id = R.id.empty_list_text;
      TextView emptyListText = ViewBindings.findChildViewById(rootView, id);
      if (emptyListText == null) {
        break missingId;
      }

      id = R.id.navigation_finished_info;
      // An include tag's id replaces the id on the included layout's root, so this finds that
      // root. It is typed as View because its class comes from the other layout.
      View navigationFinishedInfo = ViewBindings.findChildViewById(rootView, id);
      if (navigationFinishedInfo == null) {
        break missingId;
      }
      // The nested bind runs before the remaining outer checks. If the included layout lacks one
      // of its own views, this call throws with the inner id, and the later outer ids are never
      // checked.
      LayoutNavigationFinishedBinding binding_navigationFinishedInfo = LayoutNavigationFinishedBinding.bind(navigationFinishedInfo);

      id = R.id.next_attraction;
      ImageView nextAttraction = ViewBindings.findChildViewById(rootView, id);
      if (nextAttraction == null) {
        break missingId;
      }

      id = R.id.no_location_info;
      View noLocationInfo = ViewBindings.findChildViewById(rootView, id);
      if (noLocationInfo == null) {
        break missingId;
      }
      // Same pattern as above: the include root is bound by its own binding, which throws on its
      // own missing children.
      LayoutNavigationNoLocationBinding binding_noLocationInfo = LayoutNavigationNoLocationBinding.bind(noLocationInfo);

      id = R.id.no_permission_info;
      View noPermissionInfo = ViewBindings.findChildViewById(rootView, id);
      if (noPermissionInfo == null) {
        break missingId;
      }
      LayoutNavigationNoPermissionBinding binding_noPermissionInfo = LayoutNavigationNoPermissionBinding.bind(noPermissionInfo);

      id = R.id.out_of_route_info;
      View outOfRouteInfo = ViewBindings.findChildViewById(rootView, id);
      if (outOfRouteInfo == null) {
        break missingId;
      }
      LayoutNavigationOutOfRouteBinding binding_outOfRouteInfo = LayoutNavigationOutOfRouteBinding.bind(outOfRouteInfo);

      id = R.id.prev_attraction;
      ImageView prevAttraction = ViewBindings.findChildViewById(rootView, id);
      if (prevAttraction == null) {
        break missingId;
      }

      id = R.id.top_panel_background;
      ImageView topPanelBackground = ViewBindings.findChildViewById(rootView, id);
      if (topPanelBackground == null) {
        break missingId;
      }

      id = R.id.turns_button;
      MaterialButton turnsButton = ViewBindings.findChildViewById(rootView, id);
      if (turnsButton == null) {
        break missingId;
      }

      id = R.id.turns_info;
      View turnsInfo = ViewBindings.findChildViewById(rootView, id);
      if (turnsInfo == null) {
        break missingId;
      }
      // Fails with ClassCastException if the turns_info root is not a ConstraintLayout, since the
      // turns info binding casts it.
      LayoutNavigationTurnsInfoBinding binding_turnsInfo = LayoutNavigationTurnsInfoBinding.bind(turnsInfo);

      // The nested bindings, not their bare root views, are what get stored; callers reach the
      // include roots through each binding's getRoot.
      return new LayoutNavigationTopPanelBinding((ConstraintLayout) rootView, attractionPager,
          attractionPagerItem, attractionsButton, constraintRoot, diagramButton, elevationChartView,
          emptyListText, binding_navigationFinishedInfo, nextAttraction, binding_noLocationInfo,
          binding_noPermissionInfo, binding_outOfRouteInfo, prevAttraction, topPanelBackground,
          turnsButton, binding_turnsInfo);
    }
    // Resolves the numeric id of whichever lookup failed last into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Only outer lookups reach here; failures inside nested binds are thrown from those binds with
    // their own ids.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
