/*
 * Gives typed access to the fragment_save_route form: a ConstraintLayout root with a toolbar, a
 * scroll view and its content container, name and description text inputs with their wrapping
 * layouts, an activity-type picker, a no-category label and a progress button. The inflate
 * overloads end in bind. bind checks the eleven children in order and returns a holder only when
 * all are present; otherwise it throws with the first missing id. The root is exposed both through
 * getRoot() and through screenSaveTrackRoot.
 */
package pl.norririo.galmelia.userMap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import pl.norririo.galmelia.coreAndroid.view.GalmeliaProgressButton;
import pl.norririo.galmelia.tripsCommon.activityType.ActivityTypePickerView;
import pl.norririo.galmelia.userMap.R;

public final class FragmentSaveRouteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout activitySaveTrackScroll;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ScrollView layoutScrollView;

  @NonNull
  public final TextView noCategorySelected;

  @NonNull
  public final GalmeliaProgressButton saveButton;

  /**
   * This holds the same object as rootView, because bind takes it from the root rather than
   * looking up a child.
   */
  @NonNull
  public final ConstraintLayout screenSaveTrackRoot;

  @NonNull
  public final ActivityTypePickerView selectActivity;

  @NonNull
  public final MaterialToolbar topAppBar;

  @NonNull
  public final TextInputEditText trackDescription;

  @NonNull
  public final TextInputLayout trackDescriptionLayout;

  @NonNull
  public final TextInputEditText trackName;

  @NonNull
  public final TextInputLayout trackNameLayout;

  /**
   * Several parameters share a type: two ConstraintLayouts, two TextInputEditTexts and two
   * TextInputLayouts. Swapping a pair in the call still compiles but binds the wrong views, so the
   * argument order must match the field order.
   */
  private FragmentSaveRouteBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout activitySaveTrackScroll, @NonNull Guideline guideline,
      @NonNull ScrollView layoutScrollView, @NonNull TextView noCategorySelected,
      @NonNull GalmeliaProgressButton saveButton,
      @NonNull ConstraintLayout screenSaveTrackRoot,
      @NonNull ActivityTypePickerView selectActivity, @NonNull MaterialToolbar topAppBar,
      @NonNull TextInputEditText trackDescription,
      @NonNull TextInputLayout trackDescriptionLayout, @NonNull TextInputEditText trackName,
      @NonNull TextInputLayout trackNameLayout) {
    this.rootView = rootView;
    this.activitySaveTrackScroll = activitySaveTrackScroll;
    this.guideline = guideline;
    this.layoutScrollView = layoutScrollView;
    this.noCategorySelected = noCategorySelected;
    this.saveButton = saveButton;
    this.screenSaveTrackRoot = screenSaveTrackRoot;
    this.selectActivity = selectActivity;
    this.topAppBar = topAppBar;
    this.trackDescription = trackDescription;
    this.trackDescriptionLayout = trackDescriptionLayout;
    this.trackName = trackName;
    this.trackNameLayout = trackNameLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSaveRouteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSaveRouteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout parameters only; the view is added to it only when attachToParent
    // is true, and then the parent must not be null.
    View root = inflater.inflate(R.layout.fragment_save_route, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSaveRouteBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Any null lookup below jumps to the error report after this block. Because lookups run top to
    // bottom, a layout missing both guideline and save_button reports guideline.
    missingId: {
      id = R.id.activity_save_track_scroll;
      ConstraintLayout activitySaveTrackScroll = ViewBindings.findChildViewById(rootView, id);
      if (activitySaveTrackScroll == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.layout_scroll_view;
      ScrollView layoutScrollView = ViewBindings.findChildViewById(rootView, id);
      if (layoutScrollView == null) {
        break missingId;
      }

      id = R.id.no_category_selected;
      TextView noCategorySelected = ViewBindings.findChildViewById(rootView, id);
      if (noCategorySelected == null) {
        break missingId;
      }

      id = R.id.save_button;
      GalmeliaProgressButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      // The root is cast rather than searched for, because findChildViewById looks only below
      // rootView. A root that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout screenSaveTrackRoot = (ConstraintLayout) rootView;

      id = R.id.select_activity;
      ActivityTypePickerView selectActivity = ViewBindings.findChildViewById(rootView, id);
      if (selectActivity == null) {
        break missingId;
      }

      id = R.id.top_app_bar;
      MaterialToolbar topAppBar = ViewBindings.findChildViewById(rootView, id);
      if (topAppBar == null) {
        break missingId;
      }

      // The edit text and its wrapping TextInputLayout are looked up under separate ids, and both
      // are required.
      id = R.id.track_description;
      TextInputEditText trackDescription = ViewBindings.findChildViewById(rootView, id);
      if (trackDescription == null) {
        break missingId;
      }

      id = R.id.track_description_layout;
      TextInputLayout trackDescriptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (trackDescriptionLayout == null) {
        break missingId;
      }

      id = R.id.track_name;
      TextInputEditText trackName = ViewBindings.findChildViewById(rootView, id);
      if (trackName == null) {
        break missingId;
      }

      id = R.id.track_name_layout;
      TextInputLayout trackNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (trackNameLayout == null) {
        break missingId;
      }

      // Every reference passed here was found non-null, so the non-null markers on the fields hold
      // for any instance that bind returns.
      return new FragmentSaveRouteBinding((ConstraintLayout) rootView, activitySaveTrackScroll,
          guideline, layoutScrollView, noCategorySelected, saveButton, screenSaveTrackRoot,
          selectActivity, topAppBar, trackDescription, trackDescriptionLayout, trackName,
          trackNameLayout);
    }
    // This line is reached only through a break. The id still holds the lookup that failed, and
    // getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
