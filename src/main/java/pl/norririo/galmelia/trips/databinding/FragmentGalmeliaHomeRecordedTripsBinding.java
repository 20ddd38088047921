/*
 * Binds the recorded-trips fragment layout, including a nested binding for an included sub-layout.
 * inflate creates the tree from R.layout.fragment_galmelia_home_recorded_trips and passes its root
 * to bind. bind finds the included view and binds it with LayoutRecordedTracksEmptyBinding.bind,
 * then finds the remaining children by id. The root, cast to ConstraintLayout, fills
 * homeTripListRoot. Any missing id ends the lookups and throws NullPointerException naming it.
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
import pl.norririo.galmelia.tripsCommon.databinding.LayoutRecordedTracksEmptyBinding;

/**
 * Holds the views of fragment_galmelia_home_recorded_trips, including a nested binding for an
 * included layout.
 */
public final class FragmentGalmeliaHomeRecordedTripsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a binding object for the included layout rather than a View; its views are reached
   * through that binding's own fields.
   */
  @NonNull
  public final LayoutRecordedTracksEmptyBinding homeTripEmptyLayout;

  @NonNull
  public final ErrorView homeTripErrorView;

  @NonNull
  public final RecyclerView homeTripList;

  @NonNull
  public final ConstraintLayout homeTripListRoot;

  @NonNull
  public final MoreView homeTripMoreText;

  @NonNull
  public final ProgressBar homeTripProgressView;

  @NonNull
  public final TextView introTripsForYouLabel3;

  private FragmentGalmeliaHomeRecordedTripsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutRecordedTracksEmptyBinding homeTripEmptyLayout,
      @NonNull ErrorView homeTripErrorView, @NonNull RecyclerView homeTripList,
      @NonNull ConstraintLayout homeTripListRoot, @NonNull MoreView homeTripMoreText,
      @NonNull ProgressBar homeTripProgressView, @NonNull TextView introTripsForYouLabel3) {
    this.rootView = rootView;
    this.homeTripEmptyLayout = homeTripEmptyLayout;
    this.homeTripErrorView = homeTripErrorView;
    this.homeTripList = homeTripList;
    this.homeTripListRoot = homeTripListRoot;
    this.homeTripMoreText = homeTripMoreText;
    this.homeTripProgressView = homeTripProgressView;
    this.introTripsForYouLabel3 = introTripsForYouLabel3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGalmeliaHomeRecordedTripsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGalmeliaHomeRecordedTripsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here keeps the inflater from attaching and makes it return the new root;
    // attachToParent is applied by hand below and then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_galmelia_home_recorded_trips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGalmeliaHomeRecordedTripsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.home_trip_empty_layout;
      // Found as a plain View because the nested bind below takes the included layout's root view.
      View homeTripEmptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (homeTripEmptyLayout == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups. If it throws, its exception leaves this
      // method, and the later views are never looked up.
      LayoutRecordedTracksEmptyBinding binding_homeTripEmptyLayout = LayoutRecordedTracksEmptyBinding.bind(homeTripEmptyLayout);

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

      // No id is involved, so a failure here is a ClassCastException when the root is not a
      // ConstraintLayout.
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

      // The final lookup; its id is reported only if every earlier step succeeded.
      id = R.id.intro_trips_for_you_label3;
      TextView introTripsForYouLabel3 = ViewBindings.findChildViewById(rootView, id);
      if (introTripsForYouLabel3 == null) {
        break missingId;
      }

      return new FragmentGalmeliaHomeRecordedTripsBinding((ConstraintLayout) rootView,
          binding_homeTripEmptyLayout, homeTripErrorView, homeTripList, homeTripListRoot,
          homeTripMoreText, homeTripProgressView, introTripsForYouLabel3);
    }
    // id is assigned on every path that breaks out of the block, so it names the missing view.
    // Example: a tree lacking home_trip_list reports a name ending in id/home_trip_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
