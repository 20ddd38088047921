/*
 * Gives typed access to the sign-in layout's guideline, custom action button, text and logo image,
 * all under a ConstraintLayout root. inflate builds the view tree and passes its root to bind,
 * while bind alone can wrap a tree inflated elsewhere. Either way, all four children must be
 * present, or bind throws and names the first missing ID. The fields are final and set once in the
 * private constructor, so a binding always refers to the views it was built from.
 */
package pl.norririo.galmelia.wayPoints.databinding;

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
import pl.norririo.galmelia.wayPoints.R;

public final class LayoutSignInMyPointsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Guideline is a ConstraintLayout helper, but here it is looked up and required like any other
   * child, so removing it from the layout makes bind throw.
   */
  @NonNull
  public final Guideline bottomGuideline;

  @NonNull
  public final GalmeliaActionButton signInMyPointsSignInButton;

  @NonNull
  public final TextView signInMyPointsSignInText;

  @NonNull
  public final ImageView signInMyPointsGalmeliaLogo;

  private LayoutSignInMyPointsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline bottomGuideline,
      @NonNull GalmeliaActionButton signInMyPointsSignInButton,
      @NonNull TextView signInMyPointsSignInText, @NonNull ImageView signInMyPointsGalmeliaLogo) {
    this.rootView = rootView;
    this.bottomGuideline = bottomGuideline;
    this.signInMyPointsSignInButton = signInMyPointsSignInButton;
    this.signInMyPointsSignInText = signInMyPointsSignInText;
    this.signInMyPointsGalmeliaLogo = signInMyPointsGalmeliaLogo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSignInMyPointsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSignInMyPointsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. Attachment happens below and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_sign_in_my_points, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSignInMyPointsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order: guideline, button, text, logo. Because id is updated before each
    // one, after a break it holds the first ID that failed; for example, it holds the text ID when
    // the guideline and button were both found.
    missingId: {
      id = R.id.bottom_guideline;
      Guideline bottomGuideline = ViewBindings.findChildViewById(rootView, id);
      if (bottomGuideline == null) {
        break missingId;
      }

      id = R.id.sign_in_my_points_sign_in_button;
      // The view under this ID must be a GalmeliaActionButton, because the assignment casts it.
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

      // The root is cast to ConstraintLayout, so bind throws ClassCastException for any other root
      // type.
      return new LayoutSignInMyPointsBinding((ConstraintLayout) rootView, bottomGuideline,
          signInMyPointsSignInButton, signInMyPointsSignInText, signInMyPointsGalmeliaLogo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
