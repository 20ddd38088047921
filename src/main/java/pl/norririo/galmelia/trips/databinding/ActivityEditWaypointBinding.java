/*
 * Holds typed references to the views of the edit-waypoint layout, whose root is a DrawerLayout,
 * so callers can reach its chips, photo controls, text inputs, bottom bar, progress bar and save
 * button without their own lookups. Either inflate overload inflates the layout and hands the
 * resulting root to bind. bind looks up every required child under that root in a fixed order and
 * only then calls the private constructor, so a binding exists only when all of them were found. A
 * missing child ends bind with a NullPointerException naming its resource id, and a root of
 * another type fails the DrawerLayout cast with a ClassCastException.
 */
package pl.norririo.galmelia.trips.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

import pl.norririo.galmelia.coreAndroid.view.GalmeliaActionButton;
import pl.norririo.galmelia.trips.R;

/**
 * Every field is final and set once by the private constructor, which only bind calls, so each
 * reference stays fixed for the life of the binding and none is null.
 */
public final class ActivityEditWaypointBinding implements ViewBinding {
  /**
   * Holds the same object as editWaypointDrawer; it is kept as its own field so getRoot can return
   * it as the ViewBinding root.
   */
  @NonNull
  private final androidx.drawerlayout.widget.DrawerLayout rootView;

  @NonNull
  public final Chip accommodation;

  @NonNull
  public final TextView addPointEmptyPositionText;

  @NonNull
  public final ImageView addWaypointGallery;

  @NonNull
  public final ImageView addWaypointPhoto;

  @NonNull
  public final Chip attraction;

  @NonNull
  public final TextView chooseFromGalleryText;

  @NonNull
  public final BottomAppBar editWaypointBottomBar;

  @NonNull
  public final CoordinatorLayout editWaypointCoordinator;

  @NonNull
  public final NestedScrollView editWaypointDetailScroll;

  /**
   * Not found by id: bind casts the layout root itself into this field, so it is always the very
   * object getRoot returns.
   */
  @NonNull
  public final androidx.drawerlayout.widget.DrawerLayout editWaypointDrawer;

  @NonNull
  public final ProgressBar editWaypointProgressFloating;

  @NonNull
  public final FloatingActionButton editWaypointSaveWaypoint;

  @NonNull
  public final Chip gastronomy;

  @NonNull
  public final Chip nature;

  @NonNull
  public final Chip other;

  @NonNull
  public final TextView positionOnMap;

  @NonNull
  public final ImageView removeWaypointPhoto;

  @NonNull
  public final ImageView rotateWaypointPhoto;

  @NonNull
  public final GalmeliaActionButton setPositionButton;

  @NonNull
  public final TextView takeAPhotoText;

  @NonNull
  public final ChipGroup typeGroup;

  @NonNull
  public final Chip useful;

  @NonNull
  public final Chip warning;

  @NonNull
  public final TextInputEditText waypointDescription;

  @NonNull
  public final TextInputLayout waypointDescriptionLayout;

  @NonNull
  public final TextInputEditText waypointName;

  @NonNull
  public final TextInputLayout waypointNameLayout;

  @NonNull
  public final ImageView waypointPhoto;

