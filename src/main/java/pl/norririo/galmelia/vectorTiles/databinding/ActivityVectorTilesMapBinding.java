/*
 * Binds the views of the vector-tiles map screen to typed fields: the map, its scale bar and
 * location button, an area list, a bottom sheet with progress views, and four included sub-layouts
 * for error, pro, remove-map and sign-in states. inflate builds the tree from the layout resource
 * and passes it to bind, which looks up every required child in a fixed order, wraps each included
 * sub-layout in its own binding, and throws on the first missing view. The root DrawerLayout is
 * stored both as the binding root and as the drawer field.
 */
package pl.norririo.galmelia.vectorTiles.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.pengrad.mapscaleview.MapScaleView;

import pl.norririo.library.mapButtonsLibrary.userLocation.UserLocationButton;
import pl.norririo.mapboxEngine.MapboxView;
import pl.norririo.galmelia.coreAndroid.screen.GalmeliaBottomAppBar;
import pl.norririo.galmelia.vectorTiles.R;
import pl.norririo.galmelia.vectorTiles.areaList.RegionAreaHierarchyList;

public final class ActivityVectorTilesMapBinding implements ViewBinding {
    /**
     * Kept as a plain View with no cast, so any view type under bottom_margin fits; topPanel is
     * bound the same way.
     */
    public final View bottomMargin;
    public final ConstraintLayout cumulativeMapRoot;
    public final MapboxView mapboxMapView;
    /**
     * Area hierarchy list found directly under osm_area_list in this layout.
     */
    public final RegionAreaHierarchyList osmAreaList;
    /**
     * The four nested bindings below are each built from a container view found in this layout,
     * and give typed access to that sub-layout's own children.
     */
    public final LayoutErrorOccuredVectorTilesBinding osmDataErrorLayout;
    public final LayoutProVectorTilesBinding osmDataProLayout;
    public final DialogVectorTilesRemoveMapBinding osmDataRemoveMapLayout;
    public final LayoutSignInVectorTilesBinding osmDataSignInLayout;
    public final LinearLayout osmMapBottomSheet;
    public final TextView progressText;
    public final ProgressBar progressView;
    public final MapScaleView scaleBar;
    /**
     * The inflated root; vectorTilesMapDrawer refers to the same object.
     */
    private final DrawerLayout rootView;
    public final View topPanel;
    public final UserLocationButton userMapLocationButton;
    public final FragmentContainerView userMapPreviewDetailContainer;
    public final GalmeliaBottomAppBar vectorTilesBottomBar;
    public final CoordinatorLayout vectorTilesCoordinatorRoot;
    public final DrawerLayout vectorTilesMapDrawer;
    public final ConstraintLayout vectorTilesMapRoot;

    /**
     * Private, so instances come only from bind, after every argument has been checked non-null.
     */
    private ActivityVectorTilesMapBinding(DrawerLayout rootView, View bottomMargin, ConstraintLayout cumulativeMapRoot, MapboxView mapboxMapView, RegionAreaHierarchyList osmAreaList, LayoutErrorOccuredVectorTilesBinding osmDataErrorLayout, LayoutProVectorTilesBinding osmDataProLayout, DialogVectorTilesRemoveMapBinding osmDataRemoveMapLayout, LayoutSignInVectorTilesBinding osmDataSignInLayout, LinearLayout osmMapBottomSheet, TextView progressText, ProgressBar progressView, MapScaleView scaleBar, View topPanel, UserLocationButton userMapLocationButton, FragmentContainerView userMapPreviewDetailContainer, GalmeliaBottomAppBar vectorTilesBottomBar, CoordinatorLayout vectorTilesCoordinatorRoot, DrawerLayout vectorTilesMapDrawer, ConstraintLayout vectorTilesMapRoot) {
        this.rootView = rootView;
        this.bottomMargin = bottomMargin;
        this.cumulativeMapRoot = cumulativeMapRoot;
        this.mapboxMapView = mapboxMapView;
        this.osmAreaList = osmAreaList;
        this.osmDataErrorLayout = osmDataErrorLayout;
        this.osmDataProLayout = osmDataProLayout;
        this.osmDataRemoveMapLayout = osmDataRemoveMapLayout;
        this.osmDataSignInLayout = osmDataSignInLayout;
        this.osmMapBottomSheet = osmMapBottomSheet;
        this.progressText = progressText;
        this.progressView = progressView;
        this.scaleBar = scaleBar;
        this.topPanel = topPanel;
        this.userMapLocationButton = userMapLocationButton;
        this.userMapPreviewDetailContainer = userMapPreviewDetailContainer;
        this.vectorTilesBottomBar = vectorTilesBottomBar;
        this.vectorTilesCoordinatorRoot = vectorTilesCoordinatorRoot;
        this.vectorTilesMapDrawer = vectorTilesMapDrawer;
        this.vectorTilesMapRoot = vectorTilesMapRoot;
    }

