/*
 * Wraps one inflated copy of a layout whose ConstraintLayout root holds a switch with its label
 * text, a button, a progress bar with a text, and a plain view. Both inflate overloads only
 * inflate the resource and hand the root to bind. bind looks up each child by ID and either builds
 * the binding or throws a NullPointerException naming the first absent ID.
 * LayoutTripContentBinding also calls bind directly on an included copy of this layout, so bind is
 * the one place where these children are checked.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;

import pl.norririo.galmelia.trips.R;

/**
 * Holds the views of layout_send_to_galmelia. Each child is looked up once in bind, so every field
 * is non-null once an instance exists.
 */
public final class LayoutSendToGalmeliaBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot; typed as ConstraintLayout because bind casts the
   * root view to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View line4;

  @NonNull
  public final SwitchMaterial publicTrack;

  @NonNull
  public final TextView publicTrackText;

  @NonNull
  public final MaterialButton sendToGalmelia;

  @NonNull
  public final ProgressBar sendingProgress;

  @NonNull
  public final TextView sendingText;

  private LayoutSendToGalmeliaBinding(@NonNull ConstraintLayout rootView, @NonNull View line4,
      @NonNull SwitchMaterial publicTrack, @NonNull TextView publicTrackText,
      @NonNull MaterialButton sendToGalmelia, @NonNull ProgressBar sendingProgress,
      @NonNull TextView sendingText) {
    this.rootView = rootView;
    this.line4 = line4;
    this.publicTrack = publicTrack;
    this.publicTrackText = publicTrackText;
    this.sendToGalmelia = sendToGalmelia;
    this.sendingProgress = sendingProgress;
    this.sendingText = sendingText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSendToGalmeliaBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSendToGalmeliaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so inflate returns the layout's own root, which is what bind
    // needs; parent only supplies layout params, and attaching happens separately below.
    View root = inflater.inflate(R.layout.layout_send_to_galmelia, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSendToGalmeliaBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its ID can be reported.
    int id;
    // Lookups run in a fixed order and stop at the first absent child, so only that one ID is
    // reported even if several are missing; id always holds the ID tried last when the block is
    // left.
    missingId: {
      id = R.id.line4;
      View line4 = ViewBindings.findChildViewById(rootView, id);
      if (line4 == null) {
        break missingId;
      }

      id = R.id.public_track;
      SwitchMaterial publicTrack = ViewBindings.findChildViewById(rootView, id);
      if (publicTrack == null) {
        break missingId;
      }

      id = R.id.public_track_text;
      TextView publicTrackText = ViewBindings.findChildViewById(rootView, id);
      if (publicTrackText == null) {
        break missingId;
      }

      id = R.id.send_to_galmelia;
      MaterialButton sendToGalmelia = ViewBindings.findChildViewById(rootView, id);
      if (sendToGalmelia == null) {
        break missingId;
      }

      id = R.id.sending_progress;
      ProgressBar sendingProgress = ViewBindings.findChildViewById(rootView, id);
      if (sendingProgress == null) {
        break missingId;
      }

      id = R.id.sending_text;
      TextView sendingText = ViewBindings.findChildViewById(rootView, id);
      if (sendingText == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root class throws
      // ClassCastException here.
      return new LayoutSendToGalmeliaBinding((ConstraintLayout) rootView, line4, publicTrack,
          publicTrackText, sendToGalmelia, sendingProgress, sendingText);
    }
    // getResourceName gives the full package:type/entry form, so when sending_text is absent the
    // message ends with a name whose entry part is sending_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
