/*
 * Gives typed access to the sign-up screen's widgets, so callers do not look them up by ID.
 * Callers either inflate the layout with one of the inflate methods or pass an already inflated
 * root to bind, and both paths end in bind. bind finds each child, wraps the included newsletter
 * and terms-of-use layouts in their own binding classes, and passes everything to the private
 * constructor. The result holds only final references, so it stays tied to the one view tree it
 * was built from.
 */
package pl.norririo.galmelia.userAccount.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import pl.norririo.galmelia.coreAndroid.view.GalmeliaProgressButton;
import pl.norririo.galmelia.userAccount.R;

public final class ActivitySignUpWithMediaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Null when the inflated layout has no bottom_image, so callers must check it before use. Every
   * other field is guaranteed non-null by bind.
   */
  @Nullable
  public final ImageView bottomImage;

  @NonNull
  public final TextView errorView;

  @NonNull
  public final CheckBox newsletter;

  /**
   * Nested binding for the included newsletter layout. Its text views are reached through this
   * object, not through fields of this class.
   */
  @NonNull
  public final LayoutNewsletterBinding newsletterInfo;

  @NonNull
  public final CheckBox rules;

  @NonNull
  public final GalmeliaProgressButton signUpButton;

  /**
   * Nested binding for the terms-of-use include, built the same way as newsletterInfo.
   */
  @NonNull
  public final LayoutTermsOfUseBinding termsOfUse;

  @NonNull
  public final ImageView topLogo;

  @NonNull
  public final TextInputEditText userEmail;

  @NonNull
  public final TextInputLayout userEmailLayout;

  @NonNull
  public final TextInputEditText userLogin;

  @NonNull
  public final TextInputLayout userLoginLayout;

  private ActivitySignUpWithMediaBinding(@NonNull ConstraintLayout rootView,
      @Nullable ImageView bottomImage, @NonNull TextView errorView, @NonNull CheckBox newsletter,
      @NonNull LayoutNewsletterBinding newsletterInfo, @NonNull CheckBox rules,
      @NonNull GalmeliaProgressButton signUpButton, @NonNull LayoutTermsOfUseBinding termsOfUse,
      @NonNull ImageView topLogo, @NonNull TextInputEditText userEmail,
      @NonNull TextInputLayout userEmailLayout, @NonNull TextInputEditText userLogin,
      @NonNull TextInputLayout userLoginLayout) {
    this.rootView = rootView;
    this.bottomImage = bottomImage;
    this.errorView = errorView;
    this.newsletter = newsletter;
    this.newsletterInfo = newsletterInfo;
    this.rules = rules;
    this.signUpButton = signUpButton;
    this.termsOfUse = termsOfUse;
    this.topLogo = topLogo;
    this.userEmail = userEmail;
    this.userEmailLayout = userEmailLayout;
    this.userLogin = userLogin;
    this.userLoginLayout = userLoginLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignUpWithMediaBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so no parent layout params are applied to the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignUpWithMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that fit it. Attaching is
    // done by hand below, so root stays the inflated layout root and not the parent, and that root
    // is what bind needs.
    View root = inflater.inflate(R.layout.activity_sign_up_with_media, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignUpWithMediaBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out of the block to the error below.
    int id;
    missingId: {
      // Optional view: may be absent in some layout variants.
      id = R.id.bottom_image;
      ImageView bottomImage = ViewBindings.findChildViewById(rootView, id);

      // id is set before every lookup, so after a break it still holds the ID of the first
      // required view that was not found. The checks run in field order, from error_view to
      // user_login_layout.
      id = R.id.error_view;
      TextView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.newsletter;
      CheckBox newsletter = ViewBindings.findChildViewById(rootView, id);
      if (newsletter == null) {
        break missingId;
      }

      id = R.id.newsletter_info;
      View newsletterInfo = ViewBindings.findChildViewById(rootView, id);
      if (newsletterInfo == null) {
        break missingId;
      }
      // This call runs the newsletter layout's own checks, so a missing text1 inside the include
      // throws from LayoutNewsletterBinding.bind, not from this method.
      LayoutNewsletterBinding binding_newsletterInfo = LayoutNewsletterBinding.bind(newsletterInfo);

      id = R.id.rules;
      CheckBox rules = ViewBindings.findChildViewById(rootView, id);
      if (rules == null) {
        break missingId;
      }

      id = R.id.sign_up_button;
      GalmeliaProgressButton signUpButton = ViewBindings.findChildViewById(rootView, id);
      if (signUpButton == null) {
        break missingId;
      }

      id = R.id.terms_of_use;
      View termsOfUse = ViewBindings.findChildViewById(rootView, id);
      if (termsOfUse == null) {
        break missingId;
      }
      // The terms-of-use include is validated the same way, by its own bind.
      LayoutTermsOfUseBinding binding_termsOfUse = LayoutTermsOfUseBinding.bind(termsOfUse);

      id = R.id.top_logo;
      ImageView topLogo = ViewBindings.findChildViewById(rootView, id);
      if (topLogo == null) {
        break missingId;
      }

      id = R.id.user_email;
      TextInputEditText userEmail = ViewBindings.findChildViewById(rootView, id);
      if (userEmail == null) {
        break missingId;
      }

      id = R.id.user_email_layout;
      TextInputLayout userEmailLayout = ViewBindings.findChildViewById(rootView, id);
      if (userEmailLayout == null) {
        break missingId;
      }

      id = R.id.user_login;
      TextInputEditText userLogin = ViewBindings.findChildViewById(rootView, id);
      if (userLogin == null) {
        break missingId;
      }

      id = R.id.user_login_layout;
      TextInputLayout userLoginLayout = ViewBindings.findChildViewById(rootView, id);
      if (userLoginLayout == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout. Any other root type fails with a
      // ClassCastException instead of the missing-view error.
      return new ActivitySignUpWithMediaBinding((ConstraintLayout) rootView, bottomImage, errorView,
          newsletter, binding_newsletterInfo, rules, signUpButton, binding_termsOfUse, topLogo,
          userEmail, userEmailLayout, userLogin, userLoginLayout);
    }
    // This line is reached only through a break. getResourceName turns the numeric ID into a
    // readable package:id/name string for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
