/*
 * Resolves the views of the fragment_trip_filter layout into typed final fields of one binding
 * object. These include text labels, switches, buttons and custom view classes from other
 * packages. The inflate methods inflate the layout, optionally attach it to a parent, and pass the
 * root to bind; bind can also be called on a view inflated elsewhere. bind makes nineteen child
 * lookups in a fixed order and stops at the first missing id, reporting it by resource name in a
 * NullPointerException. The root itself is cast to ConstraintLayout rather than searched for, and
 * it fills both the private root and one public field.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;

import pl.norririo.galmelia.coreAndroid.view.GalmeliaActionButton;
import pl.norririo.galmelia.trips.star.StarsView;
import pl.norririo.galmelia.tripsCommon.activityType.ActivityTypePickListView;
import pl.norririo.galmelia.userMap.R;
import pl.norririo.galmelia.userMap.search.view.ProgressRangePicker;
import pl.norririo.galmelia.userMap.search.view.TripSortView;

/**
 * Every field is final and set once by the private constructor, so bind is the only way to obtain
 * an instance. A binding keeps the exact views it was built from.
 */
public final class FragmentTripFilterBinding implements ViewBinding {
  /**
   * This is the object given to bind after its cast. It is exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tripFilterActivityLabel;

  @NonNull
  public final GalmeliaActionButton tripFilterClearButton;

  @NonNull
  public final GalmeliaActionButton tripFilterConfirmButton;

  @NonNull
  public final AppCompatTextView tripFilterDistancePickerLabel;

  @NonNull
  public final AppCompatTextView tripFilterDistanceValue;

  @NonNull
  public final TripSortView tripFilterSortList;

  @NonNull
  public final AppCompatTextView tripFilterStarsLabel;

  @NonNull
  public final ProgressRangePicker tripRequestModifierDistancePicker;

  /**
   * This is the same object as rootView, because bind fills it by casting the root instead of
   * looking up an id.
   */
  @NonNull
  public final ConstraintLayout tripRequestModifierFragmentRoot;

  @NonNull
  public final AppCompatTextView tripRequestModifierLoopLabel;

  @NonNull
  public final SwitchMaterial tripRequestModifierLoopSwitch;

  @NonNull
  public final ImageView tripRequestModifierNearbyIcon;

  @NonNull
  public final AppCompatTextView tripRequestModifierNearbyLabel;

  /**
   * Declared as plain TextView, unlike the other labels, which are AppCompatTextView. bind
   * therefore accepts any TextView under this id.
   */
  @NonNull
  public final TextView tripRequestModifierNearbyLocationDisabled;

  @NonNull
  public final SwitchMaterial tripRequestModifierNearbySwitch;

  /**
   * Like the other custom view fields, this holds a class from another package, so the view under
   * this id must be an instance of that class or a subclass.
   */
  @NonNull
  public final ActivityTypePickListView tripRequestModifierPickActivityType;

  @NonNull
  public final ImageView tripRequestModifierRecommendedIcon;

  @NonNull
  public final AppCompatTextView tripRequestModifierSortLabel;

  @NonNull
  public final StarsView tripRequestModifierStarsView;

  @NonNull
  public final SwitchMaterial tripRequestModifierGalmeliaRecommended;

