/*
 * Binds the dialog_call_sign_in layout, rooted in a ConstraintLayout, into an object with typed
 * references to its title and two answer buttons. inflate builds the view tree and passes it to
 * bind. bind checks the ids in a fixed order and throws a NullPointerException naming the first
 * one it cannot find.
 */
package pl.norririo.galmelia.recordTrack.databinding;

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
import pl.norririo.galmelia.recordTrack.R;

/**
 * Binding for dialog_call_sign_in: a title and two buttons. "No" is a GalmeliaAltActionButton and
 * "yes" a GalmeliaActionButton.
 */
public final class DialogCallSignInBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GalmeliaAltActionButton signInNo;

  @NonNull
  public final GalmeliaActionButton signInYes;

  @NonNull
  public final TextView titleText;

  private DialogCallSignInBinding(@NonNull ConstraintLayout rootView,
      @NonNull GalmeliaAltActionButton signInNo, @NonNull GalmeliaActionButton signInYes,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.signInNo = signInNo;
    this.signInYes = signInYes;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCallSignInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCallSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the ConstraintLayout root itself comes back for bind; parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.dialog_call_sign_in, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCallSignInBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      // Checked first, so if both sign_in_no and title_text are absent, the error names
      // sign_in_no.
      id = R.id.sign_in_no;
      // The result is cast to GalmeliaAltActionButton at this assignment, so a view of another
      // class throws ClassCastException instead of failing the null check.
      GalmeliaAltActionButton signInNo = ViewBindings.findChildViewById(rootView, id);
      if (signInNo == null) {
        break missingId;
      }

      id = R.id.sign_in_yes;
      GalmeliaActionButton signInYes = ViewBindings.findChildViewById(rootView, id);
      if (signInYes == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new DialogCallSignInBinding((ConstraintLayout) rootView, signInNo, signInYes,
          titleText);
    }
    // id still holds the lookup that failed, and getResourceName turns it into the name shown in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
