/*
 * Binds the layout_pin_to_map layout: a ConstraintLayout root holding a required ImageView and a
 * TextView. inflate inflates it and passes the root to bind. bind checks the image ID before the
 * text ID, throws naming whichever it fails on first, and otherwise builds the binding.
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

public final class LayoutPinToMapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView pinToMapImg;

  @NonNull
  public final TextView pinToMapText;

  private LayoutPinToMapBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView pinToMapImg,
      @NonNull TextView pinToMapText) {
    this.rootView = rootView;
    this.pinToMapImg = pinToMapImg;
    this.pinToMapText = pinToMapText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPinToMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPinToMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root, not the parent; a true
    // attachToParent then requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_pin_to_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPinToMapBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its ID can be reported.
    int id;
    missingId: {
      id = R.id.pin_to_map_img;
      ImageView pinToMapImg = ViewBindings.findChildViewById(rootView, id);
      if (pinToMapImg == null) {
        break missingId;
      }

      // When both views are missing, only pin_to_map_img is reported, since its break comes first.
      id = R.id.pin_to_map_text;
      TextView pinToMapText = ViewBindings.findChildViewById(rootView, id);
      if (pinToMapText == null) {
        break missingId;
      }

      // A root other than a ConstraintLayout fails this cast with a ClassCastException.
      return new LayoutPinToMapBinding((ConstraintLayout) rootView, pinToMapImg, pinToMapText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
