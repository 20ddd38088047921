/*
 * Binds the row_activity layout to its image and name views under a ConstraintLayout root. inflate
 * hands the new tree to bind, which looks up activity_img then activity_name and throws a
 * NullPointerException naming the first one missing.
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

public final class RowActivityBinding implements ViewBinding {
    public final ImageView activityImg;

    public final TextView activityName;

    private final ConstraintLayout rootView;

    private RowActivityBinding(ConstraintLayout rootView, ImageView activityImg, TextView activityName) {
        this.rootView = rootView;
        this.activityImg = activityImg;
        this.activityName = activityName;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static RowActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true the row is added to parent right away. Pass false when the
     * container adds the row itself, and never pass true with a null parent.
     */
    public static RowActivityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.row_activity, parent, false);
        if (attachToParent)
            parent.addView(root);
        return bind(root);
    }

    public static RowActivityBinding bind(View rootView) {
        // If activity_img is absent, the break happens with id still at activity_img, so that is
        // the name in the message.
        int id = R.id.activity_img;
        missingView: {
            ImageView activityImg = (ImageView)ViewBindings.findChildViewById(rootView, R.id.activity_img);
            if (activityImg == null)
                break missingView;
            id = R.id.activity_name;
            TextView activityName = (TextView)ViewBindings.findChildViewById(rootView, R.id.activity_name);
            if (activityName == null)
                break missingView;
            // The root is cast, not searched for; a root that is not a ConstraintLayout throws
            // ClassCastException.
            return new RowActivityBinding((ConstraintLayout)rootView, activityImg, activityName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
