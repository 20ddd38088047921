/*
 * Wraps an inflated row_recommended_route layout, whose root is a FrameLayout, and exposes its
 * ImageView, ConstraintLayout and AppCompatTextView children as final fields so callers avoid
 * repeated id lookups. Both inflate overloads build the view tree and pass its root to bind. bind
 * can also be called on a root inflated elsewhere. bind resolves every child before calling the
 * private constructor, so an instance exists only when all three views were found.
 */
package pl.norririo.galmelia.coreAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.norririo.galmelia.coreAndroid.R;

public final class RowRecommendedRouteBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView officialRouteImg;

  @NonNull
  public final ConstraintLayout officialRouteLayout;

  @NonNull
  public final AppCompatTextView officialRouteText;

  private RowRecommendedRouteBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView officialRouteImg, @NonNull ConstraintLayout officialRouteLayout,
      @NonNull AppCompatTextView officialRouteText) {
    this.rootView = rootView;
    this.officialRouteImg = officialRouteImg;
    this.officialRouteLayout = officialRouteLayout;
    this.officialRouteText = officialRouteText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowRecommendedRouteBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater cannot build LayoutParams for the root, so the root's
    // layout_ attributes are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowRecommendedRouteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the row root rather than the parent, which is
    // what bind needs. Attaching happens below, so a true attachToParent requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.row_recommended_route, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowRecommendedRouteBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it holds the first missing id in the order
    // image, layout, text, and later ids are never checked.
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

      id = R.id.official_route_text;
      AppCompatTextView officialRouteText = ViewBindings.findChildViewById(rootView, id);
      if (officialRouteText == null) {
        break missingId;
      }

      return new RowRecommendedRouteBinding((FrameLayout) rootView, officialRouteImg,
          officialRouteLayout, officialRouteText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
