/*
 * Wraps one layout resource in a typed binding whose root ConstraintLayout holds six required
 * children: an image view, an action button, a CardView and three text views. The inflate
 * overloads create the view tree and hand its root to bind, which looks up each child by id in a
 * fixed order and only builds the instance once all six are found. A layout lacking any of them
 * produces an exception naming the first missing id rather than a binding with null fields.
 */
package pl.norririo.galmelia.pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.norririo.galmelia.coreAndroid.view.GalmeliaActionButton;
import pl.norririo.galmelia.pro.R;

public final class LayoutPremiumBinding implements ViewBinding {
  /**
   * Private and returned only by getRoot; bind guarantees it is a ConstraintLayout by casting it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bikeImage;

  @NonNull
  public final GalmeliaActionButton buyPremium;

  @NonNull
  public final CardView contentLayout;

  @NonNull
  public final TextView monthSubscription;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView starterTitle;

  private LayoutPremiumBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bikeImage,
      @NonNull GalmeliaActionButton buyPremium, @NonNull CardView contentLayout,
      @NonNull TextView monthSubscription, @NonNull TextView priceText,
      @NonNull TextView starterTitle) {
    this.rootView = rootView;
    this.bikeImage = bikeImage;
    this.buyPremium = buyPremium;
    this.contentLayout = contentLayout;
    this.monthSubscription = monthSubscription;
    this.priceText = priceText;
    this.starterTitle = starterTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPremiumBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout_ attributes from the XML are ignored and the caller
    // must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached so the returned view is the layout root; with attaching done by
    // the inflater it would be the parent, and bind would search the wrong view.
    View root = inflater.inflate(R.layout.layout_premium, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, or addView is called on null and throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPremiumBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Exited by break on the first failed lookup, which skips the return and reaches the throw;
    // the remaining lookups are not run.
    missingId: {
      id = R.id.bike_image;
      ImageView bikeImage = ViewBindings.findChildViewById(rootView, id);
      if (bikeImage == null) {
        break missingId;
      }

      id = R.id.buy_premium;
      GalmeliaActionButton buyPremium = ViewBindings.findChildViewById(rootView, id);
      if (buyPremium == null) {
        break missingId;
      }

      id = R.id.content_layout;
      CardView contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.month_subscription;
      TextView monthSubscription = ViewBindings.findChildViewById(rootView, id);
      if (monthSubscription == null) {
        break missingId;
      }

      id = R.id.price_text;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.starter_title;
      TextView starterTitle = ViewBindings.findChildViewById(rootView, id);
      if (starterTitle == null) {
        break missingId;
      }

      // Constructor arguments follow the lookup order; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new LayoutPremiumBinding((ConstraintLayout) rootView, bikeImage, buyPremium,
          contentLayout, monthSubscription, priceText, starterTitle);
    }
    // Example: image, button, card and month_subscription found but price_text absent gives a name
    // of the form package:id/price_text, and starter_title is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
