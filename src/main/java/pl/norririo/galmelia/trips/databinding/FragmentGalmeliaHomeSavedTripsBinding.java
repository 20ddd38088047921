/*
 * Binds the saved-trips fragment layout to typed fields. inflate creates the tree from
 * R.layout.fragment_galmelia_home_saved_trips and passes its root to bind. bind looks up five
 * children by id, then takes the root itself as savedTripsListRoot, and returns a binding only
 * when every lookup succeeded. Otherwise it throws NullPointerException for the first missing id.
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
 * Holds the views of fragment_galmelia_home_saved_trips. The fields are final and non-null, fixed
 * once bind returns.
 */
public final class FragmentGalmeliaHomeSavedTripsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ErrorView homeTripErrorView;

  @NonNull
  public final RecyclerView homeTripList;

  @NonNull
  public final MoreView homeTripMoreText;

  @NonNull
  public final ProgressBar homeTripProgressView;

  @NonNull
  public final TextView introTripsForYouLabel4;

  /**
   * Refers to the same ConstraintLayout as the private root, set by a cast in bind.
   */
  @NonNull
  public final ConstraintLayout savedTripsListRoot;

  private FragmentGalmeliaHomeSavedTripsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ErrorView homeTripErrorView, @NonNull RecyclerView homeTripList,
      @NonNull MoreView homeTripMoreText, @NonNull ProgressBar homeTripProgressView,
      @NonNull TextView introTripsForYouLabel4, @NonNull ConstraintLayout savedTripsListRoot) {
    this.rootView = rootView;
    this.homeTripErrorView = homeTripErrorView;
    this.homeTripList = homeTripList;
    this.homeTripMoreText = homeTripMoreText;
    this.homeTripProgressView = homeTripProgressView;
    this.introTripsForYouLabel4 = introTripsForYouLabel4;
    this.savedTripsListRoot = savedTripsListRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGalmeliaHomeSavedTripsBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching, so the returned root is standalone.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGalmeliaHomeSavedTripsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here and so returns the layout root. When attachToParent is
    // true, the root is added by hand and parent must not be null.
    View root = inflater.inflate(R.layout.fragment_galmelia_home_saved_trips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGalmeliaHomeSavedTripsBinding bind(@NonNull View rootView) {
    // Records the id of each lookup before it runs, so after a break it holds the id that failed.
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

      id = R.id.intro_trips_for_you_label4;
      TextView introTripsForYouLabel4 = ViewBindings.findChildViewById(rootView, id);
      if (introTripsForYouLabel4 == null) {
        break missingId;
      }

      // Cast only after all five lookups succeed. A wrong root type therefore surfaces as
      // ClassCastException, never as a missing-view error.
      ConstraintLayout savedTripsListRoot = (ConstraintLayout) rootView;

      return new FragmentGalmeliaHomeSavedTripsBinding((ConstraintLayout) rootView, homeTripErrorView,
          homeTripList, homeTripMoreText, homeTripProgressView, introTripsForYouLabel4,
          savedTripsListRoot);
    }
    // Reached only via break with id already set; getResourceName gives the package:type/entry
    // form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
