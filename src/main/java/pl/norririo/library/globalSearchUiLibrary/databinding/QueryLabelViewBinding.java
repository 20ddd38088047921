/*
 * Holds the root LinearLayout of query_label_view and its action image, photo image and text view.
 * inflate builds the layout, adds it to the parent only on request, then hands the root to bind.
 * bind looks up each required child by id and throws when any one is absent, so a binding always
 * has all three views set.
 */
package pl.norririo.library.globalSearchUiLibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.norririo.library.globalSearchUiLibrary.R;

/**
 * Holds the views of query_label_view (bound by DefaultQueryLabelView).
 */
public final class QueryLabelViewBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final ImageView labelActionView;

    public final ImageView labelPhotoView;

    public final TextView labelTextView;

    private QueryLabelViewBinding(LinearLayout rootView, ImageView labelActionView,
                                  ImageView labelPhotoView, TextView labelTextView) {
        this.rootView = rootView;
        this.labelActionView = labelActionView;
        this.labelPhotoView = labelPhotoView;
        this.labelTextView = labelTextView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static QueryLabelViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false and then adding by hand makes the inflated root, not the parent,
        // the view that bind receives; when attachToParent is true the parent must not be null, or
        // addView throws.
        View root = inflater.inflate(R.layout.query_label_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static QueryLabelViewBinding bind(@NonNull View rootView) {
        // The id is stored before each lookup so that, after a break, it still names the child
        // that was not found.
        int id;
        missingId: {
            id = R.id.label_action_view;
            ImageView labelActionView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (labelActionView == null) {
                break missingId;
            }

            id = R.id.label_photo_view;
            ImageView labelPhotoView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (labelPhotoView == null) {
                break missingId;
            }

            id = R.id.label_text_view;
            TextView labelTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (labelTextView == null) {
                break missingId;
            }

            // Only reached when all three lookups succeed; the cast throws ClassCastException if
            // the layout's root is not a LinearLayout.
            return new QueryLabelViewBinding((LinearLayout) rootView, labelActionView, labelPhotoView,
                    labelTextView);
        }
        // Turns the numeric id into its resource name for the error text, e.g. a missing
        // label_text_view is reported by that name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
