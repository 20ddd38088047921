/*
 * Binds layout_galmelia_premium, a card holding an action button, an image and a text view, in the
 * same way as the other bindings in this package. inflate loads the layout and calls bind, which
 * finds each child by id and fails on the first missing one.
 */
package pl.solletia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.norririo.galmelia.coreAndroid.view.GalmeliaActionButton;
import pl.solletia.R;

/**
 * Binding for layout_galmelia_premium, whose root is a CardView. The constructor is private, so bind
 * and inflate are the only ways to get one, and all three fields are then non-null.
 */
public final class LayoutGalmeliaPremiumBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final GalmeliaActionButton tryPremiumForFreeLearnMore;

  @NonNull
  public final ImageView tryProIcon;

  @NonNull
  public final TextView tryProText;

  /**
   * Called only from bind, once all three lookups have succeeded.
   */
  private LayoutGalmeliaPremiumBinding(@NonNull CardView rootView,
      @NonNull GalmeliaActionButton tryPremiumForFreeLearnMore, @NonNull ImageView tryProIcon,
      @NonNull TextView tryProText) {
    this.rootView = rootView;
    this.tryPremiumForFreeLearnMore = tryPremiumForFreeLearnMore;
    this.tryProIcon = tryProIcon;
    this.tryProText = tryProText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGalmeliaPremiumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGalmeliaPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand below so that bind gets the card itself rather than the parent.
    // The parent still supplies the root's layout params, and it must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_galmelia_premium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGalmeliaPremiumBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Leaving this block without returning means a lookup failed. id then holds the id that was
    // being searched for, and that is the one named in the exception.
    missingId: {
      id = R.id.try_premium_for_free_learn_more;
      GalmeliaActionButton tryPremiumForFreeLearnMore = ViewBindings.findChildViewById(rootView, id);
      if (tryPremiumForFreeLearnMore == null) {
        break missingId;
      }

      id = R.id.try_pro_icon;
      ImageView tryProIcon = ViewBindings.findChildViewById(rootView, id);
      if (tryProIcon == null) {
        break missingId;
      }

      id = R.id.try_pro_text;
      TextView tryProText = ViewBindings.findChildViewById(rootView, id);
      if (tryProText == null) {
        break missingId;
      }

      // The root must be a CardView. Any other root type throws ClassCastException here, after all
      // three children have been found.
      return new LayoutGalmeliaPremiumBinding((CardView) rootView, tryPremiumForFreeLearnMore,
          tryProIcon, tryProText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
