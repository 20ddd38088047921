/*
 * Binds the season card layout to typed fields: inflate loads the layout and passes its root to
 * bind, which looks up six required child views by id and builds an instance only when every one
 * is found. The private constructor sets each final field once, so instances come only from bind,
 * directly or through inflate.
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

public final class LayoutSeasonBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bikeImage;

  @NonNull
  public final GalmeliaActionButton buySeason;

  @NonNull
  public final CardView contentLayout;

  @NonNull
  public final TextView monthSubscription;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView starterTitle;

  private LayoutSeasonBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bikeImage,
      @NonNull GalmeliaActionButton buySeason, @NonNull CardView contentLayout,
      @NonNull TextView monthSubscription, @NonNull TextView priceText,
      @NonNull TextView starterTitle) {
    this.rootView = rootView;
    this.bikeImage = bikeImage;
    this.buySeason = buySeason;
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
  public static LayoutSeasonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSeasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root, while attaching
    // stays false so the call returns the layout's own root, not the parent, which bind needs.
    View root = inflater.inflate(R.layout.layout_season, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSeasonBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the error below can name the missing view.
    int id;
    // Lookups run in order and the first null breaks out of this block past the return, so id
    // holds that view's id and later views are never looked up; if buy_season is absent, id is
    // R.id.buy_season at the throw.
    missingId: {
      id = R.id.bike_image;
      ImageView bikeImage = ViewBindings.findChildViewById(rootView, id);
      if (bikeImage == null) {
        break missingId;
      }

      id = R.id.buy_season;
      GalmeliaActionButton buySeason = ViewBindings.findChildViewById(rootView, id);
      if (buySeason == null) {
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

      // The cast requires the given root to be a ConstraintLayout; any other view type fails here
      // with a ClassCastException.
      return new LayoutSeasonBinding((ConstraintLayout) rootView, bikeImage, buySeason,
          contentLayout, monthSubscription, priceText, starterTitle);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // view instead of showing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
