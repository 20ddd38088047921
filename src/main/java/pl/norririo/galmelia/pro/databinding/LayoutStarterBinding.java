/*
 * Binds the starter card layout to typed fields in two steps: inflate builds the view tree from
 * the layout and bind then finds the six required children by id, returning an instance only if
 * none is missing. All fields are final and assigned once in the private constructor, so bind is
 * the only way an instance is made, whether called directly or from inflate.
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

public final class LayoutStarterBinding implements ViewBinding {
  /**
   * Private so callers reach the root through getRoot, typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bikeImage;

  @NonNull
  public final GalmeliaActionButton buyStarter;

  @NonNull
  public final CardView contentLayout;

  @NonNull
  public final TextView monthSubscription;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView starterTitle;

  private LayoutStarterBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bikeImage,
      @NonNull GalmeliaActionButton buyStarter, @NonNull CardView contentLayout,
      @NonNull TextView monthSubscription, @NonNull TextView priceText,
      @NonNull TextView starterTitle) {
    this.rootView = rootView;
    this.bikeImage = bikeImage;
    this.buyStarter = buyStarter;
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
  public static LayoutStarterBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no layout params from a container and is attached to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStarterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater derive layout params for the root and
    // still returns the inflated root itself, so bind receives the layout root rather than the
    // container.
    View root = inflater.inflate(R.layout.layout_starter, parent, false);
    // Needs a non-null parent whenever attachToParent is true, because parent.addView is called
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStarterBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the error below can name the missing view.
    int id;
    // A null lookup breaks out of the labeled block, skipping the return and landing on the throw
    // with id still set to the view that was missing; e.g. a layout lacking price_text fails with
    // R.id.price_text after the first four views were found.
    missingId: {
      id = R.id.bike_image;
      ImageView bikeImage = ViewBindings.findChildViewById(rootView, id);
      if (bikeImage == null) {
        break missingId;
      }

      id = R.id.buy_starter;
      GalmeliaActionButton buyStarter = ViewBindings.findChildViewById(rootView, id);
      if (buyStarter == null) {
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

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new LayoutStarterBinding((ConstraintLayout) rootView, bikeImage, buyStarter,
          contentLayout, monthSubscription, priceText, starterTitle);
    }
    // The numeric id is resolved to its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
