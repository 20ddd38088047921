/*
 * Exposes one layout resource as a typed binding: the root ConstraintLayout plus a required action
 * button, text view and image view. Either inflate overload creates the views and passes the root
 * to bind, which finds each child by id in a fixed order, throws on the first one absent, and
 * otherwise builds the instance through the private constructor. Children are public final fields;
 * the root is returned by getRoot.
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

public final class LayoutErrorNotLoggedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Set once by the private constructor from bind's lookup, so never null on a constructed
   * binding.
   */
  @NonNull
  public final GalmeliaActionButton signInBuyPremiumSignInButton;

  @NonNull
  public final TextView signInBuyPremiumSignInText;

  @NonNull
  public final ImageView signInBuyPremiumGalmeliaLogo;

  private LayoutErrorNotLoggedBinding(@NonNull ConstraintLayout rootView,
      @NonNull GalmeliaActionButton signInBuyPremiumSignInButton,
      @NonNull TextView signInBuyPremiumSignInText,
      @NonNull ImageView signInBuyPremiumGalmeliaLogo) {
    this.rootView = rootView;
    this.signInBuyPremiumSignInButton = signInBuyPremiumSignInButton;
    this.signInBuyPremiumSignInText = signInBuyPremiumSignInText;
    this.signInBuyPremiumGalmeliaLogo = signInBuyPremiumGalmeliaLogo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutErrorNotLoggedBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's layout_ attributes from the XML are not applied, since the
    // inflater has no container to build layout params with.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutErrorNotLoggedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation keeps the returned view as the layout root that bind must receive;
    // attaching through the inflater would return the parent instead.
    View root = inflater.inflate(R.layout.layout_error_not_logged, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null here; a null parent with attachToParent true throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutErrorNotLoggedBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // A break out of this block means a lookup failed and control falls to the throw below; only a
    // full pass reaches the return.
    missingId: {
      id = R.id.sign_in_buy_premium_sign_in_button;
      GalmeliaActionButton signInBuyPremiumSignInButton = ViewBindings.findChildViewById(rootView, id);
      if (signInBuyPremiumSignInButton == null) {
        break missingId;
      }

      id = R.id.sign_in_buy_premium_sign_in_text;
      TextView signInBuyPremiumSignInText = ViewBindings.findChildViewById(rootView, id);
      if (signInBuyPremiumSignInText == null) {
        break missingId;
      }

      id = R.id.sign_in_buy_premium_galmelia_logo;
      ImageView signInBuyPremiumGalmeliaLogo = ViewBindings.findChildViewById(rootView, id);
      if (signInBuyPremiumGalmeliaLogo == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after all
      // lookups have already succeeded.
      return new LayoutErrorNotLoggedBinding((ConstraintLayout) rootView,
          signInBuyPremiumSignInButton, signInBuyPremiumSignInText, signInBuyPremiumGalmeliaLogo);
    }
    // id holds the id of the failed lookup; e.g. button and text found but logo absent gives a
    // name of the form package:id/sign_in_buy_premium_galmelia_logo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
