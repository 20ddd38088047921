/*
 * Gives typed access to the children of the fragment_recording layout: three image views, two
 * guidelines, a bottom sheet frame, a sheet content layout, a fragment container and a DragView.
 * Either inflate overload inflates the layout and passes its root to bind, which looks the
 * children up by id in a fixed order and stops at the first one absent. The root ConstraintLayout
 * is held twice, as rootView behind getRoot and as the public recordTripRoot field, so both name
 * one object.
 */
package pl.norririo.galmelia.recordTrack.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.norririo.galmelia.coreAndroid.dragView.DragView;
import pl.norririo.galmelia.recordTrack.R;

public final class FragmentRecordingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final Guideline contentLeftGuideline;

  @NonNull
  public final Guideline contentRightGuideline;

  /**
   * Set from the root itself in bind, not found by id, so it is the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout recordTripRoot;

  @NonNull
  public final FrameLayout recordingBottomSheet;

  @NonNull
  public final ImageView recordingButton;

  @NonNull
  public final ConstraintLayout recordingSheetContent;

  @NonNull
  public final FragmentContainerView statsScrollView;

  @NonNull
  public final ImageView stopButton;

  @NonNull
  public final DragView tripRecordingDrag;

  private FragmentRecordingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeButton, @NonNull Guideline contentLeftGuideline,
      @NonNull Guideline contentRightGuideline, @NonNull ConstraintLayout recordTripRoot,
      @NonNull FrameLayout recordingBottomSheet, @NonNull ImageView recordingButton,
      @NonNull ConstraintLayout recordingSheetContent,
      @NonNull FragmentContainerView statsScrollView, @NonNull ImageView stopButton,
      @NonNull DragView tripRecordingDrag) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.contentLeftGuideline = contentLeftGuideline;
    this.contentRightGuideline = contentRightGuideline;
    this.recordTripRoot = recordTripRoot;
    this.recordingBottomSheet = recordingBottomSheet;
    this.recordingButton = recordingButton;
    this.recordingSheetContent = recordingSheetContent;
    this.statsScrollView = statsScrollView;
    this.stopButton = stopButton;
    this.tripRecordingDrag = tripRecordingDrag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecordingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the root is inflated without a container's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecordingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; a given parent only supplies layout params, and
    // attaching happens below.
    View root = inflater.inflate(R.layout.fragment_recording, parent, false);
    // With attachToParent true, parent must be non-null or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecordingBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id and report it.
    int id;
    missingId: {
      id = R.id.close_button;
      // Each lookup searches below the root, never the root itself; a view with this id but of
      // another type throws ClassCastException at this assignment.
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.content_left_guideline;
      Guideline contentLeftGuideline = ViewBindings.findChildViewById(rootView, id);
      if (contentLeftGuideline == null) {
        break missingId;
      }

      id = R.id.content_right_guideline;
      Guideline contentRightGuideline = ViewBindings.findChildViewById(rootView, id);
      if (contentRightGuideline == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so this step cannot break out but throws
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout recordTripRoot = (ConstraintLayout) rootView;

      id = R.id.recording_bottom_sheet;
      FrameLayout recordingBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (recordingBottomSheet == null) {
        break missingId;
      }

      id = R.id.recording_button;
      ImageView recordingButton = ViewBindings.findChildViewById(rootView, id);
      if (recordingButton == null) {
        break missingId;
      }

      id = R.id.recording_sheet_content;
      // Found below the root, so this ConstraintLayout is a different object from recordTripRoot.
      ConstraintLayout recordingSheetContent = ViewBindings.findChildViewById(rootView, id);
      if (recordingSheetContent == null) {
        break missingId;
      }

      id = R.id.stats_scroll_view;
      FragmentContainerView statsScrollView = ViewBindings.findChildViewById(rootView, id);
      if (statsScrollView == null) {
        break missingId;
      }

      id = R.id.stop_button;
      ImageView stopButton = ViewBindings.findChildViewById(rootView, id);
      if (stopButton == null) {
        break missingId;
      }

      id = R.id.trip_recording_drag;
      DragView tripRecordingDrag = ViewBindings.findChildViewById(rootView, id);
      if (tripRecordingDrag == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as recordTripRoot.
      return new FragmentRecordingBinding((ConstraintLayout) rootView, closeButton,
          contentLeftGuideline, contentRightGuideline, recordTripRoot, recordingBottomSheet,
          recordingButton, recordingSheetContent, statsScrollView, stopButton, tripRecordingDrag);
    }
    // If only stop_button is absent, the seven lookups before it succeed and the message names
    // R.id.stop_button by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
