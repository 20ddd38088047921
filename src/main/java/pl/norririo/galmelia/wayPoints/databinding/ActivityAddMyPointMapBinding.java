/*
 * Builds a typed holder for the activity_add_my_point_map layout, whose top-level DrawerLayout
 * contains a map view, a centre cross image, a search view, a location button and an add button.
 * inflate creates the layout, optionally adds it to a parent, and hands it to bind. bind looks up
 * each child by id in turn and throws with the first missing view's resource name.
 */
package pl.norririo.galmelia.wayPoints.databinding;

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

import com.google.android.material.button.MaterialButton;

import pl.norririo.library.mapButtonsLibrary.userLocation.UserLocationButton;
import pl.norririo.mapboxEngine.MapboxView;
import pl.norririo.galmelia.search.searchView.AndroidSearchView;
import pl.norririo.galmelia.wayPoints.R;

@SuppressWarnings("CanBeFinal")
public final class ActivityAddMyPointMapBinding implements ViewBinding {
    @NonNull
    private final DrawerLayout rootView;

    @NonNull
    public final MaterialButton addButton;

    /**
     * The fields for addMyPointLocationButton, addMyPointMapboxMapView and mapSearchView use
     * classes from the project's own libraries. bind assigns the view found under each id directly
     * to these types, so the layout must declare exactly these classes.
     */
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
     * Holds the same DrawerLayout instance as rootView. bind fills it by casting the root, not by
     * an id lookup.
     */
    @NonNull
    public final DrawerLayout setPointMapDrawer;

    private ActivityAddMyPointMapBinding(@NonNull DrawerLayout rootView,
                                         @NonNull MaterialButton addButton,
                                         @NonNull UserLocationButton addMyPointLocationButton,
                                         @NonNull ConstraintLayout addMyPointMapRoot,
                                         @NonNull MapboxView addMyPointMapboxMapView,
                                         @NonNull ImageView centerCross,
                                         @NonNull AndroidSearchView mapSearchView,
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

    @NonNull
    @Override
    public DrawerLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAddMyPointMapBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAddMyPointMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false to the inflater, so the layout's own root is returned for bind to
        // cast. A parent, if given, only supplies layout params until it is added on the next
        // lines.
        View root = inflater.inflate(R.layout.activity_add_my_point_map, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAddMyPointMapBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.add_button;
            MaterialButton addButton = ViewBindings.findChildViewById(rootView, id);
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

            DrawerLayout setPointMapDrawer = (DrawerLayout) rootView;

            return new ActivityAddMyPointMapBinding((DrawerLayout) rootView, addButton,
                    addMyPointLocationButton, addMyPointMapRoot, addMyPointMapboxMapView, centerCross,
                    mapSearchView, setPointMapDrawer);
        }
        // Only the first missing id in lookup order is reported. For example, if center_cross and
        // map_search_view are both absent, the message names center_cross.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
