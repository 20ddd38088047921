/*
 * Binds the what's-new screen layout, whose root is a DrawerLayout, to typed final view fields.
 * inflate creates the tree from the layout resource and hands it to bind. bind looks up each
 * descendant by ID in a fixed order and casts it to its field type. Only when every lookup
 * succeeds does it build the binding through the private constructor. The root is stored twice, as
 * rootView and as whatsNewDrawer, so both fields point to the same object, and a returned binding
 * never holds a null view.
 */
package pl.norririo.galmelia.coreAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.norririo.galmelia.coreAndroid.R;
import pl.norririo.galmelia.coreAndroid.screen.GalmeliaBottomAppBar;
import pl.norririo.galmelia.coreAndroid.view.NewDivider;
import pl.norririo.galmelia.coreAndroid.view.GalmeliaActionButton;

public final class ActivityWhatsNewBinding implements ViewBinding {
    /**
     * Kept private and returned by getRoot; it is the same object as whatsNewDrawer.
     */
    private final DrawerLayout rootView;

    public final TextView currentVersionDate;

    public final TextView currentVersionDesc;

    public final TextView currentVersionHeader;

    /**
     * divider1 and divider2 are NewDivider views. bind casts to that class, so a layout that puts
     * another view type under these IDs fails with ClassCastException.
     */
    public final NewDivider divider1;

    public final NewDivider divider2;

    public final LinearLayout moreButton;

    public final ImageView moreButtonIcon;

    public final TextView moreButtonText;

    public final TextView newVersionHeader;

    /**
     * Typed as TextView, and bind casts it as one, so the view under new_version_img must be a
     * TextView or a subclass of it.
     */
    public final TextView newVersionImg;

    public final LinearLayout prevVersions;

    public final GalmeliaActionButton showNewVersion;

    public final TextView version1;

    public final TextView version1Date;

    public final TextView version1Desc;

    public final TextView version2;

    public final TextView version2Date;

    public final TextView version2Desc;

    public final TextView version3;

    public final TextView version3Date;

    public final TextView version3Desc;

    public final GalmeliaBottomAppBar whatsNewBottomBar;

    /**
     * Never looked up by ID: bind fills it by casting the root, so it always equals rootView.
     */
    public final DrawerLayout whatsNewDrawer;

    public final ConstraintLayout whatsNewRootView;

    public final TextView whatsNewScreenHeader;

    public final NestedScrollView whatsNewScrollView;

    /**
     * Private, so the only way to get an instance is through bind, which guarantees every argument
     * is non-null. The argument order must match the call in bind, because many neighbouring
     * parameters share the type TextView and a swap would still compile.
     */
    private ActivityWhatsNewBinding(DrawerLayout rootView, TextView currentVersionDate,
            TextView currentVersionDesc, TextView currentVersionHeader, NewDivider divider1,
            NewDivider divider2, LinearLayout moreButton, ImageView moreButtonIcon,
            TextView moreButtonText, TextView newVersionHeader, TextView newVersionImg,
            LinearLayout prevVersions, GalmeliaActionButton showNewVersion, TextView version1,
            TextView version1Date, TextView version1Desc, TextView version2, TextView version2Date,
            TextView version2Desc, TextView version3, TextView version3Date, TextView version3Desc,
            GalmeliaBottomAppBar whatsNewBottomBar, DrawerLayout whatsNewDrawer,
            ConstraintLayout whatsNewRootView, TextView whatsNewScreenHeader,
            NestedScrollView whatsNewScrollView) {
        this.rootView = rootView;
        this.currentVersionDate = currentVersionDate;
        this.currentVersionDesc = currentVersionDesc;
        this.currentVersionHeader = currentVersionHeader;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.moreButton = moreButton;
        this.moreButtonIcon = moreButtonIcon;
        this.moreButtonText = moreButtonText;
        this.newVersionHeader = newVersionHeader;
        this.newVersionImg = newVersionImg;
        this.prevVersions = prevVersions;
        this.showNewVersion = showNewVersion;
        this.version1 = version1;
        this.version1Date = version1Date;
        this.version1Desc = version1Desc;
        this.version2 = version2;
        this.version2Date = version2Date;
        this.version2Desc = version2Desc;
        this.version3 = version3;
        this.version3Date = version3Date;
        this.version3Desc = version3Desc;
        this.whatsNewBottomBar = whatsNewBottomBar;
        this.whatsNewDrawer = whatsNewDrawer;
        this.whatsNewRootView = whatsNewRootView;
        this.whatsNewScreenHeader = whatsNewScreenHeader;
        this.whatsNewScrollView = whatsNewScrollView;
    }

