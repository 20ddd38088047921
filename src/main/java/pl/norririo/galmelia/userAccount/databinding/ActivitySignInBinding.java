/*
 * Gives the sign-in screen typed access to its views. inflate makes activity_sign_in detached and
 * passes the root to bind. bind finds ten children by ID and builds the binding only when every
 * one exists. There are no included layouts, so each field is the view itself. A missing child
 * ends in an exception that names its ID.
 */
package pl.norririo.galmelia.userAccount.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import pl.norririo.galmelia.userAccount.R;

/**
 * Binds activity_sign_in. The root must be a ConstraintLayout. All views are required.
 */
public final class ActivitySignInBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not looked up: the constructor fills it with the root, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout activityLoginRoot;

  @NonNull
  public final TextView errorView;

  @NonNull
  public final TextView forgotPassword;

  @NonNull
  public final Button loginButton;

  /**
   * Holds the typed text; passwordLayout is its Material wrapper, where hints and field errors go.
   * userLogin and userLoginLayout pair the same way.
   */
  @NonNull
  public final TextInputEditText password;

  @NonNull
  public final TextInputLayout passwordLayout;

  @NonNull
  public final TextView signUp;

  @NonNull
  public final Button signUpWithFb;

  @NonNull
  public final Button signUpWithGoogle;

  @NonNull
  public final TextInputEditText userLogin;

  @NonNull
  public final TextInputLayout userLoginLayout;

  /**
   * Private, and without a separate root argument: activityLoginRoot is copied from rootView, so
   * bind needs no lookup for it.
   */
  private ActivitySignInBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView errorView, @NonNull TextView forgotPassword, @NonNull Button loginButton,
      @NonNull TextInputEditText password, @NonNull TextInputLayout passwordLayout,
      @NonNull TextView signUp, @NonNull Button signUpWithFb, @NonNull Button signUpWithGoogle,
      @NonNull TextInputEditText userLogin, @NonNull TextInputLayout userLoginLayout) {
    this.rootView = rootView;
    this.activityLoginRoot = rootView;
    this.errorView = errorView;
    this.forgotPassword = forgotPassword;
    this.loginButton = loginButton;
    this.password = password;
    this.passwordLayout = passwordLayout;
    this.signUp = signUp;
    this.signUpWithFb = signUpWithFb;
    this.signUpWithGoogle = signUpWithGoogle;
    this.userLogin = userLogin;
    this.userLoginLayout = userLoginLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignInBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation; the caller adds getRoot where it belongs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout's root; addView does any
    // attaching, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_sign_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignInBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it holds the ID that failed.
    int id;
    // A break from anywhere in this block skips the return and reaches the throw.
    missingId: {
      id = R.id.error_view;
      // Searches below the root only; the root itself is never matched, which is why
      // activityLoginRoot is taken from rootView.
      TextView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.forgot_password;
      TextView forgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (forgotPassword == null) {
        break missingId;
      }

      id = R.id.login_button;
      Button loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.password;
      TextInputEditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.password_layout;
      TextInputLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = R.id.sign_up;
      TextView signUp = ViewBindings.findChildViewById(rootView, id);
      if (signUp == null) {
        break missingId;
      }

      id = R.id.sign_up_with_fb;
      Button signUpWithFb = ViewBindings.findChildViewById(rootView, id);
      if (signUpWithFb == null) {
        break missingId;
      }

      id = R.id.sign_up_with_google;
      Button signUpWithGoogle = ViewBindings.findChildViewById(rootView, id);
      if (signUpWithGoogle == null) {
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

      // Reached only when all ten lookups have succeeded; the cast throws ClassCastException if
      // the layout's root is not a ConstraintLayout.
      return new ActivitySignInBinding((ConstraintLayout) rootView, errorView, forgotPassword,
          loginButton, password, passwordLayout, signUp, signUpWithFb, signUpWithGoogle,
          userLogin, userLoginLayout);
    }
    // Resource name of the missing ID, in package:id/entry form, used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails at bind time, so no caller receives a binding with an absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
