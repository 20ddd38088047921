/*
 * Holds direct references to the views of the edit-POI layout so callers need no repeated id
 * lookups. Either inflate overload inflates R.layout.activity_edit_poi and hands the root to bind,
 * which searches the root's descendants for each id in turn and passes the results to the private
 * constructor. Views marked @NonNull must be present, or bind throws a NullPointerException naming
 * the first missing id. The detail scroll view and the guideline may be absent and are then stored
 * as null. The root must be a DrawerLayout, which serves both as getRoot() and as editPoiDrawer.
 */
package pl.norririo.galmelia.recordTrack.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import pl.norririo.galmelia.recordTrack.R;

/**
 * Every field is final and set once from bind, so a binding stays tied to the one view tree it was
 * built from.
 */
public final class ActivityEditPoiBinding implements ViewBinding {
  /**
   * Same object as editPoiDrawer; kept here so getRoot can return it as the DrawerLayout type.
   */
  @NonNull
  private final DrawerLayout rootView;

  /**
   * The seven Chip fields (accommodation, attraction, gastronomy, nature, other, useful, warning)
   * are each looked up by their own id; bind does not check that they sit inside typeGroup.
   */
  @NonNull
  public final Chip accommodation;

  @NonNull
  public final ImageView addWaypointGallery;

  @NonNull
  public final ImageView addWaypointPhoto;

  @NonNull
  public final Chip attraction;

  @NonNull
  public final TextView chooseFromGalleryText;

  @NonNull
  public final BottomAppBar editPoiBottomBar;

  @NonNull
  public final CoordinatorLayout editPoiCoordinator;

  /**
   * Null when the inflated layout has no view with this id, so callers must null-check it before
   * use; bind does not fail when it is absent.
   */
  @Nullable
  public final NestedScrollView editPoiDetailScroll;

  /**
   * Not found by id: bind sets it to the root view itself.
   */
  @NonNull
  public final DrawerLayout editPoiDrawer;

  @NonNull
  public final FloatingActionButton editPoiSaveWaypoint;

  @NonNull
  public final Chip gastronomy;

  /**
   * Also optional, and null when the layout has no view with this id.
   */
  @Nullable
  public final Guideline horizontalGuideline;

  @NonNull
  public final Chip nature;

  @NonNull
  public final Chip other;

  @NonNull
  public final TextInputEditText placeDescription;

  @NonNull
  public final TextInputLayout placeDescriptionLayout;

  @NonNull
  public final TextInputEditText placeName;

  @NonNull
  public final TextInputLayout placeNameLayout;

  @NonNull
  public final ImageView poiPhoto;

  @NonNull
  public final ImageView removePhoto;

  @NonNull
  public final TextView takeAPhotoText;

  @NonNull
  public final ChipGroup typeGroup;

  @NonNull
  public final Chip useful;

  @NonNull
  public final Chip warning;

  private ActivityEditPoiBinding(@NonNull DrawerLayout rootView, @NonNull Chip accommodation,
      @NonNull ImageView addWaypointGallery, @NonNull ImageView addWaypointPhoto,
      @NonNull Chip attraction, @NonNull TextView chooseFromGalleryText,
      @NonNull BottomAppBar editPoiBottomBar, @NonNull CoordinatorLayout editPoiCoordinator,
      @Nullable NestedScrollView editPoiDetailScroll, @NonNull DrawerLayout editPoiDrawer,
      @NonNull FloatingActionButton editPoiSaveWaypoint, @NonNull Chip gastronomy,
      @Nullable Guideline horizontalGuideline, @NonNull Chip nature, @NonNull Chip other,
      @NonNull TextInputEditText placeDescription, @NonNull TextInputLayout placeDescriptionLayout,
      @NonNull TextInputEditText placeName, @NonNull TextInputLayout placeNameLayout,
      @NonNull ImageView poiPhoto, @NonNull ImageView removePhoto, @NonNull TextView takeAPhotoText,
      @NonNull ChipGroup typeGroup, @NonNull Chip useful, @NonNull Chip warning) {
    this.rootView = rootView;
    this.accommodation = accommodation;
    this.addWaypointGallery = addWaypointGallery;
    this.addWaypointPhoto = addWaypointPhoto;
    this.attraction = attraction;
    this.chooseFromGalleryText = chooseFromGalleryText;
    this.editPoiBottomBar = editPoiBottomBar;
    this.editPoiCoordinator = editPoiCoordinator;
    this.editPoiDetailScroll = editPoiDetailScroll;
    this.editPoiDrawer = editPoiDrawer;
    this.editPoiSaveWaypoint = editPoiSaveWaypoint;
    this.gastronomy = gastronomy;
    this.horizontalGuideline = horizontalGuideline;
    this.nature = nature;
    this.other = other;
    this.placeDescription = placeDescription;
    this.placeDescriptionLayout = placeDescriptionLayout;
    this.placeName = placeName;
    this.placeNameLayout = placeNameLayout;
    this.poiPhoto = poiPhoto;
    this.removePhoto = removePhoto;
    this.takeAPhotoText = takeAPhotoText;
    this.typeGroup = typeGroup;
    this.useful = useful;
    this.warning = warning;
  }

