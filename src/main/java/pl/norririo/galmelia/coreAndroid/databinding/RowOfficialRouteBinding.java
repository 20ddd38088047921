/*
 * Binds row_official_route, a FrameLayout root with an ImageView, a ConstraintLayout and an
 * AppCompatTextView, into final typed references. inflate produces the row and passes it to bind.
 * bind looks up the three children in order and throws with the resource name of the first missing
 * one; otherwise it constructs the binding.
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

public final class RowOfficialRouteBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView officialRouteImg;

  @NonNull
  public final ConstraintLayout officialRouteLayout;

  /**
   * Typed as AppCompatTextView, so the view with official_route_text must be that class or a
   * subclass, or the lookup assignment throws ClassCastException.
   */
  @NonNull
  public final AppCompatTextView officialRouteText;

  private RowOfficialRouteBinding(@NonNull FrameLayout rootView,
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
  public static RowOfficialRouteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowOfficialRouteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the inflated FrameLayout itself; parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.row_official_route, parent, false);
    // A true flag needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowOfficialRouteBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view to report it.
    int id;
    missingId: {
      // findChildViewById searches beneath rootView and returns null for an absent id, which leads
      // to the break below.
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

      // Reached only after all three lookups succeed; the root cast here throws ClassCastException
      // if the row root is not a FrameLayout.
      return new RowOfficialRouteBinding((FrameLayout) rootView, officialRouteImg,
          officialRouteLayout, officialRouteText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
