/*
 * Builds a typed handle over one layout whose root ConstraintLayout holds a close action button, a
 * text view and an image view. inflate creates the view tree from the layout resource and passes
 * its root to bind, which checks the close button, then the text, then the logo id, and only then
 * calls the private constructor. Callers reach the children through the public final fields and
 * the root through getRoot; a layout missing any of the three ids gets an exception instead of a
 * binding.
 */
package pl.norririo.galmelia.pro.databinding;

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

import pl.norririo.galmelia.coreAndroid.view.GalmeliaActionButton;
import pl.norririo.galmelia.pro.R;

public final class LayoutErrorCouldNotConfirmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GalmeliaActionButton buyPremiumConfirmErrorCloseButton;

  @NonNull
  public final TextView buyPremiumConfirmErrorSignInText;

  @NonNull
  public final ImageView buyPremiumConfirmErrorGalmeliaLogo;

  private LayoutErrorCouldNotConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull GalmeliaActionButton buyPremiumConfirmErrorCloseButton,
      @NonNull TextView buyPremiumConfirmErrorSignInText,
      @NonNull ImageView buyPremiumConfirmErrorGalmeliaLogo) {
    this.rootView = rootView;
    this.buyPremiumConfirmErrorCloseButton = buyPremiumConfirmErrorCloseButton;
    this.buyPremiumConfirmErrorSignInText = buyPremiumConfirmErrorSignInText;
    this.buyPremiumConfirmErrorGalmeliaLogo = buyPremiumConfirmErrorGalmeliaLogo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutErrorCouldNotConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutErrorCouldNotConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root itself; attaching is done by
    // hand below so bind still receives that root.
    View root = inflater.inflate(R.layout.layout_error_could_not_confirm, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null whenever attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutErrorCouldNotConfirmBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Leaving this block by break skips the return and falls through to the throw after it;
    // reaching its end means every lookup succeeded.
    missingId: {
      id = R.id.buy_premium_confirm_error_close_button;
      GalmeliaActionButton buyPremiumConfirmErrorCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (buyPremiumConfirmErrorCloseButton == null) {
        break missingId;
      }

      id = R.id.buy_premium_confirm_error_sign_in_text;
      TextView buyPremiumConfirmErrorSignInText = ViewBindings.findChildViewById(rootView, id);
      if (buyPremiumConfirmErrorSignInText == null) {
        break missingId;
      }

      id = R.id.buy_premium_confirm_error_galmelia_logo;
      ImageView buyPremiumConfirmErrorGalmeliaLogo = ViewBindings.findChildViewById(rootView, id);
      if (buyPremiumConfirmErrorGalmeliaLogo == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout; that cast is reached only
      // after all three children are found.
      return new LayoutErrorCouldNotConfirmBinding((ConstraintLayout) rootView,
          buyPremiumConfirmErrorCloseButton, buyPremiumConfirmErrorSignInText,
          buyPremiumConfirmErrorGalmeliaLogo);
    }
    // Only the first missing id is reported: with both the close button and the logo absent, the
    // message names the close button id and the logo is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
