/*
 * Binds the point-of-interest detail layout, whose root is a FrameLayout, to seventeen typed view
 * references. inflate creates the tree and forwards it to bind. bind walks the required ids one
 * after another in a fixed order and casts each match to its declared type. Only when all are
 * found does it build the binding, with the root reused as poiDialogRootLayout. The first id that
 * finds no view stops the walk and is reported by name in a NullPointerException, so later ids are
 * not checked.
 */
package pl.norririo.galmelia.tripsCommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.norririo.galmelia.coreAndroid.view.Divider;
import pl.norririo.galmelia.coreAndroid.view.GalmeliaActionButton;
import pl.norririo.galmelia.tripsCommon.R;

public final class FragmentDialogMapPoiDetailBinding implements ViewBinding {
    /**
     * Each public field is set once by the constructor and points into the tree held by rootView;
     * none is null after bind returns.
     */
    public final ImageView closeButton;

    public final AppCompatTextView mapPoiAddress;

    public final AppCompatTextView mapPoiDescription;

    public final AppCompatTextView mapPoiDetailCategoryName;

    public final ImageView mapPoiDetailIcon;

    public final AppCompatTextView mapPoiDetailName;

    public final AppCompatTextView mapPoiEmail;

    public final ImageView mapPoiEmailIcon;

    public final ImageView mapPoiImage;

    public final AppCompatTextView mapPoiPhone;

    public final ImageView mapPoiPhoneIcon;

    public final Divider mapPoiTitleDivider;

    public final AppCompatTextView mapPoiWww;

    public final ImageView mapPoiWwwIcon;

    public final GalmeliaActionButton navigateToPlace;

    public final TextView placeDescription;

    /**
     * Same object as rootView; bind casts the root once for each of the two fields.
     */
    public final FrameLayout poiDialogRootLayout;

    private final FrameLayout rootView;

