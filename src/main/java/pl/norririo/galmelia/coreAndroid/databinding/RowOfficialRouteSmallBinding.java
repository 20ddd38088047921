/*
 * Binds row_official_route_small, a FrameLayout root with an ImageView and a ConstraintLayout,
 * into final typed references. It uses the same two ids as the image and layout in
 * RowOfficialRouteBinding, but binds no text view. inflate creates the row and hands it to bind,
 * which requires both children before constructing the binding.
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

public final class RowOfficialRouteSmallBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView officialRouteImg;

  @NonNull
  public final ConstraintLayout officialRouteLayout;

  private RowOfficialRouteSmallBinding(@NonNull FrameLayout rootView,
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
  public static RowOfficialRouteSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowOfficialRouteSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates the small row; bind needs only official_route_img and official_route_layout beneath
    // its root.
    View root = inflater.inflate(R.layout.row_official_route_small, parent, false);
    // Attaching needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowOfficialRouteSmallBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view to report it.
    int id;
    missingId: {
      // If official_route_img is missing, the block exits with id set to it, and
      // official_route_layout is not checked.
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

      // The FrameLayout cast follows both lookups, so a wrong root type throws ClassCastException
      // only after both children were found.
      return new RowOfficialRouteSmallBinding((FrameLayout) rootView, officialRouteImg,
          officialRouteLayout);
    }
    // getResourceName turns the numeric id into its full name, so the message reads, for example,
    // with official_route_layout's package:id/official_route_layout form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
