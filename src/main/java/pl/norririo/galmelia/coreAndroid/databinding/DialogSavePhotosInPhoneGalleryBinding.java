/*
 * Wraps the inflated dialog_save_photos_in_phone_gallery layout in an object holding direct
 * references to its title TextView and its two buttons, so callers do not repeat findViewById.
 * Both inflate overloads build the view tree and pass it to bind. bind looks up each child by id
 * in a fixed order and calls the private constructor only after every lookup succeeds. The final
 * fields point into the same tree that getRoot returns, so the binding is useful only while that
 * hierarchy is.
 */
package pl.norririo.galmelia.coreAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.norririo.galmelia.coreAndroid.R;
import pl.norririo.galmelia.coreAndroid.view.GalmeliaActionButton;
import pl.norririo.galmelia.coreAndroid.view.GalmeliaAltActionButton;

public final class DialogSavePhotosInPhoneGalleryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GalmeliaAltActionButton dialogSavePhotosInPhoneGalleryNo;

  @NonNull
  public final GalmeliaActionButton dialogSavePhotosInPhoneGalleryYes;

  @NonNull
  public final TextView titleText;

  private DialogSavePhotosInPhoneGalleryBinding(@NonNull ConstraintLayout rootView,
      @NonNull GalmeliaAltActionButton dialogSavePhotosInPhoneGalleryNo,
      @NonNull GalmeliaActionButton dialogSavePhotosInPhoneGalleryYes,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.dialogSavePhotosInPhoneGalleryNo = dialogSavePhotosInPhoneGalleryNo;
    this.dialogSavePhotosInPhoneGalleryYes = dialogSavePhotosInPhoneGalleryYes;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSavePhotosInPhoneGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and stays detached until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSavePhotosInPhoneGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so LayoutInflater can still build layout params
    // from the parent's type without adding the view. Attaching by hand keeps root as the inflated
    // layout root, not the parent. If attachToParent is true, parent must be non-null or addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_save_photos_in_phone_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSavePhotosInPhoneGalleryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id before searching. Breaking out of this labeled block therefore
    // leaves id set to the first absent view, and no later view is searched.
    missingId: {
      id = R.id.dialog_save_photos_in_phone_gallery_no;
      GalmeliaAltActionButton dialogSavePhotosInPhoneGalleryNo = ViewBindings.findChildViewById(rootView, id);
      if (dialogSavePhotosInPhoneGalleryNo == null) {
        break missingId;
      }

      id = R.id.dialog_save_photos_in_phone_gallery_yes;
      GalmeliaActionButton dialogSavePhotosInPhoneGalleryYes = ViewBindings.findChildViewById(rootView, id);
      if (dialogSavePhotosInPhoneGalleryYes == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout, for
      // example when bind is handed an unrelated view.
      return new DialogSavePhotosInPhoneGalleryBinding((ConstraintLayout) rootView,
          dialogSavePhotosInPhoneGalleryNo, dialogSavePhotosInPhoneGalleryYes, titleText);
    }
    // getResourceName turns the int id into its package:type/name form, so a missing yes button
    // yields a message ending in id/dialog_save_photos_in_phone_gallery_yes.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
