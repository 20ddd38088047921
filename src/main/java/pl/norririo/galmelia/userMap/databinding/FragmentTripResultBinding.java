/*
 * Holds typed references to the views of the fragment_trip_result layout, so callers read fields
 * instead of repeating lookups. Callers get an instance from inflate, which builds the layout and
 * hands its root to bind, or by calling bind directly on a root that is already inflated. bind
 * looks up each required child by id in a fixed order and throws at the first one that is absent,
 * naming it. When every view is found, bind passes them all to the private constructor, which only
 * stores them.
 */
package pl.norririo.galmelia.userMap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import pl.norririo.galmelia.coreAndroid.dragView.DragView;
import pl.norririo.galmelia.userMap.R;

public final class FragmentTripResultBinding implements ViewBinding {
  /**
   * The root passed to bind and returned by getRoot; it is the same object as tripResultRoot,
   * because bind casts rootView for both.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final View bottomMarginView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ImageView closeButton2;

  @NonNull
  public final View currentItemFrame;

  @NonNull
  public final TextView emptyLayout;

  @NonNull
  public final ImageView horizontalList;

  @NonNull
  public final AppCompatTextView showDetailText;

  @NonNull
  public final TextView totalTripsSize;

  @NonNull
  public final TextView totalTripsSizeVerticalList;

  @NonNull
  public final MaterialCardView tripResultBottomSheet;

  @NonNull
  public final DragView tripResultDrag;

  @NonNull
  public final RecyclerView tripResultList;

  @NonNull
  public final RecyclerView tripResultListVertical;

  /**
   * This field is not found by id: bind casts the root view itself into it, so it always equals
   * getRoot().
   */
  @NonNull
  public final CoordinatorLayout tripResultRoot;

  @NonNull
  public final ImageView verticalList;

  private FragmentTripResultBinding(@NonNull CoordinatorLayout rootView,
      @NonNull View bottomMarginView, @NonNull ImageView closeButton,
      @NonNull ImageView closeButton2, @NonNull View currentItemFrame,
      @NonNull TextView emptyLayout, @NonNull ImageView horizontalList,
      @NonNull AppCompatTextView showDetailText, @NonNull TextView totalTripsSize,
      @NonNull TextView totalTripsSizeVerticalList, @NonNull MaterialCardView tripResultBottomSheet,
      @NonNull DragView tripResultDrag, @NonNull RecyclerView tripResultList,
      @NonNull RecyclerView tripResultListVertical, @NonNull CoordinatorLayout tripResultRoot,
      @NonNull ImageView verticalList) {
    this.rootView = rootView;
    this.bottomMarginView = bottomMarginView;
    this.closeButton = closeButton;
    this.closeButton2 = closeButton2;
    this.currentItemFrame = currentItemFrame;
    this.emptyLayout = emptyLayout;
    this.horizontalList = horizontalList;
    this.showDetailText = showDetailText;
    this.totalTripsSize = totalTripsSize;
    this.totalTripsSizeVerticalList = totalTripsSizeVerticalList;
    this.tripResultBottomSheet = tripResultBottomSheet;
    this.tripResultDrag = tripResultDrag;
    this.tripResultList = tripResultList;
    this.tripResultListVertical = tripResultListVertical;
    this.tripResultRoot = tripResultRoot;
    this.verticalList = verticalList;
  }

  /**
   * Returns the layout's own root, never a parent it may have been added to, because inflate never
   * lets the inflater return the parent.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching; it has the same effect as inflate(inflater,
   * null, false).
   */
  @NonNull
  public static FragmentTripResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTripResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always left to the code below: with attachToRoot true, LayoutInflater would
    // return the parent instead of the layout root. A non-null parent still lets the inflater
    // build layout params for the root.
    View root = inflater.inflate(R.layout.fragment_trip_result, parent, false);
    // Precondition: parent must be non-null when attachToParent is true, since addView is called
    // on it with no check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects a root inflated from fragment_trip_result that is a CoordinatorLayout. If the lookups
   * before the cast all succeed, any other root type fails there with ClassCastException instead
   * of the missing-view error.
   */
  @NonNull
  public static FragmentTripResultBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // id is set before each search, so when a lookup returns null and breaks out, id names exactly
    // that view and the later lookups never run. For example, if bottom_margin_view is found but
    // close_button is absent, id ends as R.id.close_button and only that view is reported.
    missingId: {
      id = R.id.bottom_margin_view;
      View bottomMarginView = ViewBindings.findChildViewById(rootView, id);
      if (bottomMarginView == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.close_button2;
      ImageView closeButton2 = ViewBindings.findChildViewById(rootView, id);
      if (closeButton2 == null) {
        break missingId;
      }

      id = R.id.current_item_frame;
      View currentItemFrame = ViewBindings.findChildViewById(rootView, id);
      if (currentItemFrame == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      TextView emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.horizontal_list;
      ImageView horizontalList = ViewBindings.findChildViewById(rootView, id);
      if (horizontalList == null) {
        break missingId;
      }

      id = R.id.show_detail_text;
      AppCompatTextView showDetailText = ViewBindings.findChildViewById(rootView, id);
      if (showDetailText == null) {
        break missingId;
      }

      id = R.id.total_trips_size;
      TextView totalTripsSize = ViewBindings.findChildViewById(rootView, id);
      if (totalTripsSize == null) {
        break missingId;
      }

      id = R.id.total_trips_size_vertical_list;
      TextView totalTripsSizeVerticalList = ViewBindings.findChildViewById(rootView, id);
      if (totalTripsSizeVerticalList == null) {
        break missingId;
      }

      id = R.id.trip_result_bottom_sheet;
      MaterialCardView tripResultBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (tripResultBottomSheet == null) {
        break missingId;
      }

      id = R.id.trip_result_drag;
      DragView tripResultDrag = ViewBindings.findChildViewById(rootView, id);
      if (tripResultDrag == null) {
        break missingId;
      }

      id = R.id.trip_result_list;
      RecyclerView tripResultList = ViewBindings.findChildViewById(rootView, id);
      if (tripResultList == null) {
        break missingId;
      }

      id = R.id.trip_result_list_vertical;
      RecyclerView tripResultListVertical = ViewBindings.findChildViewById(rootView, id);
      if (tripResultListVertical == null) {
        break missingId;
      }

      // The root is cast here, not searched for. Because the cast sits between lookups, a root of
      // the wrong type throws only after the earlier views were found.
      CoordinatorLayout tripResultRoot = (CoordinatorLayout) rootView;

      id = R.id.vertical_list;
      ImageView verticalList = ViewBindings.findChildViewById(rootView, id);
      if (verticalList == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded. rootView is cast again for the private
      // root field.
      return new FragmentTripResultBinding((CoordinatorLayout) rootView, bottomMarginView,
          closeButton, closeButton2, currentItemFrame, emptyLayout, horizontalList, showDetailText,
          totalTripsSize, totalTripsSizeVerticalList, tripResultBottomSheet, tripResultDrag,
          tripResultList, tripResultListVertical, tripResultRoot, verticalList);
    }
    // Reached only through a break. getResourceName turns the numeric id into a name of the form
    // package:type/entry, for example one ending in id/close_button, and that name goes into the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
