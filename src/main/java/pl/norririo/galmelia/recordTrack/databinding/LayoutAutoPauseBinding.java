/*
 * Gives typed access to the children of the layout_auto_pause layout: a switch, a number picker
 * from the com.shawnlin library, an image and four text views on a ConstraintLayout root. Either
 * inflate overload inflates the layout and passes its root to bind, which finds the seven children
 * by id in a fixed order, stores each in a final field and fails on the first one absent.
 */
package pl.norririo.galmelia.recordTrack.databinding;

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

import com.google.android.material.switchmaterial.SwitchMaterial;

import pl.norririo.galmelia.recordTrack.R;

/**
 * Built only through bind, so every public field is non-null on any instance.
 */
public final class LayoutAutoPauseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView autoPauseImg;

  @NonNull
  public final TextView autoPauseInfo;

  @NonNull
  public final SwitchMaterial autoPauseSwitch;

  @NonNull
  public final TextView autoPauseText;

  @NonNull
  public final com.shawnlin.numberpicker.NumberPicker autoPauseTime;

  @NonNull
  public final TextView autoPauseTimeText;

  @NonNull
  public final TextView minuteText;

  private LayoutAutoPauseBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView autoPauseImg, @NonNull TextView autoPauseInfo,
      @NonNull SwitchMaterial autoPauseSwitch, @NonNull TextView autoPauseText,
      @NonNull com.shawnlin.numberpicker.NumberPicker autoPauseTime,
      @NonNull TextView autoPauseTimeText, @NonNull TextView minuteText) {
    this.rootView = rootView;
    this.autoPauseImg = autoPauseImg;
    this.autoPauseInfo = autoPauseInfo;
    this.autoPauseSwitch = autoPauseSwitch;
    this.autoPauseText = autoPauseText;
    this.autoPauseTime = autoPauseTime;
    this.autoPauseTimeText = autoPauseTimeText;
    this.minuteText = minuteText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAutoPauseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root carries no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAutoPauseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; a given parent only supplies layout params, and
    // addView below attaches by hand.
    View root = inflater.inflate(R.layout.layout_auto_pause, parent, false);
    // attachToParent true requires a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAutoPauseBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id and report it.
    int id;
    missingId: {
      id = R.id.auto_pause_img;
      ImageView autoPauseImg = ViewBindings.findChildViewById(rootView, id);
      if (autoPauseImg == null) {
        break missingId;
      }

      id = R.id.auto_pause_info;
      TextView autoPauseInfo = ViewBindings.findChildViewById(rootView, id);
      if (autoPauseInfo == null) {
        break missingId;
      }

      id = R.id.auto_pause_switch;
      // A view found under this id that is not a SwitchMaterial throws ClassCastException at this
      // assignment.
      SwitchMaterial autoPauseSwitch = ViewBindings.findChildViewById(rootView, id);
      if (autoPauseSwitch == null) {
        break missingId;
      }

      id = R.id.auto_pause_text;
      TextView autoPauseText = ViewBindings.findChildViewById(rootView, id);
      if (autoPauseText == null) {
        break missingId;
      }

      id = R.id.auto_pause_time;
      // Same rule for the picker: the view under auto_pause_time must be the com.shawnlin
      // NumberPicker class, not the platform one.
      com.shawnlin.numberpicker.NumberPicker autoPauseTime = ViewBindings.findChildViewById(rootView, id);
      if (autoPauseTime == null) {
        break missingId;
      }

      id = R.id.auto_pause_time_text;
      TextView autoPauseTimeText = ViewBindings.findChildViewById(rootView, id);
      if (autoPauseTimeText == null) {
        break missingId;
      }

      id = R.id.minute_text;
      TextView minuteText = ViewBindings.findChildViewById(rootView, id);
      if (minuteText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new LayoutAutoPauseBinding((ConstraintLayout) rootView, autoPauseImg, autoPauseInfo,
          autoPauseSwitch, autoPauseText, autoPauseTime, autoPauseTimeText, minuteText);
    }
    // If auto_pause_time is absent, the four lookups before it succeed and the message names
    // R.id.auto_pause_time by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
