/*
 * Gives typed access to the two children of the layout_current_speed layout, an image and an
 * AppCompatTextView on a ConstraintLayout root. Both inflate overloads end in bind, which looks
 * each child up once by id and stores it in a final field.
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

public final class LayoutCurrentSpeedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView speedImg;

  @NonNull
  public final AppCompatTextView speedValue;

  private LayoutCurrentSpeedBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView speedImg,
      @NonNull AppCompatTextView speedValue) {
    this.rootView = rootView;
    this.speedImg = speedImg;
    this.speedValue = speedValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCurrentSpeedBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCurrentSpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attaching happens below and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_current_speed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCurrentSpeedBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id and report it.
    int id;
    missingId: {
      id = R.id.speed_img;
      ImageView speedImg = ViewBindings.findChildViewById(rootView, id);
      if (speedImg == null) {
        break missingId;
      }

      id = R.id.speed_value;
      // A view under speed_value that is not an AppCompatTextView throws ClassCastException at
      // this assignment.
      AppCompatTextView speedValue = ViewBindings.findChildViewById(rootView, id);
      if (speedValue == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new LayoutCurrentSpeedBinding((ConstraintLayout) rootView, speedImg, speedValue);
    }
    // If speed_img is found but speed_value is not, the message names R.id.speed_value by its full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
