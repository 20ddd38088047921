/*
 * Inflates or adopts the view tree of R.layout.dialog_vector_tiles_remove_map and exposes its
 * CardView root and seven required child views as typed final fields. Both inflate overloads end
 * in bind, which looks the children up by id in a fixed order. bind then either builds the binding
 * through the private constructor or throws on the first id it cannot find. A binding holds
 * nothing beyond these references, so each call yields a new object over the tree it was given.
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

import com.google.android.material.button.MaterialButton;

import pl.norririo.galmelia.vectorTiles.R;

/**
 * Instances come only from bind, so every field is non-null once a caller holds one.
 */
public final class DialogVectorTilesRemoveMapBinding implements ViewBinding {
  /**
   * Private and reached through getRoot, which returns it typed as CardView rather than View.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Guideline bottomGuideline;

  @NonNull
  public final ImageView removeMapBottomImage;

  @NonNull
  public final ImageView removeMapClose;

  @NonNull
  public final ImageView removeMapDeleteIcon;

  @NonNull
  public final MaterialButton removeMapNoButton;

  @NonNull
  public final TextView removeMapText;

  @NonNull
  public final MaterialButton removeMapYesButton;

  private DialogVectorTilesRemoveMapBinding(@NonNull CardView rootView,
      @NonNull Guideline bottomGuideline, @NonNull ImageView removeMapBottomImage,
      @NonNull ImageView removeMapClose, @NonNull ImageView removeMapDeleteIcon,
      @NonNull MaterialButton removeMapNoButton, @NonNull TextView removeMapText,
      @NonNull MaterialButton removeMapYesButton) {
    this.rootView = rootView;
    this.bottomGuideline = bottomGuideline;
    this.removeMapBottomImage = removeMapBottomImage;
    this.removeMapClose = removeMapClose;
    this.removeMapDeleteIcon = removeMapDeleteIcon;
    this.removeMapNoButton = removeMapNoButton;
    this.removeMapText = removeMapText;
    this.removeMapYesButton = removeMapYesButton;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater ignores layout parameters declared on the root element of the
   * XML.
   */
  @NonNull
  public static DialogVectorTilesRemoveMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVectorTilesRemoveMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets layout parameters be built for the parent's
    // type. The add happens below, and when attachToParent is true it needs a non-null parent, or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_vector_tiles_remove_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must itself be a CardView: it is cast without a check at the end, and a different
   * root throws ClassCastException.
   */
  @NonNull
  public static DialogVectorTilesRemoveMapBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by resource name.
    int id;
    // A failed lookup breaks out of this block past the constructor, so views after the first
    // missing one are never searched. If remove_map_close is absent, id still holds its value on
    // exit, and the delete icon, text and both buttons are skipped.
    missingId: {
      id = R.id.bottom_guideline;
      Guideline bottomGuideline = ViewBindings.findChildViewById(rootView, id);
      if (bottomGuideline == null) {
        break missingId;
      }

      id = R.id.remove_map_bottom_image;
      ImageView removeMapBottomImage = ViewBindings.findChildViewById(rootView, id);
      if (removeMapBottomImage == null) {
        break missingId;
      }

      id = R.id.remove_map_close;
      ImageView removeMapClose = ViewBindings.findChildViewById(rootView, id);
      if (removeMapClose == null) {
        break missingId;
      }

      id = R.id.remove_map_delete_icon;
      ImageView removeMapDeleteIcon = ViewBindings.findChildViewById(rootView, id);
      if (removeMapDeleteIcon == null) {
        break missingId;
      }

      id = R.id.remove_map_no_button;
      MaterialButton removeMapNoButton = ViewBindings.findChildViewById(rootView, id);
      if (removeMapNoButton == null) {
        break missingId;
      }

      id = R.id.remove_map_text;
      TextView removeMapText = ViewBindings.findChildViewById(rootView, id);
      if (removeMapText == null) {
        break missingId;
      }

      id = R.id.remove_map_yes_button;
      MaterialButton removeMapYesButton = ViewBindings.findChildViewById(rootView, id);
      if (removeMapYesButton == null) {
        break missingId;
      }

      return new DialogVectorTilesRemoveMapBinding((CardView) rootView, bottomGuideline,
          removeMapBottomImage, removeMapClose, removeMapDeleteIcon, removeMapNoButton,
          removeMapText, removeMapYesButton);
    }
    // getResourceName turns the numeric id into a name of the form package:id/remove_map_close for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
