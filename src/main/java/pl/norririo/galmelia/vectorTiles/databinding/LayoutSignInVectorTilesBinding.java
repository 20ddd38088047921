/*
 * Binds R.layout.layout_sign_in_vector_tiles: a CardView root with six required children exposed
 * as final fields. Both inflate overloads inflate the layout and pass the root to bind. bind
 * checks the six ids in order and returns a binding only when every one is found.
 */
package pl.norririo.galmelia.vectorTiles.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.norririo.galmelia.coreAndroid.view.GalmeliaActionButton;
import pl.norririo.galmelia.vectorTiles.R;

/**
 * Nothing here is mutable after construction; the fields are final references into one view tree.
 */
public final class LayoutSignInVectorTilesBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Guideline bottomGuideline;

  @NonNull
  public final ImageView bottomImage;

  @NonNull
  public final ImageView closeSignInScreen;

  @NonNull
  public final GalmeliaActionButton signInMyPointsSignInButton;

  @NonNull
  public final TextView signInMyPointsSignInText;

  @NonNull
  public final ImageView signInMyPointsGalmeliaLogo;

  /**
   * Takes the root and the six children already found by bind; it is never reached with a missing
   * view.
   */
  private LayoutSignInVectorTilesBinding(@NonNull CardView rootView,
      @NonNull Guideline bottomGuideline, @NonNull ImageView bottomImage,
      @NonNull ImageView closeSignInScreen,
      @NonNull GalmeliaActionButton signInMyPointsSignInButton,
      @NonNull TextView signInMyPointsSignInText,
      @NonNull ImageView signInMyPointsGalmeliaLogo) {
    this.rootView = rootView;
    this.bottomGuideline = bottomGuideline;
    this.bottomImage = bottomImage;
    this.closeSignInScreen = closeSignInScreen;
    this.signInMyPointsSignInButton = signInMyPointsSignInButton;
    this.signInMyPointsSignInText = signInMyPointsSignInText;
    this.signInMyPointsGalmeliaLogo = signInMyPointsGalmeliaLogo;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root's XML layout parameters are not applied and nothing is
   * attached.
   */
  @NonNull
  public static LayoutSignInVectorTilesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSignInVectorTilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters. Attaching happens below, so bind receives the
    // CardView, not the parent.
    View root = inflater.inflate(R.layout.layout_sign_in_vector_tiles, parent, false);
    // With a null parent, true here throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches only the children of rootView, then casts rootView to CardView. A root of another
   * type throws ClassCastException once all six lookups pass.
   */
  @NonNull
  public static LayoutSignInVectorTilesBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by resource name.
    int id;
    // The first null lookup leaves the block with id unchanged. For example, a missing
    // close_sign_in_screen stops at the third lookup, and the button, text and logo are never
    // searched.
    missingId: {
      // bottom_guideline is the same id other bindings in this package look up; each search is
      // bounded by its own rootView.
      id = R.id.bottom_guideline;
      Guideline bottomGuideline = ViewBindings.findChildViewById(rootView, id);
      if (bottomGuideline == null) {
        break missingId;
      }

      id = R.id.bottom_image;
      ImageView bottomImage = ViewBindings.findChildViewById(rootView, id);
      if (bottomImage == null) {
        break missingId;
      }

      id = R.id.close_sign_in_screen;
      ImageView closeSignInScreen = ViewBindings.findChildViewById(rootView, id);
      if (closeSignInScreen == null) {
        break missingId;
      }

      id = R.id.sign_in_my_points_sign_in_button;
      GalmeliaActionButton signInMyPointsSignInButton = ViewBindings.findChildViewById(rootView, id);
      if (signInMyPointsSignInButton == null) {
        break missingId;
      }

      id = R.id.sign_in_my_points_sign_in_text;
      TextView signInMyPointsSignInText = ViewBindings.findChildViewById(rootView, id);
      if (signInMyPointsSignInText == null) {
        break missingId;
      }

      id = R.id.sign_in_my_points_galmelia_logo;
      ImageView signInMyPointsGalmeliaLogo = ViewBindings.findChildViewById(rootView, id);
      if (signInMyPointsGalmeliaLogo == null) {
        break missingId;
      }

      return new LayoutSignInVectorTilesBinding((CardView) rootView, bottomGuideline, bottomImage,
          closeSignInScreen, signInMyPointsSignInButton, signInMyPointsSignInText,
          signInMyPointsGalmeliaLogo);
    }
    // The id of the failed lookup becomes a name like package:id/close_sign_in_screen for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
