/*
 * Gathers the edit-point screen's view tree into one object with a typed field for each named
 * view, so callers use fields instead of repeated lookups. Callers either call inflate, which
 * builds the tree from R.layout.activity_edit_my_point_detail and hands it to bind, or call bind
 * on a tree they already have. bind looks up each required id in a fixed order inside a labeled
 * block, and the first lookup that returns null stops construction with a NullPointerException
 * that names that id. The root must be a DrawerLayout: getRoot returns it and the
 * editMyPointDetailDrawer field holds the same object. The included sign-in section is exposed as
 * its own nested binding rather than as a bare view.
 */
package pl.norririo.galmelia.wayPoints.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import pl.norririo.galmelia.coreAndroid.view.ErrorDetailView;
import pl.norririo.galmelia.coreAndroid.view.ErrorNoInternetConnectionDetailView;
import pl.norririo.galmelia.wayPoints.R;
import pl.norririo.galmelia.wayPoints.intro.categories.SelectedUserPointCategoryList;

/**
 * Holds references only: it sets no listeners and changes no view state, and every field is final,
 * so one instance always points at the same views for its whole life.
 */
public final class ActivityEditMyPointDetailBinding implements ViewBinding {
    /**
     * Private root of the tree, read back only through getRoot; it is the same object as
     * editMyPointDetailDrawer because bind passes the cast root to both parameters.
     */
    @NonNull
    private final DrawerLayout rootView;

    /**
     * One of seven Chip fields (accommodation, attraction, gastronomy, nature, other, useful,
     * warning), each bound from the id of the same name; the binding records no checked state for
     * any of them.
     */
    @NonNull
    public final Chip accommodation;

    @NonNull
    public final TextView addPermissionInSettings;

    @NonNull
    public final Chip attraction;

    @NonNull
    public final ImageView editMyPointCategoryIcon;

    /**
     * bind assigns the found view to this custom type, so the view at edit_my_point_category_list
     * must be this class or a subclass, or the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final SelectedUserPointCategoryList editMyPointCategoryList;

    @NonNull
    public final TextView editMyPointCategoryText;

    @NonNull
    public final TextInputEditText editMyPointDescription;

    @NonNull
    public final TextInputLayout editMyPointDescriptionLayout;

    @NonNull
    public final BottomAppBar editMyPointDetailBottomBar;

    @NonNull
    public final CoordinatorLayout editMyPointDetailCoordinator;

    /**
     * Not found by id: bind casts the root itself, so this field and rootView refer to one
     * DrawerLayout and no missing-id check applies to it.
     */
    @NonNull
    public final DrawerLayout editMyPointDetailDrawer;

    /**
     * Like editMyPointDetailNoInternet below, this field has a project view type, and bind's typed
     * assignment throws ClassCastException if the layout declares another class at this id.
     */
    @NonNull
    public final ErrorDetailView editMyPointDetailError;

    @NonNull
    public final ErrorNoInternetConnectionDetailView editMyPointDetailNoInternet;

    @NonNull
    public final ProgressBar editMyPointDetailProgress;

    @NonNull
    public final ProgressBar editMyPointDetailProgressFloating;

    /**
     * A ConstraintLayout found somewhere under the drawer, not the view getRoot returns; code that
     * needs the outermost view must use getRoot instead.
     */
    @NonNull
    public final ConstraintLayout editMyPointDetailRootView;

    @NonNull
    public final FloatingActionButton editMyPointDetailSaveChanges;

    @NonNull
    public final NestedScrollView editMyPointDetailScroll;

    @NonNull
    public final ConstraintLayout editMyPointDetailScrollInside;

    /**
     * A nested binding, not a view: bind finds the included view by its id and wraps it with
     * LayoutSignInMyPointsBinding.bind, so the included layout's own views are reached through
     * this object.
     */
    @NonNull
    public final LayoutSignInMyPointsBinding editMyPointDetailSignInLayout;

    @NonNull
    public final TextView editMyPointEmptyPositionText;

    @NonNull
    public final TextInputEditText editMyPointName;

    @NonNull
    public final TextInputLayout editMyPointNameLayout;

    @NonNull
    public final ImageView editMyPointPhoto;

    @NonNull
    public final TextView editMyPointPositionOnMap;

