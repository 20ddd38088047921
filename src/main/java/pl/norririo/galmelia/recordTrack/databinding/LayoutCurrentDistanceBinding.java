/*
 * Gives typed access to the two children of the layout_current_distance layout, an image and an
 * AppCompatTextView on a ConstraintLayout root. Both inflate overloads end in bind, which finds
 * each child by id once and keeps it in a final field, failing on the first one absent.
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

public final class LayoutCurrentDistanceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView distanceImg;

  @NonNull
  public final AppCompatTextView tripDistanceValue;

  private LayoutCurrentDistanceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView distanceImg, @NonNull AppCompatTextView tripDistanceValue) {
    this.rootView = rootView;
    this.distanceImg = distanceImg;
    this.tripDistanceValue = tripDistanceValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCurrentDistanceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so no container layout params apply to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCurrentDistanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below; with attachToParent true a null parent makes addView throw
    // a NullPointerException.
    View root = inflater.inflate(R.layout.layout_current_distance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCurrentDistanceBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id and report it.
    int id;
    missingId: {
      id = R.id.distance_img;
      ImageView distanceImg = ViewBindings.findChildViewById(rootView, id);
      if (distanceImg == null) {
        break missingId;
      }

      id = R.id.trip_distance_value;
      // The view found under trip_distance_value must be an AppCompatTextView, or this assignment
      // throws ClassCastException.
      AppCompatTextView tripDistanceValue = ViewBindings.findChildViewById(rootView, id);
      if (tripDistanceValue == null) {
        break missingId;
      }

      return new LayoutCurrentDistanceBinding((ConstraintLayout) rootView, distanceImg,
          tripDistanceValue);
    }
    // With distance_img absent, the lookup stops there and the message names R.id.distance_img by
    // its full resource name, without checking trip_distance_value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
