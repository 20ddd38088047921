/*
 * Gives typed access to the layout_sign_in_liked layout: a ConstraintLayout root with a Guideline,
 * a GalmeliaActionButton, a TextView and an ImageView. Both inflate overloads hand the new root to
 * bind. bind checks the four children in field order and constructs the binding only when every
 * one is present. The fields match those of LayoutSignInMyTripsBinding, but this class inflates
 * its own layout resource.
 */
package pl.norririo.galmelia.myTrips.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.norririo.galmelia.coreAndroid.view.GalmeliaActionButton;
import pl.norririo.galmelia.myTrips.R;

public final class LayoutSignInLikedBinding implements ViewBinding {
  /**
   * Private; callers get it through getRoot, already typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline bottomGuideline;

  @NonNull
  public final GalmeliaActionButton signInButton;

  @NonNull
  public final TextView signInText;

  @NonNull
  public final ImageView galmeliaLogo;

  /**
   * Reached only from bind, after each argument was checked for null.
   */
  private LayoutSignInLikedBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline bottomGuideline, @NonNull GalmeliaActionButton signInButton,
      @NonNull TextView signInText, @NonNull ImageView galmeliaLogo) {
    this.rootView = rootView;
    this.bottomGuideline = bottomGuideline;
    this.signInButton = signInButton;
    this.signInText = signInText;
    this.galmeliaLogo = galmeliaLogo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSignInLikedBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is not attached and receives no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSignInLikedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the view is added here; a true flag with a null parent
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_sign_in_liked, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSignInLikedBinding bind(@NonNull View rootView) {
    int id;
    // Stops at the first missing child and leaves its id in id; if sign_in_button and
    // galmelia_logo are both absent, only sign_in_button is reported.
    missingId: {
      id = R.id.bottom_guideline;
      Guideline bottomGuideline = ViewBindings.findChildViewById(rootView, id);
      if (bottomGuideline == null) {
        break missingId;
      }

      id = R.id.sign_in_button;
      // The lookup's result is typed by the target variable, so a sign_in_button that is not a
      // GalmeliaActionButton throws ClassCastException here.
      GalmeliaActionButton signInButton = ViewBindings.findChildViewById(rootView, id);
      if (signInButton == null) {
        break missingId;
      }

      id = R.id.sign_in_text;
      TextView signInText = ViewBindings.findChildViewById(rootView, id);
      if (signInText == null) {
        break missingId;
      }

      id = R.id.galmelia_logo;
      // galmelia_logo is checked last, so its absence is reported only when the three earlier
      // views exist.
      ImageView galmeliaLogo = ViewBindings.findChildViewById(rootView, id);
      if (galmeliaLogo == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; the cast runs only after all four lookups succeeded,
      // so a wrong root type gives ClassCastException.
      return new LayoutSignInLikedBinding((ConstraintLayout) rootView, bottomGuideline,
          signInButton, signInText, galmeliaLogo);
    }
    // getResourceName expands the failing id to package:type/entry for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
