/*
 * Wraps a LinearLayout root and one SwitchMaterial under it, looked up by R.id.save_photo_switch
 * inside layout_show_new_tiles_info. Inflating passes the new tree to bind, which returns a
 * binding only when that switch is present and throws a NullPointerException naming the ID when it
 * is not.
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

public final class LayoutShowNewTilesInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Filled from the R.id.save_photo_switch lookup in this binding's own layout, not from another
   * binding's tree.
   */
  @NonNull
  public final SwitchMaterial savePhotoSwitch;

  /**
   * The root itself, set from the same cast as rootView.
   */
  @NonNull
  public final LinearLayout screenOnRoot;

  private LayoutShowNewTilesInfoBinding(@NonNull LinearLayout rootView,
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
  public static LayoutShowNewTilesInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShowNewTilesInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent without attaching; attaching happens below only on request
    // and then requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_show_new_tiles_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShowNewTilesInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.save_photo_switch;
      SwitchMaterial savePhotoSwitch = ViewBindings.findChildViewById(rootView, id);
      if (savePhotoSwitch == null) {
        break missingId;
      }

      // Runs after the switch lookup, so a missing switch is reported first; a root of another
      // type then throws ClassCastException.
      LinearLayout root = (LinearLayout) rootView;

      return new LayoutShowNewTilesInfoBinding((LinearLayout) rootView, savePhotoSwitch, root);
    }
    // Example: without the switch, id is R.id.save_photo_switch and its full resource name ends
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
