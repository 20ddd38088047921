/*
 * Wraps a LinearLayout root holding one SwitchMaterial and exposes both. The inflate overloads
 * create the tree and pass it to bind, and bind returns an instance only if the switch is found
 * beneath the root.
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

public final class LayoutKeepScreenOnBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout screenOnRoot;

  @NonNull
  public final SwitchMaterial screenOnSwitch;

  /**
   * Called only from bind, with the same object passed as both rootView and screenOnRoot.
   */
  private LayoutKeepScreenOnBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout screenOnRoot, @NonNull SwitchMaterial screenOnSwitch) {
    this.rootView = rootView;
    this.screenOnRoot = screenOnRoot;
    this.screenOnSwitch = screenOnSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutKeepScreenOnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutKeepScreenOnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the view is added to it below, and only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_keep_screen_on, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutKeepScreenOnBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before the lookup, so a root that is not a LinearLayout throws
      // ClassCastException even when the switch exists.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.screen_on_switch;
      SwitchMaterial screenOnSwitch = ViewBindings.findChildViewById(rootView, id);
      if (screenOnSwitch == null) {
        break missingId;
      }

      return new LayoutKeepScreenOnBinding((LinearLayout) rootView, root, screenOnSwitch);
    }
    // id can only hold R.id.screen_on_switch here, so the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
