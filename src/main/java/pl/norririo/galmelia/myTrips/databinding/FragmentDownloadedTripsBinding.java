/*
 * Binds the fragment_downloaded_trips layout: a ConstraintLayout root holding a list, a
 * swipe-to-refresh container and an included empty-state layout. bind resolves the three children
 * in order and wraps the included view in its own LayoutDownloadedTracksEmptyBinding. It throws a
 * NullPointerException naming the first id that cannot be found.
 */
package pl.norririo.galmelia.myTrips.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.norririo.galmelia.myTrips.R;

public final class FragmentDownloadedTripsBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final RecyclerView downloadedList;
    /**
     * A nested binding rather than a raw view, so the empty layout's children are reached through
     * this object.
     */
    public final LayoutDownloadedTracksEmptyBinding emptyDownloadedTracks;
    public final SwipeRefreshLayout swipeToRefresh;

    private FragmentDownloadedTripsBinding(ConstraintLayout rootView, RecyclerView downloadedList,
            LayoutDownloadedTracksEmptyBinding emptyDownloadedTracks, SwipeRefreshLayout swipeToRefresh) {
        this.rootView = rootView;
        this.downloadedList = downloadedList;
        this.emptyDownloadedTracks = emptyDownloadedTracks;
        this.swipeToRefresh = swipeToRefresh;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentDownloadedTripsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentDownloadedTripsBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToRoot false keeps the returned view the layout root; with true,
        // the inflater would return the parent instead.
        View root = inflater.inflate(R.layout.fragment_downloaded_trips, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentDownloadedTripsBinding bind(View rootView) {
        // Each lookup stores its id first, so a missing view can be named in the exception.
        int id;
        missingId: {
            id = R.id.downloaded_list;
            RecyclerView downloadedList = ((RecyclerView) ViewBindings.findChildViewById(rootView, id));
            if (downloadedList == null) {
                break missingId;
            }

            id = R.id.empty_downloaded_tracks;
            // Fetched as a plain View because its contents are bound by the nested class below;
            // only its presence is checked here.
            View emptyDownloadedTracks = ViewBindings.findChildViewById(rootView, id);
            if (emptyDownloadedTracks == null) {
                break missingId;
            }
            // Any exception from the nested bind propagates out of this method unchanged and is
            // not turned into the missing-id message below.
            LayoutDownloadedTracksEmptyBinding binding_emptyDownloadedTracks = LayoutDownloadedTracksEmptyBinding.bind(emptyDownloadedTracks);

            id = R.id.swipe_to_refresh;
            SwipeRefreshLayout swipeToRefresh = ((SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id));
            if (swipeToRefresh == null) {
                break missingId;
            }

            // The root cast happens last, so a root of another class fails only after every child
            // lookup has succeeded.
            return new FragmentDownloadedTripsBinding((ConstraintLayout) rootView, downloadedList,
                    binding_emptyDownloadedTracks, swipeToRefresh);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
