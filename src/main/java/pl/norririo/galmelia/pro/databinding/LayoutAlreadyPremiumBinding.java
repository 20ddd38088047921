/*
 * Binds the three required views of layout_already_premium under a ConstraintLayout root, either
 * from a fresh inflation through inflate or from an existing tree through bind. Both paths go
 * through bind, which looks up each id in turn and throws with the name of the first one it can't
 * find. The private constructor only stores what bind found.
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

public final class LayoutAlreadyPremiumBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView buyPremiumAlreadyHaveText;

  @NonNull
  public final ImageView buyPremiumAlreadyHaveGalmeliaLogo;

  /**
   * Typed as GalmeliaActionButton, so the view with id buy_premium_close_button must be that class
   * or a subclass; otherwise the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final GalmeliaActionButton buyPremiumCloseButton;

  private LayoutAlreadyPremiumBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView buyPremiumAlreadyHaveText,
      @NonNull ImageView buyPremiumAlreadyHaveGalmeliaLogo,
      @NonNull GalmeliaActionButton buyPremiumCloseButton) {
    this.rootView = rootView;
    this.buyPremiumAlreadyHaveText = buyPremiumAlreadyHaveText;
    this.buyPremiumAlreadyHaveGalmeliaLogo = buyPremiumAlreadyHaveGalmeliaLogo;
    this.buyPremiumCloseButton = buyPremiumCloseButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAlreadyPremiumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAlreadyPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false. The parent, when given, only supplies layout params, and the
    // root is attached afterwards by addView if requested.
    View root = inflater.inflate(R.layout.layout_already_premium, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAlreadyPremiumBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the first missing view can be named in the exception.
    int id;
    // Checks the ids in the order text, logo, button. A break leaves id set to the first one that
    // is absent, and only the return completes the block.
    missingId: {
      id = R.id.buy_premium_already_have_text;
      TextView buyPremiumAlreadyHaveText = ViewBindings.findChildViewById(rootView, id);
      if (buyPremiumAlreadyHaveText == null) {
        break missingId;
      }

      id = R.id.buy_premium_already_have_galmelia_logo;
      ImageView buyPremiumAlreadyHaveGalmeliaLogo = ViewBindings.findChildViewById(rootView, id);
      if (buyPremiumAlreadyHaveGalmeliaLogo == null) {
        break missingId;
      }

      id = R.id.buy_premium_close_button;
      GalmeliaActionButton buyPremiumCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (buyPremiumCloseButton == null) {
        break missingId;
      }

      // Throws ClassCastException if the root of the tree is not a ConstraintLayout.
      return new LayoutAlreadyPremiumBinding((ConstraintLayout) rootView, buyPremiumAlreadyHaveText,
          buyPremiumAlreadyHaveGalmeliaLogo, buyPremiumCloseButton);
    }
    // Turns the failed id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
