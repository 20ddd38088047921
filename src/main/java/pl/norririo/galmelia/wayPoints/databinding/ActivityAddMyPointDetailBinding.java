/*
 * Builds a typed holder for the views of the activity_add_my_point_detail layout, so callers can
 * reach each named child without looking it up again. A caller either calls inflate, which
 * inflates the layout and may add it to a parent, or calls bind on a view hierarchy that already
 * exists. Both paths end in bind, which finds every required child by its id and builds the holder
 * only if all of them are present. If any child is missing, bind stops at the first gap and throws
 * with that view's resource name.
 */
package pl.norririo.galmelia.wayPoints.databinding;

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

import pl.norririo.galmelia.wayPoints.R;
import pl.norririo.galmelia.wayPoints.intro.categories.SelectedUserPointCategoryList;

/**
 * Holds one final public reference per required view in the layout, plus the private root. All
 * references are set once by the private constructor, so a caller gets an instance only through
 * bind or inflate. Every field is therefore non-null for the life of the object.
 */
@SuppressWarnings("CanBeFinal")
public final class ActivityAddMyPointDetailBinding implements ViewBinding {
    /**
     * Top-level view of the layout, returned by getRoot. It is the same object that
     * addMyPointDetailDrawer holds, because bind casts the root itself rather than looking it up
     * by id.
     */
    @NonNull
    private final DrawerLayout rootView;

    @NonNull
    public final Chip accommodation;

    @NonNull
    public final BottomAppBar addMyPointBottomBar;

    @NonNull
    public final ImageView addMyPointCategoryIcon;

    /**
     * Typed as the project's own SelectedUserPointCategoryList. bind assigns the view found under
     * this id straight to this type, so the layout must declare a view of that class under
     * add_my_point_category_list.
     */
    @NonNull
    public final SelectedUserPointCategoryList addMyPointCategoryList;

    @NonNull
    public final TextView addMyPointCategoryText;

    @NonNull
    public final TextInputEditText addMyPointDescription;

    @NonNull
    public final TextInputLayout addMyPointDescriptionLayout;

    @NonNull
    public final CoordinatorLayout addMyPointDetailCoordinator;

    /**
     * Holds the same DrawerLayout instance as rootView, not a separate child. bind fills it by
     * casting the root view.
     */
    @NonNull
    public final DrawerLayout addMyPointDetailDrawer;

    @NonNull
    public final ConstraintLayout addMyPointDetailRootView;

    @NonNull
    public final NestedScrollView addMyPointDetailScroll;

    @NonNull
    public final ConstraintLayout addMyPointDetailScrollInside;

    @NonNull
    public final TextInputEditText addMyPointName;

    @NonNull
    public final TextInputLayout addMyPointNameLayout;

    @NonNull
    public final ImageView addMyPointPhoto;

    @NonNull
    public final ProgressBar addMyPointProgressFloating;

    @NonNull
    public final FloatingActionButton addMyPointSaveChanges;

    @NonNull
    public final ChipGroup addMyPointTypeGroup;

    @NonNull
    public final TextView addPermissionInSettings;

    @NonNull
    public final ImageView addPoiAddPhoto;

    @NonNull
    public final ImageView addPoiAddPhotoGallery;

    @NonNull
    public final TextView addPointEmptyPositionText;

    @NonNull
    public final Chip attraction;

    @NonNull
    public final Chip gastronomy;

    @NonNull
    public final TextView goToSettingsButton;

    @NonNull
    public final TextView iconsTitle;

