/*
 * Holds typed references to the views of the activity_add_waypoint layout, with a DrawerLayout as
 * its root. Callers get an instance either from inflate, which inflates the layout and passes the
 * new tree to bind, or by calling bind on a view tree they already have. bind looks up every
 * required id in a fixed order. It either returns a binding with every view filled in, or throws
 * an exception naming the first id it could not find, so a returned binding never holds a null
 * view.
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
 * Instances cannot change after creation: every field is final and is set once by the private
 * constructor, and only bind calls that constructor.
 */
public final class ActivityAddWaypointBinding implements ViewBinding {
  /**
   * Kept private and reachable only through getRoot, as the ViewBinding interface expects. It
   * refers to the same object as addWaypointDrawer.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final Chip accommodation;

  @NonNull
  public final TextView addPointEmptyPositionText;

  @NonNull
  public final BottomAppBar addWaypointBottomBar;

  @NonNull
  public final CoordinatorLayout addWaypointCoordinator;

  @NonNull
  public final NestedScrollView addWaypointDetailScroll;

  /**
   * Not found by id: bind fills it by casting the root, so it is the very object held in rootView.
   */
  @NonNull
  public final DrawerLayout addWaypointDrawer;

  @NonNull
  public final ImageView addWaypointGallery;

  @NonNull
  public final ImageView addWaypointPhoto;

  @NonNull
  public final ProgressBar addWaypointProgressFloating;

  @NonNull
  public final FloatingActionButton addWaypointSaveWaypoint;

  @NonNull
  public final Chip attraction;

