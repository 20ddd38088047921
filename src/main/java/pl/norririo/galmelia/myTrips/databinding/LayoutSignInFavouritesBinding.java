/*
 * Binds the sign-in prompt layout: a ConstraintLayout root with a guideline, a
 * GalmeliaActionButton, a text view and a logo image. Like the other bindings, it comes from
 * inflate or from bind on an existing view. FragmentFavouritesTripsBinding calls bind on its
 * included sign-in view. A missing child makes bind throw with the failing id's name.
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

public final class LayoutSignInFavouritesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline bottomGuideline;

  /**
   * The view with this id must be a GalmeliaActionButton; a view of another type fails with
   * ClassCastException in bind.
   */
  @NonNull
  public final GalmeliaActionButton signInButton;

  @NonNull
  public final TextView signInText;

  @NonNull
  public final ImageView galmeliaLogo;

  /**
   * Only bind calls this, once all four children have been found.
   */
  private LayoutSignInFavouritesBinding(@NonNull ConstraintLayout rootView,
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
  public static LayoutSignInFavouritesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSignInFavouritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout parameters only. Attaching is done below and requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_sign_in_favourites, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSignInFavouritesBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported in the exception below.
    int id;
    // Children are checked in the order bottom_guideline, sign_in_button, sign_in_text,
    // galmelia_logo, so the first one missing is the one reported.
    missingId: {
      id = R.id.bottom_guideline;
      Guideline bottomGuideline = ViewBindings.findChildViewById(rootView, id);
      if (bottomGuideline == null) {
        break missingId;
      }

      id = R.id.sign_in_button;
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
      ImageView galmeliaLogo = ViewBindings.findChildViewById(rootView, id);
      if (galmeliaLogo == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws.
      return new LayoutSignInFavouritesBinding((ConstraintLayout) rootView, bottomGuideline,
          signInButton, signInText, galmeliaLogo);
    }
    // Turns the failed id into its resource name, so the exception says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
