/*
 * Binds the row_activity_header layout under a ConstraintLayout root. It finds the same two ids,
 * activity_img and activity_name, as the activity row binding but from its own layout, so header
 * and row bindings expose matching fields. A missing id ends in a NullPointerException that names
 * it.
 */
package pl.norririo.galmelia.tripsCommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.norririo.galmelia.tripsCommon.R;

public final class RowActivityHeaderBinding implements ViewBinding {
    public final ImageView activityImg;

    public final TextView activityName;

    private final ConstraintLayout rootView;

    private RowActivityHeaderBinding(ConstraintLayout rootView, ImageView activityImg, TextView activityName) {
        this.rootView = rootView;
        this.activityImg = activityImg;
        this.activityName = activityName;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static RowActivityHeaderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is inflated against parent but never attached by the inflater; attaching happens
     * here when asked, which requires parent to be non-null.
     */
    public static RowActivityHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.row_activity_header, parent, false);
        if (attachToParent)
            parent.addView(root);
        return bind(root);
    }

    public static RowActivityHeaderBinding bind(View rootView) {
        // Lookups run in field order, and id is moved ahead before each one, so the error names
        // exactly the view that was not found.
        int id = R.id.activity_img;
        missingView: {
            ImageView activityImg = (ImageView)ViewBindings.findChildViewById(rootView, R.id.activity_img);
            if (activityImg == null)
                break missingView;
            id = R.id.activity_name;
            TextView activityName = (TextView)ViewBindings.findChildViewById(rootView, R.id.activity_name);
            if (activityName == null)
                break missingView;
            // Only after both views exist does the root get cast; a root of another type throws
            // ClassCastException.
            return new RowActivityHeaderBinding((ConstraintLayout)rootView, activityImg, activityName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
