/*
 * Wraps the country-level region card layout in one object that holds typed references to its
 * thirteen public views. Both inflate overloads end in bind. bind checks twelve IDs in a fixed
 * order and throws on the first one it cannot find. The thirteenth field, cardViewRoot, is never
 * looked up: it is the root view cast to a MaterialCardView. As a result, a returned binding
 * always has every field non-null, and getRoot and cardViewRoot lead to the same card.
 */
package pl.norririo.galmelia.vectorTiles.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import pl.norririo.galmelia.vectorTiles.R;

public final class RegionAreaCountryBinding implements ViewBinding {
  /**
   * This is the same object as cardViewRoot, so a change made through either one affects the whole
   * inflated layout.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView areaImg;

  @NonNull
  public final TextView areaName;

  @NonNull
  public final MaterialButton areaSize;

  @NonNull
  public final ImageView arrow;

  /**
   * Typed only as View, so widget-specific calls on it need a cast, and any view type with this ID
   * satisfies the lookup.
   */
  @NonNull
  public final View arrowBg;

  @NonNull
  public final MaterialButton cancelOsmAreaButton;

  /**
   * Not a child view: bind assigns the root card itself to this field.
   */
  @NonNull
  public final MaterialCardView cardViewRoot;

  @NonNull
  public final MaterialButton downloadMapAreaButton;

  @NonNull
  public final TextView downloadedAreas;

  @NonNull
  public final ProgressBar downloadingProgressView;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final MaterialButton removeMapAreaButton;

  @NonNull
  public final TextView stateText;

  private RegionAreaCountryBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView areaImg, @NonNull TextView areaName, @NonNull MaterialButton areaSize,
      @NonNull ImageView arrow, @NonNull View arrowBg,
      @NonNull MaterialButton cancelOsmAreaButton, @NonNull MaterialCardView cardViewRoot,
      @NonNull MaterialButton downloadMapAreaButton, @NonNull TextView downloadedAreas,
      @NonNull ProgressBar downloadingProgressView, @NonNull TextView errorText,
      @NonNull MaterialButton removeMapAreaButton, @NonNull TextView stateText) {
    this.rootView = rootView;
    this.areaImg = areaImg;
    this.areaName = areaName;
    this.areaSize = areaSize;
    this.arrow = arrow;
    this.arrowBg = arrowBg;
    this.cancelOsmAreaButton = cancelOsmAreaButton;
    this.cardViewRoot = cardViewRoot;
    this.downloadMapAreaButton = downloadMapAreaButton;
    this.downloadedAreas = downloadedAreas;
    this.downloadingProgressView = downloadingProgressView;
    this.errorText = errorText;
    this.removeMapAreaButton = removeMapAreaButton;
    this.stateText = stateText;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RegionAreaCountryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container layout parameters and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegionAreaCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false still applies the parent's layout parameters while returning the
    // card root rather than the parent, which bind needs.
    View root = inflater.inflate(R.layout.region_area_country, parent, false);
    // parent is dereferenced here, so it must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegionAreaCountryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is overwritten just before each lookup, so a break leaves it holding the first ID that
    // was not found. For example, if area_size is missing, area_img and area_name resolve, id
    // becomes R.id.area_size, and control jumps past every later lookup to the exception below.
    missingId: {
      id = R.id.area_img;
      // The search covers views below rootView and skips the root itself.
      ImageView areaImg = ViewBindings.findChildViewById(rootView, id);
      if (areaImg == null) {
        break missingId;
      }

      id = R.id.area_name;
      TextView areaName = ViewBindings.findChildViewById(rootView, id);
      if (areaName == null) {
        break missingId;
      }

      id = R.id.area_size;
      MaterialButton areaSize = ViewBindings.findChildViewById(rootView, id);
      if (areaSize == null) {
        break missingId;
      }

      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.arrow_bg;
      View arrowBg = ViewBindings.findChildViewById(rootView, id);
      if (arrowBg == null) {
        break missingId;
      }

      id = R.id.cancel_osm_area_button;
      MaterialButton cancelOsmAreaButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelOsmAreaButton == null) {
        break missingId;
      }

      // This step sets no id and cannot break. If rootView is not a MaterialCardView, it throws
      // ClassCastException here, before the remaining six lookups run.
      MaterialCardView cardViewRoot = (MaterialCardView) rootView;

      id = R.id.download_map_area_button;
      MaterialButton downloadMapAreaButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadMapAreaButton == null) {
        break missingId;
      }

      id = R.id.downloaded_areas;
      TextView downloadedAreas = ViewBindings.findChildViewById(rootView, id);
      if (downloadedAreas == null) {
        break missingId;
      }

      id = R.id.downloading_progress_view;
      ProgressBar downloadingProgressView = ViewBindings.findChildViewById(rootView, id);
      if (downloadingProgressView == null) {
        break missingId;
      }

      id = R.id.error_text;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.remove_map_area_button;
      MaterialButton removeMapAreaButton = ViewBindings.findChildViewById(rootView, id);
      if (removeMapAreaButton == null) {
        break missingId;
      }

      id = R.id.state_text;
      TextView stateText = ViewBindings.findChildViewById(rootView, id);
      if (stateText == null) {
        break missingId;
      }

      // This second cast of rootView yields the same object already stored in cardViewRoot.
      return new RegionAreaCountryBinding((MaterialCardView) rootView, areaImg, areaName, areaSize,
          arrow, arrowBg, cancelOsmAreaButton, cardViewRoot, downloadMapAreaButton, downloadedAreas,
          downloadingProgressView, errorText, removeMapAreaButton, stateText);
    }
    // Reached only through a break. The numeric ID becomes its package:type/entry resource name,
    // so a missing area size reports a name ending in id/area_size.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