    @NonNull
    public final TextView editMyPointSelectCategoriesTitle;

    @NonNull
    public final MaterialButton editMyPointSetPositionButton;

    @NonNull
    public final ChipGroup editMyPointTypeGroup;

    @NonNull
    public final ImageView editPoiAddPhoto;

    @NonNull
    public final ImageView editPoiAddPhotoGallery;

    @NonNull
    public final FrameLayout editTitleLayout;

    @NonNull
    public final Chip gastronomy;

    @NonNull
    public final TextView goToSettingsButton;

    /**
     * line1, line2 and line3 are typed only as View, so bind accepts any view class at these ids
     * and callers get only View methods without a cast.
     */
    @NonNull
    public final View line1;

    @NonNull
    public final View line2;

    @NonNull
    public final View line3;

    @NonNull
    public final Chip nature;

    @NonNull
    public final Chip other;

    @NonNull
    public final ImageView removeEditMyPointPhoto;

    @NonNull
    public final Chip useful;

    @NonNull
    public final Chip warning;

    /**
     * Private, so bind is the only way to build an instance, and bind calls it only after every
     * lookup has returned non-null. The arguments are positional: the call in bind must list them
     * in this exact order, and swapping two of the same type, such as two TextViews or two
     * ImageViews, still compiles but wires fields to the wrong views.
     */
    private ActivityEditMyPointDetailBinding(@NonNull DrawerLayout rootView,
            @NonNull Chip accommodation, @NonNull TextView addPermissionInSettings,
            @NonNull Chip attraction, @NonNull ImageView editMyPointCategoryIcon,
            @NonNull SelectedUserPointCategoryList editMyPointCategoryList,
            @NonNull TextView editMyPointCategoryText,
            @NonNull TextInputEditText editMyPointDescription,
            @NonNull TextInputLayout editMyPointDescriptionLayout,
            @NonNull BottomAppBar editMyPointDetailBottomBar,
            @NonNull CoordinatorLayout editMyPointDetailCoordinator,
            @NonNull DrawerLayout editMyPointDetailDrawer,
            @NonNull ErrorDetailView editMyPointDetailError,
            @NonNull ErrorNoInternetConnectionDetailView editMyPointDetailNoInternet,
            @NonNull ProgressBar editMyPointDetailProgress,
            @NonNull ProgressBar editMyPointDetailProgressFloating,
            @NonNull ConstraintLayout editMyPointDetailRootView,
            @NonNull FloatingActionButton editMyPointDetailSaveChanges,
            @NonNull NestedScrollView editMyPointDetailScroll,
            @NonNull ConstraintLayout editMyPointDetailScrollInside,
            @NonNull LayoutSignInMyPointsBinding editMyPointDetailSignInLayout,
            @NonNull TextView editMyPointEmptyPositionText,
            @NonNull TextInputEditText editMyPointName, @NonNull TextInputLayout editMyPointNameLayout,
            @NonNull ImageView editMyPointPhoto, @NonNull TextView editMyPointPositionOnMap,
            @NonNull TextView editMyPointSelectCategoriesTitle,
            @NonNull MaterialButton editMyPointSetPositionButton,
            @NonNull ChipGroup editMyPointTypeGroup, @NonNull ImageView editPoiAddPhoto,
            @NonNull ImageView editPoiAddPhotoGallery, @NonNull FrameLayout editTitleLayout,
            @NonNull Chip gastronomy, @NonNull TextView goToSettingsButton, @NonNull View line1,
            @NonNull View line2, @NonNull View line3, @NonNull Chip nature, @NonNull Chip other,
            @NonNull ImageView removeEditMyPointPhoto, @NonNull Chip useful, @NonNull Chip warning) {
        // Plain field stores with no checks; the non-null guarantee comes entirely from bind
        // having tested each value before this call.
        this.rootView = rootView;
        this.accommodation = accommodation;
        this.addPermissionInSettings = addPermissionInSettings;
        this.attraction = attraction;
        this.editMyPointCategoryIcon = editMyPointCategoryIcon;
        this.editMyPointCategoryList = editMyPointCategoryList;
        this.editMyPointCategoryText = editMyPointCategoryText;
        this.editMyPointDescription = editMyPointDescription;
        this.editMyPointDescriptionLayout = editMyPointDescriptionLayout;
        this.editMyPointDetailBottomBar = editMyPointDetailBottomBar;
        this.editMyPointDetailCoordinator = editMyPointDetailCoordinator;
        this.editMyPointDetailDrawer = editMyPointDetailDrawer;
        this.editMyPointDetailError = editMyPointDetailError;
        this.editMyPointDetailNoInternet = editMyPointDetailNoInternet;
        this.editMyPointDetailProgress = editMyPointDetailProgress;
        this.editMyPointDetailProgressFloating = editMyPointDetailProgressFloating;
        this.editMyPointDetailRootView = editMyPointDetailRootView;
        this.editMyPointDetailSaveChanges = editMyPointDetailSaveChanges;
        this.editMyPointDetailScroll = editMyPointDetailScroll;
        this.editMyPointDetailScrollInside = editMyPointDetailScrollInside;
        this.editMyPointDetailSignInLayout = editMyPointDetailSignInLayout;
        this.editMyPointEmptyPositionText = editMyPointEmptyPositionText;
        this.editMyPointName = editMyPointName;
        this.editMyPointNameLayout = editMyPointNameLayout;
        this.editMyPointPhoto = editMyPointPhoto;
        this.editMyPointPositionOnMap = editMyPointPositionOnMap;
        this.editMyPointSelectCategoriesTitle = editMyPointSelectCategoriesTitle;
        this.editMyPointSetPositionButton = editMyPointSetPositionButton;
        this.editMyPointTypeGroup = editMyPointTypeGroup;
        this.editPoiAddPhoto = editPoiAddPhoto;
        this.editPoiAddPhotoGallery = editPoiAddPhotoGallery;
        this.editTitleLayout = editTitleLayout;
        this.gastronomy = gastronomy;
        this.goToSettingsButton = goToSettingsButton;
        this.line1 = line1;
        this.line2 = line2;
        this.line3 = line3;
        this.nature = nature;
        this.other = other;
        this.removeEditMyPointPhoto = removeEditMyPointPhoto;
        this.useful = useful;
        this.warning = warning;
    }

