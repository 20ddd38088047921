/*
 * Gives typed access to the free-space alert layout: an icon, a close image and two text views
 * under a ConstraintLayout root. inflate builds R.layout.view_free_space_alert and passes the root
 * to bind. bind looks up each required child in turn and throws on the first one absent, so
 * callers get either a full holder or an exception.
 */
package pl.solletia.databinding;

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

import pl.solletia.R;

public final class ViewFreeSpaceAlertBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView alertIcon;

  /**
   * The same object as the root view, exposed under its own name.
   */
  @NonNull
  public final ConstraintLayout freeSpaceAlertRoot;

  @NonNull
  public final ImageView freeSpaceClose;

  @NonNull
  public final TextView freeSpaceInfoText;

  @NonNull
  public final TextView freeSpaceWarning;

  private ViewFreeSpaceAlertBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView alertIcon, @NonNull ConstraintLayout freeSpaceAlertRoot,
      @NonNull ImageView freeSpaceClose, @NonNull TextView freeSpaceInfoText,
      @NonNull TextView freeSpaceWarning) {
    this.rootView = rootView;
    this.alertIcon = alertIcon;
    this.freeSpaceAlertRoot = freeSpaceAlertRoot;
    this.freeSpaceClose = freeSpaceClose;
    this.freeSpaceInfoText = freeSpaceInfoText;
    this.freeSpaceWarning = freeSpaceWarning;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFreeSpaceAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFreeSpaceAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with the parent only shaping layout params; addView adds it only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_free_space_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFreeSpaceAlertBinding bind(@NonNull View rootView) {
    // Any failed lookup breaks out with the id of the missing view.
    int id;
    // The block exits normally only through the return; leaving by break leads to the error path
    // below.
    missingId: {
      id = R.id.alert_icon;
      ImageView alertIcon = ViewBindings.findChildViewById(rootView, id);
      if (alertIcon == null) {
        break missingId;
      }

      // The root is cast here, between lookups. A root that is not a ConstraintLayout throws
      // ClassCastException at this point, after alert_icon has already been found.
      ConstraintLayout freeSpaceAlertRoot = (ConstraintLayout) rootView;

      id = R.id.free_space_close;
      ImageView freeSpaceClose = ViewBindings.findChildViewById(rootView, id);
      if (freeSpaceClose == null) {
        break missingId;
      }

      id = R.id.free_space_info_text;
      TextView freeSpaceInfoText = ViewBindings.findChildViewById(rootView, id);
      if (freeSpaceInfoText == null) {
        break missingId;
      }

      // This is the last check. If only this id is absent, the message names free_space_warning,
      // because id is set just before the failed lookup.
      id = R.id.free_space_warning;
      TextView freeSpaceWarning = ViewBindings.findChildViewById(rootView, id);
      if (freeSpaceWarning == null) {
        break missingId;
      }

      return new ViewFreeSpaceAlertBinding((ConstraintLayout) rootView, alertIcon,
          freeSpaceAlertRoot, freeSpaceClose, freeSpaceInfoText, freeSpaceWarning);
    }
    // Turns the int id into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
