/*
 * Binds the attachment filter layout: a ConstraintLayout root with a POI header and ChipGroup,
 * plus a route header and ChipGroup. Inflation via either inflate overload ends in bind. bind
 * checks the four children in the order POI header, POI chips, route header, route chips, and
 * throws for the first one missing. The root is exposed both through getRoot and as
 * attachmentFilterRoot.
 */
package pl.norririo.galmelia.offlineMapsPresentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;

import pl.norririo.galmelia.offlineMapsPresentation.R;

public final class FragmentMapAttachmentFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView attachmentFilterPoiHeader;

  @NonNull
  public final ChipGroup attachmentFilterPoiLayout;

  /**
   * Shares the object returned by getRoot; it is never searched for by id.
   */
  @NonNull
  public final ConstraintLayout attachmentFilterRoot;

  @NonNull
  public final TextView attachmentFilterRouteHeader;

  @NonNull
  public final ChipGroup attachmentFilterRouteLayout;

  private FragmentMapAttachmentFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView attachmentFilterPoiHeader,
      @NonNull ChipGroup attachmentFilterPoiLayout,
      @NonNull ConstraintLayout attachmentFilterRoot,
      @NonNull TextView attachmentFilterRouteHeader,
      @NonNull ChipGroup attachmentFilterRouteLayout) {
    this.rootView = rootView;
    this.attachmentFilterPoiHeader = attachmentFilterPoiHeader;
    this.attachmentFilterPoiLayout = attachmentFilterPoiLayout;
    this.attachmentFilterRoot = attachmentFilterRoot;
    this.attachmentFilterRouteHeader = attachmentFilterRouteHeader;
    this.attachmentFilterRouteLayout = attachmentFilterRouteLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMapAttachmentFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the XML root's layout params are dropped and the view is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMapAttachmentFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends layout params only. attach stays false so the returned view is this layout's
    // root, and the manual addView below needs parent non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_map_attachment_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMapAttachmentFilterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.attachment_filter_poi_header;
      TextView attachmentFilterPoiHeader = ViewBindings.findChildViewById(rootView, id);
      if (attachmentFilterPoiHeader == null) {
        break missingId;
      }

      id = R.id.attachment_filter_poi_layout;
      ChipGroup attachmentFilterPoiLayout = ViewBindings.findChildViewById(rootView, id);
      if (attachmentFilterPoiLayout == null) {
        break missingId;
      }

      // The root cast sits between lookups and leaves id at attachment_filter_poi_layout. A wrong
      // root type throws ClassCastException before the route views are checked.
      ConstraintLayout attachmentFilterRoot = (ConstraintLayout) rootView;

      id = R.id.attachment_filter_route_header;
      TextView attachmentFilterRouteHeader = ViewBindings.findChildViewById(rootView, id);
      if (attachmentFilterRouteHeader == null) {
        break missingId;
      }

      id = R.id.attachment_filter_route_layout;
      ChipGroup attachmentFilterRouteLayout = ViewBindings.findChildViewById(rootView, id);
      if (attachmentFilterRouteLayout == null) {
        break missingId;
      }

      return new FragmentMapAttachmentFilterBinding((ConstraintLayout) rootView,
          attachmentFilterPoiHeader, attachmentFilterPoiLayout, attachmentFilterRoot,
          attachmentFilterRouteHeader, attachmentFilterRouteLayout);
    }
    // For instance, a tree lacking only attachment_filter_route_layout ends here with id set to
    // that view, and the message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
