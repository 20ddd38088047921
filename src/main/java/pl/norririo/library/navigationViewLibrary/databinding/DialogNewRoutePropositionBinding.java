/*
 * Binds the views of the dialog_new_route_proposition layout to typed fields. Both inflate
 * overloads turn the layout into a view tree and pass it to bind. bind looks up the close image,
 * the message text and the no and yes buttons by id, then hands them to the private constructor. A
 * layout lacking any of these four ids fails with a NullPointerException rather than producing a
 * binding with null fields.
 */
package pl.norririo.library.navigationViewLibrary.databinding;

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

import com.google.android.material.button.MaterialButton;

import pl.norririo.library.navigationViewLibrary.R;

public final class DialogNewRoutePropositionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeDialog;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final MaterialButton no;

  @NonNull
  public final MaterialButton yes;

  /**
   * Private, so instances come only from bind, which has already checked that no argument is null.
   */
  private DialogNewRoutePropositionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeDialog, @NonNull TextView messageText, @NonNull MaterialButton no,
      @NonNull MaterialButton yes) {
    this.rootView = rootView;
    this.closeDialog = closeDialog;
    this.messageText = messageText;
    this.no = no;
    this.yes = yes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewRoutePropositionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewRoutePropositionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false even when attaching, so the parent only supplies layout parameters;
    // the addView below attaches, and bind receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.dialog_new_route_proposition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNewRoutePropositionBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource id.
    int id;
    missingId: {
      id = R.id.close_dialog;
      ImageView closeDialog = ViewBindings.findChildViewById(rootView, id);
      if (closeDialog == null) {
        break missingId;
      }

      id = R.id.message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.no;
      MaterialButton no = ViewBindings.findChildViewById(rootView, id);
      if (no == null) {
        break missingId;
      }

      id = R.id.yes;
      MaterialButton yes = ViewBindings.findChildViewById(rootView, id);
      if (yes == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new DialogNewRoutePropositionBinding((ConstraintLayout) rootView, closeDialog,
          messageText, no, yes);
    }
    // id still holds the value set just before the failed lookup; e.g. if close_dialog is found
    // but message_text is not, the message names message_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
