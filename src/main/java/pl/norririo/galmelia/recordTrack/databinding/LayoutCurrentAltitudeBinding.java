/*
 * Gives typed access to the three children of the layout_current_altitude layout, two text views
 * and an image on a ConstraintLayout root. Either inflate overload inflates the layout and passes
 * the root to bind, which finds each child by id once, in a fixed order, and keeps it in a final
 * field.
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

import pl.norririo.galmelia.recordTrack.R;

public final class LayoutCurrentAltitudeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView altitudeValue;

  @NonNull
  public final ImageView timeImg;

  @NonNull
  public final TextView totalTimeText;

  private LayoutCurrentAltitudeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView altitudeValue, @NonNull ImageView timeImg,
      @NonNull TextView totalTimeText) {
    this.rootView = rootView;
    this.altitudeValue = altitudeValue;
    this.timeImg = timeImg;
    this.totalTimeText = totalTimeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCurrentAltitudeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the root is inflated without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCurrentAltitudeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attaching, when asked, is done below, and it needs a non-null
    // parent or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.layout_current_altitude, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCurrentAltitudeBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id and report it.
    int id;
    missingId: {
      id = R.id.altitude_value;
      // Lookups search below the root only; a view of another type under this id throws
      // ClassCastException at the assignment.
      TextView altitudeValue = ViewBindings.findChildViewById(rootView, id);
      if (altitudeValue == null) {
        break missingId;
      }

      id = R.id.time_img;
      ImageView timeImg = ViewBindings.findChildViewById(rootView, id);
      if (timeImg == null) {
        break missingId;
      }

      id = R.id.total_time_text;
      TextView totalTimeText = ViewBindings.findChildViewById(rootView, id);
      if (totalTimeText == null) {
        break missingId;
      }

      return new LayoutCurrentAltitudeBinding((ConstraintLayout) rootView, altitudeValue, timeImg,
          totalTimeText);
    }
    // If time_img alone is absent, altitude_value is found first, then the message names
    // R.id.time_img by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
