/*
 * Wraps the inflated forgot-password layout in an object that exposes its views as typed fields.
 * inflate builds the tree and passes the root to bind. Bind treats the root itself as
 * activityLoginRoot and requires five child views, throwing with the name of the first one
 * missing. Two image views are also looked up but may be null, so callers must null-check
 * bottomImage and topLogo before using them.
 */
package pl.norririo.galmelia.userAccount.databinding;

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

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import pl.norririo.galmelia.coreAndroid.view.GalmeliaProgressButton;
import pl.norririo.galmelia.userAccount.R;

public final class ActivityForgotPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout activityLoginRoot;

  /**
   * Null when the inflated layout has no bottom_image view, because bind does not reject its
   * absence.
   */
  @Nullable
  public final ImageView bottomImage;

  @NonNull
  public final TextView emailInfoLink;

  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final TextView infoView;

  @NonNull
  public final GalmeliaProgressButton sendButton;

  @Nullable
  public final ImageView topLogo;

  @NonNull
  public final TextInputEditText userEmail;

  private ActivityForgotPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout activityLoginRoot, @Nullable ImageView bottomImage,
      @NonNull TextView emailInfoLink, @NonNull TextInputLayout emailLayout,
      @NonNull TextView infoView, @NonNull GalmeliaProgressButton sendButton,
      @Nullable ImageView topLogo, @NonNull TextInputEditText userEmail) {
    this.rootView = rootView;
    this.activityLoginRoot = activityLoginRoot;
    this.bottomImage = bottomImage;
    this.emailInfoLink = emailInfoLink;
    this.emailLayout = emailLayout;
    this.infoView = infoView;
    this.sendButton = sendButton;
    this.topLogo = topLogo;
    this.userEmail = userEmail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Follows the same pattern: it inflates with the parent for layout params but attaches
    // manually, so attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_forgot_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgotPasswordBinding bind(@NonNull View rootView) {
    // Holds the id of the most recent required lookup, so on a break it names the first missing
    // required view; the optional lookups pass their ids directly and never update it.
    int id;
    missingId: {
      // The root is cast rather than searched for, so a root that is not a ConstraintLayout fails
      // with a ClassCastException; activityLoginRoot and rootView are the same object.
      ConstraintLayout activityLoginRoot = (ConstraintLayout) rootView;

      // Optional view: may be absent in some layout variants
      ImageView bottomImage = ViewBindings.findChildViewById(rootView, R.id.bottom_image);

      id = R.id.email_info_link;
      TextView emailInfoLink = ViewBindings.findChildViewById(rootView, id);
      if (emailInfoLink == null) {
        break missingId;
      }

      id = R.id.email_layout;
      TextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = R.id.info_view;
      TextView infoView = ViewBindings.findChildViewById(rootView, id);
      if (infoView == null) {
        break missingId;
      }

      id = R.id.send_button;
      GalmeliaProgressButton sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      // Optional view: may be absent in some layout variants
      ImageView topLogo = ViewBindings.findChildViewById(rootView, R.id.top_logo);

      id = R.id.user_email;
      TextInputEditText userEmail = ViewBindings.findChildViewById(rootView, id);
      if (userEmail == null) {
        break missingId;
      }

      // Reached only after all five required views were found; bottomImage and topLogo may still
      // be null at this point.
      return new ActivityForgotPasswordBinding((ConstraintLayout) rootView,
          activityLoginRoot, bottomImage, emailInfoLink, emailLayout, infoView, sendButton,
          topLogo, userEmail);
    }
    // The message uses the resource name of id, so it can only ever report one of the five
    // required views, never an optional one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
