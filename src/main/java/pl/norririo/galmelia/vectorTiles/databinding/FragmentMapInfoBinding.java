/*
 * Binds the view tree of R.layout.fragment_map_info, a ConstraintLayout root with eleven required
 * children, to typed final fields. Callers either inflate the layout here or pass an existing tree
 * to bind. Both paths run the same id lookups in the order listed in bind, stop at the first child
 * that is missing and report it by resource name. The constructor is private, so a binding with a
 * null field cannot be built.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import pl.norririo.galmelia.coreAndroid.view.GalmeliaActionButton;
import pl.norririo.galmelia.vectorTiles.R;

public final class FragmentMapInfoBinding implements ViewBinding {
  /**
   * getRoot returns this typed as ConstraintLayout, so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView areaImg;

  @NonNull
  public final TextView areaName;

  /**
   * areaSize is typed MaterialButton and removeMapAreaButton ImageView. Each lookup assigns to
   * these declared types, so a layout whose view under that id has another class fails with
   * ClassCastException inside bind.
   */
  @NonNull
  public final MaterialButton areaSize;

  @NonNull
  public final Guideline bottomGuideline;

  @NonNull
  public final MaterialButton cancelOsmAreaButton;

  @NonNull
  public final GalmeliaActionButton downloadMapAreaButton;

  @NonNull
  public final TextView downloadedState;

  @NonNull
  public final ProgressBar osmDataDownloadStateProgressBar;

  @NonNull
  public final ImageView removeMapAreaButton;

  @NonNull
  public final GalmeliaActionButton showMapButton;

  @NonNull
  public final ImageView galmeliaProBadge;

  private FragmentMapInfoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView areaImg,
      @NonNull TextView areaName, @NonNull MaterialButton areaSize,
      @NonNull Guideline bottomGuideline, @NonNull MaterialButton cancelOsmAreaButton,
      @NonNull GalmeliaActionButton downloadMapAreaButton, @NonNull TextView downloadedState,
      @NonNull ProgressBar osmDataDownloadStateProgressBar,
      @NonNull ImageView removeMapAreaButton, @NonNull GalmeliaActionButton showMapButton,
      @NonNull ImageView galmeliaProBadge) {
    this.rootView = rootView;
    this.areaImg = areaImg;
    this.areaName = areaName;
    this.areaSize = areaSize;
    this.bottomGuideline = bottomGuideline;
    this.cancelOsmAreaButton = cancelOsmAreaButton;
    this.downloadMapAreaButton = downloadMapAreaButton;
    this.downloadedState = downloadedState;
    this.osmDataDownloadStateProgressBar = osmDataDownloadStateProgressBar;
    this.removeMapAreaButton = removeMapAreaButton;
    this.showMapButton = showMapButton;
    this.galmeliaProBadge = galmeliaProBadge;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating detached with no parent; the root's XML layout parameters are then not
   * applied.
   */
  @NonNull
  public static FragmentMapInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMapInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. Attaching is a separate step so that bind
    // always receives the inflated root, not the parent that inflate returns when it attaches.
    View root = inflater.inflate(R.layout.fragment_map_info, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches the children of rootView, not rootView itself, and casts rootView to ConstraintLayout
   * on success.
   */
  @NonNull
  public static FragmentMapInfoBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by resource name.
    int id;
    // Eleven lookups run in a fixed order, and the first null one breaks out with id left at that
    // view's id. If only osm_data_download_state_progress_bar is missing, the first seven succeed,
    // the eighth breaks and the last three are never looked up.
    missingId: {
      id = R.id.area_img;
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

      // R.id.bottom_guideline is also looked up by other bindings in this package. The search is
      // limited to this tree, so the shared id does not mix the layouts up.
      id = R.id.bottom_guideline;
      Guideline bottomGuideline = ViewBindings.findChildViewById(rootView, id);
      if (bottomGuideline == null) {
        break missingId;
      }

      id = R.id.cancel_osm_area_button;
      MaterialButton cancelOsmAreaButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelOsmAreaButton == null) {
        break missingId;
      }

      id = R.id.download_map_area_button;
      GalmeliaActionButton downloadMapAreaButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadMapAreaButton == null) {
        break missingId;
      }

      id = R.id.downloaded_state;
      TextView downloadedState = ViewBindings.findChildViewById(rootView, id);
      if (downloadedState == null) {
        break missingId;
      }

      id = R.id.osm_data_download_state_progress_bar;
      ProgressBar osmDataDownloadStateProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (osmDataDownloadStateProgressBar == null) {
        break missingId;
      }

      id = R.id.remove_map_area_button;
      ImageView removeMapAreaButton = ViewBindings.findChildViewById(rootView, id);
      if (removeMapAreaButton == null) {
        break missingId;
      }

      id = R.id.show_map_button;
      GalmeliaActionButton showMapButton = ViewBindings.findChildViewById(rootView, id);
      if (showMapButton == null) {
        break missingId;
      }

      id = R.id.galmelia_pro_badge;
      ImageView galmeliaProBadge = ViewBindings.findChildViewById(rootView, id);
      if (galmeliaProBadge == null) {
        break missingId;
      }

      return new FragmentMapInfoBinding((ConstraintLayout) rootView, areaImg, areaName, areaSize,
          bottomGuideline, cancelOsmAreaButton, downloadMapAreaButton, downloadedState,
          osmDataDownloadStateProgressBar, removeMapAreaButton, showMapButton, galmeliaProBadge);
    }
    // Reached only through a break, so id names the missing view. The message is the fixed prefix
    // joined to a name of the form package:id/area_img.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
