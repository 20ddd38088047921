/*
 * Exposes the layout_error_server_connection_detail tree through typed fields for two images, a
 * title text and a try-again progress button. Callers inflate, which forwards the new tree to
 * bind, or call bind directly on an existing root. bind resolves the four children in order and
 * builds the binding only if every one is present. The ids match those of
 * LayoutErrorNoInternetConnectionDetailBinding, while the inflated layout differs.
 */
package pl.norririo.galmelia.coreAndroid.databinding;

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

import pl.norririo.galmelia.coreAndroid.R;
import pl.norririo.galmelia.coreAndroid.view.GalmeliaProgressButton;

public final class LayoutErrorServerConnectionDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bottomPhoto;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final GalmeliaProgressButton tryAgainButton;

  @NonNull
  public final ImageView wifiImage;

  private LayoutErrorServerConnectionDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bottomPhoto, @NonNull TextView titleText,
      @NonNull GalmeliaProgressButton tryAgainButton, @NonNull ImageView wifiImage) {
    this.rootView = rootView;
    this.bottomPhoto = bottomPhoto;
    this.titleText = titleText;
    this.tryAgainButton = tryAgainButton;
    this.wifiImage = wifiImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutErrorServerConnectionDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false mean the inflated root is returned unattached and without parent-based
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutErrorServerConnectionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent with attachToRoot false gives correct layout params while keeping the
    // returned view the layout root. Adding it manually below needs parent to be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_error_server_connection_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutErrorServerConnectionDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each search, so leaving the block via break leaves the first missing view's
    // id in place and skips the remaining searches.
    missingId: {
      id = R.id.bottom_photo;
      ImageView bottomPhoto = ViewBindings.findChildViewById(rootView, id);
      if (bottomPhoto == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.try_again_button;
      // Cast to GalmeliaProgressButton happens on this assignment, so a different class under
      // try_again_button throws ClassCastException here.
      GalmeliaProgressButton tryAgainButton = ViewBindings.findChildViewById(rootView, id);
      if (tryAgainButton == null) {
        break missingId;
      }

      id = R.id.wifi_image;
      ImageView wifiImage = ViewBindings.findChildViewById(rootView, id);
      if (wifiImage == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the root must be a ConstraintLayout or the
      // cast throws.
      return new LayoutErrorServerConnectionDetailBinding((ConstraintLayout) rootView, bottomPhoto,
          titleText, tryAgainButton, wifiImage);
    }
    // Example: if wifi_image alone is missing, the first three lookups pass, id holds the
    // wifi_image id, and the message ends in id/wifi_image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
