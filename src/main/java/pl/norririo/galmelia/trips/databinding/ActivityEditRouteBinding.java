/*
 * Holds typed references to the views of the activity_edit_route layout, whose root is a
 * DrawerLayout. inflate creates the view tree and hands it to bind; bind can also be called
 * directly on an existing tree. bind runs one lookup per required id in a fixed order and returns
 * a binding only when all of them succeed. On the first lookup that fails, it throws an exception
 * carrying that id's resource name, so no field of a returned binding is ever null.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import pl.norririo.galmelia.coreAndroid.view.ErrorDetailView;
import pl.norririo.galmelia.coreAndroid.view.ErrorNoInternetConnectionDetailView;
import pl.norririo.galmelia.coreAndroid.view.GalmeliaActionButton;
import pl.norririo.galmelia.trips.R;
import pl.norririo.galmelia.tripsCommon.activityType.ActivityTypePickerView;

/**
 * Every field is final and is assigned only by the private constructor, which only bind calls, so
 * an instance never changes after it is built.
 */
public final class ActivityEditRouteBinding implements ViewBinding {
  /**
   * Same object as editRouteDrawer; exposed only through getRoot as required by ViewBinding.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final GalmeliaActionButton addThePlaceButton;

  @NonNull
  public final BottomAppBar editRouteBottomBar;

  @NonNull
  public final CoordinatorLayout editRouteCoordinator;

  @NonNull
  public final TextInputEditText editRouteDescription;

  @NonNull
  public final TextInputLayout editRouteDescriptionLayout;

  /**
   * Filled by casting the root rather than by an id lookup, so it always equals rootView.
   */
  @NonNull
  public final DrawerLayout editRouteDrawer;

  @NonNull
  public final ErrorDetailView editRouteError;

  @NonNull
  public final TextInputEditText editRouteName;

  @NonNull
  public final TextInputLayout editRouteNameLayout;

  @NonNull
  public final ErrorNoInternetConnectionDetailView editRouteNoInternet;

  @NonNull
  public final ProgressBar editRouteProgress;

  @NonNull
  public final ProgressBar editRouteProgressFloating;

  @NonNull
  public final SwitchMaterial editRoutePublicTrack;

  @NonNull
  public final TextView editRoutePublicTrackText;

  /**
   * Found by a child lookup like the other views. It cannot be the same object as rootView,
   * because one is a ConstraintLayout and the other a DrawerLayout.
   */
  @NonNull
  public final ConstraintLayout editRouteRootView;

  @NonNull
  public final FloatingActionButton editRouteSaveChanges;

  @NonNull
  public final ActivityTypePickerView editRouteSelectActivity;

