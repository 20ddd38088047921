/*
 * Binds the views of the find-route panel layout to typed fields, so callers reach them without
 * repeated id lookups. The inflate overloads turn the layout resource into a view tree and pass
 * its root to bind. bind finds each required child by id and builds the binding only when every
 * one is present; otherwise it throws and names the first missing view. Callers may also call bind
 * directly on a tree that is already inflated. All fields are final and set once in the private
 * constructor, so a binding reflects the views found at bind time.
 */
package pl.norririo.library.findRoutePanelUiLibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.norririo.library.findRoutePanelUiLibrary.R;
import pl.norririo.library.findRoutePanelUiLibrary.queryLabel.RemovableFindRouteQueryLabelView;
import pl.norririo.library.findRoutePanelUiLibrary.topPanel.searchView.NavigationGlobalSearchView;

/**
 * Each public field holds a view found by id under the root during bind; none is null in a
 * constructed binding, because bind throws before constructing one if any lookup fails.
 */
public final class FragmentFindRoutePanelBinding implements ViewBinding {
    public final TextView findRouteAddPoint;
    public final TextView findRouteClear;
    public final RemovableFindRouteQueryLabelView findRouteEndLabel;
    /**
     * Same object as rootView: bind passes the root view for both of these constructor arguments.
     */
    public final ConstraintLayout findRoutePanelRoot;
    public final TextView findRouteReverse;
    public final RemovableFindRouteQueryLabelView findRouteStartLabel;
    public final View findRouteTopPanelBackground;
    public final NavigationGlobalSearchView globalSearch;
    public final ConstraintLayout labelsFlowLayout;
    public final ImageView menuButton;
    public final View resultDivider;
    public final FrameLayout resultPanelContainer;
    public final Flow searchFlow;
    public final NestedScrollView searchScroll;
    /**
     * The root ConstraintLayout returned by getRoot; private, so it is reached only through the
     * ViewBinding interface method.
     */
    private final ConstraintLayout rootView;
    public final Guideline topGuideLine;

