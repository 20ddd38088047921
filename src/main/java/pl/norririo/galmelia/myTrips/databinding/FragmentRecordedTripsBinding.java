/*
 * Gives typed access to the fragment_recorded_trips layout: a ConstraintLayout root holding a
 * RecyclerView, a SwipeRefreshLayout and a subtree wrapped by LayoutRecordedTracksEmptyBinding
 * from the tripsCommon package. Both inflate overloads end in bind, which checks the three
 * children in order. It calls the private constructor only when all three are present, so no field
 * is ever null.
 */
package pl.norririo.galmelia.myTrips.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.norririo.galmelia.myTrips.R;
import pl.norririo.galmelia.tripsCommon.databinding.LayoutRecordedTracksEmptyBinding;

public final class FragmentRecordedTripsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding rather than a View, so the children of the empty_recorded_tracks subtree are
   * reached through it.
   */
  @NonNull
  public final LayoutRecordedTracksEmptyBinding emptyRecordedTracks;

  @NonNull
  public final RecyclerView recordedList;

  @NonNull
  public final SwipeRefreshLayout swipeToRefresh;

  private FragmentRecordedTripsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutRecordedTracksEmptyBinding emptyRecordedTracks,
      @NonNull RecyclerView recordedList, @NonNull SwipeRefreshLayout swipeToRefresh) {
    this.rootView = rootView;
    this.emptyRecordedTracks = emptyRecordedTracks;
    this.recordedList = recordedList;
    this.swipeToRefresh = swipeToRefresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecordedTripsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root receives no layout params from a container and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecordedTripsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_recorded_trips, parent, false);
    // The inflater is always told not to attach, so attaching happens here; a true flag with a
    // null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecordedTripsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first missing id, and id still holds it when control leaves the block;
    // the message below relies on that.
    missingId: {
      id = R.id.empty_recorded_tracks;
      View emptyRecordedTracks = ViewBindings.findChildViewById(rootView, id);
      if (emptyRecordedTracks == null) {
        break missingId;
      }
      // This runs the nested binding's own checks immediately, so a child missing inside
      // empty_recorded_tracks is reported with its own id before recorded_list is looked up.
      LayoutRecordedTracksEmptyBinding binding_emptyRecordedTracks = LayoutRecordedTracksEmptyBinding.bind(emptyRecordedTracks);

      id = R.id.recorded_list;
      // The result is typed by the variable, so a recorded_list that is not a RecyclerView throws
      // ClassCastException instead of breaking out.
      RecyclerView recordedList = ViewBindings.findChildViewById(rootView, id);
      if (recordedList == null) {
        break missingId;
      }

      id = R.id.swipe_to_refresh;
      SwipeRefreshLayout swipeToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeToRefresh == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout; the cast runs only after all three children
      // were found.
      return new FragmentRecordedTripsBinding((ConstraintLayout) rootView,
          binding_emptyRecordedTracks, recordedList, swipeToRefresh);
    }
    // Turns the numeric id into its package:type/entry name; for example, a missing
    // swipe_to_refresh gives a message ending in id/swipe_to_refresh.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
