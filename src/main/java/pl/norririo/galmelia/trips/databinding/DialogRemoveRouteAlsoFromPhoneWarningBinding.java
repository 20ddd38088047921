/*
 * Wraps dialog_remove_route_also_from_phone_warning with the same field names and types as the
 * other remove-warning bindings in this package: cancel, remove and titleText under a
 * ConstraintLayout root. Both inflate overloads funnel into bind. bind resolves the three ids
 * under the root in a fixed order and throws NullPointerException naming the first one missing.
 * The private constructor runs only after all three are found, so none of the fields is ever null.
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

public final class DialogRemoveRouteAlsoFromPhoneWarningBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as GalmeliaAltActionButton, unlike remove, so the layout must use that class for this id
   * or the lookup throws ClassCastException.
   */
  @NonNull
  public final GalmeliaAltActionButton cancel;

  @NonNull
  public final GalmeliaActionButton remove;

  @NonNull
  public final TextView titleText;

  private DialogRemoveRouteAlsoFromPhoneWarningBinding(@NonNull ConstraintLayout rootView,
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
   * No parent is passed, so the root stays detached and receives no container LayoutParams.
   */
  @NonNull
  public static DialogRemoveRouteAlsoFromPhoneWarningBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRemoveRouteAlsoFromPhoneWarningBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout's own root; parent, if given, only contributes
    // LayoutParams at this point.
    View root = inflater.inflate(R.layout.dialog_remove_route_also_from_phone_warning, parent,
        false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRemoveRouteAlsoFromPhoneWarningBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // R.id.cancel is shared with other layouts, but the search is scoped to rootView, so only
      // views under this root can match.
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

      // Only reached once cancel, remove and title_text are all found; the cast throws
      // ClassCastException if the view passed in is not a ConstraintLayout.
      return new DialogRemoveRouteAlsoFromPhoneWarningBinding((ConstraintLayout) rootView, cancel,
          remove, titleText);
    }
    // The message uses the full resource name of the id left by the break, e.g. one ending in
    // id/title_text when only that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
