/*
 * Wraps a LinearLayout root holding one SwitchMaterial and exposes both as fields. The inflate
 * overloads create the tree and pass it to bind; bind casts the root first, then looks up the
 * switch, and throws a NullPointerException naming its ID when the switch is missing.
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

public final class LayoutZoomInFollowLocationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The root view itself, held twice: here and in rootView.
   */
  @NonNull
  public final LinearLayout screenOnRoot;

  @NonNull
  public final SwitchMaterial zoomInSwitch;

  /**
   * Called only from bind, which passes one root object for both layout arguments.
   */
  private LayoutZoomInFollowLocationBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout screenOnRoot, @NonNull SwitchMaterial zoomInSwitch) {
    this.rootView = rootView;
    this.screenOnRoot = screenOnRoot;
    this.zoomInSwitch = zoomInSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutZoomInFollowLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutZoomInFollowLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; the view is added to it below when attachToParent is
    // true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_zoom_in_follow_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutZoomInFollowLocationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes before the lookup, so a root of the wrong type throws ClassCastException
      // even if the switch exists.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.zoom_in_switch;
      SwitchMaterial zoomInSwitch = ViewBindings.findChildViewById(rootView, id);
      if (zoomInSwitch == null) {
        break missingId;
      }

      return new LayoutZoomInFollowLocationBinding((LinearLayout) rootView, root, zoomInSwitch);
    }
    // Only R.id.zoom_in_switch can reach this point, so it is the name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