  @NonNull
  public final TextView chooseFromGalleryText;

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
   * Private, so only bind can build an instance, and by then every argument has passed a null
   * check. The constructor itself stores the references without checking them.
   */
  private ActivityAddWaypointBinding(@NonNull DrawerLayout rootView, @NonNull Chip accommodation,
      @NonNull TextView addPointEmptyPositionText, @NonNull BottomAppBar addWaypointBottomBar,
      @NonNull CoordinatorLayout addWaypointCoordinator,
      @NonNull NestedScrollView addWaypointDetailScroll, @NonNull DrawerLayout addWaypointDrawer,
      @NonNull ImageView addWaypointGallery, @NonNull ImageView addWaypointPhoto,
      @NonNull ProgressBar addWaypointProgressFloating,
      @NonNull FloatingActionButton addWaypointSaveWaypoint, @NonNull Chip attraction,
      @NonNull TextView chooseFromGalleryText, @NonNull Chip gastronomy, @NonNull Chip nature,
      @NonNull Chip other, @NonNull TextView positionOnMap, @NonNull ImageView removeWaypointPhoto,
      @NonNull GalmeliaActionButton setPositionButton, @NonNull TextView takeAPhotoText,
      @NonNull ChipGroup typeGroup, @NonNull Chip useful, @NonNull Chip warning,
      @NonNull TextInputEditText waypointDescription,
      @NonNull TextInputLayout waypointDescriptionLayout,
      @NonNull TextInputEditText waypointName, @NonNull TextInputLayout waypointNameLayout,
      @NonNull ImageView waypointPhoto) {
    this.rootView = rootView;
    this.accommodation = accommodation;
    this.addPointEmptyPositionText = addPointEmptyPositionText;
    this.addWaypointBottomBar = addWaypointBottomBar;
    this.addWaypointCoordinator = addWaypointCoordinator;
    this.addWaypointDetailScroll = addWaypointDetailScroll;
    this.addWaypointDrawer = addWaypointDrawer;
    this.addWaypointGallery = addWaypointGallery;
    this.addWaypointPhoto = addWaypointPhoto;
    this.addWaypointProgressFloating = addWaypointProgressFloating;
    this.addWaypointSaveWaypoint = addWaypointSaveWaypoint;
    this.attraction = attraction;
    this.chooseFromGalleryText = chooseFromGalleryText;
    this.gastronomy = gastronomy;
    this.nature = nature;
    this.other = other;
    this.positionOnMap = positionOnMap;
    this.removeWaypointPhoto = removeWaypointPhoto;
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
   * Returns the root that bind received, not a fresh lookup, so repeated calls give the same
   * DrawerLayout.
   */
  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is not attached anywhere and gets no layout params from a
   * parent. The caller must place the tree, for example by passing getRoot() to setContentView.
   */
  @NonNull
  public static ActivityAddWaypointBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, because parent.addView is called on it;
   * passing null with true raises NullPointerException.
   */
  @NonNull
  public static ActivityAddWaypointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so that inflate returns the layout's own root rather than the
    // parent. Passing parent still lets LayoutInflater build layout params that suit it, and
    // attaching is then done by hand below.
    View root = inflater.inflate(R.layout.activity_add_waypoint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing required view surfaces here as the NullPointerException thrown by bind.
    return bind(root);
  }

  /**
   * Checks each required id below rootView and stops at the first miss. The order of the checks
   * only decides which id is reported when several are absent. rootView must be a DrawerLayout,
   * otherwise the casts fail with ClassCastException, though only after every lookup has
   * succeeded.
   */
  @NonNull
  public static ActivityAddWaypointBinding bind(@NonNull View rootView) {
    // The first required view that is missing leaves the block with its id for the error message.
    int id;
    missingId: {
      // id is reassigned before each lookup, so at any break it holds the id of the view that was
      // just found missing, for example R.id.accommodation if the very first search fails.
      id = R.id.accommodation;
      Chip accommodation = ViewBindings.findChildViewById(rootView, id);
      if (accommodation == null) {
        break missingId;
      }

      id = R.id.add_point_empty_position_text;
      TextView addPointEmptyPositionText = ViewBindings.findChildViewById(rootView, id);
      if (addPointEmptyPositionText == null) {
        break missingId;
      }

      id = R.id.add_waypoint_bottom_bar;
      BottomAppBar addWaypointBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (addWaypointBottomBar == null) {
        break missingId;
      }

      id = R.id.add_waypoint_coordinator;
      CoordinatorLayout addWaypointCoordinator = ViewBindings.findChildViewById(rootView, id);
      if (addWaypointCoordinator == null) {
        break missingId;
      }

      id = R.id.add_waypoint_detail_scroll;
      NestedScrollView addWaypointDetailScroll = ViewBindings.findChildViewById(rootView, id);
      if (addWaypointDetailScroll == null) {
        break missingId;
      }

      // The drawer is the root itself rather than a descendant, so it is cast instead of searched
      // for and can never take the missing-id path.
      DrawerLayout addWaypointDrawer = (DrawerLayout) rootView;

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

      id = R.id.add_waypoint_progress_floating;
      ProgressBar addWaypointProgressFloating = ViewBindings.findChildViewById(rootView, id);
      if (addWaypointProgressFloating == null) {
        break missingId;
      }

      id = R.id.add_waypoint_save_waypoint;
      FloatingActionButton addWaypointSaveWaypoint = ViewBindings.findChildViewById(rootView, id);
      if (addWaypointSaveWaypoint == null) {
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
      // This is the last lookup; reaching the return below means every looked-up view was found.
      ImageView waypointPhoto = ViewBindings.findChildViewById(rootView, id);
      if (waypointPhoto == null) {
        break missingId;
      }

      // rootView is cast again for the root field, so the first argument and addWaypointDrawer are
      // the same object.
      return new ActivityAddWaypointBinding((DrawerLayout) rootView, accommodation,
          addPointEmptyPositionText, addWaypointBottomBar, addWaypointCoordinator,
          addWaypointDetailScroll, addWaypointDrawer, addWaypointGallery, addWaypointPhoto,
          addWaypointProgressFloating, addWaypointSaveWaypoint, attraction, chooseFromGalleryText,
          gastronomy, nature, other, positionOnMap, removeWaypointPhoto, setPositionButton,
          takeAPhotoText, typeGroup, useful, warning, waypointDescription,
          waypointDescriptionLayout, waypointName, waypointNameLayout, waypointPhoto);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry form, such as package:id/waypoint_photo, so the message names the layout
    // id instead of an integer. It would itself throw Resources.NotFoundException for an id that
    // has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers of inflate and bind need no throws clause or try block.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
