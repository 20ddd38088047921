/*
 * Binds the seven child views of the layout_navigation_out_of_route layout to public final fields:
 * images, texts, a MaterialButton and a plain View. Each inflate call builds the view tree from
 * the layout resource and always passes it to bind. bind resolves the children in a fixed order
 * and constructs the binding only when all seven are present. The class keeps no other state, so
 * each call to inflate or bind yields a new binding over the views it was given.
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

import com.google.android.material.button.MaterialButton;

import pl.norririo.library.navigationViewLibrary.R;

/**
 * Implementing ViewBinding lets generic code reach the root view through getRoot without knowing
 * this concrete layout.
 */
public final class LayoutNavigationOutOfRouteBinding implements ViewBinding {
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

  @NonNull
  public final MaterialButton recalculateButton;

  /**
   * Held as a plain View, so the lookup in bind needs no widget-specific type for it.
   */
  @NonNull
  public final View separator;

  /**
   * Private, so the only way to get an instance is bind, after every lookup has returned a
   * non-null view.
   */
  private LayoutNavigationOutOfRouteBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView outOfRouteImageCurrent, @NonNull TextView outOfRouteInfoDistance,
      @NonNull ImageView outOfRouteItemImageAhead, @NonNull TextView outOfRouteItemTextAhead,
      @NonNull TextView outOfRouteText, @NonNull MaterialButton recalculateButton,
      @NonNull View separator) {
    this.rootView = rootView;
    this.outOfRouteImageCurrent = outOfRouteImageCurrent;
    this.outOfRouteInfoDistance = outOfRouteInfoDistance;
    this.outOfRouteItemImageAhead = outOfRouteItemImageAhead;
    this.outOfRouteItemTextAhead = outOfRouteItemTextAhead;
    this.outOfRouteText = outOfRouteText;
    this.recalculateButton = recalculateButton;
    this.separator = separator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNavigationOutOfRouteBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the root is inflated without parent layout parameters
    // and the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNavigationOutOfRouteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; attaching happens through addView below, so
    // the returned root is always the layout's own top view.
    View root = inflater.inflate(R.layout.layout_navigation_out_of_route, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNavigationOutOfRouteBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource id.
    int id;
    // The labelled block gives all seven lookups one shared exit: a break skips the constructor
    // and falls through to the exception code after the block.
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

      id = R.id.recalculate_button;
      MaterialButton recalculateButton = ViewBindings.findChildViewById(rootView, id);
      if (recalculateButton == null) {
        break missingId;
      }

      // Checked last, so a missing separator is reported only after the six views above it have
      // all been found.
      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new LayoutNavigationOutOfRouteBinding((ConstraintLayout) rootView,
          outOfRouteImageCurrent, outOfRouteInfoDistance, outOfRouteItemImageAhead,
          outOfRouteItemTextAhead, outOfRouteText, recalculateButton, separator);
    }
    // The resource name comes from id as left by the failed step; e.g. a layout missing only
    // recalculate_button breaks at that lookup, so the message names recalculate_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
