/*
 * Binds the layout_badge_2 layout, whose root is a MotionLayout, to its two required image views.
 * It looks up the same two ids as LayoutBadge1Binding and stores them in fields with the same
 * names. The two classes differ only in the layout resource that inflate reads. inflate ends in
 * bind, and bind throws with the name of the first id it does not find.
 */
package pl.norririo.galmelia.pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.norririo.galmelia.pro.R;

public final class LayoutBadge2Binding implements ViewBinding {
  /**
   * MotionLayout root. bind casts its argument to this type, so a tree with another root class
   * throws ClassCastException.
   */
  @NonNull
  private final MotionLayout rootView;

  @NonNull
  public final ImageView premiumBoughtProBadge;

  @NonNull
  public final ImageView premiumBoughtGalmeliaFullLogoFake;

  private LayoutBadge2Binding(@NonNull MotionLayout rootView,
      @NonNull ImageView premiumBoughtProBadge,
      @NonNull ImageView premiumBoughtGalmeliaFullLogoFake) {
    this.rootView = rootView;
    this.premiumBoughtProBadge = premiumBoughtProBadge;
    this.premiumBoughtGalmeliaFullLogoFake = premiumBoughtGalmeliaFullLogoFake;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBadge2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBadge2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching. When attachToParent is true, parent must be non-null for the
    // addView call below.
    View root = inflater.inflate(R.layout.layout_badge_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBadge2Binding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the first missing view can be named in the exception.
    int id;
    // Both lookups must succeed. A break skips the return and leaves id naming the view that was
    // not found.
    missingId: {
      id = R.id.premium_bought_pro_badge;
      ImageView premiumBoughtProBadge = ViewBindings.findChildViewById(rootView, id);
      if (premiumBoughtProBadge == null) {
        break missingId;
      }

      id = R.id.premium_bought_galmelia_full_logo_fake;
      ImageView premiumBoughtGalmeliaFullLogoFake = ViewBindings.findChildViewById(rootView, id);
      if (premiumBoughtGalmeliaFullLogoFake == null) {
        break missingId;
      }

      return new LayoutBadge2Binding((MotionLayout) rootView, premiumBoughtProBadge,
          premiumBoughtGalmeliaFullLogoFake);
    }
    // Builds the exception text from the resource name of the last id assigned, which is the
    // missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
