/*
 * Wraps the cloud_trip layout: inflate builds the tree and passes it to bind, which finds the
 * image and name views by id, casts the root to LinearLayout and holds all of them in final
 * fields. A missing child ends in a NullPointerException naming its id.
 */
package pl.norririo.galmelia.tripsCommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.norririo.galmelia.tripsCommon.R;

public final class CloudTripBinding implements ViewBinding {
    public final ImageView cloudTripImg;

    public final AppCompatTextView cloudTripName;

    public final LinearLayout cloudTripRoot;

    private final LinearLayout rootView;

    private CloudTripBinding(LinearLayout rootView, ImageView cloudTripImg, AppCompatTextView cloudTripName,
            LinearLayout cloudTripRoot) {
        this.rootView = rootView;
        this.cloudTripImg = cloudTripImg;
        this.cloudTripName = cloudTripName;
        this.cloudTripRoot = cloudTripRoot;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static CloudTripBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflating against parent without attaching lets the inflater build the root's layout params
     * for that parent; attaching then happens by hand, so attachToParent true needs a non-null
     * parent.
     */
    public static CloudTripBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.cloud_trip, parent, false);
        if (attachToParent)
            parent.addView(root);
        return bind(root);
    }

    public static CloudTripBinding bind(View rootView) {
        // id always holds the id being searched, so breaking out of the block reports the first
        // missing view, e.g. cloud_trip_name when the image was found but the name was not.
        int id = R.id.cloud_trip_img;
        missingView: {
            ImageView cloudTripImg = (ImageView)ViewBindings.findChildViewById(rootView, R.id.cloud_trip_img);
            if (cloudTripImg == null)
                break missingView;
            id = R.id.cloud_trip_name;
            AppCompatTextView cloudTripName = (AppCompatTextView)ViewBindings.findChildViewById(rootView, R.id.cloud_trip_name);
            if (cloudTripName == null)
                break missingView;
            // The root is reused as cloudTripRoot rather than searched for by id; a root that is
            // not a LinearLayout throws ClassCastException.
            LinearLayout cloudTripRoot = (LinearLayout)rootView;
            return new CloudTripBinding((LinearLayout)rootView, cloudTripImg, cloudTripName, cloudTripRoot);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
