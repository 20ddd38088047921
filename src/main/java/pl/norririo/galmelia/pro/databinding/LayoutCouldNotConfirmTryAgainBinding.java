/*
 * Wraps one inflated layout as a view binding: its root ConstraintLayout plus three required
 * children, a text view, an image view and an action button, each held in a public final field.
 * Both inflate overloads end in bind, which does every lookup, and the private constructor only
 * stores what bind found, so a constructed instance never holds a null child. A layout that lacks
 * any of the three ids makes bind throw instead of returning a binding.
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

public final class LayoutCouldNotConfirmTryAgainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView buyPremiumConfirmErrorSignInText;

  @NonNull
  public final ImageView buyPremiumConfirmErrorGalmeliaLogo;

  @NonNull
  public final GalmeliaActionButton buyPremiumConfirmTryAgain;

  private LayoutCouldNotConfirmTryAgainBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView buyPremiumConfirmErrorSignInText,
      @NonNull ImageView buyPremiumConfirmErrorGalmeliaLogo,
      @NonNull GalmeliaActionButton buyPremiumConfirmTryAgain) {
    this.rootView = rootView;
    this.buyPremiumConfirmErrorSignInText = buyPremiumConfirmErrorSignInText;
    this.buyPremiumConfirmErrorGalmeliaLogo = buyPremiumConfirmErrorGalmeliaLogo;
    this.buyPremiumConfirmTryAgain = buyPremiumConfirmTryAgain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCouldNotConfirmTryAgainBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // layout_ attributes from the XML are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCouldNotConfirmTryAgainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the result is the layout's own root, not the parent, which bind needs
    // for its lookups and its cast.
    View root = inflater.inflate(R.layout.layout_could_not_confirm_try_again, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, or this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCouldNotConfirmTryAgainBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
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

      id = R.id.buy_premium_confirm_try_again;
      GalmeliaActionButton buyPremiumConfirmTryAgain = ViewBindings.findChildViewById(rootView, id);
      if (buyPremiumConfirmTryAgain == null) {
        break missingId;
      }

      return new LayoutCouldNotConfirmTryAgainBinding((ConstraintLayout) rootView,
          buyPremiumConfirmErrorSignInText, buyPremiumConfirmErrorGalmeliaLogo,
          buyPremiumConfirmTryAgain);
    }
    // id still holds the last id tried because it is declared outside the labeled block; e.g. text
    // and logo found but button absent gives a name of the form
    // package:id/buy_premium_confirm_try_again.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
