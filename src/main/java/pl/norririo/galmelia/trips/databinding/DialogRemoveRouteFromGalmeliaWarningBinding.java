/*
 * Inflates dialog_remove_route_from_galmelia_warning detached, attaches it to parent only on
 * request, and builds the binding through bind. bind resolves cancel, remove and title_text under
 * the given root and throws NullPointerException with the resource name of the first one that is
 * absent. The binding stores the root and the views it found, and holds no other state.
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

/**
 * Binding for dialog_remove_route_from_galmelia_warning: the cancel button, the remove button and
 * the title text. Each one is required.
 */
public final class DialogRemoveRouteFromGalmeliaWarningBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view given to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GalmeliaAltActionButton cancel;

  @NonNull
  public final GalmeliaActionButton remove;

  @NonNull
  public final TextView titleText;

  /**
   * Private, so bind is the only way to obtain an instance, and it calls this only after every
   * lookup has succeeded.
   */
  private DialogRemoveRouteFromGalmeliaWarningBinding(@NonNull ConstraintLayout rootView,
      @NonNull GalmeliaAltActionButton cancel, @NonNull GalmeliaActionButton remove,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.remove = remove;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the caller has to place getRoot() into a view hierarchy itself.
   */
  @NonNull
  public static DialogRemoveRouteFromGalmeliaWarningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRemoveRouteFromGalmeliaWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout's root instead of parent.
    View root = inflater.inflate(R.layout.dialog_remove_route_from_galmelia_warning, parent, false);
    // addView is called on parent here, so parent must be non-null whenever attachToParent is
    // true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRemoveRouteFromGalmeliaWarningBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Each assignment to id comes before its lookup, so after a break id still holds the view
      // that was not found, e.g. R.id.title_text when only cancel and remove exist.
      id = R.id.cancel;
      GalmeliaAltActionButton cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.remove;
      GalmeliaActionButton remove = ViewBindings.findChildViewById(rootView, id);
      if (remove == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast runs only after all three lookups pass and requires rootView to be a
      // ConstraintLayout.
      return new DialogRemoveRouteFromGalmeliaWarningBinding((ConstraintLayout) rootView, cancel,
          remove, titleText);
    }
    // getResourceName maps the id to its full name and throws Resources.NotFoundException if the
    // id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning keeps every @NonNull field of a returned binding non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
