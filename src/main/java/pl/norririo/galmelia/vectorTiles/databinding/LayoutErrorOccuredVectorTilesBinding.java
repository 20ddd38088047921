/*
 * Gives typed access to the view tree of R.layout.layout_error_occured_vector_tiles: a CardView
 * root and seven required children, among them two separate text views. inflate produces the tree
 * and hands it to bind. bind resolves each child by id and either returns a complete binding or
 * throws NullPointerException naming the first missing id.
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

public final class LayoutErrorOccuredVectorTilesBinding implements ViewBinding {
  /**
   * Typed as CardView, matching the cast in bind.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Guideline errorLayoutBottomGuideline;

  @NonNull
  public final ImageView errorLayoutBottomImage;

  @NonNull
  public final ImageView errorLayoutClose;

  @NonNull
  public final ImageView errorLayoutLogo;

  @NonNull
  public final TextView errorLayoutText;

  /**
   * errorLayoutText2 is bound from its own id, error_layout_text2, and is a different view from
   * errorLayoutText.
   */
  @NonNull
  public final TextView errorLayoutText2;

  @NonNull
  public final GalmeliaActionButton errorLayoutTryAgain;

  /**
   * Called only from bind after every lookup has succeeded.
   */
  private LayoutErrorOccuredVectorTilesBinding(@NonNull CardView rootView,
      @NonNull Guideline errorLayoutBottomGuideline, @NonNull ImageView errorLayoutBottomImage,
      @NonNull ImageView errorLayoutClose, @NonNull ImageView errorLayoutLogo,
      @NonNull TextView errorLayoutText, @NonNull TextView errorLayoutText2,
      @NonNull GalmeliaActionButton errorLayoutTryAgain) {
    this.rootView = rootView;
    this.errorLayoutBottomGuideline = errorLayoutBottomGuideline;
    this.errorLayoutBottomImage = errorLayoutBottomImage;
    this.errorLayoutClose = errorLayoutClose;
    this.errorLayoutLogo = errorLayoutLogo;
    this.errorLayoutText = errorLayoutText;
    this.errorLayoutText2 = errorLayoutText2;
    this.errorLayoutTryAgain = errorLayoutTryAgain;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root is detached and its XML layout parameters are dropped.
   */
  @NonNull
  public static LayoutErrorOccuredVectorTilesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutErrorOccuredVectorTilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed through, so the returned binding always wraps the inflated
    // CardView rather than the parent.
    View root = inflater.inflate(R.layout.layout_error_occured_vector_tiles, parent, false);
    // Needs a non-null parent when true; a null parent here throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A root of another ViewGroup type can pass every lookup and still fail with ClassCastException
   * when the binding is built.
   */
  @NonNull
  public static LayoutErrorOccuredVectorTilesBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by resource name.
    int id;
    // Seven guarded lookups share one exit. If error_layout_logo is absent, the fourth lookup
    // breaks, and the two texts and the try-again view are not searched.
    missingId: {
      id = R.id.error_layout_bottom_guideline;
      Guideline errorLayoutBottomGuideline = ViewBindings.findChildViewById(rootView, id);
      if (errorLayoutBottomGuideline == null) {
        break missingId;
      }

      id = R.id.error_layout_bottom_image;
      ImageView errorLayoutBottomImage = ViewBindings.findChildViewById(rootView, id);
      if (errorLayoutBottomImage == null) {
        break missingId;
      }

      id = R.id.error_layout_close;
      ImageView errorLayoutClose = ViewBindings.findChildViewById(rootView, id);
      if (errorLayoutClose == null) {
        break missingId;
      }

      id = R.id.error_layout_logo;
      ImageView errorLayoutLogo = ViewBindings.findChildViewById(rootView, id);
      if (errorLayoutLogo == null) {
        break missingId;
      }

      id = R.id.error_layout_text;
      TextView errorLayoutText = ViewBindings.findChildViewById(rootView, id);
      if (errorLayoutText == null) {
        break missingId;
      }

      id = R.id.error_layout_text2;
      TextView errorLayoutText2 = ViewBindings.findChildViewById(rootView, id);
      if (errorLayoutText2 == null) {
        break missingId;
      }

      id = R.id.error_layout_try_again;
      GalmeliaActionButton errorLayoutTryAgain = ViewBindings.findChildViewById(rootView, id);
      if (errorLayoutTryAgain == null) {
        break missingId;
      }

      return new LayoutErrorOccuredVectorTilesBinding((CardView) rootView,
          errorLayoutBottomGuideline, errorLayoutBottomImage, errorLayoutClose, errorLayoutLogo,
          errorLayoutText, errorLayoutText2, errorLayoutTryAgain);
    }
    // id holds the value of the failed lookup, turned into a readable name such as
    // package:id/error_layout_logo.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is an error, not a null field: the exception leaves bind with no binding
    // created.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
