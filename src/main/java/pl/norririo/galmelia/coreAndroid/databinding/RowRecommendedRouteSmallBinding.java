/*
 * Binds the row_recommended_route_small layout, a FrameLayout root with an ImageView and a
 * ConstraintLayout child, to final fields. It uses the same two child ids as the full
 * recommended-route row but has no text view, so bind makes two lookups instead of three. inflate
 * builds the tree and forwards its root to bind, which either returns a complete binding or
 * throws.
 */
package pl.norririo.galmelia.coreAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.norririo.galmelia.coreAndroid.R;

public final class RowRecommendedRouteSmallBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView officialRouteImg;

  @NonNull
  public final ConstraintLayout officialRouteLayout;

  private RowRecommendedRouteSmallBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView officialRouteImg, @NonNull ConstraintLayout officialRouteLayout) {
    this.rootView = rootView;
    this.officialRouteImg = officialRouteImg;
    this.officialRouteLayout = officialRouteLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowRecommendedRouteSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowRecommendedRouteSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here and is not attached by the inflater, so the
    // returned view is the row root that bind expects.
    View root = inflater.inflate(R.layout.row_recommended_route_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowRecommendedRouteSmallBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.official_route_img;
      ImageView officialRouteImg = ViewBindings.findChildViewById(rootView, id);
      if (officialRouteImg == null) {
        break missingId;
      }

      id = R.id.official_route_layout;
      ConstraintLayout officialRouteLayout = ViewBindings.findChildViewById(rootView, id);
      if (officialRouteLayout == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException when bind receives a view that is not a
      // FrameLayout, even after both children were found.
      return new RowRecommendedRouteSmallBinding((FrameLayout) rootView, officialRouteImg,
          officialRouteLayout);
    }
    // Reached only through a break, with id naming the child that was not found, so the message
    // shows its resource name rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
