/*
 * Gives typed, non-null access to the cancel button, remove button and title text of the
 * remove-route warning dialog layout. Either inflate overload creates the layout and hands its
 * root to bind. bind finds each child by id and builds the object only once all three are found.
 * bind also works on a root view inflated elsewhere, and throws an exception naming the first id
 * it cannot find.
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

public final class DialogRemoveRouteWarningBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GalmeliaAltActionButton cancel;

  @NonNull
  public final GalmeliaActionButton remove;

  @NonNull
  public final TextView titleText;

  /**
   * Private, so every instance comes from bind, and only after all three lookups have returned
   * non-null views.
   */
  private DialogRemoveRouteWarningBinding(@NonNull ConstraintLayout rootView,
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

  @NonNull
  public static DialogRemoveRouteWarningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRemoveRouteWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than parent, and bind needs
    // that root. parent still lends layout parameters, and the attach is done afterwards by
    // addView, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_remove_route_warning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRemoveRouteWarningBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    missingId: {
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

      return new DialogRemoveRouteWarningBinding((ConstraintLayout) rootView, cancel, remove,
          titleText);
    }
    // For example, if cancel is found but remove is not, id still holds R.id.remove here and the
    // message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
