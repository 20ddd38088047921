/*
 * Holds typed references to the views of the map settings layout so callers can reach them without
 * their own lookups. Either inflate method inflates R.layout.fragment_map_settings and hands the
 * root to bind, or a caller passes an already inflated root straight to bind. bind looks up
 * twenty-six descendant views by ID in a fixed order and takes the root itself as a FrameLayout.
 * It then either builds the binding from all of them or throws on the first ID it cannot find.
 * Every field is final and is set once in the private constructor.
 */
package pl.norririo.galmelia.offlineMaps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;

import pl.norririo.galmelia.coreAndroid.view.NewDivider;
import pl.norririo.galmelia.offlineMaps.R;

/**
 * Only the static bind path creates instances, since the constructor is private; both inflate
 * overloads end in bind, so every instance has passed the full set of lookups.
 */
public final class FragmentMapSettingsBinding implements ViewBinding {
  /**
   * Returned by getRoot; this is the same object as mapSettingsRoot, since bind casts the one
   * rootView to FrameLayout for both constructor parameters.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView downloadTilesArrow;

  @NonNull
  public final ImageView downloadTilesImg;

  @NonNull
  public final TextView downloadTilesText;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView map3dImg;

  @NonNull
  public final FragmentContainerView mapSettingsActiveMapFragment;

  @NonNull
  public final ConstraintLayout mapSettingsConstraintRoot;

  @NonNull
  public final FragmentContainerView mapSettingsMapsPreviewFragment;

  @NonNull
  public final FrameLayout mapSettingsRoot;

  @NonNull
  public final ScrollView mapSettingsScrollView;

  @NonNull
  public final ImageView myPlacesImg;

  @NonNull
  public final TextView show3dLayer;

  @NonNull
  public final NewDivider show3dLayerDivider;

  /**
   * Typed only as View, so callers get no widget-specific methods through this field; bind accepts
   * a view of any class under this ID.
   */
  @NonNull
  public final View show3dLayerMask;

  @NonNull
  public final ImageView show3dLayerPro;

  @NonNull
  public final SwitchMaterial show3dLayerSwitch;

  @NonNull
  public final TextView showPoisOnMap;

  @NonNull
  public final NewDivider showPoisOnMapDivider;

  @NonNull
  public final SwitchMaterial showPoisOnMapSwitch;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final NewDivider tilePickActiveMapDivider;

  @NonNull
  public final SwitchMaterial tilePickActiveMapSwitch;

  @NonNull
  public final FragmentContainerView tilePickBaseTileFragment;

