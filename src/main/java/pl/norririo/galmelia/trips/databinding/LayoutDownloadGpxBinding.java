/*
 * Binds the five child views of the layout_download_gpx layout (three text views and two image
 * views) to typed public fields beside its ConstraintLayout root. inflate creates the view tree
 * and hands its root to bind. bind resolves the children in a fixed order and throws
 * NullPointerException naming the first id it cannot find. The private constructor is called only
 * from bind after every null check, so a returned binding holds five non-null views.
 */
package pl.norririo.galmelia.trips.databinding;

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

import pl.norririo.galmelia.trips.R;

public final class LayoutDownloadGpxBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addPermissionInSettings;

  @NonNull
  public final ImageView downloadGpxImg;

  @NonNull
  public final ImageView downloadGpxProIcon;

  @NonNull
  public final TextView downloadGpxText;

  @NonNull
  public final TextView goToSettingsButton;

  private LayoutDownloadGpxBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addPermissionInSettings, @NonNull ImageView downloadGpxImg,
      @NonNull ImageView downloadGpxProIcon, @NonNull TextView downloadGpxText,
      @NonNull TextView goToSettingsButton) {
    this.rootView = rootView;
    this.addPermissionInSettings = addPermissionInSettings;
    this.downloadGpxImg = downloadGpxImg;
    this.downloadGpxProIcon = downloadGpxProIcon;
    this.downloadGpxText = downloadGpxText;
    this.goToSettingsButton = goToSettingsButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDownloadGpxBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the root gets no layout params from a container. Use
    // the three-argument overload when the target container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDownloadGpxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. When attachToParent is true, the root is added
    // afterwards, which needs a non-null parent. bind still receives the inflated root rather than
    // the parent.
    View root = inflater.inflate(R.layout.layout_download_gpx, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDownloadGpxBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Lookups run in this order and id always holds the one being tried. If several views are
      // missing, only the first in this sequence is reported: add_permission_in_settings, then
      // download_gpx_img, download_gpx_pro_icon, download_gpx_text and go_to_settings_button.
      id = R.id.add_permission_in_settings;
      TextView addPermissionInSettings = ViewBindings.findChildViewById(rootView, id);
      if (addPermissionInSettings == null) {
        break missingId;
      }

      id = R.id.download_gpx_img;
      ImageView downloadGpxImg = ViewBindings.findChildViewById(rootView, id);
      if (downloadGpxImg == null) {
        break missingId;
      }

      id = R.id.download_gpx_pro_icon;
      ImageView downloadGpxProIcon = ViewBindings.findChildViewById(rootView, id);
      if (downloadGpxProIcon == null) {
        break missingId;
      }

      id = R.id.download_gpx_text;
      TextView downloadGpxText = ViewBindings.findChildViewById(rootView, id);
      if (downloadGpxText == null) {
        break missingId;
      }

      id = R.id.go_to_settings_button;
      TextView goToSettingsButton = ViewBindings.findChildViewById(rootView, id);
      if (goToSettingsButton == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order. Three of them are TextViews
      // and two are ImageViews, so swapping two of the same type would still compile but bind the
      // wrong views.
      return new LayoutDownloadGpxBinding((ConstraintLayout) rootView, addPermissionInSettings,
          downloadGpxImg, downloadGpxProIcon, downloadGpxText, goToSettingsButton);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message reads
    // like "Missing required view with ID: …:id/go_to_settings_button".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