  /**
   * Returns the top-level view the binding was built from, the same object as editPoiDrawer.
   */
  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached to anything.
   */
  @NonNull
  public static ActivityEditPoiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditPoiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater returns the layout's own root rather than parent, while
    // parent, if given, still supplies the layout params; attaching is done below.
    View root = inflater.inflate(R.layout.activity_edit_poi, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws ClassCastException if rootView is not a DrawerLayout, and NullPointerException if any
   * required id is not found under it.
   */
  @NonNull
  public static ActivityEditPoiBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a break it names the view that was not
    // found.
    int id;
    // Any required lookup that returns null breaks out of this block and reaches the throw below;
    // the only normal exit from the block is the return.
    missingId: {
      id = R.id.accommodation;
      Chip accommodation = ViewBindings.findChildViewById(rootView, id);
      if (accommodation == null) {
        break missingId;
      }

      id = R.id.add_waypoint_gallery;
      ImageView addWaypointGallery = ViewBindings.findChildViewById(rootView, id);
      if (addWaypointGallery == null) {
        break missingId;
      }

      id = R.id.add_waypoint_photo;
      ImageView addWaypointPhoto = ViewBindings.findChildViewById(rootView, id);
      if (addWaypointPhoto == null) {
        break missingId;
      }

      id = R.id.attraction;
      Chip attraction = ViewBindings.findChildViewById(rootView, id);
      if (attraction == null) {
        break missingId;
      }

      id = R.id.choose_from_gallery_text;
      TextView chooseFromGalleryText = ViewBindings.findChildViewById(rootView, id);
      if (chooseFromGalleryText == null) {
        break missingId;
      }

      id = R.id.edit_poi_bottom_bar;
      BottomAppBar editPoiBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (editPoiBottomBar == null) {
        break missingId;
      }

      id = R.id.edit_poi_coordinator;
      CoordinatorLayout editPoiCoordinator = ViewBindings.findChildViewById(rootView, id);
      if (editPoiCoordinator == null) {
        break missingId;
      }

      // Optional view: may be absent in some layout variants
      id = R.id.edit_poi_detail_scroll;
      // No null check here, so when the view is absent the field is left null.
      NestedScrollView editPoiDetailScroll = ViewBindings.findChildViewById(rootView, id);

      // Cast rather than searched, since the drawer is the root; a root of another type fails here
      // with ClassCastException.
      DrawerLayout editPoiDrawer = (DrawerLayout) rootView;

      id = R.id.edit_poi_save_waypoint;
      FloatingActionButton editPoiSaveWaypoint = ViewBindings.findChildViewById(rootView, id);
      if (editPoiSaveWaypoint == null) {
        break missingId;
      }

      id = R.id.gastronomy;
      Chip gastronomy = ViewBindings.findChildViewById(rootView, id);
      if (gastronomy == null) {
        break missingId;
      }

      // Optional view: may be absent in some layout variants
      id = R.id.horizontal_guideline;
      // Like the scroll view, a missing guideline is stored as null rather than causing a break.
      Guideline horizontalGuideline = ViewBindings.findChildViewById(rootView, id);

      id = R.id.nature;
      Chip nature = ViewBindings.findChildViewById(rootView, id);
      if (nature == null) {
        break missingId;
      }

      id = R.id.other;
      Chip other = ViewBindings.findChildViewById(rootView, id);
      if (other == null) {
        break missingId;
      }

      id = R.id.place_description;
      TextInputEditText placeDescription = ViewBindings.findChildViewById(rootView, id);
      if (placeDescription == null) {
        break missingId;
      }

      id = R.id.place_description_layout;
      TextInputLayout placeDescriptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (placeDescriptionLayout == null) {
        break missingId;
      }

      id = R.id.place_name;
      TextInputEditText placeName = ViewBindings.findChildViewById(rootView, id);
      if (placeName == null) {
        break missingId;
      }

      id = R.id.place_name_layout;
      TextInputLayout placeNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (placeNameLayout == null) {
        break missingId;
      }

      id = R.id.poi_photo;
      ImageView poiPhoto = ViewBindings.findChildViewById(rootView, id);
      if (poiPhoto == null) {
        break missingId;
      }

      id = R.id.remove_photo;
      ImageView removePhoto = ViewBindings.findChildViewById(rootView, id);
      if (removePhoto == null) {
        break missingId;
      }

      id = R.id.take_a_photo_text;
      TextView takeAPhotoText = ViewBindings.findChildViewById(rootView, id);
      if (takeAPhotoText == null) {
        break missingId;
      }

      id = R.id.type_group;
      ChipGroup typeGroup = ViewBindings.findChildViewById(rootView, id);
      if (typeGroup == null) {
        break missingId;
      }

      id = R.id.useful;
      Chip useful = ViewBindings.findChildViewById(rootView, id);
      if (useful == null) {
        break missingId;
      }

      id = R.id.warning;
      Chip warning = ViewBindings.findChildViewById(rootView, id);
      if (warning == null) {
        break missingId;
      }

      // Reached only when every required lookup has succeeded; rootView is cast again to match the
      // type of the rootView field.
      return new ActivityEditPoiBinding((DrawerLayout) rootView, accommodation, addWaypointGallery,
          addWaypointPhoto, attraction, chooseFromGalleryText, editPoiBottomBar,
          editPoiCoordinator, editPoiDetailScroll, editPoiDrawer, editPoiSaveWaypoint, gastronomy,
          horizontalGuideline, nature, other, placeDescription, placeDescriptionLayout, placeName,
          placeNameLayout, poiPhoto, removePhoto, takeAPhotoText, typeGroup, useful, warning);
    }
    // Example: if no view has id nature, id still holds R.id.nature at the break, and
    // getResourceName returns its full name in package:id/nature form, which ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
