/*
 * Binds the main-page ad layout, which has a ConstraintLayout root, to typed final fields for its
 * ad view, label and progress bar. inflate builds the view tree from the layout resource and
 * passes it to bind. bind finds the three children by ID and reaches the private constructor only
 * when all three exist, so a binding never holds a null view.
 */
package pl.norririo.galmelia.ads.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.norririo.galmelia.ads.presentation.R;
import pl.norririo.galmelia.ads.presentation.view.AdvertisementView;

public final class FragmentMainPageAdBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final AdvertisementView mainPageAdImage;

    public final TextView mainPageAdLabel;

    public final ProgressBar mainPageProgress;

    private FragmentMainPageAdBinding(ConstraintLayout rootView, AdvertisementView mainPageAdImage,
                                      TextView mainPageAdLabel, ProgressBar mainPageProgress) {
        this.rootView = rootView;
        this.mainPageAdImage = mainPageAdImage;
        this.mainPageAdLabel = mainPageAdLabel;
        this.mainPageProgress = mainPageProgress;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMainPageAdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMainPageAdBinding inflate(@NonNull LayoutInflater inflater,  @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here, so a non-null parent only supplies layout params.
        // Attaching is done by hand below, which keeps the result wrapped around the layout's own
        // root. Passing attachToParent as true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.fragment_main_page_ad, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMainPageAdBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so the error can name the one that is missing.
        int id;
        missingId: {
            id = R.id.main_page_ad_image;
            // Lookups stop at the first null, so only the first missing view is reported. A view
            // of the wrong class under this ID throws ClassCastException instead.
            AdvertisementView mainPageAdImage = (AdvertisementView) ViewBindings.findChildViewById(rootView, id);
            if (mainPageAdImage == null) {
                break missingId;
            }

            id = R.id.main_page_ad_label;
            TextView mainPageAdLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (mainPageAdLabel == null) {
                break missingId;
            }

            id = R.id.main_page_progress;
            ProgressBar mainPageProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (mainPageProgress == null) {
                break missingId;
            }

            return new FragmentMainPageAdBinding((ConstraintLayout) rootView, mainPageAdImage,
                    mainPageAdLabel, mainPageProgress);
        }
        // Example: with the label missing, id equals R.id.main_page_ad_label, and getResourceName
        // yields a name of the form package:id/main_page_ad_label, which becomes the message after
        // the fixed prefix.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
