/*
 * Gives typed access to the dialog_sign_out layout's title text and its two buttons. Either
 * inflate overload produces the tree and passes it to bind, which resolves the children in order.
 * bind returns a fully filled binding or throws, so the public fields never hold null.
 */
package pl.norririo.galmelia.coreAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.norririo.galmelia.coreAndroid.R;
import pl.norririo.galmelia.coreAndroid.view.GalmeliaActionButton;
import pl.norririo.galmelia.coreAndroid.view.GalmeliaAltActionButton;

public final class DialogSignOutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GalmeliaAltActionButton dialogSignOutNo;

  @NonNull
  public final GalmeliaActionButton dialogSignOutYes;

  @NonNull
  public final TextView titleText;

  private DialogSignOutBinding(@NonNull ConstraintLayout rootView,
      @NonNull GalmeliaAltActionButton dialogSignOutNo,
      @NonNull GalmeliaActionButton dialogSignOutYes, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.dialogSignOutNo = dialogSignOutNo;
    this.dialogSignOutYes = dialogSignOutYes;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSignOutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSignOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets LayoutInflater size layout params for it, while false keeps the returned
    // view the layout root. Attaching is then done by hand, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_sign_out, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSignOutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Steps run in order and each sets id first, so whichever view is absent first is the one
    // reported; any views after it are never searched.
    missingId: {
      id = R.id.dialog_sign_out_no;
      GalmeliaAltActionButton dialogSignOutNo = ViewBindings.findChildViewById(rootView, id);
      if (dialogSignOutNo == null) {
        break missingId;
      }

      id = R.id.dialog_sign_out_yes;
      GalmeliaActionButton dialogSignOutYes = ViewBindings.findChildViewById(rootView, id);
      if (dialogSignOutYes == null) {
        break missingId;
      }

      // title_text also appears as an id in other layouts of this module. The search is confined
      // to rootView's tree, so only this dialog's title can match.
      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null; the cast fails with
      // ClassCastException if the root is not a ConstraintLayout.
      return new DialogSignOutBinding((ConstraintLayout) rootView, dialogSignOutNo, dialogSignOutYes,
          titleText);
    }
    // id still holds the last id tried, which is the missing one. For instance, an absent no
    // button gives a message ending in id/dialog_sign_out_no.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
