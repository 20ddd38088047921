/*
 * Wraps a layout whose ConstraintLayout root holds one image view and one text view, and exposes
 * both views as typed final fields so callers need no lookups of their own. Callers get an
 * instance in one of two ways: either inflate overload inflates the layout and hands its root to
 * bind, or bind is called directly on a view tree inflated elsewhere. bind checks each required
 * child and fails with the name of the missing ID. The constructor is private, so these three
 * static methods are the only way to build an instance.
 */
package pl.norririo.galmelia.wayPoints.databinding;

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

import pl.norririo.galmelia.wayPoints.R;

public final class LayoutNavigateByGoogleMapsToPointBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView navigatePointGoogleMapsImg;

  @NonNull
  public final TextView navigatePointGoogleMapsText;

  private LayoutNavigateByGoogleMapsToPointBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView navigatePointGoogleMapsImg,
      @NonNull TextView navigatePointGoogleMapsText) {
    this.rootView = rootView;
    this.navigatePointGoogleMapsImg = navigatePointGoogleMapsImg;
    this.navigatePointGoogleMapsText = navigatePointGoogleMapsText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNavigateByGoogleMapsToPointBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNavigateByGoogleMapsToPointBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, and
    // attaching is left to the explicit addView below. When attachToParent is true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.layout_navigate_by_google_maps_to_point, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNavigateByGoogleMapsToPointBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so when a break leaves this block, id
    // names the first view that was not found.
    missingId: {
      id = R.id.navigate_point_google_maps_img;
      ImageView navigatePointGoogleMapsImg = ViewBindings.findChildViewById(rootView, id);
      if (navigatePointGoogleMapsImg == null) {
        break missingId;
      }

      id = R.id.navigate_point_google_maps_text;
      TextView navigatePointGoogleMapsText = ViewBindings.findChildViewById(rootView, id);
      if (navigatePointGoogleMapsText == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the view passed to bind is not a
      // ConstraintLayout.
      return new LayoutNavigateByGoogleMapsToPointBinding((ConstraintLayout) rootView,
          navigatePointGoogleMapsImg, navigatePointGoogleMapsText);
    }
    // getResourceName turns the numeric ID into its resource name for the message; for example, a
    // missing text view gives a name ending in id/navigate_point_google_maps_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
