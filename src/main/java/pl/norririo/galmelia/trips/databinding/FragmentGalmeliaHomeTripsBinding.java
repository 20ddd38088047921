/*
 * Binds the trips fragment layout to typed fields. inflate creates the tree from
 * R.layout.fragment_galmelia_home_trips and calls bind. bind looks up five children by id in
 * order, and reuses the root, cast to ConstraintLayout, as homeTripListRoot between the second and
 * third lookups. It returns a full binding, or throws NullPointerException for the first missing
 * id.
 */
package pl.norririo.galmelia.trips.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.norririo.galmelia.coreAndroid.error.ErrorView;
import pl.norririo.galmelia.coreAndroid.view.MoreView;
import pl.norririo.galmelia.trips.R;

/**
 * Holds the views of fragment_galmelia_home_trips. Each field references a view inside the root
 * returned by getRoot.
 */
public final class FragmentGalmeliaHomeTripsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ErrorView homeTripErrorView;

  @NonNull
  public final RecyclerView homeTripList;

  /**
   * Same object as the private root; set by a cast in bind, not by an id lookup.
   */
  @NonNull
  public final ConstraintLayout homeTripListRoot;

  @NonNull
  public final MoreView homeTripMoreText;

  @NonNull
  public final ProgressBar homeTripProgressView;

  @NonNull
  public final TextView introTripsForYouLabel;

  private FragmentGalmeliaHomeTripsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ErrorView homeTripErrorView, @NonNull RecyclerView homeTripList,
      @NonNull ConstraintLayout homeTripListRoot, @NonNull MoreView homeTripMoreText,
      @NonNull ProgressBar homeTripProgressView, @NonNull TextView introTripsForYouLabel) {
    this.rootView = rootView;
    this.homeTripErrorView = homeTripErrorView;
    this.homeTripList = homeTripList;
    this.homeTripListRoot = homeTripListRoot;
    this.homeTripMoreText = homeTripMoreText;
    this.homeTripProgressView = homeTripProgressView;
    this.introTripsForYouLabel = introTripsForYouLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGalmeliaHomeTripsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGalmeliaHomeTripsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater, so it returns the layout root itself. The addView
    // below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_galmelia_home_trips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGalmeliaHomeTripsBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup; a break leaves it pointing at the view that was not
    // found.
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

      // A root of another type throws ClassCastException here, after the first two lookups but
      // before the rest.
      ConstraintLayout homeTripListRoot = (ConstraintLayout) rootView;

      id = R.id.home_trip_more_text;
      MoreView homeTripMoreText = ViewBindings.findChildViewById(rootView, id);
      if (homeTripMoreText == null) {
        break missingId;
      }

      id = R.id.home_trip_progress_view;
      ProgressBar homeTripProgressView = ViewBindings.findChildViewById(rootView, id);
      if (homeTripProgressView == null) {
        break missingId;
      }

      id = R.id.intro_trips_for_you_label;
      TextView introTripsForYouLabel = ViewBindings.findChildViewById(rootView, id);
      if (introTripsForYouLabel == null) {
        break missingId;
      }

      return new FragmentGalmeliaHomeTripsBinding((ConstraintLayout) rootView, homeTripErrorView,
          homeTripList, homeTripListRoot, homeTripMoreText, homeTripProgressView,
          introTripsForYouLabel);
    }
    // Every path here comes from a break after id was set. Example: a tree with the first four
    // views but no intro_trips_for_you_label reports that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
