/*
 * Gives typed access to the six required views of layout_navigation_attraction_view: a card, an
 * image, a circular progress indicator, a text, a see-more button and a close image. Both inflate
 * overloads end in bind, which resolves every id under the given root and fails as a whole if any
 * is absent, so no field of a built binding is null. getRoot returns the same ConstraintLayout
 * that bind was given.
 */
package pl.norririo.library.navigationViewLibrary.databinding;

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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import pl.norririo.library.navigationViewLibrary.R;

public final class LayoutNavigationAttractionViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView attractionPopup;

  @NonNull
  public final ImageView attractionPopupImage;

  @NonNull
  public final CircularProgressIndicator attractionProgressBar;

  @NonNull
  public final TextView itemAttractionPopupText;

  @NonNull
  public final MaterialButton seeMore;

  @NonNull
  public final ImageView popupCloseButton;

  /**
   * Private, so an instance can only be obtained through bind, which passes in views it has
   * already checked.
   */
  private LayoutNavigationAttractionViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView attractionPopup, @NonNull ImageView attractionPopupImage,
      @NonNull CircularProgressIndicator attractionProgressBar,
      @NonNull TextView itemAttractionPopupText, @NonNull MaterialButton seeMore,
      @NonNull ImageView popupCloseButton) {
    this.rootView = rootView;
    this.attractionPopup = attractionPopup;
    this.attractionPopupImage = attractionPopupImage;
    this.attractionProgressBar = attractionProgressBar;
    this.itemAttractionPopupText = itemAttractionPopupText;
    this.seeMore = seeMore;
    this.popupCloseButton = popupCloseButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNavigationAttractionViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false: the returned root is attached nowhere, and the
    // caller must add it itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNavigationAttractionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach argument stays false even when attachToParent is true, because inflating with
    // attachment returns the parent rather than the layout's root, and bind needs the root. The
    // parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_navigation_attraction_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNavigationAttractionViewBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id set.
    int id;
    missingId: {
      // Order matters only for the error: if both the image and the close button are absent, the
      // exception names attraction_popup_image.
      id = R.id.attraction_popup;
      MaterialCardView attractionPopup = ViewBindings.findChildViewById(rootView, id);
      if (attractionPopup == null) {
        break missingId;
      }

      id = R.id.attraction_popup_image;
      ImageView attractionPopupImage = ViewBindings.findChildViewById(rootView, id);
      if (attractionPopupImage == null) {
        break missingId;
      }

      id = R.id.attraction_progress_bar;
      CircularProgressIndicator attractionProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (attractionProgressBar == null) {
        break missingId;
      }

      id = R.id.item_attraction_popup_text;
      TextView itemAttractionPopupText = ViewBindings.findChildViewById(rootView, id);
      if (itemAttractionPopupText == null) {
        break missingId;
      }

      id = R.id.see_more;
      MaterialButton seeMore = ViewBindings.findChildViewById(rootView, id);
      if (seeMore == null) {
        break missingId;
      }

      id = R.id.popup_close_button;
      ImageView popupCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (popupCloseButton == null) {
        break missingId;
      }

      // Reached only past all six null checks. The root cast requires the layout's top element to
      // be a ConstraintLayout.
      return new LayoutNavigationAttractionViewBinding((ConstraintLayout) rootView, attractionPopup,
          attractionPopupImage, attractionProgressBar, itemAttractionPopupText, seeMore,
          popupCloseButton);
    }
    // Callers see a NullPointerException for an absent view, and its message ends with the
    // resource name, not the integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
