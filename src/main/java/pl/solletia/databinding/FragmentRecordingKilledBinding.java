/*
 * Gives typed access to the views of the fragment_recording_killed layout: a close button, a close
 * icon, an info text and a title label inside a ConstraintLayout root. The inflate overloads
 * inflate the layout and pass the root to bind. bind must find all four children before it builds
 * the binding; otherwise it throws, naming the first one missing.
 */
package pl.solletia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.norririo.galmelia.coreAndroid.view.GalmeliaActionButton;
import pl.solletia.R;

public final class FragmentRecordingKilledBinding implements ViewBinding {
    public final GalmeliaActionButton recordingKilledCloseButton;
    public final ImageView recordingKilledCloseIc;
    public final TextView recordingKilledInfoText;
    public final TextView recordingKilledTitleLabel;
    /**
     * The layout root. getRoot returns it, and bind sets it from the view it was given.
     */
    private final ConstraintLayout rootView;

    private FragmentRecordingKilledBinding(ConstraintLayout rootView, GalmeliaActionButton recordingKilledCloseButton, ImageView recordingKilledCloseIc, TextView recordingKilledInfoText, TextView recordingKilledTitleLabel) {
        this.rootView = rootView;
        this.recordingKilledCloseButton = recordingKilledCloseButton;
        this.recordingKilledCloseIc = recordingKilledCloseIc;
        this.recordingKilledInfoText = recordingKilledInfoText;
        this.recordingKilledTitleLabel = recordingKilledTitleLabel;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static FragmentRecordingKilledBinding inflate(LayoutInflater inflater) {
        // Same as calling the three-argument form with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    public static FragmentRecordingKilledBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here. The view is attached below when requested,
        // which requires parent to be non-null.
        View root = inflater.inflate(R.layout.fragment_recording_killed, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentRecordingKilledBinding bind(View rootView) {
        // Lookups run in the order close button, close icon, info text, title label, and missingId
        // moves forward before each one. So if the icon is absent, the message names
        // recording_killed_close_ic.
        int missingId = R.id.recording_killed_close_button;
        GalmeliaActionButton galmeliaActionButton = (GalmeliaActionButton) ViewBindings.findChildViewById(rootView, R.id.recording_killed_close_button);
        if (galmeliaActionButton != null) {
            missingId = R.id.recording_killed_close_ic;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.recording_killed_close_ic);
            if (imageView != null) {
                missingId = R.id.recording_killed_info_text;
                TextView textView = (TextView) ViewBindings.findChildViewById(rootView, R.id.recording_killed_info_text);
                if (textView != null) {
                    missingId = R.id.recording_killed_title_label;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.recording_killed_title_label);
                    if (textView2 != null) {
                        // The root is cast to ConstraintLayout only at this point, so a root of
                        // another type fails only after all four children are found.
                        return new FragmentRecordingKilledBinding((ConstraintLayout) rootView, galmeliaActionButton, imageView, textView, textView2);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }
}