    /**
     * Returns the DrawerLayout at the top of the bound tree, the view to display or attach to a
     * container.
     */
    @Override // androidx.viewbinding.ViewBinding
    public DrawerLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent and without attaching, so the root gets no layout params derived
     * from a container.
     */
    public static ActivityVectorTilesMapBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ActivityVectorTilesMapBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflation never attaches by itself; the view is added by hand only when attachToParent
        // is true, and doing so with a null viewGroup throws NullPointerException at addView.
        View inflated = layoutInflater.inflate(R.layout.activity_vector_tiles_map, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflated);
        }
        return bind(inflated);
    }

    /**
     * Unlike the welcome-screen binding, id is set before each lookup, so at the throw it always
     * holds the id of the view that was being sought when the chain stopped.
     */
    public static ActivityVectorTilesMapBinding bind(View view) {
        View errorLayoutView;
        View topPanel;
        // id of the view currently looked up, reported if it is missing
        int id = R.id.bottom_margin;
        View bottomMargin = ViewBindings.findChildViewById(view, id);
        if (bottomMargin != null) {
            id = R.id.cumulative_map_root;
            ConstraintLayout cumulativeMapRoot = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
            if (cumulativeMapRoot != null) {
                id = R.id.mapboxMapView;
                MapboxView mapboxView = (MapboxView) ViewBindings.findChildViewById(view, id);
                if (mapboxView != null) {
                    id = R.id.osm_area_list;
                    RegionAreaHierarchyList regionAreaHierarchyList = (RegionAreaHierarchyList) ViewBindings.findChildViewById(view, id);
                    // Short-circuit matters here: if the area list is null the
                    // osm_data_error_layout assignment never runs, so id keeps osm_area_list and
                    // the error names the list; if the list exists but the error container does
                    // not, id is osm_data_error_layout.
                    if (regionAreaHierarchyList != null && (errorLayoutView = ViewBindings.findChildViewById(view, (id = R.id.osm_data_error_layout))) != null) {
                        // Each included sub-layout is wrapped in its binding as soon as its
                        // container is found, before any later sibling is looked up; the nested
                        // bind does its own child lookups.
                        LayoutErrorOccuredVectorTilesBinding errorLayout = LayoutErrorOccuredVectorTilesBinding.bind(errorLayoutView);
                        id = R.id.osm_data_pro_layout;
                        View proLayoutView = ViewBindings.findChildViewById(view, id);
                        if (proLayoutView != null) {
                            LayoutProVectorTilesBinding proLayout = LayoutProVectorTilesBinding.bind(proLayoutView);
                            id = R.id.osm_data_remove_map_layout;
                            View removeMapLayoutView = ViewBindings.findChildViewById(view, id);
                            if (removeMapLayoutView != null) {
                                DialogVectorTilesRemoveMapBinding removeMapLayout = DialogVectorTilesRemoveMapBinding.bind(removeMapLayoutView);
                                id = R.id.osm_data_sign_in_layout;
                                View signInLayoutView = ViewBindings.findChildViewById(view, id);
                                if (signInLayoutView != null) {
                                    LayoutSignInVectorTilesBinding signInLayout = LayoutSignInVectorTilesBinding.bind(signInLayoutView);
                                    id = R.id.osm_map_bottom_sheet;
                                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                    if (linearLayout != null) {
                                        id = R.id.progress_text;
                                        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                                        if (textView != null) {
                                            id = R.id.progress_view;
                                            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, id);
                                            if (progressBar != null) {
                                                id = R.id.scale_bar;
                                                MapScaleView mapScaleView = (MapScaleView) ViewBindings.findChildViewById(view, id);
                                                // Same short-circuit pattern: a missing scale bar
                                                // leaves id at scale_bar, while a present scale bar
                                                // with no top panel leaves id at top_panel.
                                                if (mapScaleView != null && (topPanel = ViewBindings.findChildViewById(view, (id = R.id.top_panel))) != null) {
                                                    id = R.id.user_map_location_button;
                                                    UserLocationButton userLocationButton = (UserLocationButton) ViewBindings.findChildViewById(view, id);
                                                    if (userLocationButton != null) {
                                                        id = R.id.user_map_preview_detail_container;
                                                        FragmentContainerView fragmentContainerView = (FragmentContainerView) ViewBindings.findChildViewById(view, id);
                                                        if (fragmentContainerView != null) {
                                                            id = R.id.vector_tiles_bottom_bar;
                                                            GalmeliaBottomAppBar galmeliaBottomAppBar = (GalmeliaBottomAppBar) ViewBindings.findChildViewById(view, id);
                                                            if (galmeliaBottomAppBar != null) {
                                                                id = R.id.vector_tiles_coordinator_root;
                                                                CoordinatorLayout coordinatorLayout = (CoordinatorLayout) ViewBindings.findChildViewById(view, id);
                                                                if (coordinatorLayout != null) {
                                                                    // The root passed to bind must be a DrawerLayout;
                                                                    // this cast only runs after every earlier view has
                                                                    // been found, and throws ClassCastException for any
                                                                    // other root type.
                                                                    DrawerLayout drawerLayout = (DrawerLayout) view;
                                                                    id = R.id.vector_tiles_map_root;
                                                                    ConstraintLayout mapRoot = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                                                                    if (mapRoot != null) {
                                                                        // drawerLayout appears twice, as rootView and as
                                                                        // vectorTilesMapDrawer, because the drawer is the
                                                                        // layout's root element.
                                                                        return new ActivityVectorTilesMapBinding(drawerLayout, bottomMargin, cumulativeMapRoot, mapboxView, regionAreaHierarchyList, errorLayout, proLayout, removeMapLayout, signInLayout, linearLayout, textView, progressBar, mapScaleView, topPanel, userLocationButton, fragmentContainerView, galmeliaBottomAppBar, coordinatorLayout, drawerLayout, mapRoot);
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached from whichever lookup failed; getResourceName turns id into its full resource
        // name, so a missing progress bar yields a message ending in id/progress_view.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
