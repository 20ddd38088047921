/*
 * Wraps the trips list layout in an object with typed fields for its error view, list, more-text
 * view and progress bar, so callers skip repeated ID lookups. Both inflate overloads build the
 * layout and hand its root to bind. bind looks up each required child by ID in a fixed order and
 * builds the object only when every one is found. The root doubles as homeTripListRoot, so that
 * field and getRoot return the same ConstraintLayout. The first absent child ends binding with an
 * exception that names its ID.
 */
package pl.norririo.galmelia.trips.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.norririo.galmelia.coreAndroid.error.ErrorView;
import pl.norririo.galmelia.trips.R;

public final class FragmentGalmeliaBaseTripsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ErrorView homeTripErrorView;

  @NonNull
  public final RecyclerView homeTripList;

  /**
   * Filled in bind by casting the root rather than by an ID lookup, so it is the same object as
   * rootView and can never be reported missing.
   */
  @NonNull
  public final ConstraintLayout homeTripListRoot;

  @NonNull
  public final View homeTripMoreText;

  @NonNull
  public final ProgressBar homeTripProgressView;

  private FragmentGalmeliaBaseTripsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ErrorView homeTripErrorView, @NonNull RecyclerView homeTripList,
      @NonNull ConstraintLayout homeTripListRoot, @NonNull View homeTripMoreText,
      @NonNull ProgressBar homeTripProgressView) {
    this.rootView = rootView;
    this.homeTripErrorView = homeTripErrorView;
    this.homeTripList = homeTripList;
    this.homeTripListRoot = homeTripListRoot;
    this.homeTripMoreText = homeTripMoreText;
    this.homeTripProgressView = homeTripProgressView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGalmeliaBaseTripsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGalmeliaBaseTripsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the call returns the inflated view itself rather than the
    // parent, which is what bind needs; parent only supplies layout params, and attaching is done
    // by addView below.
    View root = inflater.inflate(R.layout.fragment_galmelia_base_trips, parent, false);
    // Passing true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGalmeliaBaseTripsBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up, so after a break it still names the child that was
    // absent.
    int id;
    missingId: {
      id = R.id.home_trip_error_view;
      ErrorView homeTripErrorView = ViewBindings.findChildViewById(rootView, id);
      if (homeTripErrorView == null) {
        break missingId;
      }

      id = R.id.home_trip_list;
      RecyclerView homeTripList = ViewBindings.findChildViewById(rootView, id);
      if (homeTripList == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException instead of the
      // missing-ID exception.
      ConstraintLayout homeTripListRoot = (ConstraintLayout) rootView;

      id = R.id.home_trip_more_text;
      View homeTripMoreText = ViewBindings.findChildViewById(rootView, id);
      if (homeTripMoreText == null) {
        break missingId;
      }

      id = R.id.home_trip_progress_view;
      ProgressBar homeTripProgressView = ViewBindings.findChildViewById(rootView, id);
      if (homeTripProgressView == null) {
        break missingId;
      }

      return new FragmentGalmeliaBaseTripsBinding((ConstraintLayout) rootView, homeTripErrorView,
          homeTripList, homeTripListRoot, homeTripMoreText, homeTripProgressView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
