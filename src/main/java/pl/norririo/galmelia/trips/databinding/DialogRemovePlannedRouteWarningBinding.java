/*
 * Wraps dialog_remove_planned_route_warning, whose ConstraintLayout root holds a cancel button of
 * type GalmeliaAltActionButton, a remove button of type GalmeliaActionButton and a title TextView.
 * inflate inflates the layout detached, attaches it to parent if asked, and then calls bind. bind
 * resolves cancel, remove and title_text in that order and throws NullPointerException naming the
 * first one absent, so a binding is built only when all three exist.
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

public final class DialogRemovePlannedRouteWarningBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * cancel and remove are typed as different button classes, so a layout that swaps their classes
   * makes the typed lookup fail with ClassCastException.
   */
  @NonNull
  public final GalmeliaAltActionButton cancel;

  @NonNull
  public final GalmeliaActionButton remove;

  @NonNull
  public final TextView titleText;

  private DialogRemovePlannedRouteWarningBinding(@NonNull ConstraintLayout rootView,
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
  public static DialogRemovePlannedRouteWarningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRemovePlannedRouteWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate returns the layout root because attachToRoot is false; attaching is done below and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_remove_planned_route_warning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRemovePlannedRouteWarningBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // If cancel is present but remove is absent, the break leaves id at R.id.remove and the
      // message names that entry.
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

      // Reached with all three views found; the cast requires the passed view to be a
      // ConstraintLayout.
      return new DialogRemovePlannedRouteWarningBinding((ConstraintLayout) rootView, cancel, remove,
          titleText);
    }
    // Resources.getResourceName supplies the readable id for the message and throws
    // NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
