/*
 * Binds the activity-button layout, a ConstraintLayout holding a background view, an image and two
 * text views. inflate creates the tree and hands it to bind, which looks up the four ids in order
 * and returns a binding only when all exist; the first missing one is named in a
 * NullPointerException.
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

public final class LayoutActivityButtonBinding implements ViewBinding {
    /**
     * Typed as plain View, so whatever class the layout uses under activity_bg is accepted.
     */
    public final View activityBg;

    public final ImageView saveTrackActivityImg;

    public final TextView saveTrackActivityTitle;

    public final TextView saveTrackListButton;

    private final ConstraintLayout rootView;

    private LayoutActivityButtonBinding(ConstraintLayout rootView, View activityBg, ImageView saveTrackActivityImg,
            TextView saveTrackActivityTitle, TextView saveTrackListButton) {
        this.rootView = rootView;
        this.activityBg = activityBg;
        this.saveTrackActivityImg = saveTrackActivityImg;
        this.saveTrackActivityTitle = saveTrackActivityTitle;
        this.saveTrackListButton = saveTrackListButton;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static LayoutActivityButtonBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true needs a non-null parent, because the add is done here by hand after
     * inflation.
     */
    public static LayoutActivityButtonBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_activity_button, parent, false);
        if (attachToParent)
            parent.addView(root);
        return bind(root);
    }

    public static LayoutActivityButtonBinding bind(View rootView) {
        // id tracks the lookup in progress. For example, if activity_bg and
        // save_track_activity_img are found but save_track_activity_title is not, the break leaves
        // id at save_track_activity_title and the error names it.
        int id = R.id.activity_bg;
        missingView: {
            // No cast here, unlike the other three lookups, so this step can fail only when the
            // view is absent.
            View activityBg = ViewBindings.findChildViewById(rootView, R.id.activity_bg);
            if (activityBg == null)
                break missingView;
            id = R.id.save_track_activity_img;
            ImageView saveTrackActivityImg = (ImageView)ViewBindings.findChildViewById(rootView, R.id.save_track_activity_img);
            if (saveTrackActivityImg == null)
                break missingView;
            id = R.id.save_track_activity_title;
            TextView saveTrackActivityTitle = (TextView)ViewBindings.findChildViewById(rootView, R.id.save_track_activity_title);
            if (saveTrackActivityTitle == null)
                break missingView;
            id = R.id.save_track_list_button;
            TextView saveTrackListButton = (TextView)ViewBindings.findChildViewById(rootView, R.id.save_track_list_button);
            if (saveTrackListButton == null)
                break missingView;
            // The root is not looked up by id; a root other than a ConstraintLayout throws
            // ClassCastException.
            return new LayoutActivityButtonBinding((ConstraintLayout)rootView, activityBg, saveTrackActivityImg, saveTrackActivityTitle, saveTrackListButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
