/*
 * inflate creates the layout, and bind checks www_img before www_text, so a missing image is
 * reported ahead of a missing text. The resulting object exposes both views and the
 * ConstraintLayout root.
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

/**
 * Binding for layout_visit_on_galmelia. It holds the image and text, and an instance exists only
 * once both are found.
 */
public final class LayoutVisitOnGalmeliaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView wwwImg;

  @NonNull
  public final TextView wwwText;

  private LayoutVisitOnGalmeliaBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView wwwImg, @NonNull TextView wwwText) {
    this.rootView = rootView;
    this.wwwImg = wwwImg;
    this.wwwText = wwwText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVisitOnGalmeliaBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the new layout detached; the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVisitOnGalmeliaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps root as the layout's own ConstraintLayout, and a given parent
    // only supplies layout params. A true attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.layout_visit_on_galmelia, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVisitOnGalmeliaBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    missingId: {
      id = R.id.www_img;
      ImageView wwwImg = ViewBindings.findChildViewById(rootView, id);
      if (wwwImg == null) {
        break missingId;
      }

      id = R.id.www_text;
      TextView wwwText = ViewBindings.findChildViewById(rootView, id);
      if (wwwText == null) {
        break missingId;
      }

      // The root cast happens only after both children are found; a root that is not a
      // ConstraintLayout throws ClassCastException.
      return new LayoutVisitOnGalmeliaBinding((ConstraintLayout) rootView, wwwImg, wwwText);
    }
    // getResourceName turns the numeric id into a name such as package:id/www_text, so the
    // exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
