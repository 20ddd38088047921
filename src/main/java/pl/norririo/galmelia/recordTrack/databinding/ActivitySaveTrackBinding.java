/*
 * Binds the save-track layout R.layout.activity_save_track, giving callers typed references to its
 * name and description fields, public switch, activity picker, action buttons and progress bar.
 * inflate builds the view tree and calls bind, which looks up each view under the root by id and
 * passes the results to the private constructor. Six lookups are optional and may yield null: a
 * scroll container, a scroll view and four guidelines. Every other view is required, and a missing
 * one raises a NullPointerException naming its id. The view with id track_too_short_layout is
 * wrapped in its own nested LayoutTrackTooShortBinding.
 */
package pl.norririo.galmelia.recordTrack.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import pl.norririo.galmelia.coreAndroid.view.GalmeliaActionButton;
import pl.norririo.galmelia.recordTrack.R;
import pl.norririo.galmelia.tripsCommon.activityType.ActivityTypePickerView;

/**
 * All fields are final and are fixed by bind for the one view tree it was given.
 */
public final class ActivitySaveTrackBinding implements ViewBinding {
  /**
   * Same object as activitySaveTrackRoot, returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not looked up by id; bind assigns the root view itself, cast to ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout activitySaveTrackRoot;

  @Nullable
  public final ConstraintLayout activitySaveTrackScroll;

  @Nullable
  public final Guideline endGuideline;

  @Nullable
  public final Guideline guideline;

  @Nullable
  public final Guideline horizontalGuideline;

  @Nullable
  public final ScrollView layoutScrollView;

  @NonNull
  public final TextView noCategorySelected;

  @NonNull
  public final TextView publiTrackText;

  @NonNull
  public final SwitchMaterial publicTrack;

  @NonNull
  public final GalmeliaActionButton removeButton;

  @NonNull
  public final GalmeliaActionButton saveButton;

  @NonNull
  public final ActivityTypePickerView selectActivity;

  @NonNull
  public final ProgressBar sendTrackProgress;

  @Nullable
  public final Guideline startGuideline;

  @NonNull
  public final TextInputEditText trackDescription;

  @NonNull
  public final TextInputLayout trackDescriptionLayout;

  @NonNull
  public final TextInputEditText trackName;

  @NonNull
  public final TextInputLayout trackNameLayout;

  /**
   * A nested binding rather than a plain view: bind finds the included layout's root by id and
   * passes it to LayoutTrackTooShortBinding.bind.
   */
  @NonNull
  public final LayoutTrackTooShortBinding trackTooShortLayout;