    @Override
    @NonNull
    public DrawerLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityWhatsNewBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the layout params declared on the root are not applied and the
        // drawer stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWhatsNewBinding inflate(@NonNull LayoutInflater inflater,  @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, so a non-null parent only supplies layout params. Attaching
        // is done by hand so the binding always wraps the layout's own root. parent must be
        // non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_whats_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityWhatsNewBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so the error can name the one that is missing.
        int id;
        missingId: {
            // Lookups run in the same order as the fields, and each sets id first. The first null
            // breaks out of the block, so later views are never searched and only that first
            // missing ID is reported.
            id = R.id.current_version_date;
            TextView currentVersionDate = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (currentVersionDate == null) {
                break missingId;
            }

            id = R.id.current_version_desc;
            TextView currentVersionDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (currentVersionDesc == null) {
                break missingId;
            }

            id = R.id.current_version_header;
            TextView currentVersionHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (currentVersionHeader == null) {
                break missingId;
            }

            id = R.id.divider1;
            NewDivider divider1 = (NewDivider) ViewBindings.findChildViewById(rootView, id);
            if (divider1 == null) {
                break missingId;
            }

            id = R.id.divider2;
            NewDivider divider2 = (NewDivider) ViewBindings.findChildViewById(rootView, id);
            if (divider2 == null) {
                break missingId;
            }

            id = R.id.more_button;
            LinearLayout moreButton = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (moreButton == null) {
                break missingId;
            }

            id = R.id.more_button_icon;
            ImageView moreButtonIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (moreButtonIcon == null) {
                break missingId;
            }

            id = R.id.more_button_text;
            TextView moreButtonText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (moreButtonText == null) {
                break missingId;
            }

            id = R.id.new_version_header;
            TextView newVersionHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (newVersionHeader == null) {
                break missingId;
            }

            id = R.id.new_version_img;
            TextView newVersionImg = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (newVersionImg == null) {
                break missingId;
            }

            id = R.id.prev_versions;
            LinearLayout prevVersions = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (prevVersions == null) {
                break missingId;
            }

            // showNewVersion must be a GalmeliaActionButton, and whatsNewBottomBar further down
            // must be a GalmeliaBottomAppBar. A view of another class under those IDs throws
            // ClassCastException rather than the missing-view exception.
            id = R.id.show_new_version;
            GalmeliaActionButton showNewVersion = (GalmeliaActionButton) ViewBindings.findChildViewById(rootView, id);
            if (showNewVersion == null) {
                break missingId;
            }

            id = R.id.version_1;
            TextView version1 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (version1 == null) {
                break missingId;
            }

            id = R.id.version_1_date;
            TextView version1Date = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (version1Date == null) {
                break missingId;
            }

            id = R.id.version_1_desc;
            TextView version1Desc = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (version1Desc == null) {
                break missingId;
            }

            id = R.id.version_2;
            TextView version2 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (version2 == null) {
                break missingId;
            }

            id = R.id.version_2_date;
            TextView version2Date = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (version2Date == null) {
                break missingId;
            }

            id = R.id.version_2_desc;
            TextView version2Desc = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (version2Desc == null) {
                break missingId;
            }

            id = R.id.version_3;
            TextView version3 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (version3 == null) {
                break missingId;
            }

            id = R.id.version_3_date;
            TextView version3Date = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (version3Date == null) {
                break missingId;
            }

            id = R.id.version_3_desc;
            TextView version3Desc = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (version3Desc == null) {
                break missingId;
            }

            id = R.id.whats_new_bottom_bar;
            GalmeliaBottomAppBar whatsNewBottomBar = (GalmeliaBottomAppBar) ViewBindings.findChildViewById(rootView, id);
            if (whatsNewBottomBar == null) {
                break missingId;
            }

            // The drawer is the root view itself, so it is cast rather than searched for among the
            // root's descendants. id is not updated because there is no null result to report. A
            // root that is not a DrawerLayout throws ClassCastException here.
            DrawerLayout whatsNewDrawer = (DrawerLayout) rootView;

            // Looked up among the descendants like the other views, unlike the drawer just above.
            id = R.id.whats_new_root_view;
            ConstraintLayout whatsNewRootView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (whatsNewRootView == null) {
                break missingId;
            }

            id = R.id.whats_new_screen_header;
            TextView whatsNewScreenHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (whatsNewScreenHeader == null) {
                break missingId;
            }

            id = R.id.whats_new_scroll_view;
            NestedScrollView whatsNewScrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
            if (whatsNewScrollView == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded; rootView and whatsNewDrawer receive the
            // same object.
            return new ActivityWhatsNewBinding((DrawerLayout) rootView, currentVersionDate,
                    currentVersionDesc, currentVersionHeader, divider1, divider2, moreButton,
                    moreButtonIcon, moreButtonText, newVersionHeader, newVersionImg, prevVersions,
                    showNewVersion, version1, version1Date, version1Desc, version2, version2Date,
                    version2Desc, version3, version3Date, version3Desc, whatsNewBottomBar,
                    whatsNewDrawer, whatsNewRootView, whatsNewScreenHeader, whatsNewScrollView);
        }
        // Example: if every view up to prev_versions is found but show_new_version is absent, id
        // still equals R.id.show_new_version when the block is left. getResourceName turns it into
        // a name of the form package:id/show_new_version, and the thrown NullPointerException
        // carries that name after the fixed prefix.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
