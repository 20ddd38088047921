/*
 * Wraps a LinearLayout root holding one SwitchMaterial and exposes both. The inflate overloads
 * create the tree and pass it to bind, which finds the switch and then casts the root; if the
 * switch is absent it throws a NullPointerException naming its ID.
 */
package pl.norririo.galmelia.settings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;

import pl.norririo.galmelia.settings.R;

public final class LayoutSavePhotoCopyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchMaterial savePhotoSwitch;

  /**
   * Same object as the private root; bind passes one cast value for both.
   */
  @NonNull
  public final LinearLayout screenOnRoot;

  private LayoutSavePhotoCopyBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchMaterial savePhotoSwitch, @NonNull LinearLayout screenOnRoot) {
    this.rootView = rootView;
    this.savePhotoSwitch = savePhotoSwitch;
    this.screenOnRoot = screenOnRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSavePhotoCopyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSavePhotoCopyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; addView below attaches the view when attachToParent
    // is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_save_photo_copy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSavePhotoCopyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.save_photo_switch;
      SwitchMaterial savePhotoSwitch = ViewBindings.findChildViewById(rootView, id);
      if (savePhotoSwitch == null) {
        break missingId;
      }

      // Unlike the keep-screen-on binding, the cast here comes after the lookup, so a missing
      // switch is reported before any ClassCastException from a non-LinearLayout root.
      LinearLayout root = (LinearLayout) rootView;

      return new LayoutSavePhotoCopyBinding((LinearLayout) rootView, savePhotoSwitch, root);
    }
    // The only possible value of id here is R.id.save_photo_switch.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
