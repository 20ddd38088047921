/*
 * Gives typed access to the views of the fragment_my_trips layout: eight required children plus
 * the ConstraintLayout root. Both inflate overloads end in bind, which looks up every child by id
 * and wraps the two nested subtrees with LayoutMyTripsEmptyBinding and LayoutSignInMyTripsBinding.
 * Only then does bind call the private constructor, so a finished instance never holds a null
 * reference. All fields are final, so an instance stays tied to the one view tree it was built
 * from.
 */
package pl.norririo.galmelia.myTrips.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.norririo.galmelia.coreAndroid.view.NoInternetConnectionView;
import pl.norririo.galmelia.myTrips.R;

public final class FragmentMyTripsBinding implements ViewBinding {
  /**
   * Private, so callers reach the root only through getRoot, which already returns it typed as
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a nested binding rather than a raw View, so the children found under
   * empty_my_trips_layout are reached as its fields.
   */
  @NonNull
  public final LayoutMyTripsEmptyBinding emptyMyTripsLayout;

  @NonNull
  public final RecyclerView myTripsList;

  @NonNull
  public final ProgressBar myTripsProgress;

  @NonNull
  public final NoInternetConnectionView noInternetConnection;

  @NonNull
  public final ImageView refresh;

  @NonNull
  public final LinearLayout refreshLayout;

  /**
   * Like emptyMyTripsLayout, this is a nested binding over the sign_in_layout subtree, built by
   * LayoutSignInMyTripsBinding.bind.
   */
  @NonNull
  public final LayoutSignInMyTripsBinding signInLayout;

  @NonNull
  public final SwipeRefreshLayout swipeToRefresh;

  /**
   * Private: instances come only from bind, which has already checked every argument for null.
   */
  private FragmentMyTripsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutMyTripsEmptyBinding emptyMyTripsLayout, @NonNull RecyclerView myTripsList,
      @NonNull ProgressBar myTripsProgress, @NonNull NoInternetConnectionView noInternetConnection,
      @NonNull ImageView refresh, @NonNull LinearLayout refreshLayout,
      @NonNull LayoutSignInMyTripsBinding signInLayout,
      @NonNull SwipeRefreshLayout swipeToRefresh) {
    this.rootView = rootView;
    this.emptyMyTripsLayout = emptyMyTripsLayout;
    this.myTripsList = myTripsList;
    this.myTripsProgress = myTripsProgress;
    this.noInternetConnection = noInternetConnection;
    this.refresh = refresh;
    this.refreshLayout = refreshLayout;
    this.signInLayout = signInLayout;
    this.swipeToRefresh = swipeToRefresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyTripsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyTripsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attaching happens below; passing parent still
    // lets the inflater build layout params that match that parent's type.
    View root = inflater.inflate(R.layout.fragment_my_trips, parent, false);
    // A true flag needs a non-null parent; with a null parent, addView is called on null and
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyTripsBinding bind(@NonNull View rootView) {
    // Holds the id being checked, so after a break it names the view that was missing.
    int id;
    // Each failed lookup breaks out of this labeled block, and checks run in field order and stop
    // at the first absent view; if both my_trips_list and refresh are missing, only my_trips_list
    // is reported.
    missingId: {
      id = R.id.empty_my_trips_layout;
      View emptyMyTripsLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyMyTripsLayout == null) {
        break missingId;
      }
      // The nested bind runs its own checks at once, so a view missing inside
      // empty_my_trips_layout throws from LayoutMyTripsEmptyBinding.bind before any later id here
      // is looked up.
      LayoutMyTripsEmptyBinding binding_emptyMyTripsLayout = LayoutMyTripsEmptyBinding.bind(emptyMyTripsLayout);

      id = R.id.my_trips_list;
      RecyclerView myTripsList = ViewBindings.findChildViewById(rootView, id);
      if (myTripsList == null) {
        break missingId;
      }

      id = R.id.my_trips_progress;
      ProgressBar myTripsProgress = ViewBindings.findChildViewById(rootView, id);
      if (myTripsProgress == null) {
        break missingId;
      }

      id = R.id.no_internet_connection;
      NoInternetConnectionView noInternetConnection = ViewBindings.findChildViewById(rootView, id);
      if (noInternetConnection == null) {
        break missingId;
      }

      id = R.id.refresh;
      ImageView refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      LinearLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.sign_in_layout;
      View signInLayout = ViewBindings.findChildViewById(rootView, id);
      if (signInLayout == null) {
        break missingId;
      }
      // As with the empty layout, a missing child of sign_in_layout is reported with that child's
      // id, before swipe_to_refresh is checked.
      LayoutSignInMyTripsBinding binding_signInLayout = LayoutSignInMyTripsBinding.bind(signInLayout);

      id = R.id.swipe_to_refresh;
      SwipeRefreshLayout swipeToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeToRefresh == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; it runs only after all eight lookups
      // succeeded, so a wrong root type surfaces as ClassCastException, not the missing-view
      // message.
      return new FragmentMyTripsBinding((ConstraintLayout) rootView, binding_emptyMyTripsLayout,
          myTripsList, myTripsProgress, noInternetConnection, refresh, refreshLayout,
          binding_signInLayout, swipeToRefresh);
    }
    // Reached only through a break; getResourceName renders the numeric id as package:type/entry,
    // so the message names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