  private FragmentTripFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tripFilterActivityLabel,
      @NonNull GalmeliaActionButton tripFilterClearButton,
      @NonNull GalmeliaActionButton tripFilterConfirmButton,
      @NonNull AppCompatTextView tripFilterDistancePickerLabel,
      @NonNull AppCompatTextView tripFilterDistanceValue,
      @NonNull TripSortView tripFilterSortList, @NonNull AppCompatTextView tripFilterStarsLabel,
      @NonNull ProgressRangePicker tripRequestModifierDistancePicker,
      @NonNull ConstraintLayout tripRequestModifierFragmentRoot,
      @NonNull AppCompatTextView tripRequestModifierLoopLabel,
      @NonNull SwitchMaterial tripRequestModifierLoopSwitch,
      @NonNull ImageView tripRequestModifierNearbyIcon,
      @NonNull AppCompatTextView tripRequestModifierNearbyLabel,
      @NonNull TextView tripRequestModifierNearbyLocationDisabled,
      @NonNull SwitchMaterial tripRequestModifierNearbySwitch,
      @NonNull ActivityTypePickListView tripRequestModifierPickActivityType,
      @NonNull ImageView tripRequestModifierRecommendedIcon,
      @NonNull AppCompatTextView tripRequestModifierSortLabel,
      @NonNull StarsView tripRequestModifierStarsView,
      @NonNull SwitchMaterial tripRequestModifierGalmeliaRecommended) {
    this.rootView = rootView;
    this.tripFilterActivityLabel = tripFilterActivityLabel;
    this.tripFilterClearButton = tripFilterClearButton;
    this.tripFilterConfirmButton = tripFilterConfirmButton;
    this.tripFilterDistancePickerLabel = tripFilterDistancePickerLabel;
    this.tripFilterDistanceValue = tripFilterDistanceValue;
    this.tripFilterSortList = tripFilterSortList;
    this.tripFilterStarsLabel = tripFilterStarsLabel;
    this.tripRequestModifierDistancePicker = tripRequestModifierDistancePicker;
    this.tripRequestModifierFragmentRoot = tripRequestModifierFragmentRoot;
    this.tripRequestModifierLoopLabel = tripRequestModifierLoopLabel;
    this.tripRequestModifierLoopSwitch = tripRequestModifierLoopSwitch;
    this.tripRequestModifierNearbyIcon = tripRequestModifierNearbyIcon;
    this.tripRequestModifierNearbyLabel = tripRequestModifierNearbyLabel;
    this.tripRequestModifierNearbyLocationDisabled = tripRequestModifierNearbyLocationDisabled;
    this.tripRequestModifierNearbySwitch = tripRequestModifierNearbySwitch;
    this.tripRequestModifierPickActivityType = tripRequestModifierPickActivityType;
    this.tripRequestModifierRecommendedIcon = tripRequestModifierRecommendedIcon;
    this.tripRequestModifierSortLabel = tripRequestModifierSortLabel;
    this.tripRequestModifierStarsView = tripRequestModifierStarsView;
    this.tripRequestModifierGalmeliaRecommended = tripRequestModifierGalmeliaRecommended;
  }

  /**
   * Returns the object passed to bind. If inflate was called without attaching, the caller must
   * add this view to a parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root's own layout attributes are not
   * resolved against a parent.
   */
  @NonNull
  public static FragmentTripFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTripFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false because with true the inflater would return the parent, not the layout
    // root that bind needs. The parent is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.fragment_trip_filter, parent, false);
    // Attachment is done here after inflation. attachToParent true with a null parent throws a
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching. A missing view therefore throws while the root is already inside
    // the parent.
    return bind(root);
  }

  /**
   * Works on any view tree carrying these ids, not only on one produced by inflate. The root must
   * be a ConstraintLayout; that cast happens after the first eight lookups.
   */
  @NonNull
  public static FragmentTripFilterBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Each id is stored before its lookup, so a break leaves the failing id in place for the
      // message.
      id = R.id.trip_filter_activity_label;
      AppCompatTextView tripFilterActivityLabel = ViewBindings.findChildViewById(rootView, id);
      if (tripFilterActivityLabel == null) {
        break missingId;
      }

      id = R.id.trip_filter_clear_button;
      // The generic result is cast on assignment, so a view of an unrelated class under this id
      // throws ClassCastException instead of breaking out.
      GalmeliaActionButton tripFilterClearButton = ViewBindings.findChildViewById(rootView, id);
      if (tripFilterClearButton == null) {
        break missingId;
      }

      // Lookups run in field order, so only the first absent view is reported. If both buttons
      // were missing, the message would name trip_filter_clear_button.
      id = R.id.trip_filter_confirm_button;
      GalmeliaActionButton tripFilterConfirmButton = ViewBindings.findChildViewById(rootView, id);
      if (tripFilterConfirmButton == null) {
        break missingId;
      }

      id = R.id.trip_filter_distance_picker_label;
      AppCompatTextView tripFilterDistancePickerLabel = ViewBindings.findChildViewById(rootView, id);
      if (tripFilterDistancePickerLabel == null) {
        break missingId;
      }

      id = R.id.trip_filter_distance_value;
      AppCompatTextView tripFilterDistanceValue = ViewBindings.findChildViewById(rootView, id);
      if (tripFilterDistanceValue == null) {
        break missingId;
      }

      id = R.id.trip_filter_sort_list;
      TripSortView tripFilterSortList = ViewBindings.findChildViewById(rootView, id);
      if (tripFilterSortList == null) {
        break missingId;
      }

      id = R.id.trip_filter_stars_label;
      AppCompatTextView tripFilterStarsLabel = ViewBindings.findChildViewById(rootView, id);
      if (tripFilterStarsLabel == null) {
        break missingId;
      }

      id = R.id.trip_request_modifier_distance_picker;
      // This is the last lookup before the root cast. A failure here still produces the
      // missing-view message rather than a cast error.
      ProgressRangePicker tripRequestModifierDistancePicker = ViewBindings.findChildViewById(rootView, id);
      if (tripRequestModifierDistancePicker == null) {
        break missingId;
      }

      // A root of another class throws ClassCastException here, but only once the eight lookups
      // above have succeeded. If trip_filter_sort_list were missing, the missing-view exception
      // would come first.
      ConstraintLayout tripRequestModifierFragmentRoot = (ConstraintLayout) rootView;

      id = R.id.trip_request_modifier_loop_label;
      AppCompatTextView tripRequestModifierLoopLabel = ViewBindings.findChildViewById(rootView, id);
      if (tripRequestModifierLoopLabel == null) {
        break missingId;
      }

      id = R.id.trip_request_modifier_loop_switch;
      SwitchMaterial tripRequestModifierLoopSwitch = ViewBindings.findChildViewById(rootView, id);
      if (tripRequestModifierLoopSwitch == null) {
        break missingId;
      }

      id = R.id.trip_request_modifier_nearby_icon;
      ImageView tripRequestModifierNearbyIcon = ViewBindings.findChildViewById(rootView, id);
      if (tripRequestModifierNearbyIcon == null) {
        break missingId;
      }

      id = R.id.trip_request_modifier_nearby_label;
      AppCompatTextView tripRequestModifierNearbyLabel = ViewBindings.findChildViewById(rootView, id);
      if (tripRequestModifierNearbyLabel == null) {
        break missingId;
      }

      id = R.id.trip_request_modifier_nearby_location_disabled;
      // The id must name a TextView or a subclass. Because AppCompatTextView extends TextView,
      // either class in the layout satisfies this lookup.
      TextView tripRequestModifierNearbyLocationDisabled = ViewBindings.findChildViewById(rootView, id);
      if (tripRequestModifierNearbyLocationDisabled == null) {
        break missingId;
      }

      id = R.id.trip_request_modifier_nearby_switch;
      SwitchMaterial tripRequestModifierNearbySwitch = ViewBindings.findChildViewById(rootView, id);
      if (tripRequestModifierNearbySwitch == null) {
        break missingId;
      }

      id = R.id.trip_request_modifier_pick_activity_type;
      // The generic lookup returns this custom class directly. A layout that declares a different
      // view under this id fails with ClassCastException here.
      ActivityTypePickListView tripRequestModifierPickActivityType = ViewBindings.findChildViewById(rootView, id);
      if (tripRequestModifierPickActivityType == null) {
        break missingId;
      }

      id = R.id.trip_request_modifier_recommended_icon;
      ImageView tripRequestModifierRecommendedIcon = ViewBindings.findChildViewById(rootView, id);
      if (tripRequestModifierRecommendedIcon == null) {
        break missingId;
      }

      id = R.id.trip_request_modifier_sort_label;
      AppCompatTextView tripRequestModifierSortLabel = ViewBindings.findChildViewById(rootView, id);
      if (tripRequestModifierSortLabel == null) {
        break missingId;
      }

      id = R.id.trip_request_modifier_stars_view;
      StarsView tripRequestModifierStarsView = ViewBindings.findChildViewById(rootView, id);
      if (tripRequestModifierStarsView == null) {
        break missingId;
      }

      id = R.id.trip_request_modifier_galmelia_recommended;
      // This is the final lookup. Passing it means all nineteen searched views exist, and
      // construction follows.
      SwitchMaterial tripRequestModifierGalmeliaRecommended = ViewBindings.findChildViewById(rootView, id);
      if (tripRequestModifierGalmeliaRecommended == null) {
        break missingId;
      }

      // The root is cast again here. It is the same object already held in
      // tripRequestModifierFragmentRoot, so both fields end up pointing at one view.
      return new FragmentTripFilterBinding((ConstraintLayout) rootView, tripFilterActivityLabel,
          tripFilterClearButton, tripFilterConfirmButton, tripFilterDistancePickerLabel,
          tripFilterDistanceValue, tripFilterSortList, tripFilterStarsLabel,
          tripRequestModifierDistancePicker, tripRequestModifierFragmentRoot,
          tripRequestModifierLoopLabel, tripRequestModifierLoopSwitch,
          tripRequestModifierNearbyIcon, tripRequestModifierNearbyLabel,
          tripRequestModifierNearbyLocationDisabled, tripRequestModifierNearbySwitch,
          tripRequestModifierPickActivityType, tripRequestModifierRecommendedIcon,
          tripRequestModifierSortLabel, tripRequestModifierStarsView,
          tripRequestModifierGalmeliaRecommended);
    }
    // Maps the failing id to its full resource name, so the message identifies the missing view by
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so no caller ever holds a binding with an unset field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