    /**
     * Private so a binding can only come from bind, which passes the arguments in field order
     * after every lookup has succeeded.
     */
    private FragmentDialogMapPoiDetailBinding(FrameLayout rootView, ImageView closeButton,
            AppCompatTextView mapPoiAddress, AppCompatTextView mapPoiDescription, AppCompatTextView mapPoiDetailCategoryName,
            ImageView mapPoiDetailIcon, AppCompatTextView mapPoiDetailName, AppCompatTextView mapPoiEmail,
            ImageView mapPoiEmailIcon, ImageView mapPoiImage, AppCompatTextView mapPoiPhone, ImageView mapPoiPhoneIcon,
            Divider mapPoiTitleDivider, AppCompatTextView mapPoiWww, ImageView mapPoiWwwIcon,
            GalmeliaActionButton navigateToPlace, TextView placeDescription, FrameLayout poiDialogRootLayout) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.mapPoiAddress = mapPoiAddress;
        this.mapPoiDescription = mapPoiDescription;
        this.mapPoiDetailCategoryName = mapPoiDetailCategoryName;
        this.mapPoiDetailIcon = mapPoiDetailIcon;
        this.mapPoiDetailName = mapPoiDetailName;
        this.mapPoiEmail = mapPoiEmail;
        this.mapPoiEmailIcon = mapPoiEmailIcon;
        this.mapPoiImage = mapPoiImage;
        this.mapPoiPhone = mapPoiPhone;
        this.mapPoiPhoneIcon = mapPoiPhoneIcon;
        this.mapPoiTitleDivider = mapPoiTitleDivider;
        this.mapPoiWww = mapPoiWww;
        this.mapPoiWwwIcon = mapPoiWwwIcon;
        this.navigateToPlace = navigateToPlace;
        this.placeDescription = placeDescription;
        this.poiDialogRootLayout = poiDialogRootLayout;
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static FragmentDialogMapPoiDetailBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent, so the root's own layout_ attributes have no container to build
        // params from and nothing is attached.
        return inflate(inflater, null, false);
    }

    public static FragmentDialogMapPoiDetailBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false even when attaching is asked for; the view is added by hand after
        // inflation, and bind runs after the add. With attachToParent true, a null parent fails at
        // addView.
        View root = inflater.inflate(R.layout.fragment_dialog_map_poi_detail, parent, false);
        if (attachToParent)
            parent.addView(root);
        return bind(root);
    }

    public static FragmentDialogMapPoiDetailBinding bind(View rootView) {
        // id is set to each id just before its lookup, so when a lookup returns null the break
        // leaves id naming that view.
        int id = R.id.close_button;
        missingView: {
            // findChildViewById searches the children below rootView, not rootView itself, so the
            // root is never matched here; it is taken by casting instead.
            ImageView closeButton = (ImageView)ViewBindings.findChildViewById(rootView, R.id.close_button);
            if (closeButton == null)
                break missingView;
            id = R.id.map_poi_address;
            // A view found under this id but of another class makes the cast throw
            // ClassCastException rather than the missing-view error.
            AppCompatTextView mapPoiAddress = (AppCompatTextView)ViewBindings.findChildViewById(rootView, R.id.map_poi_address);
            if (mapPoiAddress == null)
                break missingView;
            id = R.id.map_poi_description;
            AppCompatTextView mapPoiDescription = (AppCompatTextView)ViewBindings.findChildViewById(rootView, R.id.map_poi_description);
            if (mapPoiDescription == null)
                break missingView;
            id = R.id.map_poi_detail_category_name;
            AppCompatTextView mapPoiDetailCategoryName = (AppCompatTextView)ViewBindings.findChildViewById(rootView, R.id.map_poi_detail_category_name);
            if (mapPoiDetailCategoryName == null)
                break missingView;
            id = R.id.map_poi_detail_icon;
            ImageView mapPoiDetailIcon = (ImageView)ViewBindings.findChildViewById(rootView, R.id.map_poi_detail_icon);
            if (mapPoiDetailIcon == null)
                break missingView;
            id = R.id.map_poi_detail_name;
            AppCompatTextView mapPoiDetailName = (AppCompatTextView)ViewBindings.findChildViewById(rootView, R.id.map_poi_detail_name);
            if (mapPoiDetailName == null)
                break missingView;
            id = R.id.map_poi_email;
            AppCompatTextView mapPoiEmail = (AppCompatTextView)ViewBindings.findChildViewById(rootView, R.id.map_poi_email);
            if (mapPoiEmail == null)
                break missingView;
            id = R.id.map_poi_email_icon;
            ImageView mapPoiEmailIcon = (ImageView)ViewBindings.findChildViewById(rootView, R.id.map_poi_email_icon);
            if (mapPoiEmailIcon == null)
                break missingView;
            id = R.id.map_poi_image;
            ImageView mapPoiImage = (ImageView)ViewBindings.findChildViewById(rootView, R.id.map_poi_image);
            if (mapPoiImage == null)
                break missingView;
            id = R.id.map_poi_phone;
            AppCompatTextView mapPoiPhone = (AppCompatTextView)ViewBindings.findChildViewById(rootView, R.id.map_poi_phone);
            if (mapPoiPhone == null)
                break missingView;
            id = R.id.map_poi_phone_icon;
            ImageView mapPoiPhoneIcon = (ImageView)ViewBindings.findChildViewById(rootView, R.id.map_poi_phone_icon);
            if (mapPoiPhoneIcon == null)
                break missingView;
            id = R.id.map_poi_title_divider;
            // Divider and GalmeliaActionButton are app view classes. The layout must declare these
            // exact classes, or subclasses of them, or the casts fail.
            Divider mapPoiTitleDivider = (Divider)ViewBindings.findChildViewById(rootView, R.id.map_poi_title_divider);
            if (mapPoiTitleDivider == null)
                break missingView;
            id = R.id.map_poi_www;
            AppCompatTextView mapPoiWww = (AppCompatTextView)ViewBindings.findChildViewById(rootView, R.id.map_poi_www);
            if (mapPoiWww == null)
                break missingView;
            id = R.id.map_poi_www_icon;
            ImageView mapPoiWwwIcon = (ImageView)ViewBindings.findChildViewById(rootView, R.id.map_poi_www_icon);
            if (mapPoiWwwIcon == null)
                break missingView;
            id = R.id.navigate_to_place;
            GalmeliaActionButton navigateToPlace = (GalmeliaActionButton)ViewBindings.findChildViewById(rootView, R.id.navigate_to_place);
            if (navigateToPlace == null)
                break missingView;
            id = R.id.place_description;
            // placeDescription only needs to be a TextView, so any TextView subclass in the layout
            // satisfies the cast.
            TextView placeDescription = (TextView)ViewBindings.findChildViewById(rootView, R.id.place_description);
            if (placeDescription == null)
                break missingView;
            // The root becomes both poiDialogRootLayout and rootView; a root that is not a
            // FrameLayout fails this cast with ClassCastException.
            FrameLayout poiDialogRootLayout = (FrameLayout)rootView;
            return new FragmentDialogMapPoiDetailBinding((FrameLayout)rootView, closeButton, mapPoiAddress, mapPoiDescription, mapPoiDetailCategoryName, mapPoiDetailIcon, mapPoiDetailName, mapPoiEmail, mapPoiEmailIcon, mapPoiImage, mapPoiPhone, mapPoiPhoneIcon, mapPoiTitleDivider, mapPoiWww, mapPoiWwwIcon, navigateToPlace, placeDescription, poiDialogRootLayout);
        }
        // Runs only after a break. getResourceName gives the package:type/entry form, and throws
        // Resources.NotFoundException if id is unknown to these resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