  /**
   * Declared as plain View, so any view carrying this id passes the check, and only View methods
   * are available without a cast.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final TextView noCategorySelected;

  @NonNull
  public final ImageView poiImg;

  @NonNull
  public final RecyclerView poiList;

  @NonNull
  public final TextView poiText;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the constructor copies the references without further checks.
   */
  private ActivityEditRouteBinding(@NonNull DrawerLayout rootView,
      @NonNull GalmeliaActionButton addThePlaceButton,
      @NonNull BottomAppBar editRouteBottomBar,
      @NonNull CoordinatorLayout editRouteCoordinator,
      @NonNull TextInputEditText editRouteDescription,
      @NonNull TextInputLayout editRouteDescriptionLayout,
      @NonNull DrawerLayout editRouteDrawer,
      @NonNull ErrorDetailView editRouteError,
      @NonNull TextInputEditText editRouteName,
      @NonNull TextInputLayout editRouteNameLayout,
      @NonNull ErrorNoInternetConnectionDetailView editRouteNoInternet,
      @NonNull ProgressBar editRouteProgress,
      @NonNull ProgressBar editRouteProgressFloating,
      @NonNull SwitchMaterial editRoutePublicTrack,
      @NonNull TextView editRoutePublicTrackText,
      @NonNull ConstraintLayout editRouteRootView,
      @NonNull FloatingActionButton editRouteSaveChanges,
      @NonNull ActivityTypePickerView editRouteSelectActivity, @NonNull View line1,
      @NonNull TextView noCategorySelected, @NonNull ImageView poiImg,
      @NonNull RecyclerView poiList, @NonNull TextView poiText) {
    this.rootView = rootView;
    this.addThePlaceButton = addThePlaceButton;
    this.editRouteBottomBar = editRouteBottomBar;
    this.editRouteCoordinator = editRouteCoordinator;
    this.editRouteDescription = editRouteDescription;
    this.editRouteDescriptionLayout = editRouteDescriptionLayout;
    this.editRouteDrawer = editRouteDrawer;
    this.editRouteError = editRouteError;
    this.editRouteName = editRouteName;
    this.editRouteNameLayout = editRouteNameLayout;
    this.editRouteNoInternet = editRouteNoInternet;
    this.editRouteProgress = editRouteProgress;
    this.editRouteProgressFloating = editRouteProgressFloating;
    this.editRoutePublicTrack = editRoutePublicTrack;
    this.editRoutePublicTrackText = editRoutePublicTrackText;
    this.editRouteRootView = editRouteRootView;
    this.editRouteSaveChanges = editRouteSaveChanges;
    this.editRouteSelectActivity = editRouteSelectActivity;
    this.line1 = line1;
    this.noCategorySelected = noCategorySelected;
    this.poiImg = poiImg;
    this.poiList = poiList;
    this.poiText = poiText;
  }

