/*
 * Binds the layout_out_of_route layout, holding six required children: two images, three text
 * views and a plain separator view. inflate creates the root unattached, optionally adds it to the
 * parent, then bind locates each child by id in declaration order. A missing child stops the
 * lookups at once and raises NullPointerException naming its resource, so a returned binding
 * always has every field set. The binding keeps only these final references and the root.
 */
package pl.norririo.library.navigationViewLibrary.databinding;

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

import pl.norririo.library.navigationViewLibrary.R;

/**
 * Fields are assigned once by the private constructor and never change afterwards.
 */
public final class LayoutOutOfRouteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView outOfRouteImageCurrent;

  @NonNull
  public final TextView outOfRouteInfoDistance;

  @NonNull
  public final ImageView outOfRouteItemImageAhead;

  @NonNull
  public final TextView outOfRouteItemTextAhead;

  @NonNull
  public final TextView outOfRouteText;

  /**
   * Typed as a plain View, so any widget with id separator satisfies the lookup.
   */
  @NonNull
  public final View separator;

  /**
   * Private, so callers obtain instances only through bind or inflate, after every child has been
   * found.
   */
  private LayoutOutOfRouteBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView outOfRouteImageCurrent, @NonNull TextView outOfRouteInfoDistance,
      @NonNull ImageView outOfRouteItemImageAhead, @NonNull TextView outOfRouteItemTextAhead,
      @NonNull TextView outOfRouteText, @NonNull View separator) {
    this.rootView = rootView;
    this.outOfRouteImageCurrent = outOfRouteImageCurrent;
    this.outOfRouteInfoDistance = outOfRouteInfoDistance;
    this.outOfRouteItemImageAhead = outOfRouteItemImageAhead;
    this.outOfRouteItemTextAhead = outOfRouteItemTextAhead;
    this.outOfRouteText = outOfRouteText;
    this.separator = separator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOutOfRouteBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, leaving the caller to place the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOutOfRouteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; adding to it happens below, so attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_out_of_route, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOutOfRouteBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id set.
    int id;
    // Example: if out_of_route_item_text_ahead is absent, the break leaves id at that resource
    // after three successful lookups, and out_of_route_text and separator are never searched.
    missingId: {
      id = R.id.out_of_route_image_current;
      ImageView outOfRouteImageCurrent = ViewBindings.findChildViewById(rootView, id);
      if (outOfRouteImageCurrent == null) {
        break missingId;
      }

      id = R.id.out_of_route_info_distance;
      TextView outOfRouteInfoDistance = ViewBindings.findChildViewById(rootView, id);
      if (outOfRouteInfoDistance == null) {
        break missingId;
      }

      id = R.id.out_of_route_item_image_ahead;
      ImageView outOfRouteItemImageAhead = ViewBindings.findChildViewById(rootView, id);
      if (outOfRouteItemImageAhead == null) {
        break missingId;
      }

      id = R.id.out_of_route_item_text_ahead;
      TextView outOfRouteItemTextAhead = ViewBindings.findChildViewById(rootView, id);
      if (outOfRouteItemTextAhead == null) {
        break missingId;
      }

      id = R.id.out_of_route_text;
      TextView outOfRouteText = ViewBindings.findChildViewById(rootView, id);
      if (outOfRouteText == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // Reached only when all six lookups returned a view; the cast requires a ConstraintLayout
      // root.
      return new LayoutOutOfRouteBinding((ConstraintLayout) rootView, outOfRouteImageCurrent,
          outOfRouteInfoDistance, outOfRouteItemImageAhead, outOfRouteItemTextAhead, outOfRouteText,
          separator);
    }
    // getResourceName gives the package:type/name form of the failing id for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
