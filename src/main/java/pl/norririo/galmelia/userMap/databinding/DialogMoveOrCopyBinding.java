/*
 * Binds the dialog_move_or_copy layout, whose root is a MaterialCardView, to six views: a title,
 * icon and help text for a copy choice and for a move choice. inflate turns the layout into views
 * and bind finds each child by id in a fixed order, throwing with the name of the first id that is
 * absent. An instance can only come from bind, so all six fields are set and non-null.
 */
package pl.norririo.galmelia.userMap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import pl.norririo.galmelia.userMap.R;

public final class DialogMoveOrCopyBinding implements ViewBinding {
  /**
   * Unlike a ConstraintLayout root, this one is a MaterialCardView, so bind's cast and getRoot's
   * return type follow that.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView copyHelpText;

  @NonNull
  public final ImageView copyImg;

  @NonNull
  public final TextView copyText;

  @NonNull
  public final TextView moveHelpText;

  @NonNull
  public final ImageView moveImg;

  @NonNull
  public final TextView moveText;

  private DialogMoveOrCopyBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView copyHelpText, @NonNull ImageView copyImg, @NonNull TextView copyText,
      @NonNull TextView moveHelpText, @NonNull ImageView moveImg, @NonNull TextView moveText) {
    this.rootView = rootView;
    this.copyHelpText = copyHelpText;
    this.copyImg = copyImg;
    this.copyText = copyText;
    this.moveHelpText = moveHelpText;
    this.moveImg = moveImg;
    this.moveText = moveText;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMoveOrCopyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMoveOrCopyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that inflate returns the card itself; attaching, when asked,
    // is done by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_move_or_copy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMoveOrCopyBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The copy views are checked before the move views; if copy_img and move_text were both
      // absent, the message would name copy_img.
      id = R.id.copy_help_text;
      TextView copyHelpText = ViewBindings.findChildViewById(rootView, id);
      if (copyHelpText == null) {
        break missingId;
      }

      id = R.id.copy_img;
      ImageView copyImg = ViewBindings.findChildViewById(rootView, id);
      if (copyImg == null) {
        break missingId;
      }

      id = R.id.copy_text;
      TextView copyText = ViewBindings.findChildViewById(rootView, id);
      if (copyText == null) {
        break missingId;
      }

      id = R.id.move_help_text;
      TextView moveHelpText = ViewBindings.findChildViewById(rootView, id);
      if (moveHelpText == null) {
        break missingId;
      }

      id = R.id.move_img;
      ImageView moveImg = ViewBindings.findChildViewById(rootView, id);
      if (moveImg == null) {
        break missingId;
      }

      id = R.id.move_text;
      TextView moveText = ViewBindings.findChildViewById(rootView, id);
      if (moveText == null) {
        break missingId;
      }

      // Every lookup has passed here; a root that is not a MaterialCardView still fails at this
      // cast.
      return new DialogMoveOrCopyBinding((MaterialCardView) rootView, copyHelpText, copyImg,
          copyText, moveHelpText, moveImg, moveText);
    }
    // The message carries the full resource name, for example one ending ":id/move_help_text",
    // thrown as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
