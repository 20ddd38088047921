/*
 * Binds the layout_calibrate_compass layout, whose root is a CardView, to final fields for an
 * ImageView, title and message TextViews, a dontShowAgain TextView and a close button of type
 * GalmeliaActionButton. inflate builds the tree and passes the root to bind. bind looks up the
 * five children in order and either constructs the binding or throws on the first missing id.
 */
package pl.norririo.galmelia.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.norririo.galmelia.coreAndroid.view.GalmeliaActionButton;
import pl.norririo.galmelia.map.R;

public final class LayoutCalibrateCompassBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView calibrateImage;

  @NonNull
  public final TextView calibrateMessage;

  @NonNull
  public final TextView calibrateTitle;

  /**
   * Typed as GalmeliaActionButton from the coreAndroid view package, so this binding depends on
   * that class, and the view at close_button must be that class or a subclass.
   */
  @NonNull
  public final GalmeliaActionButton closeButton;

  @NonNull
  public final TextView dontShowAgain;

  private LayoutCalibrateCompassBinding(@NonNull CardView rootView,
      @NonNull ImageView calibrateImage, @NonNull TextView calibrateMessage,
      @NonNull TextView calibrateTitle, @NonNull GalmeliaActionButton closeButton,
      @NonNull TextView dontShowAgain) {
    this.rootView = rootView;
    this.calibrateImage = calibrateImage;
    this.calibrateMessage = calibrateMessage;
    this.calibrateTitle = calibrateTitle;
    this.closeButton = closeButton;
    this.dontShowAgain = dontShowAgain;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCalibrateCompassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCalibrateCompassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout and ids come from the map module's R. The parent only supplies LayoutParams and is
    // attached below only on request.
    View root = inflater.inflate(R.layout.layout_calibrate_compass, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCalibrateCompassBinding bind(@NonNull View rootView) {
    int id;
    // The five lookups run image, message, title, close button, dontShowAgain. id tracks the
    // current one so the code after the block can name it.
    missingId: {
      id = R.id.calibrate_image;
      ImageView calibrateImage = ViewBindings.findChildViewById(rootView, id);
      if (calibrateImage == null) {
        break missingId;
      }

      id = R.id.calibrate_message;
      TextView calibrateMessage = ViewBindings.findChildViewById(rootView, id);
      if (calibrateMessage == null) {
        break missingId;
      }

      id = R.id.calibrate_title;
      TextView calibrateTitle = ViewBindings.findChildViewById(rootView, id);
      if (calibrateTitle == null) {
        break missingId;
      }

      id = R.id.close_button;
      // The generic lookup result is cast to GalmeliaActionButton at this assignment, so a plain
      // view with this id throws ClassCastException instead of reaching the missing-id path.
      GalmeliaActionButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.dont_show_again;
      TextView dontShowAgain = ViewBindings.findChildViewById(rootView, id);
      if (dontShowAgain == null) {
        break missingId;
      }

      // A root that is not a CardView makes this cast throw ClassCastException after all five
      // children were found.
      return new LayoutCalibrateCompassBinding((CardView) rootView, calibrateImage,
          calibrateMessage, calibrateTitle, closeButton, dontShowAgain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
