/*
 * Holds typed references to the location disclosure layout's views: an image, four text views and
 * a MaterialButton, all under a ConstraintLayout root. inflate builds the view tree and hands its
 * root to bind. bind checks six child IDs in turn and returns a binding only if every one is
 * found; otherwise it throws a NullPointerException carrying the first missing ID's resource name.
 */
package pl.norririo.galmelia.coreAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import pl.norririo.galmelia.coreAndroid.R;

/**
 * Every public field is non-null once an instance exists, because the only constructor is private
 * and bind calls it only after all six lookups succeed.
 */
public final class LocationDisclosureRecordingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView noThanks;

  @NonNull
  public final ImageView recordingImg;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final MaterialButton turnOn;

  @NonNull
  public final TextView userLocation;

  private LocationDisclosureRecordingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView noThanks, @NonNull ImageView recordingImg, @NonNull TextView text1,
      @NonNull TextView text2, @NonNull MaterialButton turnOn, @NonNull TextView userLocation) {
    this.rootView = rootView;
    this.noThanks = noThanks;
    this.recordingImg = recordingImg;
    this.text1 = text1;
    this.text2 = text2;
    this.turnOn = turnOn;
    this.userLocation = userLocation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocationDisclosureRecordingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocationDisclosureRecordingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the attach flag false so the returned view is the layout root. Any attaching
    // is done separately by addView, which needs a non-null parent in that case.
    View root = inflater.inflate(R.layout.location_disclosure_recording, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocationDisclosureRecordingBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    missingId: {
      id = R.id.no_thanks;
      TextView noThanks = ViewBindings.findChildViewById(rootView, id);
      if (noThanks == null) {
        break missingId;
      }

      id = R.id.recording_img;
      ImageView recordingImg = ViewBindings.findChildViewById(rootView, id);
      if (recordingImg == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text2;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.turn_on;
      // The view found under turn_on must be a MaterialButton, or this assignment throws
      // ClassCastException rather than the missing-view exception.
      MaterialButton turnOn = ViewBindings.findChildViewById(rootView, id);
      if (turnOn == null) {
        break missingId;
      }

      id = R.id.user_location;
      TextView userLocation = ViewBindings.findChildViewById(rootView, id);
      if (userLocation == null) {
        break missingId;
      }

      // rootView is cast only here, so a root that is not a ConstraintLayout throws
      // ClassCastException after all children were found.
      return new LocationDisclosureRecordingBinding((ConstraintLayout) rootView, noThanks,
          recordingImg, text1, text2, turnOn, userLocation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
