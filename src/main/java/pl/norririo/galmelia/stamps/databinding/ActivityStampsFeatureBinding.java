/*
 * Holds typed references into the stamps feature activity layout, whose FragmentContainerView
 * hosts the feature's navigation. inflate creates the view tree and delegates to bind, so both
 * paths run the same lookups, and bind can also be used on a view that already exists. Both
 * rootView and userMapRoot point at the single root ConstraintLayout.
 */
package pl.norririo.galmelia.stamps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.norririo.galmelia.stamps.R;

public final class ActivityStampsFeatureBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final FragmentContainerView stampsFeatureNavHost;
    @NonNull
    public final ConstraintLayout userMapRoot;

    private ActivityStampsFeatureBinding(@NonNull ConstraintLayout rootView,
                                         @NonNull FragmentContainerView stampsFeatureNavHost,
                                         @NonNull ConstraintLayout userMapRoot) {
        this.rootView = rootView;
        this.stampsFeatureNavHost = stampsFeatureNavHost;
        this.userMapRoot = userMapRoot;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityStampsFeatureBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout parameters from a parent and stays
        // detached until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityStampsFeatureBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent,
                                                       boolean attachToParent) {
        // attachToParent is carried out by the addView call rather than by the inflater, so
        // passing true with a null parent fails with NullPointerException.
        View root = inflater.inflate(R.layout.activity_stamps_feature, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityStampsFeatureBinding bind(@NonNull View view) {
        int viewId = R.id.stamps_feature_nav_host;
        FragmentContainerView stampsFeatureNavHost =
                (FragmentContainerView) ViewBindings.findChildViewById(view, viewId);
        // A missing nav host stops binding with a message built from the id's resource name, so
        // the layout and this class must agree on that id.
        if (stampsFeatureNavHost == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(viewId));
        }
        // The root layout itself carries the user_map_root id.
        ConstraintLayout rootLayout = (ConstraintLayout) view;
        return new ActivityStampsFeatureBinding(rootLayout, stampsFeatureNavHost, rootLayout);
    }
}
