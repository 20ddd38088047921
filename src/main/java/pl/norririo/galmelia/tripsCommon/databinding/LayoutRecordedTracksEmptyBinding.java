/*
 * Binds the empty-state layout for recorded tracks: a ConstraintLayout with a guideline, two text
 * views and an image. inflate builds the tree and passes it to bind. bind resolves the four ids in
 * order, casts each to its declared type and fails with a NullPointerException naming the first id
 * it cannot find.
 */
package pl.norririo.galmelia.tripsCommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.norririo.galmelia.tripsCommon.R;

public final class LayoutRecordedTracksEmptyBinding implements ViewBinding {
    /**
     * Guideline is a ConstraintLayout helper view that positions other children, yet bind still
     * requires it to be present.
     */
    public final Guideline bottomGuideline;

    public final TextView emptyContent;

    public final TextView emptyText;

    public final ImageView goRecording;

    private final ConstraintLayout rootView;

    private LayoutRecordedTracksEmptyBinding(ConstraintLayout rootView, Guideline bottomGuideline,
            TextView emptyContent, TextView emptyText, ImageView goRecording) {
        this.rootView = rootView;
        this.bottomGuideline = bottomGuideline;
        this.emptyContent = emptyContent;
        this.emptyText = emptyText;
        this.goRecording = goRecording;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static LayoutRecordedTracksEmptyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent is used for layout params during inflation, but attaching is left to addView below,
     * and bind runs on the root either way.
     */
    public static LayoutRecordedTracksEmptyBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_recorded_tracks_empty, parent, false);
        if (attachToParent)
            parent.addView(root);
        return bind(root);
    }

    public static LayoutRecordedTracksEmptyBinding bind(View rootView) {
        // The first lookup's id is set before the block, so a missing bottom_guideline is reported
        // by name like any other.
        int id = R.id.bottom_guideline;
        missingView: {
            // A view under bottom_guideline that is not a Guideline throws ClassCastException, not
            // the missing-view error.
            Guideline bottomGuideline = (Guideline)ViewBindings.findChildViewById(rootView, R.id.bottom_guideline);
            if (bottomGuideline == null)
                break missingView;
            id = R.id.empty_content;
            TextView emptyContent = (TextView)ViewBindings.findChildViewById(rootView, R.id.empty_content);
            if (emptyContent == null)
                break missingView;
            id = R.id.empty_text;
            TextView emptyText = (TextView)ViewBindings.findChildViewById(rootView, R.id.empty_text);
            if (emptyText == null)
                break missingView;
            id = R.id.go_recording;
            ImageView goRecording = (ImageView)ViewBindings.findChildViewById(rootView, R.id.go_recording);
            if (goRecording == null)
                break missingView;
            // Reached only after all four checks pass; the root must be a ConstraintLayout for
            // this cast to succeed.
            return new LayoutRecordedTracksEmptyBinding((ConstraintLayout)rootView, bottomGuideline, emptyContent, emptyText, goRecording);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
