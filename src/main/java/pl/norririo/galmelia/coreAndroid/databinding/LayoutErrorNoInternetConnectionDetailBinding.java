/*
 * Wraps the layout_error_no_internet_connection_detail tree with typed references to its two
 * images, its title text and its try-again progress button. inflate creates the views and passes
 * the root to bind. bind finds each child in a fixed order and builds the object only when all
 * four exist. The field set and ids match LayoutErrorServerConnectionDetailBinding, but that class
 * inflates another layout, so the two are not interchangeable at inflate time.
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

public final class LayoutErrorNoInternetConnectionDetailBinding implements ViewBinding {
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

  private LayoutErrorNoInternetConnectionDetailBinding(@NonNull ConstraintLayout rootView,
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
  public static LayoutErrorNoInternetConnectionDetailBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Without a parent, the root comes back detached and carries no layout params derived from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutErrorNoInternetConnectionDetailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root, not the parent; parent still
    // informs the layout params. When attachToParent is true, parent must be non-null for addView
    // below.
    View root = inflater.inflate(R.layout.layout_error_no_internet_connection_detail, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutErrorNoInternetConnectionDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step records its id before searching. On a break, id names the first view not found,
    // and no later view is searched.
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
      GalmeliaProgressButton tryAgainButton = ViewBindings.findChildViewById(rootView, id);
      if (tryAgainButton == null) {
        break missingId;
      }

      // wifi_image is checked last, so its absence is reported only if bottom_photo, title_text
      // and try_again_button were all found.
      id = R.id.wifi_image;
      ImageView wifiImage = ViewBindings.findChildViewById(rootView, id);
      if (wifiImage == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; otherwise ClassCastException
      // is thrown here.
      return new LayoutErrorNoInternetConnectionDetailBinding((ConstraintLayout) rootView,
          bottomPhoto, titleText, tryAgainButton, wifiImage);
    }
    // getResourceName maps the stored int to its package:type/name string. An absent try-again
    // button gives a message ending in id/try_again_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