    /**
     * Private so instances come only from bind, which ensures every argument is a found, non-null
     * view.
     */
    private FragmentFindRoutePanelBinding(ConstraintLayout rootView, TextView findRouteAddPoint, TextView findRouteClear, RemovableFindRouteQueryLabelView findRouteEndLabel, ConstraintLayout findRoutePanelRoot, TextView findRouteReverse, RemovableFindRouteQueryLabelView findRouteStartLabel, View findRouteTopPanelBackground, NavigationGlobalSearchView globalSearch, ConstraintLayout labelsFlowLayout, ImageView menuButton, View resultDivider, FrameLayout resultPanelContainer, Flow searchFlow, NestedScrollView searchScroll, Guideline topGuideLine) {
        this.rootView = rootView;
        this.findRouteAddPoint = findRouteAddPoint;
        this.findRouteClear = findRouteClear;
        this.findRouteEndLabel = findRouteEndLabel;
        this.findRoutePanelRoot = findRoutePanelRoot;
        this.findRouteReverse = findRouteReverse;
        this.findRouteStartLabel = findRouteStartLabel;
        this.findRouteTopPanelBackground = findRouteTopPanelBackground;
        this.globalSearch = globalSearch;
        this.labelsFlowLayout = labelsFlowLayout;
        this.menuButton = menuButton;
        this.resultDivider = resultDivider;
        this.resultPanelContainer = resultPanelContainer;
        this.searchFlow = searchFlow;
        this.searchScroll = searchScroll;
        this.topGuideLine = topGuideLine;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent and without attaching, so the root's layout params are not resolved
     * against any parent.
     */
    public static FragmentFindRoutePanelBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, since addView is called on it.
     */
    public static FragmentFindRoutePanelBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attach set to false even when attaching is requested, then adds the root
        // by hand below. With false, LayoutInflater returns the inflated layout's top view rather
        // than the parent, which bind needs because it casts that view to ConstraintLayout.
        View root = layoutInflater.inflate(R.layout.fragment_find_route_panel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The lookups nest, so each runs only after the previous one succeeded, and id is updated just
     * before each lookup. The first missing view stops the chain with id still naming it. For
     * example, if global_search is absent, the six earlier lookups succeed, id holds
     * R.id.global_search, and control falls through to the throw.
     */
    public static FragmentFindRoutePanelBinding bind(View view) {
        // Holds the id of the view being looked up, reported if it is missing
        int id = R.id.find_route_add_point;
        TextView findRouteAddPoint = (TextView) ViewBindings.findChildViewById(view, id);
        if (findRouteAddPoint != null) {
            id = R.id.find_route_clear;
            TextView findRouteClear = (TextView) ViewBindings.findChildViewById(view, id);
            if (findRouteClear != null) {
                id = R.id.find_route_end_label;
                RemovableFindRouteQueryLabelView findRouteEndLabel = (RemovableFindRouteQueryLabelView) ViewBindings.findChildViewById(view, id);
                if (findRouteEndLabel != null) {
                    // Casts the passed view itself. It runs only after the first three lookups
                    // succeed, and a view that is not a ConstraintLayout fails here with
                    // ClassCastException rather than the missing-view error.
                    ConstraintLayout root = (ConstraintLayout) view;
                    id = R.id.find_route_reverse;
                    TextView findRouteReverse = (TextView) ViewBindings.findChildViewById(view, id);
                    if (findRouteReverse != null) {
                        id = R.id.find_route_start_label;
                        RemovableFindRouteQueryLabelView findRouteStartLabel = (RemovableFindRouteQueryLabelView) ViewBindings.findChildViewById(view, id);
                        if (findRouteStartLabel != null) {
                            id = R.id.find_route_top_panel_background;
                            // Looked up without a cast, so any view type carrying this id is
                            // accepted.
                            View findRouteTopPanelBackground = ViewBindings.findChildViewById(view, id);
                            if (findRouteTopPanelBackground != null) {
                                id = R.id.global_search;
                                NavigationGlobalSearchView globalSearch = (NavigationGlobalSearchView) ViewBindings.findChildViewById(view, id);
                                if (globalSearch != null) {
                                    id = R.id.labels_flow_layout;
                                    ConstraintLayout labelsFlowLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                                    if (labelsFlowLayout != null) {
                                        id = R.id.menu_button;
                                        ImageView menuButton = (ImageView) ViewBindings.findChildViewById(view, id);
                                        if (menuButton != null) {
                                            id = R.id.result_divider;
                                            // Also uncast, so any view type with this id works as
                                            // the divider.
                                            View resultDivider = ViewBindings.findChildViewById(view, id);
                                            if (resultDivider != null) {
                                                id = R.id.result_panel_container;
                                                FrameLayout resultPanelContainer = (FrameLayout) ViewBindings.findChildViewById(view, id);
                                                if (resultPanelContainer != null) {
                                                    id = R.id.search_flow;
                                                    Flow searchFlow = (Flow) ViewBindings.findChildViewById(view, id);
                                                    if (searchFlow != null) {
                                                        id = R.id.search_scroll;
                                                        NestedScrollView searchScroll = (NestedScrollView) ViewBindings.findChildViewById(view, id);
                                                        if (searchScroll != null) {
                                                            id = R.id.top_guide_line;
                                                            Guideline topGuideLine = (Guideline) ViewBindings.findChildViewById(view, id);
                                                            if (topGuideLine != null) {
                                                                // Reached only when all fourteen child lookups
                                                                // returned non-null views.
                                                                return new FragmentFindRoutePanelBinding(root, findRouteAddPoint, findRouteClear, findRouteEndLabel, root, findRouteReverse, findRouteStartLabel, findRouteTopPanelBackground, globalSearch, labelsFlowLayout, menuButton, resultDivider, resultPanelContainer, searchFlow, searchScroll, topGuideLine);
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
        // getResourceName turns the numeric id into its resource name for the message. This line
        // runs only when some lookup returned null, and id then names that view.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
