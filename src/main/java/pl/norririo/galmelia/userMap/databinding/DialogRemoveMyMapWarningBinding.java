/*
 * Binds the dialog_remove_my_map_warning layout to four views: a cancel button, a remove button, a
 * title and a warning text, under a ConstraintLayout root. inflate creates the views and bind
 * finds them by id in a fixed order. If a view is absent, bind throws naming it, so a built
 * instance has every field set.
 */
package pl.norririo.galmelia.userMap.databinding;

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
import pl.norririo.galmelia.userMap.R;

public final class DialogRemoveMyMapWarningBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as GalmeliaAltActionButton while remove is a GalmeliaActionButton; the layout must
   * use exactly these view classes or bind fails on assignment.
   */
  @NonNull
  public final GalmeliaAltActionButton cancel;

  @NonNull
  public final GalmeliaActionButton remove;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView warningText;

  private DialogRemoveMyMapWarningBinding(@NonNull ConstraintLayout rootView,
      @NonNull GalmeliaAltActionButton cancel, @NonNull GalmeliaActionButton remove,
      @NonNull TextView titleText, @NonNull TextView warningText) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.remove = remove;
    this.titleText = titleText;
    this.warningText = warningText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRemoveMyMapWarningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRemoveMyMapWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and attached afterwards only if asked; a true attachToParent with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_remove_my_map_warning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRemoveMyMapWarningBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // cancel is checked first and warning_text last; with several views absent, the earliest one
      // in this order is reported.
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

      id = R.id.warning_text;
      TextView warningText = ViewBindings.findChildViewById(rootView, id);
      if (warningText == null) {
        break missingId;
      }

      // Reached only when all four lookups return non-null; the root must also be a
      // ConstraintLayout.
      return new DialogRemoveMyMapWarningBinding((ConstraintLayout) rootView, cancel, remove,
          titleText, warningText);
    }
    // Produces a package:type/entry name such as one ending ":id/warning_text" for the thrown
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
