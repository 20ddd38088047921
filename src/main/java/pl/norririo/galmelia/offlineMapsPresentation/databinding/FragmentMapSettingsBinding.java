/*
 * Binds the map settings layout to typed fields: a ConstraintLayout root holding a scroll view, a
 * toolbar, switches, dividers, labels, images and three fragment containers. Callers get an
 * instance from inflate, which inflates the layout resource and delegates, or from bind on a root
 * they already have. bind resolves twenty-three children by id in a fixed order, then builds the
 * binding in one constructor call. The first child not found aborts with an exception naming its
 * id, and nothing partially bound is returned.
 */
package pl.norririo.galmelia.offlineMapsPresentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.switchmaterial.SwitchMaterial;

import pl.norririo.galmelia.coreAndroid.view.NewDivider;
import pl.norririo.galmelia.offlineMapsPresentation.R;

public final class FragmentMapSettingsBinding implements ViewBinding {
  /**
   * Returned by getRoot; the same instance is also exposed publicly as mapSettingsRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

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

  /**
   * Holds only the container view; whatever fragment is placed into it is not referenced by this
   * class.
   */
  @NonNull
  public final FragmentContainerView mapSettingsActiveMapFragment;

  /**
   * Unlike mapSettingsRoot, this is not the root itself but a separate ConstraintLayout found
   * among the root's descendants.
   */
  @NonNull
  public final ConstraintLayout mapSettingsConstraintRoot;

  @NonNull
  public final FragmentContainerView mapSettingsMapsPreviewFragment;

  @NonNull
  public final ConstraintLayout mapSettingsRoot;

  @NonNull
  public final ScrollView mapSettingsScrollView;

  @NonNull
  public final TextView show3dLayer;

  @NonNull
  public final NewDivider show3dLayerDivider;

  /**
   * Typed as plain View, so the layout may use any view class under this id without the cast in
   * bind failing.
   */
  @NonNull
  public final View show3dLayerMask;

  @NonNull
  public final ImageView show3dLayerPro;

  @NonNull
  public final SwitchMaterial show3dLayerSwitch;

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

  @NonNull
  public final MaterialToolbar topAppBar;

  /**
   * Private and reached only from bind. The parameter order here must match the argument order
   * there. Seven parameters are ImageView and five are TextView, so a swapped pair of the same
   * type would still compile.
   */
  private FragmentMapSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView downloadTilesArrow, @NonNull ImageView downloadTilesImg,
      @NonNull TextView downloadTilesText, @NonNull ImageView imageView,
      @NonNull ImageView imageView2, @NonNull ImageView imageView3, @NonNull ImageView map3dImg,
      @NonNull FragmentContainerView mapSettingsActiveMapFragment,
      @NonNull ConstraintLayout mapSettingsConstraintRoot,
      @NonNull FragmentContainerView mapSettingsMapsPreviewFragment,
      @NonNull ConstraintLayout mapSettingsRoot, @NonNull ScrollView mapSettingsScrollView,
      @NonNull TextView show3dLayer, @NonNull NewDivider show3dLayerDivider,
      @NonNull View show3dLayerMask, @NonNull ImageView show3dLayerPro,
      @NonNull SwitchMaterial show3dLayerSwitch, @NonNull TextView textView,
      @NonNull TextView textView2, @NonNull TextView textView3,
      @NonNull NewDivider tilePickActiveMapDivider,
      @NonNull SwitchMaterial tilePickActiveMapSwitch,
      @NonNull FragmentContainerView tilePickBaseTileFragment, @NonNull MaterialToolbar topAppBar) {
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
    this.show3dLayer = show3dLayer;
    this.show3dLayerDivider = show3dLayerDivider;
    this.show3dLayerMask = show3dLayerMask;
    this.show3dLayerPro = show3dLayerPro;
    this.show3dLayerSwitch = show3dLayerSwitch;
    this.textView = textView;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.tilePickActiveMapDivider = tilePickActiveMapDivider;
    this.tilePickActiveMapSwitch = tilePickActiveMapSwitch;
    this.tilePickBaseTileFragment = tilePickBaseTileFragment;
    this.topAppBar = topAppBar;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers can use ConstraintLayout
   * methods without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMapSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent: the returned root gets no container layout params and
    // is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMapSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so that bind always receives the layout's own root rather than
    // the parent the inflater would return on attach. A given parent only supplies layout params,
    // and addView performs any attach.
    View root = inflater.inflate(R.layout.fragment_map_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMapSettingsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Every lookup in this block follows the same set-id, find, null-check pattern. A new required
    // view must set id before its lookup, or the error message would report the previous id.
    missingId: {
      id = R.id.download_tiles_arrow;
      // findChildViewById is generic, so its result is cast to ImageView on assignment; a view of
      // another class under this id throws ClassCastException here rather than reaching the null
      // check.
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
      // Looked up among descendants only, so the root, though also a ConstraintLayout, can never
      // satisfy this id.
      ConstraintLayout mapSettingsConstraintRoot = ViewBindings.findChildViewById(rootView, id);
      if (mapSettingsConstraintRoot == null) {
        break missingId;
      }

      id = R.id.map_settings_maps_preview_fragment;
      FragmentContainerView mapSettingsMapsPreviewFragment = ViewBindings.findChildViewById(rootView, id);
      if (mapSettingsMapsPreviewFragment == null) {
        break missingId;
      }

      // The cast sits amid the lookups. The ten lookups above run first, so a child missing among
      // them is reported as a missing id even if the root is not a ConstraintLayout.
      ConstraintLayout mapSettingsRoot = (ConstraintLayout) rootView;

      id = R.id.map_settings_scroll_view;
      ScrollView mapSettingsScrollView = ViewBindings.findChildViewById(rootView, id);
      if (mapSettingsScrollView == null) {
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

      id = R.id.top_app_bar;
      // Last lookup; reaching the constructor call below means all twenty-three lookups returned
      // non-null.
      MaterialToolbar topAppBar = ViewBindings.findChildViewById(rootView, id);
      if (topAppBar == null) {
        break missingId;
      }

      // The root is passed in twice, cast here for the private rootView and earlier as
      // mapSettingsRoot, giving two fields for one view.
      return new FragmentMapSettingsBinding((ConstraintLayout) rootView, downloadTilesArrow,
          downloadTilesImg, downloadTilesText, imageView, imageView2, imageView3, map3dImg,
          mapSettingsActiveMapFragment, mapSettingsConstraintRoot, mapSettingsMapsPreviewFragment,
          mapSettingsRoot, mapSettingsScrollView, show3dLayer, show3dLayerDivider, show3dLayerMask,
          show3dLayerPro, show3dLayerSwitch, textView, textView2, textView3,
          tilePickActiveMapDivider, tilePickActiveMapSwitch, tilePickBaseTileFragment, topAppBar);
    }
    // Example: if every view through show_3d_layer_switch is found but textView is absent, id was
    // last set to R.id.textView. The message reports that name, and the remaining six lookups
    // never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
