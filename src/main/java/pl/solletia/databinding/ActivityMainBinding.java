/*
 * Gives typed access to the views of the activity_main layout, whose root is a DrawerLayout. Both
 * inflate overloads inflate that layout and pass the root to bind. bind looks up five required
 * children by id in a fixed order and builds the binding only when all of them are found, wrapping
 * the included drawer_layout view in its own DrawerLayoutBinding. A missing view stops the lookup
 * and throws, so a built binding never holds a null field.
 */
package pl.solletia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.norririo.galmelia.coreAndroid.databinding.DrawerLayoutBinding;
import pl.norririo.galmelia.search.searchView.AndroidSearchView;
import pl.solletia.R;

public final class ActivityMainBinding implements ViewBinding {
    /**
     * Same object as the root view, because bind passes the cast root for both.
     */
    public final DrawerLayout drawer;
    /**
     * Nested binding for the included drawer_layout view, built by DrawerLayoutBinding.bind.
     */
    public final DrawerLayoutBinding drawerLayout;
    public final FragmentContainerView introNavigationFragment;
    public final ConstraintLayout introRoot;
    public final AndroidSearchView introSearchView;
    public final LinearLayout introTripTypes;
    private final DrawerLayout rootView;

    private ActivityMainBinding(DrawerLayout rootView, DrawerLayout drawer, DrawerLayoutBinding drawerLayout, FragmentContainerView introNavigationFragment, ConstraintLayout introRoot, AndroidSearchView introSearchView, LinearLayout introTripTypes) {
        this.rootView = rootView;
        this.drawer = drawer;
        this.drawerLayout = drawerLayout;
        this.introNavigationFragment = introNavigationFragment;
        this.introRoot = introRoot;
        this.introSearchView = introSearchView;
        this.introTripTypes = introTripTypes;
    }

    @Override // androidx.viewbinding.ViewBinding
    public DrawerLayout getRoot() {
        return this.rootView;
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent, so no parent layout params apply and nothing is attached.
        return inflate(inflater, null, false);
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater use the parent for the root's
        // layout params, while the attachment is done below. parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup must succeed before the next one runs, so missingId ends up as the first absent
     * id in the order drawer_layout, intro_navigation_fragment, intro_root, intro_search_view,
     * intro_trip_types. A view that is found but has another type fails its cast with
     * ClassCastException instead.
     */
    public static ActivityMainBinding bind(View rootView) {
        int missingId;
        // The root itself must be a DrawerLayout, or this cast throws before any lookup runs.
        DrawerLayout drawerLayout = (DrawerLayout) rootView;
        View drawerLayoutView = ViewBindings.findChildViewById(rootView, R.id.drawer_layout);
        if (drawerLayoutView != null) {
            DrawerLayoutBinding drawerLayoutBinding = DrawerLayoutBinding.bind(drawerLayoutView);
            View navigationFragmentView = ViewBindings.findChildViewById(rootView, R.id.intro_navigation_fragment);
            if (navigationFragmentView != null) {
                FragmentContainerView fragmentContainerView = (FragmentContainerView) navigationFragmentView;
                View introRootView = ViewBindings.findChildViewById(rootView, R.id.intro_root);
                if (introRootView != null) {
                    ConstraintLayout constraintLayout = (ConstraintLayout) introRootView;
                    View searchView = ViewBindings.findChildViewById(rootView, R.id.intro_search_view);
                    if (searchView != null) {
                        AndroidSearchView androidSearchView = (AndroidSearchView) searchView;
                        View tripTypesView = ViewBindings.findChildViewById(rootView, R.id.intro_trip_types);
                        if (tripTypesView != null) {
                            return new ActivityMainBinding(drawerLayout, drawerLayout, drawerLayoutBinding, fragmentContainerView, constraintLayout, androidSearchView, (LinearLayout) tripTypesView);
                        }
                        missingId = R.id.intro_trip_types;
                    } else {
                        missingId = R.id.intro_search_view;
                    }
                } else {
                    missingId = R.id.intro_root;
                }
            } else {
                missingId = R.id.intro_navigation_fragment;
            }
        } else {
            missingId = R.id.drawer_layout;
        }
        // Reports the resource name of the missing id. For example, a layout without intro_root
        // fails here with that id's name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }
}
