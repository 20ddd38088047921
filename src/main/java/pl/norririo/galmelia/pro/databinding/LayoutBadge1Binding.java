/*
 * Binds the layout_badge_1 layout, whose root is a MotionLayout, to its two required image views.
 * inflate creates the tree from the resource and then calls bind. bind can also be called directly
 * on an existing tree: it looks up each id in order and throws with the name of the first absent
 * one.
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

public final class LayoutBadge1Binding implements ViewBinding {
  /**
   * MotionLayout root. bind casts its argument to this type, so binding a tree with another root
   * class throws ClassCastException.
   */
  @NonNull
  private final MotionLayout rootView;

  @NonNull
  public final ImageView premiumBoughtProBadge;

  @NonNull
  public final ImageView premiumBoughtGalmeliaFullLogoFake;

  private LayoutBadge1Binding(@NonNull MotionLayout rootView,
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
  public static LayoutBadge1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBadge1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching. When attachToParent is true, parent must be non-null for the
    // addView call below.
    View root = inflater.inflate(R.layout.layout_badge_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBadge1Binding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the first missing view can be named in the exception.
    int id;
    // The badge id is checked before the logo id, so if both are absent the message names
    // premium_bought_pro_badge.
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

      return new LayoutBadge1Binding((MotionLayout) rootView, premiumBoughtProBadge,
          premiumBoughtGalmeliaFullLogoFake);
    }
    // id is still the one whose lookup returned null, and its resource name completes the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