    @Override
    @NonNull
    public DrawerLayout getRoot() {
        // Returns the DrawerLayout that bind cast from its argument, so callers can pass it
        // straight to setContentView or add it to a parent.
        return rootView;
    }

    @NonNull
    public static ActivityEditMyPointDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and no attach, so the root gets no layout parameters from a container;
        // callers that need those should use the three-argument overload.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityEditMyPointDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_edit_my_point_detail, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // The view is fully inflated before bind runs, so a missing id surfaces here as bind's
        // exception, after the root may already have been added to the parent.
        return bind(root);
    }

    @NonNull
    public static ActivityEditMyPointDetailBinding bind(@NonNull View rootView) {
        // Every view is required; the first one not found is reported by its resource name.
        int id;
        // The labeled block is the single exit for failures: each break jumps to the code after
        // the block with id still holding the lookup that failed, while success returns from
        // inside the block and never reaches that code.
        missingId: {
            // id is set before each lookup so the value is current whenever a break happens. The
            // lookups run in alphabetical order of field name, which only decides which absent id
            // is reported when several are missing. Each lookup is independent of the others.
            id = R.id.accommodation;
            // findChildViewById returns a generic type that is cast on assignment, so a null
            // result means the id is absent from the tree, while a view of the wrong class throws
            // ClassCastException rather than taking the missing-id path.
            Chip accommodation = ViewBindings.findChildViewById(rootView, id);
            if (accommodation == null) {
                break missingId;
            }

            id = R.id.add_permission_in_settings;
            TextView addPermissionInSettings = ViewBindings.findChildViewById(rootView, id);
            if (addPermissionInSettings == null) {
                break missingId;
            }

            id = R.id.attraction;
            Chip attraction = ViewBindings.findChildViewById(rootView, id);
            if (attraction == null) {
                break missingId;
            }

            id = R.id.edit_my_point_category_icon;
            ImageView editMyPointCategoryIcon = ViewBindings.findChildViewById(rootView, id);
            if (editMyPointCategoryIcon == null) {
                break missingId;
            }

            id = R.id.edit_my_point_category_list;
            SelectedUserPointCategoryList editMyPointCategoryList = ViewBindings.findChildViewById(rootView, id);
            if (editMyPointCategoryList == null) {
                break missingId;
            }

            id = R.id.edit_my_point_category_text;
            TextView editMyPointCategoryText = ViewBindings.findChildViewById(rootView, id);
            if (editMyPointCategoryText == null) {
                break missingId;
            }

            id = R.id.edit_my_point_description;
            TextInputEditText editMyPointDescription = ViewBindings.findChildViewById(rootView, id);
            if (editMyPointDescription == null) {
                break missingId;
            }

            id = R.id.edit_my_point_description_layout;
            TextInputLayout editMyPointDescriptionLayout = ViewBindings.findChildViewById(rootView, id);
            if (editMyPointDescriptionLayout == null) {
                break missingId;
            }

            id = R.id.edit_my_point_detail_bottom_bar;
            BottomAppBar editMyPointDetailBottomBar = ViewBindings.findChildViewById(rootView, id);
            if (editMyPointDetailBottomBar == null) {
                break missingId;
            }

            id = R.id.edit_my_point_detail_coordinator;
            CoordinatorLayout editMyPointDetailCoordinator = ViewBindings.findChildViewById(rootView, id);
            if (editMyPointDetailCoordinator == null) {
                break missingId;
            }

            // The root is cast without a null check or an id. If the root is not a DrawerLayout,
            // this throws ClassCastException before any later lookup runs, and the missing-id
            // message is never reached.
            DrawerLayout editMyPointDetailDrawer = (DrawerLayout) rootView;

            id = R.id.edit_my_point_detail_error;
            ErrorDetailView editMyPointDetailError = ViewBindings.findChildViewById(rootView, id);
            if (editMyPointDetailError == null) {
                break missingId;
            }

            id = R.id.edit_my_point_detail_no_internet;
            ErrorNoInternetConnectionDetailView editMyPointDetailNoInternet = ViewBindings.findChildViewById(rootView, id);
            if (editMyPointDetailNoInternet == null) {
                break missingId;
            }

            id = R.id.edit_my_point_detail_progress;
            ProgressBar editMyPointDetailProgress = ViewBindings.findChildViewById(rootView, id);
            if (editMyPointDetailProgress == null) {
                break missingId;
            }

            id = R.id.edit_my_point_detail_progress_floating;
            ProgressBar editMyPointDetailProgressFloating = ViewBindings.findChildViewById(rootView, id);
            if (editMyPointDetailProgressFloating == null) {
                break missingId;
            }

            id = R.id.edit_my_point_detail_root_view;
            ConstraintLayout editMyPointDetailRootView = ViewBindings.findChildViewById(rootView, id);
            if (editMyPointDetailRootView == null) {
                break missingId;
            }

            id = R.id.edit_my_point_detail_save_changes;
            FloatingActionButton editMyPointDetailSaveChanges = ViewBindings.findChildViewById(rootView, id);
            if (editMyPointDetailSaveChanges == null) {
                break missingId;
            }

            id = R.id.edit_my_point_detail_scroll;
            NestedScrollView editMyPointDetailScroll = ViewBindings.findChildViewById(rootView, id);
            if (editMyPointDetailScroll == null) {
                break missingId;
            }

            id = R.id.edit_my_point_detail_scroll_inside;
            ConstraintLayout editMyPointDetailScrollInside = ViewBindings.findChildViewById(rootView, id);
            if (editMyPointDetailScrollInside == null) {
                break missingId;
            }

            id = R.id.edit_my_point_detail_sign_in_layout;
            View editMyPointDetailSignInLayout = ViewBindings.findChildViewById(rootView, id);
            if (editMyPointDetailSignInLayout == null) {
                break missingId;
            }
            // Any failure inside the nested bind propagates from here unchanged; it is not turned
            // into this method's missing-id message.
            LayoutSignInMyPointsBinding binding_editMyPointDetailSignInLayout = LayoutSignInMyPointsBinding.bind(editMyPointDetailSignInLayout);

            id = R.id.edit_my_point_empty_position_text;
            TextView editMyPointEmptyPositionText = ViewBindings.findChildViewById(rootView, id);
            if (editMyPointEmptyPositionText == null) {
                break missingId;
            }

            id = R.id.edit_my_point_name;
            TextInputEditText editMyPointName = ViewBindings.findChildViewById(rootView, id);
            if (editMyPointName == null) {
                break missingId;
            }

            id = R.id.edit_my_point_name_layout;
            TextInputLayout editMyPointNameLayout = ViewBindings.findChildViewById(rootView, id);
            if (editMyPointNameLayout == null) {
                break missingId;
            }

            id = R.id.edit_my_point_photo;
            ImageView editMyPointPhoto = ViewBindings.findChildViewById(rootView, id);
            if (editMyPointPhoto == null) {
                break missingId;
            }

            id = R.id.edit_my_point_position_on_map;
            TextView editMyPointPositionOnMap = ViewBindings.findChildViewById(rootView, id);
            if (editMyPointPositionOnMap == null) {
                break missingId;
            }

            id = R.id.edit_my_point_select_categories_title;
            TextView editMyPointSelectCategoriesTitle = ViewBindings.findChildViewById(rootView, id);
            if (editMyPointSelectCategoriesTitle == null) {
                break missingId;
            }

            id = R.id.edit_my_point_set_position_button;
            MaterialButton editMyPointSetPositionButton = ViewBindings.findChildViewById(rootView, id);
            if (editMyPointSetPositionButton == null) {
                break missingId;
            }

            id = R.id.edit_my_point_type_group;
            ChipGroup editMyPointTypeGroup = ViewBindings.findChildViewById(rootView, id);
            if (editMyPointTypeGroup == null) {
                break missingId;
            }

            id = R.id.edit_poi_add_photo;
            ImageView editPoiAddPhoto = ViewBindings.findChildViewById(rootView, id);
            if (editPoiAddPhoto == null) {
                break missingId;
            }

            id = R.id.edit_poi_add_photo_gallery;
            ImageView editPoiAddPhotoGallery = ViewBindings.findChildViewById(rootView, id);
            if (editPoiAddPhotoGallery == null) {
                break missingId;
            }

            id = R.id.edit_title_layout;
            FrameLayout editTitleLayout = ViewBindings.findChildViewById(rootView, id);
            if (editTitleLayout == null) {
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

            id = R.id.line1;
            View line1 = ViewBindings.findChildViewById(rootView, id);
            if (line1 == null) {
                break missingId;
            }

            id = R.id.line2;
            View line2 = ViewBindings.findChildViewById(rootView, id);
            if (line2 == null) {
                break missingId;
            }

            id = R.id.line3;
            View line3 = ViewBindings.findChildViewById(rootView, id);
            if (line3 == null) {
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

            id = R.id.remove_edit_my_point_photo;
            ImageView removeEditMyPointPhoto = ViewBindings.findChildViewById(rootView, id);
            if (removeEditMyPointPhoto == null) {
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

            return new ActivityEditMyPointDetailBinding((DrawerLayout) rootView, accommodation,
                    addPermissionInSettings, attraction, editMyPointCategoryIcon,
                    editMyPointCategoryList, editMyPointCategoryText, editMyPointDescription,
                    editMyPointDescriptionLayout, editMyPointDetailBottomBar,
                    editMyPointDetailCoordinator, editMyPointDetailDrawer, editMyPointDetailError,
                    editMyPointDetailNoInternet, editMyPointDetailProgress,
                    editMyPointDetailProgressFloating, editMyPointDetailRootView,
                    editMyPointDetailSaveChanges, editMyPointDetailScroll,
                    editMyPointDetailScrollInside, binding_editMyPointDetailSignInLayout,
                    editMyPointEmptyPositionText, editMyPointName, editMyPointNameLayout,
                    editMyPointPhoto, editMyPointPositionOnMap, editMyPointSelectCategoriesTitle,
                    editMyPointSetPositionButton, editMyPointTypeGroup, editPoiAddPhoto,
                    editPoiAddPhotoGallery, editTitleLayout, gastronomy, goToSettingsButton, line1,
                    line2, line3, nature, other, removeEditMyPointPhoto, useful, warning);
        }
        // Runs only after a break. For example, if accommodation is found but
        // add_permission_in_settings is not, id still holds R.id.add_permission_in_settings, and
        // getResourceName turns it into the package:type/entry form used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException with a descriptive message is thrown instead of returning null,
        // so callers never receive a half-built binding; the exception is unchecked, and an
        // uncaught one stops the screen from being set up.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