  /**
   * Stores each reference without checks; the non-null guarantee comes from bind, which only
   * reaches this call once every lookup has returned a view.
   */
  private FragmentMapSettingsBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView downloadTilesArrow, @NonNull ImageView downloadTilesImg,
      @NonNull TextView downloadTilesText, @NonNull ImageView imageView,
      @NonNull ImageView imageView2, @NonNull ImageView imageView3, @NonNull ImageView map3dImg,
      @NonNull FragmentContainerView mapSettingsActiveMapFragment,
      @NonNull ConstraintLayout mapSettingsConstraintRoot,
      @NonNull FragmentContainerView mapSettingsMapsPreviewFragment,
      @NonNull FrameLayout mapSettingsRoot, @NonNull ScrollView mapSettingsScrollView,
      @NonNull ImageView myPlacesImg, @NonNull TextView show3dLayer,
      @NonNull NewDivider show3dLayerDivider, @NonNull View show3dLayerMask,
      @NonNull ImageView show3dLayerPro, @NonNull SwitchMaterial show3dLayerSwitch,
      @NonNull TextView showPoisOnMap, @NonNull NewDivider showPoisOnMapDivider,
      @NonNull SwitchMaterial showPoisOnMapSwitch, @NonNull TextView textView,
      @NonNull TextView textView2, @NonNull TextView textView3,
      @NonNull NewDivider tilePickActiveMapDivider, @NonNull SwitchMaterial tilePickActiveMapSwitch,
      @NonNull FragmentContainerView tilePickBaseTileFragment) {
    this.rootView = rootView;
    this.downloadTilesArrow = downloadTilesArrow;
    this.downloadTilesImg = downloadTilesImg;
    this.downloadTilesText = downloadTilesText;
    this.imageView = imageView;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.map3dImg = map3dImg;
    this.mapSettingsActiveMapFragment = mapSettingsActiveMapFragment;
    this.mapSettingsConstraintRoot = mapSettingsConstraintRoot;
    this.mapSettingsMapsPreviewFragment = mapSettingsMapsPreviewFragment;
    this.mapSettingsRoot = mapSettingsRoot;
    this.mapSettingsScrollView = mapSettingsScrollView;
    this.myPlacesImg = myPlacesImg;
    this.show3dLayer = show3dLayer;
    this.show3dLayerDivider = show3dLayerDivider;
    this.show3dLayerMask = show3dLayerMask;
    this.show3dLayerPro = show3dLayerPro;
    this.show3dLayerSwitch = show3dLayerSwitch;
    this.showPoisOnMap = showPoisOnMap;
    this.showPoisOnMapDivider = showPoisOnMapDivider;
    this.showPoisOnMapSwitch = showPoisOnMapSwitch;
    this.textView = textView;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.tilePickActiveMapDivider = tilePickActiveMapDivider;
    this.tilePickActiveMapSwitch = tilePickActiveMapSwitch;
    this.tilePickBaseTileFragment = tilePickBaseTileFragment;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMapSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and stays
    // detached; the caller must attach it if it is to be shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMapSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout parameters from parent
    // while still returning the layout's own root; with true it would return parent instead, and
    // bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.fragment_map_settings, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly; when false, parent only supplies layout parameters and may be null.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching, so if the layout lacks a required view, the inflated root
    // is already in parent when bind throws.
    return bind(root);
  }

  /**
   * Accepts a root that was inflated elsewhere; the root must be a FrameLayout because it is cast
   * twice, and a root of any other class causes a ClassCastException rather than the missing-ID
   * error.
   */
  @NonNull
  public static FragmentMapSettingsBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up; after a break it still names the view that was not
    // found, which the error message below relies on.
    int id;
    // The labeled block gives every failed lookup a single exit: each null result breaks out to
    // the code that builds the exception, and only a complete set of views reaches the return
    // inside the block.
    missingId: {
      id = R.id.download_tiles_arrow;
      // ViewBindings.findChildViewById searches the descendants of rootView but not rootView
      // itself, so a null here means no descendant carries this ID. Lookups run in field order,
      // and only the first missing ID is reported even if several are absent.
      ImageView downloadTilesArrow = ViewBindings.findChildViewById(rootView, id);
      if (downloadTilesArrow == null) {
        break missingId;
      }

      id = R.id.download_tiles_img;
      ImageView downloadTilesImg = ViewBindings.findChildViewById(rootView, id);
      if (downloadTilesImg == null) {
        break missingId;
      }

      id = R.id.download_tiles_text;
      TextView downloadTilesText = ViewBindings.findChildViewById(rootView, id);
      if (downloadTilesText == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.map_3d_img;
      ImageView map3dImg = ViewBindings.findChildViewById(rootView, id);
      if (map3dImg == null) {
        break missingId;
      }

      id = R.id.map_settings_active_map_fragment;
      FragmentContainerView mapSettingsActiveMapFragment = ViewBindings.findChildViewById(rootView, id);
      if (mapSettingsActiveMapFragment == null) {
        break missingId;
      }

      id = R.id.map_settings_constraint_root;
      ConstraintLayout mapSettingsConstraintRoot = ViewBindings.findChildViewById(rootView, id);
      if (mapSettingsConstraintRoot == null) {
        break missingId;
      }

      id = R.id.map_settings_maps_preview_fragment;
      FragmentContainerView mapSettingsMapsPreviewFragment = ViewBindings.findChildViewById(rootView, id);
      if (mapSettingsMapsPreviewFragment == null) {
        break missingId;
      }

      // The root is cast instead of looked up, because the child search skips the root view; id is
      // not reassigned here, so a later missing view still reports its own ID.
      FrameLayout mapSettingsRoot = (FrameLayout) rootView;

      id = R.id.map_settings_scroll_view;
      ScrollView mapSettingsScrollView = ViewBindings.findChildViewById(rootView, id);
      if (mapSettingsScrollView == null) {
        break missingId;
      }

      id = R.id.my_places_img;
      ImageView myPlacesImg = ViewBindings.findChildViewById(rootView, id);
      if (myPlacesImg == null) {
        break missingId;
      }

      id = R.id.show_3d_layer;
      TextView show3dLayer = ViewBindings.findChildViewById(rootView, id);
      if (show3dLayer == null) {
        break missingId;
      }

      id = R.id.show_3d_layer_divider;
      NewDivider show3dLayerDivider = ViewBindings.findChildViewById(rootView, id);
      if (show3dLayerDivider == null) {
        break missingId;
      }

      id = R.id.show_3d_layer_mask;
      View show3dLayerMask = ViewBindings.findChildViewById(rootView, id);
      if (show3dLayerMask == null) {
        break missingId;
      }

      id = R.id.show_3d_layer_pro;
      ImageView show3dLayerPro = ViewBindings.findChildViewById(rootView, id);
      if (show3dLayerPro == null) {
        break missingId;
      }

      id = R.id.show_3d_layer_switch;
      SwitchMaterial show3dLayerSwitch = ViewBindings.findChildViewById(rootView, id);
      if (show3dLayerSwitch == null) {
        break missingId;
      }

      id = R.id.show_pois_on_map;
      TextView showPoisOnMap = ViewBindings.findChildViewById(rootView, id);
      if (showPoisOnMap == null) {
        break missingId;
      }

      id = R.id.show_pois_on_map_divider;
      NewDivider showPoisOnMapDivider = ViewBindings.findChildViewById(rootView, id);
      if (showPoisOnMapDivider == null) {
        break missingId;
      }

      id = R.id.show_pois_on_map_switch;
      SwitchMaterial showPoisOnMapSwitch = ViewBindings.findChildViewById(rootView, id);
      if (showPoisOnMapSwitch == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.tile_pick_active_map_divider;
      NewDivider tilePickActiveMapDivider = ViewBindings.findChildViewById(rootView, id);
      if (tilePickActiveMapDivider == null) {
        break missingId;
      }

      id = R.id.tile_pick_active_map_switch;
      SwitchMaterial tilePickActiveMapSwitch = ViewBindings.findChildViewById(rootView, id);
      if (tilePickActiveMapSwitch == null) {
        break missingId;
      }

      id = R.id.tile_pick_base_tile_fragment;
      FragmentContainerView tilePickBaseTileFragment = ViewBindings.findChildViewById(rootView, id);
      if (tilePickBaseTileFragment == null) {
        break missingId;
      }

      // Reached only when all twenty-six lookups succeeded; rootView is cast again for the private
      // root field, so getRoot and mapSettingsRoot return the same object.
      return new FragmentMapSettingsBinding((FrameLayout) rootView, downloadTilesArrow,
          downloadTilesImg, downloadTilesText, imageView, imageView2, imageView3, map3dImg,
          mapSettingsActiveMapFragment, mapSettingsConstraintRoot, mapSettingsMapsPreviewFragment,
          mapSettingsRoot, mapSettingsScrollView, myPlacesImg, show3dLayer, show3dLayerDivider,
          show3dLayerMask, show3dLayerPro, show3dLayerSwitch, showPoisOnMap, showPoisOnMapDivider,
          showPoisOnMapSwitch, textView, textView2, textView3, tilePickActiveMapDivider,
          tilePickActiveMapSwitch, tilePickBaseTileFragment);
    }
    // getResourceName turns the numeric ID into its package:type/entry form, so the message names
    // the view instead of showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException signals the missing view, and its message carries the resource name;
    // for example, it ends in id/show_3d_layer_switch when only that switch is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