  /**
   * bind passes the views by position, and several parameters share a type (seven Chips, five
   * ImageViews, four TextViews), so a swapped argument would still compile; the parameter order
   * and bind's call must be kept aligned.
   */
  private ActivityEditWaypointBinding(@NonNull androidx.drawerlayout.widget.DrawerLayout rootView,
      @NonNull Chip accommodation, @NonNull TextView addPointEmptyPositionText,
      @NonNull ImageView addWaypointGallery, @NonNull ImageView addWaypointPhoto,
      @NonNull Chip attraction, @NonNull TextView chooseFromGalleryText,
      @NonNull BottomAppBar editWaypointBottomBar, @NonNull CoordinatorLayout editWaypointCoordinator,
      @NonNull NestedScrollView editWaypointDetailScroll,
      @NonNull androidx.drawerlayout.widget.DrawerLayout editWaypointDrawer,
      @NonNull ProgressBar editWaypointProgressFloating,
      @NonNull FloatingActionButton editWaypointSaveWaypoint, @NonNull Chip gastronomy,
      @NonNull Chip nature, @NonNull Chip other, @NonNull TextView positionOnMap,
      @NonNull ImageView removeWaypointPhoto, @NonNull ImageView rotateWaypointPhoto,
      @NonNull GalmeliaActionButton setPositionButton, @NonNull TextView takeAPhotoText,
      @NonNull ChipGroup typeGroup, @NonNull Chip useful, @NonNull Chip warning,
      @NonNull TextInputEditText waypointDescription,
      @NonNull TextInputLayout waypointDescriptionLayout, @NonNull TextInputEditText waypointName,
      @NonNull TextInputLayout waypointNameLayout, @NonNull ImageView waypointPhoto) {
    this.rootView = rootView;
    this.accommodation = accommodation;
    this.addPointEmptyPositionText = addPointEmptyPositionText;
    this.addWaypointGallery = addWaypointGallery;
    this.addWaypointPhoto = addWaypointPhoto;
    this.attraction = attraction;
    this.chooseFromGalleryText = chooseFromGalleryText;
    this.editWaypointBottomBar = editWaypointBottomBar;
    this.editWaypointCoordinator = editWaypointCoordinator;
    this.editWaypointDetailScroll = editWaypointDetailScroll;
    this.editWaypointDrawer = editWaypointDrawer;
    this.editWaypointProgressFloating = editWaypointProgressFloating;
    this.editWaypointSaveWaypoint = editWaypointSaveWaypoint;
    this.gastronomy = gastronomy;
    this.nature = nature;
    this.other = other;
    this.positionOnMap = positionOnMap;
    this.removeWaypointPhoto = removeWaypointPhoto;
    this.rotateWaypointPhoto = rotateWaypointPhoto;
    this.setPositionButton = setPositionButton;
    this.takeAPhotoText = takeAPhotoText;
    this.typeGroup = typeGroup;
    this.useful = useful;
    this.warning = warning;
    this.waypointDescription = waypointDescription;
    this.waypointDescriptionLayout = waypointDescriptionLayout;
    this.waypointName = waypointName;
    this.waypointNameLayout = waypointNameLayout;
    this.waypointPhoto = waypointPhoto;
  }