    /**
     * line1, line2 and line3 are typed as plain View, so any view class under these ids satisfies
     * bind. Only their presence is checked.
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
    public final TextView positionOnMap;

    @NonNull
    public final ImageView removeAddMyPointPhoto;

    @NonNull
    public final TextView selectCategoriesTitle;

    @NonNull
    public final MaterialButton setPositionButton;

    @NonNull
    public final Chip useful;

    @NonNull
    public final Chip warning;

    /**
     * Private, so the only way in is bind. It expects that every argument has already been checked
     * for null. It expects rootView and addMyPointDetailDrawer to be the same instance.
     */
    private ActivityAddMyPointDetailBinding(@NonNull DrawerLayout rootView,
                                            @NonNull Chip accommodation, @NonNull BottomAppBar addMyPointBottomBar,
                                            @NonNull ImageView addMyPointCategoryIcon,
                                            @NonNull SelectedUserPointCategoryList addMyPointCategoryList,
                                            @NonNull TextView addMyPointCategoryText,
                                            @NonNull TextInputEditText addMyPointDescription,
                                            @NonNull TextInputLayout addMyPointDescriptionLayout,
                                            @NonNull CoordinatorLayout addMyPointDetailCoordinator,
                                            @NonNull DrawerLayout addMyPointDetailDrawer,
                                            @NonNull ConstraintLayout addMyPointDetailRootView,
                                            @NonNull NestedScrollView addMyPointDetailScroll,
                                            @NonNull ConstraintLayout addMyPointDetailScrollInside,
                                            @NonNull TextInputEditText addMyPointName,
                                            @NonNull TextInputLayout addMyPointNameLayout,
                                            @NonNull ImageView addMyPointPhoto,
                                            @NonNull ProgressBar addMyPointProgressFloating,
                                            @NonNull FloatingActionButton addMyPointSaveChanges,
                                            @NonNull ChipGroup addMyPointTypeGroup,
                                            @NonNull TextView addPermissionInSettings,
                                            @NonNull ImageView addPoiAddPhoto,
                                            @NonNull ImageView addPoiAddPhotoGallery,
                                            @NonNull TextView addPointEmptyPositionText, @NonNull Chip attraction,
                                            @NonNull Chip gastronomy,
                                            @NonNull TextView goToSettingsButton,
                                            @NonNull TextView iconsTitle,
                                            @NonNull View line1,
                                            @NonNull View line2,
                                            @NonNull View line3, @NonNull Chip nature,
                                            @NonNull Chip other,
                                            @NonNull TextView positionOnMap,
                                            @NonNull ImageView removeAddMyPointPhoto,
                                            @NonNull TextView selectCategoriesTitle,
                                            @NonNull MaterialButton setPositionButton, @NonNull Chip useful,
                                            @NonNull Chip warning) {
        // Each parameter is stored unchanged. The order of these assignments has no effect, since
        // no field reads another here.
        this.rootView = rootView;
        this.accommodation = accommodation;
        this.addMyPointBottomBar = addMyPointBottomBar;
        this.addMyPointCategoryIcon = addMyPointCategoryIcon;
        this.addMyPointCategoryList = addMyPointCategoryList;
        this.addMyPointCategoryText = addMyPointCategoryText;
        this.addMyPointDescription = addMyPointDescription;
        this.addMyPointDescriptionLayout = addMyPointDescriptionLayout;
        this.addMyPointDetailCoordinator = addMyPointDetailCoordinator;
        this.addMyPointDetailDrawer = addMyPointDetailDrawer;
        this.addMyPointDetailRootView = addMyPointDetailRootView;
        this.addMyPointDetailScroll = addMyPointDetailScroll;
        this.addMyPointDetailScrollInside = addMyPointDetailScrollInside;
        this.addMyPointName = addMyPointName;
        this.addMyPointNameLayout = addMyPointNameLayout;
        this.addMyPointPhoto = addMyPointPhoto;
        this.addMyPointProgressFloating = addMyPointProgressFloating;
        this.addMyPointSaveChanges = addMyPointSaveChanges;
        this.addMyPointTypeGroup = addMyPointTypeGroup;
        this.addPermissionInSettings = addPermissionInSettings;
        this.addPoiAddPhoto = addPoiAddPhoto;
        this.addPoiAddPhotoGallery = addPoiAddPhotoGallery;
        this.addPointEmptyPositionText = addPointEmptyPositionText;
        this.attraction = attraction;
        this.gastronomy = gastronomy;
        this.goToSettingsButton = goToSettingsButton;
        this.iconsTitle = iconsTitle;
        this.line1 = line1;
        this.line2 = line2;
        this.line3 = line3;
        this.nature = nature;
        this.other = other;
        this.positionOnMap = positionOnMap;
        this.removeAddMyPointPhoto = removeAddMyPointPhoto;
        this.selectCategoriesTitle = selectCategoriesTitle;
        this.setPositionButton = setPositionButton;
        this.useful = useful;
        this.warning = warning;
    }

    @NonNull
    @Override
    public DrawerLayout getRoot() {
        // Returns the DrawerLayout that bind received. The return type is narrower than View, so
        // callers can use drawer methods without a cast.
        return rootView;
    }

