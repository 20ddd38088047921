/*
 * Gives typed, non-null access to the no and yes buttons and the title text of the remove-waypoint
 * dialog layout, built from a root view that inflate creates or that a caller passes to bind.
 */
package pl.norririo.galmelia.trips.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.norririo.galmelia.coreAndroid.view.GalmeliaActionButton;
import pl.norririo.galmelia.coreAndroid.view.GalmeliaAltActionButton;
import pl.norririo.galmelia.trips.R;

public final class DialogRemoveWaypointBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GalmeliaAltActionButton no;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final GalmeliaActionButton yes;

  /**
   * Private; bind calls it only after no, title_text and yes have all been found, so the three
   * fields are never null.
   */
  private DialogRemoveWaypointBinding(@NonNull ConstraintLayout rootView,
      @NonNull GalmeliaAltActionButton no, @NonNull TextView titleText,
      @NonNull GalmeliaActionButton yes) {
    this.rootView = rootView;
    this.no = no;
    this.titleText = titleText;
    this.yes = yes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRemoveWaypointBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRemoveWaypointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root instead of parent. parent only lends
    // layout parameters here, and the attach below needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_remove_waypoint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRemoveWaypointBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    // Lookups run in the order no, title_text, yes, so when several are missing the message names
    // the earliest of them.
    missingId: {
      id = R.id.no;
      GalmeliaAltActionButton no = ViewBindings.findChildViewById(rootView, id);
      if (no == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.yes;
      GalmeliaActionButton yes = ViewBindings.findChildViewById(rootView, id);
      if (yes == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout makes this cast throw ClassCastException.
      return new DialogRemoveWaypointBinding((ConstraintLayout) rootView, no, titleText, yes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