  /**
   * Returns the root that bind received, the view to be shown or added to a parent; it is the same
   * object as editWaypointDrawer.
   */
  @Override
  @NonNull
  public androidx.drawerlayout.widget.DrawerLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no layout params from a container and is attached nowhere;
   * the caller must place getRoot itself.
   */
  @NonNull
  public static ActivityEditWaypointBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is then called on
   * it and a null parent throws NullPointerException.
   */
  @NonNull
  public static ActivityEditWaypointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so inflate returns the layout's own DrawerLayout
    // rather than parent, while a given parent still supplies the layout params; attaching is then
    // done by hand so bind always receives the layout root.
    View root = inflater.inflate(R.layout.activity_edit_waypoint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any root already inflated from this layout. Each lookup stores its id before the null
   * check, so the view reported is the first missing one in this order, even if later views are
   * missing too.
   */
  @NonNull
  public static ActivityEditWaypointBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The block's last statement returns, so the code after it runs only when a break left the
    // block because a view was absent.
    missingId: {
      id = R.id.accommodation;
      // findChildViewById returns null rather than throwing when no view below rootView carries
      // the id, which is what lets every step test for null and break.
      Chip accommodation = ViewBindings.findChildViewById(rootView, id);
      if (accommodation == null) {
        break missingId;
      }

      id = R.id.add_point_empty_position_text;
      TextView addPointEmptyPositionText = ViewBindings.findChildViewById(rootView, id);
      if (addPointEmptyPositionText == null) {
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

      id = R.id.edit_waypoint_bottom_bar;
      BottomAppBar editWaypointBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (editWaypointBottomBar == null) {
        break missingId;
      }

      id = R.id.edit_waypoint_coordinator;
      CoordinatorLayout editWaypointCoordinator = ViewBindings.findChildViewById(rootView, id);
      if (editWaypointCoordinator == null) {
        break missingId;
      }

      id = R.id.edit_waypoint_detail_scroll;
      NestedScrollView editWaypointDetailScroll = ViewBindings.findChildViewById(rootView, id);
      if (editWaypointDetailScroll == null) {
        break missingId;
      }

      // findChildViewById only searches below the root, so the drawer, being the root, is cast
      // instead of looked up and gets no null check; id is left unchanged. A root of another type
      // throws ClassCastException here, after the nine lookups above have succeeded.
      androidx.drawerlayout.widget.DrawerLayout editWaypointDrawer = (androidx.drawerlayout.widget.DrawerLayout) rootView;

      id = R.id.edit_waypoint_progress_floating;
      ProgressBar editWaypointProgressFloating = ViewBindings.findChildViewById(rootView, id);
      if (editWaypointProgressFloating == null) {
        break missingId;
      }

      id = R.id.edit_waypoint_save_waypoint;
      FloatingActionButton editWaypointSaveWaypoint = ViewBindings.findChildViewById(rootView, id);
      if (editWaypointSaveWaypoint == null) {
        break missingId;
      }

      id = R.id.gastronomy;
      Chip gastronomy = ViewBindings.findChildViewById(rootView, id);
      if (gastronomy == null) {
        break missingId;
      }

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

      id = R.id.position_on_map;
      TextView positionOnMap = ViewBindings.findChildViewById(rootView, id);
      if (positionOnMap == null) {
        break missingId;
      }

      id = R.id.remove_waypoint_photo;
      ImageView removeWaypointPhoto = ViewBindings.findChildViewById(rootView, id);
      if (removeWaypointPhoto == null) {
        break missingId;
      }

      id = R.id.rotate_waypoint_photo;
      ImageView rotateWaypointPhoto = ViewBindings.findChildViewById(rootView, id);
      if (rotateWaypointPhoto == null) {
        break missingId;
      }

      id = R.id.set_position_button;
      GalmeliaActionButton setPositionButton = ViewBindings.findChildViewById(rootView, id);
      if (setPositionButton == null) {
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

      id = R.id.waypoint_description;
      TextInputEditText waypointDescription = ViewBindings.findChildViewById(rootView, id);
      if (waypointDescription == null) {
        break missingId;
      }

      id = R.id.waypoint_description_layout;
      TextInputLayout waypointDescriptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (waypointDescriptionLayout == null) {
        break missingId;
      }

      id = R.id.waypoint_name;
      TextInputEditText waypointName = ViewBindings.findChildViewById(rootView, id);
      if (waypointName == null) {
        break missingId;
      }

      id = R.id.waypoint_name_layout;
      TextInputLayout waypointNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (waypointNameLayout == null) {
        break missingId;
      }

      id = R.id.waypoint_photo;
      ImageView waypointPhoto = ViewBindings.findChildViewById(rootView, id);
      if (waypointPhoto == null) {
        break missingId;
      }

      // Reached only when all twenty-seven lookups found their views, so every argument is
      // non-null; the root is cast once more and is the same object as editWaypointDrawer.
      return new ActivityEditWaypointBinding((androidx.drawerlayout.widget.DrawerLayout) rootView,
          accommodation, addPointEmptyPositionText, addWaypointGallery, addWaypointPhoto, attraction,
          chooseFromGalleryText, editWaypointBottomBar, editWaypointCoordinator,
          editWaypointDetailScroll, editWaypointDrawer, editWaypointProgressFloating,
          editWaypointSaveWaypoint, gastronomy, nature, other, positionOnMap, removeWaypointPhoto,
          rotateWaypointPhoto, setPositionButton, takeAPhotoText, typeGroup, useful, warning,
          waypointDescription, waypointDescriptionLayout, waypointName, waypointNameLayout,
          waypointPhoto);
    }
    // getResourceName turns the id into its full name of the form package:id/entry. Example: with
    // accommodation present but add_point_empty_position_text absent, id holds
    // R.id.add_point_empty_position_text at the break, and the message ends with
    // id/add_point_empty_position_text. id always holds a value here because every break follows
    // its own assignment; Java's definite-assignment rule demands the same of any lookup added to
    // the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
