/*
 * Gives typed access to the views of the activity_import_file layout, whose root must be a
 * DrawerLayout. A caller gets an instance either from inflate, which builds the layout and can add
 * it to a parent, or from bind on an already inflated root; both paths end in bind. bind finds
 * each child by id in a fixed order and throws a NullPointerException naming the first required
 * view that is absent. Otherwise it stores every reference in final fields, with drawer pointing
 * at the same object as the root.
 */
package pl.norririo.galmelia.myTrips.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.norririo.galmelia.coreAndroid.view.GalmeliaActionButton;
import pl.norririo.galmelia.myTrips.R;

public final class ActivityImportFileBinding implements ViewBinding {
    private final DrawerLayout rootView;
    /**
     * May hold null: bind accepts a layout without bottom_image, while every other child here is
     * required.
     */
    public final ImageView bottomImage;
    public final GalmeliaActionButton chooseFileButton;
    /**
     * Same object as rootView, because bind casts the root itself instead of searching for a
     * child.
     */
    public final DrawerLayout drawer;
    public final TextView importFileInfo;
    public final TextView importFileTitle;
    public final TextView point1;
    public final TextView point2;
    public final TextView point3;
    public final ConstraintLayout routesListRoot;
    public final ImageView topLogo;

    private ActivityImportFileBinding(DrawerLayout rootView, ImageView bottomImage, GalmeliaActionButton chooseFileButton,
            DrawerLayout drawer, TextView importFileInfo, TextView importFileTitle, TextView point1, TextView point2,
            TextView point3, ConstraintLayout routesListRoot, ImageView topLogo) {
        this.rootView = rootView;
        this.bottomImage = bottomImage;
        this.chooseFileButton = chooseFileButton;
        this.drawer = drawer;
        this.importFileInfo = importFileInfo;
        this.importFileTitle = importFileTitle;
        this.point1 = point1;
        this.point2 = point2;
        this.point3 = point3;
        this.routesListRoot = routesListRoot;
        this.topLogo = topLogo;
    }

    @Override
    public DrawerLayout getRoot() {
        return rootView;
    }

    public static ActivityImportFileBinding inflate(LayoutInflater inflater) {
        // With no parent, the root comes back unattached and without layout parameters taken from
        // a parent.
        return inflate(inflater, null, false);
    }

    public static ActivityImportFileBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters here. Attaching through the inflater would
        // make it return the parent instead of the layout root, and bind needs the root, so
        // attachment is done separately by addView.
        View root = inflater.inflate(R.layout.activity_import_file, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityImportFileBinding bind(View rootView) {
        // Each required lookup stores its id first, so a missing view can be named in the exception.
        int id;
        missingId: {
            // Optional view, may be null.
            ImageView bottomImage = ((ImageView) ViewBindings.findChildViewById(rootView, R.id.bottom_image));

            id = R.id.choose_file_button;
            GalmeliaActionButton chooseFileButton = ((GalmeliaActionButton) ViewBindings.findChildViewById(rootView, id));
            if (chooseFileButton == null) {
                break missingId;
            }

            // The root itself is cast here, so a root that is not a DrawerLayout throws
            // ClassCastException before the remaining lookups run.
            DrawerLayout drawer = (DrawerLayout) rootView;

            id = R.id.import_file_info;
            TextView importFileInfo = ((TextView) ViewBindings.findChildViewById(rootView, id));
            if (importFileInfo == null) {
                break missingId;
            }

            id = R.id.import_file_title;
            TextView importFileTitle = ((TextView) ViewBindings.findChildViewById(rootView, id));
            if (importFileTitle == null) {
                break missingId;
            }

            id = R.id.point_1;
            TextView point1 = ((TextView) ViewBindings.findChildViewById(rootView, id));
            if (point1 == null) {
                break missingId;
            }

            id = R.id.point_2;
            TextView point2 = ((TextView) ViewBindings.findChildViewById(rootView, id));
            if (point2 == null) {
                break missingId;
            }

            id = R.id.point_3;
            TextView point3 = ((TextView) ViewBindings.findChildViewById(rootView, id));
            if (point3 == null) {
                break missingId;
            }

            id = R.id.routes_list_root;
            ConstraintLayout routesListRoot = ((ConstraintLayout) ViewBindings.findChildViewById(rootView, id));
            if (routesListRoot == null) {
                break missingId;
            }

            id = R.id.top_logo;
            ImageView topLogo = ((ImageView) ViewBindings.findChildViewById(rootView, id));
            if (topLogo == null) {
                break missingId;
            }

            return new ActivityImportFileBinding((DrawerLayout) rootView, bottomImage, chooseFileButton, drawer,
                    importFileInfo, importFileTitle, point1, point2, point3, routesListRoot, topLogo);
        }
        // Reached only through a break, so id holds the first missing required view. For example,
        // if point_2 is absent, the message names point_2 and point_3 is never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
