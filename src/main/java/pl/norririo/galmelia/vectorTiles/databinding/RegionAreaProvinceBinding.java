/*
 * Wraps the province-level region layout, whose root is a ConstraintLayout, in one object with
 * typed references to ten child views. One of those children is a MaterialCardView that is found
 * by ID beneath the root rather than being the root. Both inflate overloads end in bind, which
 * looks up all ten IDs in order and throws, naming the first ID that is absent. A returned binding
 * therefore has every field set. removeMapAreaButton is bound as a plain ImageView, while the
 * other four buttons are MaterialButton fields.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import pl.norririo.galmelia.vectorTiles.R;

public final class RegionAreaProvinceBinding implements ViewBinding {
  /**
   * The root container. cardViewLayout is a separate view somewhere below it, not this object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView areaName;

  @NonNull
  public final MaterialButton areaSize;

  @NonNull
  public final MaterialButton cancelOsmAreaButton;

  /**
   * A MaterialCardView under the root. It is required like every other child, so a layout without
   * card_view_layout makes bind throw.
   */
  @NonNull
  public final MaterialCardView cardViewLayout;

  @NonNull
  public final MaterialButton downloadMapAreaButton;

  @NonNull
  public final ProgressBar downloadingProgressView;

  @NonNull
  public final TextView errorText;

  /**
   * Declared as ImageView, so only ImageView methods are available without a cast.
   */
  @NonNull
  public final ImageView removeMapAreaButton;

  @NonNull
  public final MaterialButton showAreaButton;

  @NonNull
  public final TextView stateText;

  private RegionAreaProvinceBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView areaName, @NonNull MaterialButton areaSize,
      @NonNull MaterialButton cancelOsmAreaButton, @NonNull MaterialCardView cardViewLayout,
      @NonNull MaterialButton downloadMapAreaButton, @NonNull ProgressBar downloadingProgressView,
      @NonNull TextView errorText, @NonNull ImageView removeMapAreaButton,
      @NonNull MaterialButton showAreaButton, @NonNull TextView stateText) {
    this.rootView = rootView;
    this.areaName = areaName;
    this.areaSize = areaSize;
    this.cancelOsmAreaButton = cancelOsmAreaButton;
    this.cardViewLayout = cardViewLayout;
    this.downloadMapAreaButton = downloadMapAreaButton;
    this.downloadingProgressView = downloadingProgressView;
    this.errorText = errorText;
    this.removeMapAreaButton = removeMapAreaButton;
    this.showAreaButton = showAreaButton;
    this.stateText = stateText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegionAreaProvinceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container layout parameters are applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegionAreaProvinceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false applies its layout parameters but returns the
    // ConstraintLayout root, which bind casts later.
    View root = inflater.inflate(R.layout.region_area_province, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegionAreaProvinceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup assigns id first, so a null result breaks out with id naming that view. For
    // example, if show_area_button is missing, the first eight lookups succeed, id becomes
    // R.id.show_area_button, and state_text is never searched.
    missingId: {
      id = R.id.area_name;
      // findChildViewById searches below rootView and does not match rootView itself.
      TextView areaName = ViewBindings.findChildViewById(rootView, id);
      if (areaName == null) {
        break missingId;
      }

      id = R.id.area_size;
      MaterialButton areaSize = ViewBindings.findChildViewById(rootView, id);
      if (areaSize == null) {
        break missingId;
      }

      id = R.id.cancel_osm_area_button;
      MaterialButton cancelOsmAreaButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelOsmAreaButton == null) {
        break missingId;
      }

      id = R.id.card_view_layout;
      MaterialCardView cardViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardViewLayout == null) {
        break missingId;
      }

      id = R.id.download_map_area_button;
      MaterialButton downloadMapAreaButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadMapAreaButton == null) {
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
      ImageView removeMapAreaButton = ViewBindings.findChildViewById(rootView, id);
      if (removeMapAreaButton == null) {
        break missingId;
      }

      id = R.id.show_area_button;
      MaterialButton showAreaButton = ViewBindings.findChildViewById(rootView, id);
      if (showAreaButton == null) {
        break missingId;
      }

      id = R.id.state_text;
      TextView stateText = ViewBindings.findChildViewById(rootView, id);
      if (stateText == null) {
        break missingId;
      }

      // The root is cast only after all ten lookups succeed, so a root that is not a
      // ConstraintLayout throws ClassCastException here rather than the missing-view exception.
      return new RegionAreaProvinceBinding((ConstraintLayout) rootView, areaName, areaSize,
          cancelOsmAreaButton, cardViewLayout, downloadMapAreaButton, downloadingProgressView,
          errorText, removeMapAreaButton, showAreaButton, stateText);
    }
    // Reached only through a break. getResourceName converts the ID to its package:type/entry form
    // for the message, for example one ending in id/show_area_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
