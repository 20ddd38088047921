/*
 * Gives typed access to the two children of the layout_current_time layout, an image and an
 * AppCompatTextView on a ConstraintLayout root. Both inflate overloads end in bind, which finds
 * each child by id once, in a fixed order, and keeps it in a final field.
 */
package pl.norririo.galmelia.recordTrack.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.norririo.galmelia.recordTrack.R;

public final class LayoutCurrentTimeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView recordingTimeImg;

  @NonNull
  public final AppCompatTextView recordingTimeValue;

  private LayoutCurrentTimeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView recordingTimeImg, @NonNull AppCompatTextView recordingTimeValue) {
    this.rootView = rootView;
    this.recordingTimeImg = recordingTimeImg;
    this.recordingTimeValue = recordingTimeValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCurrentTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so no container layout params reach the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCurrentTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout params here; attaching is done below and requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_current_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCurrentTimeBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id and report it.
    int id;
    missingId: {
      id = R.id.recording_time_img;
      // Lookups search below the root, never the root itself, and a view of the wrong type throws
      // ClassCastException at the assignment.
      ImageView recordingTimeImg = ViewBindings.findChildViewById(rootView, id);
      if (recordingTimeImg == null) {
        break missingId;
      }

      id = R.id.recording_time_value;
      AppCompatTextView recordingTimeValue = ViewBindings.findChildViewById(rootView, id);
      if (recordingTimeValue == null) {
        break missingId;
      }

      return new LayoutCurrentTimeBinding((ConstraintLayout) rootView, recordingTimeImg,
          recordingTimeValue);
    }
    // With recording_time_img absent, bind stops at once and the message names
    // R.id.recording_time_img by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