    @NonNull
    public static ActivityAddMyPointDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the inflated root is not attached to anything. It
        // also gets no layout params from a parent. The caller is expected to place getRoot()
        // itself, for example with setContentView.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAddMyPointDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false, even when attachToParent is true. The parent is
        // still passed so the inflater can build layout params for the root from it. Because of
        // this, the returned view is the layout's own root, not the parent, which is what bind
        // needs to cast to DrawerLayout.
        View root = inflater.inflate(R.layout.activity_add_my_point_detail, parent, false);
        if (attachToParent) {
            // Attaching is done by hand only after inflating, so that, with or without a parent,
            // the same root view reaches bind.
            parent.addView(root);
        }
        // Inflation and lookup share one path. A layout inflated here that lacks any required id
        // fails in bind just as a hand-built hierarchy would.
        return bind(root);
    }

    @NonNull
    public static ActivityAddMyPointDetailBinding bind(@NonNull View rootView) {
        // Always holds the id of the lookup in progress. When a lookup fails, the code after the
        // labelled block reads it to name the missing view.
        int id;
        // The labelled block lets every failed lookup jump past the return with a single break.
        // Control then reaches the throw below. Control only falls out of the block that way,
        // since the block otherwise ends in a return.
        missingId:
        {
            // The id is stored before the lookup, not after, so a failure here leaves id pointing
            // at this view. Example: if the layout lacks add_my_point_bottom_bar, accommodation is
            // found, id becomes R.id.add_my_point_bottom_bar, the lookup returns null, and the
            // exception names add_my_point_bottom_bar.
            id = R.id.accommodation;
            // findChildViewById searches the root's descendants and returns null when no view has
            // the id. The result is assigned to the declared type. A view of the wrong class under
            // this id would therefore fail with a ClassCastException, not with the missing-view
            // exception.
            Chip accommodation = ViewBindings.findChildViewById(rootView, id);
            if (accommodation == null) {
                break missingId;
            }

            id = R.id.add_my_point_bottom_bar;
            BottomAppBar addMyPointBottomBar = ViewBindings.findChildViewById(rootView, id);
            if (addMyPointBottomBar == null) {
                break missingId;
            }

            id = R.id.add_my_point_category_icon;
            ImageView addMyPointCategoryIcon = ViewBindings.findChildViewById(rootView, id);
            if (addMyPointCategoryIcon == null) {
                break missingId;
            }

            id = R.id.add_my_point_category_list;
            SelectedUserPointCategoryList addMyPointCategoryList = ViewBindings.findChildViewById(rootView, id);
            if (addMyPointCategoryList == null) {
                break missingId;
            }

            id = R.id.add_my_point_category_text;
            TextView addMyPointCategoryText = ViewBindings.findChildViewById(rootView, id);
            if (addMyPointCategoryText == null) {
                break missingId;
            }

            id = R.id.add_my_point_description;
            TextInputEditText addMyPointDescription = ViewBindings.findChildViewById(rootView, id);
            if (addMyPointDescription == null) {
                break missingId;
            }

            id = R.id.add_my_point_description_layout;
            TextInputLayout addMyPointDescriptionLayout = ViewBindings.findChildViewById(rootView, id);
            if (addMyPointDescriptionLayout == null) {
                break missingId;
            }

            id = R.id.add_my_point_detail_coordinator;
            CoordinatorLayout addMyPointDetailCoordinator = ViewBindings.findChildViewById(rootView, id);
            if (addMyPointDetailCoordinator == null) {
                break missingId;
            }

            // The drawer is not looked up by id. The root itself is the drawer, and
            // findChildViewById searches only its children. The cast throws ClassCastException if
            // the top-level view is not a DrawerLayout.
            DrawerLayout addMyPointDetailDrawer = (DrawerLayout) rootView;

            id = R.id.add_my_point_detail_root_view;
            ConstraintLayout addMyPointDetailRootView = ViewBindings.findChildViewById(rootView, id);
            if (addMyPointDetailRootView == null) {
                break missingId;
            }

            id = R.id.add_my_point_detail_scroll;
            NestedScrollView addMyPointDetailScroll = ViewBindings.findChildViewById(rootView, id);
            if (addMyPointDetailScroll == null) {
                break missingId;
            }

            id = R.id.add_my_point_detail_scroll_inside;
            ConstraintLayout addMyPointDetailScrollInside = ViewBindings.findChildViewById(rootView, id);
            if (addMyPointDetailScrollInside == null) {
                break missingId;
            }

            id = R.id.add_my_point_name;
            TextInputEditText addMyPointName = ViewBindings.findChildViewById(rootView, id);
            if (addMyPointName == null) {
                break missingId;
            }

            id = R.id.add_my_point_name_layout;
            TextInputLayout addMyPointNameLayout = ViewBindings.findChildViewById(rootView, id);
            if (addMyPointNameLayout == null) {
                break missingId;
            }

            id = R.id.add_my_point_photo;
            ImageView addMyPointPhoto = ViewBindings.findChildViewById(rootView, id);
            if (addMyPointPhoto == null) {
                break missingId;
            }

            id = R.id.add_my_point_progress_floating;
            ProgressBar addMyPointProgressFloating = ViewBindings.findChildViewById(rootView, id);
            if (addMyPointProgressFloating == null) {
                break missingId;
            }

            id = R.id.add_my_point_save_changes;
            FloatingActionButton addMyPointSaveChanges = ViewBindings.findChildViewById(rootView, id);
            if (addMyPointSaveChanges == null) {
                break missingId;
            }

            id = R.id.add_my_point_type_group;
            ChipGroup addMyPointTypeGroup = ViewBindings.findChildViewById(rootView, id);
            if (addMyPointTypeGroup == null) {
                break missingId;
            }

            id = R.id.add_permission_in_settings;
            TextView addPermissionInSettings = ViewBindings.findChildViewById(rootView, id);
            if (addPermissionInSettings == null) {
                break missingId;
            }

            id = R.id.add_poi_add_photo;
            ImageView addPoiAddPhoto = ViewBindings.findChildViewById(rootView, id);
            if (addPoiAddPhoto == null) {
                break missingId;
            }

            id = R.id.add_poi_add_photo_gallery;
            ImageView addPoiAddPhotoGallery = ViewBindings.findChildViewById(rootView, id);
            if (addPoiAddPhotoGallery == null) {
                break missingId;
            }

            id = R.id.add_point_empty_position_text;
            TextView addPointEmptyPositionText = ViewBindings.findChildViewById(rootView, id);
            if (addPointEmptyPositionText == null) {
                break missingId;
            }

            id = R.id.attraction;
            Chip attraction = ViewBindings.findChildViewById(rootView, id);
            if (attraction == null) {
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

            id = R.id.icons_title;
            TextView iconsTitle = ViewBindings.findChildViewById(rootView, id);
            if (iconsTitle == null) {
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

            id = R.id.position_on_map;
            TextView positionOnMap = ViewBindings.findChildViewById(rootView, id);
            if (positionOnMap == null) {
                break missingId;
            }

            id = R.id.remove_add_my_point_photo;
            ImageView removeAddMyPointPhoto = ViewBindings.findChildViewById(rootView, id);
            if (removeAddMyPointPhoto == null) {
                break missingId;
            }

            id = R.id.select_categories_title;
            TextView selectCategoriesTitle = ViewBindings.findChildViewById(rootView, id);
            if (selectCategoriesTitle == null) {
                break missingId;
            }

            id = R.id.set_position_button;
            MaterialButton setPositionButton = ViewBindings.findChildViewById(rootView, id);
            if (setPositionButton == null) {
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

            // Reached only when every lookup above found its view. The root is cast again for the
            // rootView slot, so rootView and addMyPointDetailDrawer end up as the same instance.
            return new ActivityAddMyPointDetailBinding((DrawerLayout) rootView, accommodation,
                    addMyPointBottomBar, addMyPointCategoryIcon, addMyPointCategoryList,
                    addMyPointCategoryText, addMyPointDescription, addMyPointDescriptionLayout,
                    addMyPointDetailCoordinator, addMyPointDetailDrawer, addMyPointDetailRootView,
                    addMyPointDetailScroll, addMyPointDetailScrollInside, addMyPointName,
                    addMyPointNameLayout, addMyPointPhoto, addMyPointProgressFloating,
                    addMyPointSaveChanges, addMyPointTypeGroup, addPermissionInSettings, addPoiAddPhoto,
                    addPoiAddPhotoGallery, addPointEmptyPositionText, attraction, gastronomy,
                    goToSettingsButton, iconsTitle, line1, line2, line3, nature, other, positionOnMap,
                    removeAddMyPointPhoto, selectCategoriesTitle, setPositionButton, useful, warning);
        }
        // Reached only through a break. getResourceName turns the stored id into its full name, in
        // package:type/entry form, so the message identifies the view without a raw number.
        String missingId = rootView.getResources().getResourceName(id);
        // Only the first missing view in lookup order is reported. Views checked after it are not
        // examined, so fixing one gap may reveal the next.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
