/*
 * Holds typed references to the views of the activity_my_routes layout, whose root is a
 * DrawerLayout. inflate builds the layout, optionally adds it to a parent, and hands the root to
 * bind. bind looks up six children by id in a fixed order and stops at the first one that is
 * absent with a NullPointerException naming it; otherwise it constructs the binding. No child here
 * is optional, so every public field is non-null after a successful bind.
 */
package pl.norririo.galmelia.myTrips.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import devlight.io.library.ntb.NavigationTabBar;

import pl.norririo.galmelia.admob.banner.AdaptiveBannerAd;
import pl.norririo.galmelia.coreAndroid.screen.GalmeliaBottomAppBar;
import pl.norririo.galmelia.myTrips.R;

public final class ActivityMyRoutesBinding implements ViewBinding {
    private final DrawerLayout rootView;
    public final FrameLayout fragmentContainer;
    public final ExtendedFloatingActionButton importFile;
    public final GalmeliaBottomAppBar myRoutesBottomBar;
    /**
     * Alias of rootView; bind assigns the same cast root to both.
     */
    public final DrawerLayout myRoutesDrawer;
    public final AdaptiveBannerAd myTripsAd;
    public final CoordinatorLayout routesListRoot;
    public final NavigationTabBar tabBar;

    private ActivityMyRoutesBinding(DrawerLayout rootView, FrameLayout fragmentContainer,
            ExtendedFloatingActionButton importFile, GalmeliaBottomAppBar myRoutesBottomBar, DrawerLayout myRoutesDrawer,
            AdaptiveBannerAd myTripsAd, CoordinatorLayout routesListRoot, NavigationTabBar tabBar) {
        this.rootView = rootView;
        this.fragmentContainer = fragmentContainer;
        this.importFile = importFile;
        this.myRoutesBottomBar = myRoutesBottomBar;
        this.myRoutesDrawer = myRoutesDrawer;
        this.myTripsAd = myTripsAd;
        this.routesListRoot = routesListRoot;
        this.tabBar = tabBar;
    }

    @Override
    public DrawerLayout getRoot() {
        return rootView;
    }

    public static ActivityMyRoutesBinding inflate(LayoutInflater inflater) {
        // Convenience form: no parent and no attachment.
        return inflate(inflater, null, false);
    }

    public static ActivityMyRoutesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters. When attachment is asked for, it is done by
        // the explicit addView, so bind receives the inflated root and not the parent.
        View root = inflater.inflate(R.layout.activity_my_routes, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityMyRoutesBinding bind(View rootView) {
        // Each lookup stores its id first, so a missing view can be named in the exception.
        int id;
        missingId: {
            id = R.id.fragment_container;
            FrameLayout fragmentContainer = ((FrameLayout) ViewBindings.findChildViewById(rootView, id));
            if (fragmentContainer == null) {
                break missingId;
            }

            id = R.id.import_file;
            // The cast checks the view's class, so a view with this id but another class throws
            // ClassCastException instead of the missing-view exception.
            ExtendedFloatingActionButton importFile = ((ExtendedFloatingActionButton) ViewBindings.findChildViewById(rootView, id));
            if (importFile == null) {
                break missingId;
            }

            id = R.id.my_routes_bottom_bar;
            GalmeliaBottomAppBar myRoutesBottomBar = ((GalmeliaBottomAppBar) ViewBindings.findChildViewById(rootView, id));
            if (myRoutesBottomBar == null) {
                break missingId;
            }

            // Taken from the root rather than searched for. A root that is not a DrawerLayout
            // fails with ClassCastException here, after three children were already found.
            DrawerLayout myRoutesDrawer = (DrawerLayout) rootView;

            id = R.id.my_trips_ad;
            AdaptiveBannerAd myTripsAd = ((AdaptiveBannerAd) ViewBindings.findChildViewById(rootView, id));
            if (myTripsAd == null) {
                break missingId;
            }

            id = R.id.routes_list_root;
            CoordinatorLayout routesListRoot = ((CoordinatorLayout) ViewBindings.findChildViewById(rootView, id));
            if (routesListRoot == null) {
                break missingId;
            }

            id = R.id.tab_bar;
            NavigationTabBar tabBar = ((NavigationTabBar) ViewBindings.findChildViewById(rootView, id));
            if (tabBar == null) {
                break missingId;
            }

            return new ActivityMyRoutesBinding((DrawerLayout) rootView, fragmentContainer, importFile,
                    myRoutesBottomBar, myRoutesDrawer, myTripsAd, routesListRoot, tabBar);
        }
        // id still holds the id of the lookup that broke out, for example tab_bar when only the
        // tab bar is missing. getResourceName turns it into its full resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
