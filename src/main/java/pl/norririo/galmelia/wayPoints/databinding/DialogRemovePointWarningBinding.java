/*
 * Exposes the cancel and remove buttons and the title text of the dialog_remove_point_warning
 * layout, whose root is a ConstraintLayout. inflate produces the view tree and delegates to bind.
 * bind checks the three ids in turn and builds the binding only when all are present; otherwise it
 * throws, naming the missing id.
 */
package pl.norririo.galmelia.wayPoints.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import pl.norririo.galmelia.wayPoints.R;

public final class DialogRemovePointWarningBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton removePointCancel;

  @NonNull
  public final MaterialButton removePointRemove;

  @NonNull
  public final TextView removePointTitleText;

  private DialogRemovePointWarningBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton removePointCancel, @NonNull MaterialButton removePointRemove,
      @NonNull TextView removePointTitleText) {
    // Every field is non-null because bind reaches this constructor only after each lookup
    // returned a view.
    this.rootView = rootView;
    this.removePointCancel = removePointCancel;
    this.removePointRemove = removePointRemove;
    this.removePointTitleText = removePointTitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRemovePointWarningBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout's root gets no LayoutParams until it is added to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRemovePointWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the call returns the dialog's root; a true attachToParent then
    // adds it to parent, which must not be null.
    View root = inflater.inflate(R.layout.dialog_remove_point_warning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRemovePointWarningBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view, which is reported below.
    int id;
    // The block is left by break on the first null lookup, with id still set to that lookup's id.
    missingId: {
      id = R.id.remove_point_cancel;
      MaterialButton removePointCancel = ViewBindings.findChildViewById(rootView, id);
      if (removePointCancel == null) {
        break missingId;
      }

      id = R.id.remove_point_remove;
      MaterialButton removePointRemove = ViewBindings.findChildViewById(rootView, id);
      if (removePointRemove == null) {
        break missingId;
      }

      id = R.id.remove_point_title_text;
      TextView removePointTitleText = ViewBindings.findChildViewById(rootView, id);
      if (removePointTitleText == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root and throws ClassCastException otherwise.
      return new DialogRemovePointWarningBinding((ConstraintLayout) rootView, removePointCancel,
          removePointRemove, removePointTitleText);
    }
    // getResourceName yields the full package:type/entry name; for example, a missing cancel
    // button gives a message ending in id/remove_point_cancel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
