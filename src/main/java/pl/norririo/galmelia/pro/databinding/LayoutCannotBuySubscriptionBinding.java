/*
 * Binds layout_cannot_buy_subscription, either by inflating it through inflate or by wrapping an
 * existing tree through bind, and exposes its button, text and image views as final fields. Both
 * entry points end in bind. bind checks the ids in the order button, text, image, and returns a
 * binding only when all three were found.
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

/**
 * Typed references to the three views of layout_cannot_buy_subscription. The button field is a
 * GalmeliaActionButton, so the layout must use that class for its id, or the assignment in bind
 * throws ClassCastException.
 */
public final class LayoutCannotBuySubscriptionBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts its argument to ConstraintLayout, so a different root class
   * throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GalmeliaActionButton buyPremiumCannotBuyButton;

  @NonNull
  public final TextView buyPremiumCannotBuyText;

  @NonNull
  public final ImageView buyPremiumErrorImage;

  private LayoutCannotBuySubscriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull GalmeliaActionButton buyPremiumCannotBuyButton,
      @NonNull TextView buyPremiumCannotBuyText, @NonNull ImageView buyPremiumErrorImage) {
    this.rootView = rootView;
    this.buyPremiumCannotBuyButton = buyPremiumCannotBuyButton;
    this.buyPremiumCannotBuyText = buyPremiumCannotBuyText;
    this.buyPremiumErrorImage = buyPremiumErrorImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCannotBuySubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCannotBuySubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the parent only supplies layout params and attaching
    // happens in the next step.
    View root = inflater.inflate(R.layout.layout_cannot_buy_subscription, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCannotBuySubscriptionBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the first missing view can be named in the exception.
    int id;
    // The button is checked first. For example, if the button and the error image are both absent,
    // the message names buy_premium_cannot_buy_button.
    missingId: {
      id = R.id.buy_premium_cannot_buy_button;
      GalmeliaActionButton buyPremiumCannotBuyButton = ViewBindings.findChildViewById(rootView, id);
      if (buyPremiumCannotBuyButton == null) {
        break missingId;
      }

      id = R.id.buy_premium_cannot_buy_text;
      TextView buyPremiumCannotBuyText = ViewBindings.findChildViewById(rootView, id);
      if (buyPremiumCannotBuyText == null) {
        break missingId;
      }

      id = R.id.buy_premium_error_image;
      ImageView buyPremiumErrorImage = ViewBindings.findChildViewById(rootView, id);
      if (buyPremiumErrorImage == null) {
        break missingId;
      }

      // Reached only after all three lookups returned non-null views.
      return new LayoutCannotBuySubscriptionBinding((ConstraintLayout) rootView,
          buyPremiumCannotBuyButton, buyPremiumCannotBuyText, buyPremiumErrorImage);
    }
    // id still holds the failed lookup's value, because each id is assigned before its search, and
    // its resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
