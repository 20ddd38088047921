/*
 * Binds the row_poi layout, whose root is a CardView, to a category image, a name text and a photo
 * image. inflate passes the new tree to bind, which checks poi_category, poi_name and poi_photo in
 * that order and throws a NullPointerException naming the first missing one.
 */
package pl.norririo.galmelia.tripsCommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.norririo.galmelia.tripsCommon.R;

public final class RowPoiBinding implements ViewBinding {
    public final ImageView poiCategory;

    public final TextView poiName;

    public final ImageView poiPhoto;

    /**
     * Typed as CardView so that getRoot returns it without a cast at the caller.
     */
    private final CardView rootView;

    private RowPoiBinding(CardView rootView, ImageView poiCategory, TextView poiName, ImageView poiPhoto) {
        this.rootView = rootView;
        this.poiCategory = poiCategory;
        this.poiName = poiName;
        this.poiPhoto = poiPhoto;
    }

    @Override
    public CardView getRoot() {
        return this.rootView;
    }

    public static RowPoiBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing parent lets the inflater build the card's layout params for it. With attachToParent
     * true, the card is added to parent here, so parent must then be non-null.
     */
    public static RowPoiBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.row_poi, parent, false);
        if (attachToParent)
            parent.addView(root);
        return bind(root);
    }

    public static RowPoiBinding bind(View rootView) {
        // For example, if poi_category and poi_name are found but poi_photo is missing, the break
        // leaves id at poi_photo and the message names it.
        int id = R.id.poi_category;
        missingView: {
            ImageView poiCategory = (ImageView)ViewBindings.findChildViewById(rootView, R.id.poi_category);
            if (poiCategory == null)
                break missingView;
            id = R.id.poi_name;
            TextView poiName = (TextView)ViewBindings.findChildViewById(rootView, R.id.poi_name);
            if (poiName == null)
                break missingView;
            id = R.id.poi_photo;
            ImageView poiPhoto = (ImageView)ViewBindings.findChildViewById(rootView, R.id.poi_photo);
            if (poiPhoto == null)
                break missingView;
            // A root that is not a CardView throws ClassCastException here.
            return new RowPoiBinding((CardView)rootView, poiCategory, poiName, poiPhoto);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
