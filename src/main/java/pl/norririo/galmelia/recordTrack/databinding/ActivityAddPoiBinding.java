/*
 * Holds typed references to the views of the add-POI screen layout, whose root is a DrawerLayout.
 * Both inflate overloads build the view tree from R.layout.activity_add_poi and hand it to bind.
 * bind finds each child by ID, checks the required ones and passes all of them to the private
 * constructor, so bind is the only place a binding is created. The fields are final and set once,
 * so a binding always refers to the one tree it was bound to. Two views, the detail scroll and the
 * horizontal guideline, may be null.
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
 * Implements ViewBinding by exposing the layout root through getRoot; every other view is a public
 * final field filled in by bind.
 */
public final class ActivityAddPoiBinding implements ViewBinding {
  /**
   * The layout root returned by getRoot; bind sets it to the same object as addPoiDrawer.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final Chip accommodation;

  /**
   * May be null, because bind looks it up without a null check, so callers must test it before
   * use.
   */
  @Nullable
  public final NestedScrollView addMyPointDetailScroll;

  @NonNull
  public final TextView addPermissionInSettings;

  @NonNull
  public final BottomAppBar addPoiBottomBar;

  @NonNull
  public final CoordinatorLayout addPoiCoordinator;

  /**
   * Not a child lookup: bind casts the root view itself, so this is the same DrawerLayout instance
   * as rootView.
   */
  @NonNull
  public final DrawerLayout addPoiDrawer;

  @NonNull
  public final FloatingActionButton addPoiSaveWaypoint;

  @NonNull
  public final ImageView addWaypointGallery;

  @NonNull
  public final ImageView addWaypointPhoto;

  @NonNull
  public final Chip attraction;

  @NonNull
  public final TextView chooseFromGalleryText;

  @NonNull
  public final Chip gastronomy;

  @NonNull
  public final TextView goToSettingsButton;

  /**
   * May be null for the same reason as addMyPointDetailScroll: bind accepts a missing guideline.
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

  private ActivityAddPoiBinding(@NonNull DrawerLayout rootView, @NonNull Chip accommodation,
      @Nullable NestedScrollView addMyPointDetailScroll, @NonNull TextView addPermissionInSettings,
      @NonNull BottomAppBar addPoiBottomBar, @NonNull CoordinatorLayout addPoiCoordinator,
      @NonNull DrawerLayout addPoiDrawer, @NonNull FloatingActionButton addPoiSaveWaypoint,
      @NonNull ImageView addWaypointGallery, @NonNull ImageView addWaypointPhoto,
      @NonNull Chip attraction, @NonNull TextView chooseFromGalleryText, @NonNull Chip gastronomy,
      @NonNull TextView goToSettingsButton, @Nullable Guideline horizontalGuideline,
      @NonNull Chip nature, @NonNull Chip other, @NonNull TextInputEditText placeDescription,
      @NonNull TextInputLayout placeDescriptionLayout, @NonNull TextInputEditText placeName,
      @NonNull TextInputLayout placeNameLayout, @NonNull ImageView poiPhoto,
      @NonNull ImageView removePhoto, @NonNull TextView takeAPhotoText,
      @NonNull ChipGroup typeGroup, @NonNull Chip useful, @NonNull Chip warning) {
    // Only bind calls this constructor, after every required view has been checked for null, so
    // the @NonNull fields hold real views.
    this.rootView = rootView;
    this.accommodation = accommodation;
    this.addMyPointDetailScroll = addMyPointDetailScroll;
    this.addPermissionInSettings = addPermissionInSettings;
    this.addPoiBottomBar = addPoiBottomBar;
    this.addPoiCoordinator = addPoiCoordinator;
    this.addPoiDrawer = addPoiDrawer;
    this.addPoiSaveWaypoint = addPoiSaveWaypoint;
    this.addWaypointGallery = addWaypointGallery;
    this.addWaypointPhoto = addWaypointPhoto;
    this.attraction = attraction;
    this.chooseFromGalleryText = chooseFromGalleryText;
    this.gastronomy = gastronomy;
    this.goToSettingsButton = goToSettingsButton;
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

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddPoiBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddPoiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false here, so a given parent only supplies layout params.
    // Attaching is done by hand below. With attachToParent true, parent must be non-null or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_add_poi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind throws NullPointerException if a required view is absent from the inflated tree, so
    // inflate can fail the same way.
    return bind(root);
  }

  @NonNull
  public static ActivityAddPoiBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // The labeled block works as a goto. Any failed check breaks out to the error path below with
    // id still holding the ID that failed, while full success returns from inside the block.
    missingId: {
      // Each required lookup stores its ID in id before searching. The break then leaves id naming
      // exactly the view that was not found, and lookups later in the order are never tried.
      id = R.id.accommodation;
      Chip accommodation = ViewBindings.findChildViewById(rootView, id);
      if (accommodation == null) {
        break missingId;
      }

      // Optional view: it is looked up directly, without updating id or checking for null, so its
      // absence is allowed and never reported.
      NestedScrollView addMyPointDetailScroll = ViewBindings.findChildViewById(rootView, R.id.add_my_point_detail_scroll);

      id = R.id.add_permission_in_settings;
      TextView addPermissionInSettings = ViewBindings.findChildViewById(rootView, id);
      if (addPermissionInSettings == null) {
        break missingId;
      }

      id = R.id.add_poi_bottom_bar;
      BottomAppBar addPoiBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (addPoiBottomBar == null) {
        break missingId;
      }

      id = R.id.add_poi_coordinator;
      CoordinatorLayout addPoiCoordinator = ViewBindings.findChildViewById(rootView, id);
      if (addPoiCoordinator == null) {
        break missingId;
      }

      // The root must itself be a DrawerLayout. Otherwise this cast throws ClassCastException, so
      // the remaining lookups are never reached.
      DrawerLayout addPoiDrawer = (DrawerLayout) rootView;

      id = R.id.add_poi_save_waypoint;
      FloatingActionButton addPoiSaveWaypoint = ViewBindings.findChildViewById(rootView, id);
      if (addPoiSaveWaypoint == null) {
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

      id = R.id.gastronomy;
      Chip gastronomy = ViewBindings.findChildViewById(rootView, id);
      if (gastronomy == null) {
        break missingId;
      }

      id = R.id.go_to_settings_button;
      TextView goToSettingsButton = ViewBindings.findChildViewById(rootView, id);
      if (goToSettingsButton == null) {
        break missingId;
      }

      // Optional like the detail scroll. Because id is not touched here, a later missing view
      // still reports its own ID, not this one.
      Guideline horizontalGuideline = ViewBindings.findChildViewById(rootView, R.id.horizontal_guideline);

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

      // The root is cast again to fill the private rootView field, so rootView and addPoiDrawer
      // refer to the same object.
      return new ActivityAddPoiBinding((DrawerLayout) rootView, accommodation,
          addMyPointDetailScroll, addPermissionInSettings, addPoiBottomBar, addPoiCoordinator,
          addPoiDrawer, addPoiSaveWaypoint, addWaypointGallery, addWaypointPhoto, attraction,
          chooseFromGalleryText, gastronomy, goToSettingsButton, horizontalGuideline, nature, other,
          placeDescription, placeDescriptionLayout, placeName, placeNameLayout, poiPhoto,
          removePhoto, takeAPhotoText, typeGroup, useful, warning);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its full resource
    // name, so the message names the view rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