  /**
   * Returns the DrawerLayout stored at construction; no lookup happens here.
   */
  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the tree is left detached and without parent layout params
   * until the caller places it.
   */
  @NonNull
  public static ActivityEditRouteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only while attachToParent is false; with true, parent.addView is called and
   * a null parent raises NullPointerException.
   */
  @NonNull
  public static ActivityEditRouteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is the layout root and not the parent.
    // The parent is still given so that LayoutInflater can create matching layout params, and
    // attaching happens separately below.
    View root = inflater.inflate(R.layout.activity_edit_route, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Runs one child lookup per required id below rootView and breaks out at the first miss; the
   * order affects only which id is reported when several are missing. A root that is not a
   * DrawerLayout fails the casts with ClassCastException.
   */
  @NonNull
  public static ActivityEditRouteBinding bind(@NonNull View rootView) {
    // The first required view that is missing leaves the block with its id for the error message.
    int id;
    missingId: {
      // Set before each lookup so that a break leaves id naming the view that failed; if this
      // first lookup fails, the message names add_the_place_button.
      id = R.id.add_the_place_button;
      GalmeliaActionButton addThePlaceButton = ViewBindings.findChildViewById(rootView, id);
      if (addThePlaceButton == null) {
        break missingId;
      }

      id = R.id.edit_route_bottom_bar;
      BottomAppBar editRouteBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (editRouteBottomBar == null) {
        break missingId;
      }

      id = R.id.edit_route_coordinator;
      CoordinatorLayout editRouteCoordinator = ViewBindings.findChildViewById(rootView, id);
      if (editRouteCoordinator == null) {
        break missingId;
      }

      id = R.id.edit_route_description;
      TextInputEditText editRouteDescription = ViewBindings.findChildViewById(rootView, id);
      if (editRouteDescription == null) {
        break missingId;
      }

      id = R.id.edit_route_description_layout;
      TextInputLayout editRouteDescriptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (editRouteDescriptionLayout == null) {
        break missingId;
      }

      // The root itself serves as the drawer, so there is nothing to search for and no break is
      // possible at this step.
      DrawerLayout editRouteDrawer = (DrawerLayout) rootView;

      id = R.id.edit_route_error;
      ErrorDetailView editRouteError = ViewBindings.findChildViewById(rootView, id);
      if (editRouteError == null) {
        break missingId;
      }

      id = R.id.edit_route_name;
      TextInputEditText editRouteName = ViewBindings.findChildViewById(rootView, id);
      if (editRouteName == null) {
        break missingId;
      }

      id = R.id.edit_route_name_layout;
      TextInputLayout editRouteNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (editRouteNameLayout == null) {
        break missingId;
      }

      id = R.id.edit_route_no_internet;
      ErrorNoInternetConnectionDetailView editRouteNoInternet = ViewBindings.findChildViewById(rootView, id);
      if (editRouteNoInternet == null) {
        break missingId;
      }

      id = R.id.edit_route_progress;
      ProgressBar editRouteProgress = ViewBindings.findChildViewById(rootView, id);
      if (editRouteProgress == null) {
        break missingId;
      }

      id = R.id.edit_route_progress_floating;
      ProgressBar editRouteProgressFloating = ViewBindings.findChildViewById(rootView, id);
      if (editRouteProgressFloating == null) {
        break missingId;
      }

      id = R.id.edit_route_public_track;
      SwitchMaterial editRoutePublicTrack = ViewBindings.findChildViewById(rootView, id);
      if (editRoutePublicTrack == null) {
        break missingId;
      }

      id = R.id.edit_route_public_track_text;
      TextView editRoutePublicTrackText = ViewBindings.findChildViewById(rootView, id);
      if (editRoutePublicTrackText == null) {
        break missingId;
      }

      id = R.id.edit_route_root_view;
      ConstraintLayout editRouteRootView = ViewBindings.findChildViewById(rootView, id);
      if (editRouteRootView == null) {
        break missingId;
      }

      id = R.id.edit_route_save_changes;
      FloatingActionButton editRouteSaveChanges = ViewBindings.findChildViewById(rootView, id);
      if (editRouteSaveChanges == null) {
        break missingId;
      }

      id = R.id.edit_route_select_activity;
      ActivityTypePickerView editRouteSelectActivity = ViewBindings.findChildViewById(rootView, id);
      if (editRouteSelectActivity == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.no_category_selected;
      TextView noCategorySelected = ViewBindings.findChildViewById(rootView, id);
      if (noCategorySelected == null) {
        break missingId;
      }

      id = R.id.poi_img;
      ImageView poiImg = ViewBindings.findChildViewById(rootView, id);
      if (poiImg == null) {
        break missingId;
      }

      // Any view with this id must be a RecyclerView for the assignment to hold; the check here is
      // only for null.
      id = R.id.poi_list;
      RecyclerView poiList = ViewBindings.findChildViewById(rootView, id);
      if (poiList == null) {
        break missingId;
      }

      id = R.id.poi_text;
      TextView poiText = ViewBindings.findChildViewById(rootView, id);
      // Final lookup; getting past it means every searched view was found and the binding can be
      // built.
      if (poiText == null) {
        break missingId;
      }

      // The root is cast once more for the rootView field, so it and editRouteDrawer receive the
      // same object.
      return new ActivityEditRouteBinding((DrawerLayout) rootView, addThePlaceButton,
          editRouteBottomBar, editRouteCoordinator, editRouteDescription, editRouteDescriptionLayout,
          editRouteDrawer, editRouteError, editRouteName, editRouteNameLayout, editRouteNoInternet,
          editRouteProgress, editRouteProgressFloating, editRoutePublicTrack,
          editRoutePublicTrackText, editRouteRootView, editRouteSaveChanges, editRouteSelectActivity,
          line1, noCategorySelected, poiImg, poiList, poiText);
    }
    // Only reachable through a break. getResourceName turns the id into package:type/entry text,
    // such as package:id/poi_text, and throws Resources.NotFoundException for an id that has no
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so inflate and bind declare nothing, and a layout that lacks a required view
    // fails at the point of binding with the missing id in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
