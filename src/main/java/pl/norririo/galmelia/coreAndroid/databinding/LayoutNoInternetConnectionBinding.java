/*
 * Inflates the no-internet layout and passes its root to bind, which checks four children in a
 * fixed order: bottom_guideline, title_text, try_again_button, wifi_image. The first missing child
 * ends the lookup, and its resource name goes into a NullPointerException. Otherwise the private
 * constructor stores all four children along with the root.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.norririo.galmelia.coreAndroid.R;
import pl.norririo.galmelia.coreAndroid.view.GalmeliaProgressButton;

/**
 * Typed references for layout_no_internet_connection under a ConstraintLayout root, including a
 * Guideline and a GalmeliaProgressButton. All are non-null once built.
 */
public final class LayoutNoInternetConnectionBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as ConstraintLayout, so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline bottomGuideline;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final GalmeliaProgressButton tryAgainButton;

  @NonNull
  public final ImageView wifiImage;

  private LayoutNoInternetConnectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline bottomGuideline, @NonNull TextView titleText,
      @NonNull GalmeliaProgressButton tryAgainButton, @NonNull ImageView wifiImage) {
    this.rootView = rootView;
    this.bottomGuideline = bottomGuideline;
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
  public static LayoutNoInternetConnectionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller decides where the returned root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNoInternetConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflated ConstraintLayout itself is returned, and parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.layout_no_internet_connection, parent, false);
    // A true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNoInternetConnectionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view to report it.
    int id;
    missingId: {
      id = R.id.bottom_guideline;
      // The guideline is required like the visible views, so a layout without bottom_guideline
      // fails to bind.
      Guideline bottomGuideline = ViewBindings.findChildViewById(rootView, id);
      if (bottomGuideline == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.try_again_button;
      // The result is assigned without an explicit check. A view with this id that is not a
      // GalmeliaProgressButton fails with ClassCastException here, not with the missing-view
      // message.
      GalmeliaProgressButton tryAgainButton = ViewBindings.findChildViewById(rootView, id);
      if (tryAgainButton == null) {
        break missingId;
      }

      id = R.id.wifi_image;
      ImageView wifiImage = ViewBindings.findChildViewById(rootView, id);
      if (wifiImage == null) {
        break missingId;
      }

      // The root cast comes after every lookup; a root that is not a ConstraintLayout throws
      // ClassCastException only at this point.
      return new LayoutNoInternetConnectionBinding((ConstraintLayout) rootView, bottomGuideline,
          titleText, tryAgainButton, wifiImage);
    }
    // For example, with title_text absent, the block exits while id is R.id.title_text; the
    // message names title_text, and try_again_button and wifi_image are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
