/*
 * Binds R.layout.layout_pro_vector_tiles to a CardView root and eight required child views held in
 * final fields. inflate creates the tree and delegates to bind, which finds each child by id. bind
 * builds the binding only when all eight exist, and otherwise throws naming the first id it could
 * not find.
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
 * The object is a fixed set of references; it keeps no other state.
 */
public final class LayoutProVectorTilesBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView bottomImage;

  @NonNull
  public final ImageView closeProScreen;

  @NonNull
  public final Guideline proBottomGuideline;

  @NonNull
  public final GalmeliaActionButton proMyPointsJoinButton;

  @NonNull
  public final TextView proMyPointsSignInText;

  /**
   * A second text view under its own id, pro_my_points_sign_in_text2, separate from
   * proMyPointsSignInText.
   */
  @NonNull
  public final TextView proMyPointsSignInText2;

  @NonNull
  public final ImageView proMyPointsGalmeliaLogo;

  @NonNull
  public final ImageView tileButtonPro;

  /**
   * Private, so bind's checks always run before an instance exists.
   */
  private LayoutProVectorTilesBinding(@NonNull CardView rootView, @NonNull ImageView bottomImage,
      @NonNull ImageView closeProScreen, @NonNull Guideline proBottomGuideline,
      @NonNull GalmeliaActionButton proMyPointsJoinButton, @NonNull TextView proMyPointsSignInText,
      @NonNull TextView proMyPointsSignInText2, @NonNull ImageView proMyPointsGalmeliaLogo,
      @NonNull ImageView tileButtonPro) {
    this.rootView = rootView;
    this.bottomImage = bottomImage;
    this.closeProScreen = closeProScreen;
    this.proBottomGuideline = proBottomGuideline;
    this.proMyPointsJoinButton = proMyPointsJoinButton;
    this.proMyPointsSignInText = proMyPointsSignInText;
    this.proMyPointsSignInText2 = proMyPointsSignInText2;
    this.proMyPointsGalmeliaLogo = proMyPointsGalmeliaLogo;
    this.tileButtonPro = tileButtonPro;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Detached inflation: with a null parent, the root keeps no layout parameters from its XML.
   */
  @NonNull
  public static LayoutProVectorTilesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProVectorTilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent with attach off, so layout parameters suit the parent while the
    // returned root stays the CardView. The optional add follows and requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_pro_vector_tiles, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup is assigned to the type declared for its field, so a view of another class under
   * that id throws ClassCastException instead of reaching the missing-view path.
   */
  @NonNull
  public static LayoutProVectorTilesBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by resource name.
    int id;
    // Lookup order sets which id is reported: if both close_pro_screen and tile_button_pro are
    // missing, the second lookup breaks first and only close_pro_screen is named.
    missingId: {
      // R.id.bottom_image is shared with the sign-in layout's binding. The search stays within
      // this rootView, so the shared id resolves to this tree's view.
      id = R.id.bottom_image;
      ImageView bottomImage = ViewBindings.findChildViewById(rootView, id);
      if (bottomImage == null) {
        break missingId;
      }

      id = R.id.close_pro_screen;
      ImageView closeProScreen = ViewBindings.findChildViewById(rootView, id);
      if (closeProScreen == null) {
        break missingId;
      }

      id = R.id.pro_bottom_guideline;
      Guideline proBottomGuideline = ViewBindings.findChildViewById(rootView, id);
      if (proBottomGuideline == null) {
        break missingId;
      }

      id = R.id.pro_my_points_join_button;
      GalmeliaActionButton proMyPointsJoinButton = ViewBindings.findChildViewById(rootView, id);
      if (proMyPointsJoinButton == null) {
        break missingId;
      }

      id = R.id.pro_my_points_sign_in_text;
      TextView proMyPointsSignInText = ViewBindings.findChildViewById(rootView, id);
      if (proMyPointsSignInText == null) {
        break missingId;
      }

      id = R.id.pro_my_points_sign_in_text2;
      TextView proMyPointsSignInText2 = ViewBindings.findChildViewById(rootView, id);
      if (proMyPointsSignInText2 == null) {
        break missingId;
      }

      id = R.id.pro_my_points_galmelia_logo;
      ImageView proMyPointsGalmeliaLogo = ViewBindings.findChildViewById(rootView, id);
      if (proMyPointsGalmeliaLogo == null) {
        break missingId;
      }

      id = R.id.tile_button_pro;
      ImageView tileButtonPro = ViewBindings.findChildViewById(rootView, id);
      if (tileButtonPro == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null; the root is cast to CardView here.
      return new LayoutProVectorTilesBinding((CardView) rootView, bottomImage, closeProScreen,
          proBottomGuideline, proMyPointsJoinButton, proMyPointsSignInText, proMyPointsSignInText2,
          proMyPointsGalmeliaLogo, tileButtonPro);
    }
    // The numeric id becomes a name such as package:id/tile_button_pro for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