  private ActivitySaveTrackBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout activitySaveTrackRoot,
      @Nullable ConstraintLayout activitySaveTrackScroll, @Nullable Guideline endGuideline,
      @Nullable Guideline guideline, @Nullable Guideline horizontalGuideline,
      @Nullable ScrollView layoutScrollView, @NonNull TextView noCategorySelected,
      @NonNull TextView publiTrackText, @NonNull SwitchMaterial publicTrack,
      @NonNull GalmeliaActionButton removeButton, @NonNull GalmeliaActionButton saveButton,
      @NonNull ActivityTypePickerView selectActivity, @NonNull ProgressBar sendTrackProgress,
      @Nullable Guideline startGuideline, @NonNull TextInputEditText trackDescription,
      @NonNull TextInputLayout trackDescriptionLayout, @NonNull TextInputEditText trackName,
      @NonNull TextInputLayout trackNameLayout,
      @NonNull LayoutTrackTooShortBinding trackTooShortLayout) {
    this.rootView = rootView;
    this.activitySaveTrackRoot = activitySaveTrackRoot;
    this.activitySaveTrackScroll = activitySaveTrackScroll;
    this.endGuideline = endGuideline;
    this.guideline = guideline;
    this.horizontalGuideline = horizontalGuideline;
    this.layoutScrollView = layoutScrollView;
    this.noCategorySelected = noCategorySelected;
    this.publiTrackText = publiTrackText;
    this.publicTrack = publicTrack;
    this.removeButton = removeButton;
    this.saveButton = saveButton;
    this.selectActivity = selectActivity;
    this.sendTrackProgress = sendTrackProgress;
    this.startGuideline = startGuideline;
    this.trackDescription = trackDescription;
    this.trackDescriptionLayout = trackDescriptionLayout;
    this.trackName = trackName;
    this.trackNameLayout = trackNameLayout;
    this.trackTooShortLayout = trackTooShortLayout;
  }

  /**
   * Returns the root view that bind was given.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySaveTrackBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is unattached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySaveTrackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so the layout's own root is returned; a given parent still
    // supplies its layout params.
    View root = inflater.inflate(R.layout.activity_save_track, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws ClassCastException when rootView is not a ConstraintLayout, and NullPointerException
   * when any required id is missing.
   */
  @NonNull
  public static ActivitySaveTrackBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so that after a break it identifies the missing view.
    int id;
    // A null from any required lookup breaks out of this block to the throw below; success leaves
    // only through the return.
    missingId: {
      // The root is cast before any lookup, so a root of the wrong type fails here before any id
      // is searched.
      ConstraintLayout activitySaveTrackRoot = (ConstraintLayout) rootView;

      // Optional views: may be absent in some layout variants
      id = R.id.activity_save_track_scroll;
      // This lookup and the next four skip null checks. id is still updated, but the next required
      // lookup overwrites it before any break can happen.
      ConstraintLayout activitySaveTrackScroll = ViewBindings.findChildViewById(rootView, id);

      id = R.id.end_guideline;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);

      id = R.id.horizontal_guideline;
      Guideline horizontalGuideline = ViewBindings.findChildViewById(rootView, id);

      id = R.id.layout_scroll_view;
      ScrollView layoutScrollView = ViewBindings.findChildViewById(rootView, id);

      id = R.id.no_category_selected;
      TextView noCategorySelected = ViewBindings.findChildViewById(rootView, id);
      if (noCategorySelected == null) {
        break missingId;
      }

      id = R.id.publi_track_text;
      TextView publiTrackText = ViewBindings.findChildViewById(rootView, id);
      if (publiTrackText == null) {
        break missingId;
      }

      id = R.id.public_track;
      SwitchMaterial publicTrack = ViewBindings.findChildViewById(rootView, id);
      if (publicTrack == null) {
        break missingId;
      }

      id = R.id.remove_button;
      GalmeliaActionButton removeButton = ViewBindings.findChildViewById(rootView, id);
      if (removeButton == null) {
        break missingId;
      }

      id = R.id.save_button;
      GalmeliaActionButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.select_activity;
      ActivityTypePickerView selectActivity = ViewBindings.findChildViewById(rootView, id);
      if (selectActivity == null) {
        break missingId;
      }

      id = R.id.send_track_progress;
      ProgressBar sendTrackProgress = ViewBindings.findChildViewById(rootView, id);
      if (sendTrackProgress == null) {
        break missingId;
      }

      // Optional view: may be absent in some layout variants
      id = R.id.start_guideline;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);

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

      id = R.id.track_too_short_layout;
      // Looked up as a plain View because it is the root of an included layout, not a single
      // widget.
      View trackTooShortLayout = ViewBindings.findChildViewById(rootView, id);
      if (trackTooShortLayout == null) {
        break missingId;
      }
      // Any exception thrown by the nested bind propagates directly rather than through the
      // missingId throw below.
      LayoutTrackTooShortBinding binding_trackTooShortLayout = LayoutTrackTooShortBinding.bind(trackTooShortLayout);

      // Reached only when every required lookup has succeeded; the stored include is the nested
      // binding, not the raw view.
      return new ActivitySaveTrackBinding((ConstraintLayout) rootView, activitySaveTrackRoot,
          activitySaveTrackScroll, endGuideline, guideline, horizontalGuideline, layoutScrollView,
          noCategorySelected, publiTrackText, publicTrack, removeButton, saveButton, selectActivity,
          sendTrackProgress, startGuideline, trackDescription, trackDescriptionLayout, trackName,
          trackNameLayout, binding_trackTooShortLayout);
    }
    // Example: if save_button is missing, the lookups up to remove_button succeed, id holds
    // R.id.save_button at the break, and the message ends with its name in package:id/save_button
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
