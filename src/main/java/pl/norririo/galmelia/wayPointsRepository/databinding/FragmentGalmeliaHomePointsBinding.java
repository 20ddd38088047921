/*
 * Holds typed references to the views of the home points layout and offers two ways to get them:
 * inflate the layout fresh, or bind a root that is already inflated. Both inflate overloads end in
 * bind, the one place where children are looked up and checked. Lookups run once, in a fixed
 * order, and the binding keeps no other state, so callers read the public fields directly after
 * creation.
 */
package pl.norririo.galmelia.wayPointsRepository.databinding;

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

import pl.norririo.galmelia.coreAndroid.error.ErrorView;
import pl.norririo.galmelia.coreAndroid.view.MoreView;
import pl.norririo.galmelia.wayPointsRepository.R;
import pl.norririo.galmelia.wayPointsRepository.wayPoints.view.HomeMyMapPointList;

/**
 * Typed handles to the views of fragment_galmelia_home_points. Every field is required, so an
 * instance exists only after bind has found each of these children.
 */
public final class FragmentGalmeliaHomePointsBinding implements ViewBinding {
    /**
     * Same object that getRoot returns; bind casts it from the view it is given, so that view must
     * be a ConstraintLayout or bind fails with a ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ErrorView homePointsErrorView;

    @NonNull
    public final HomeMyMapPointList homePointsList;

    @NonNull
    public final ConstraintLayout homePointsListRoot;

    @NonNull
    public final MoreView homePointsMoreText;

    @NonNull
    public final ProgressBar homePointsProgressView;

    @NonNull
    public final TextView introPointsLabel;

    private FragmentGalmeliaHomePointsBinding(@NonNull ConstraintLayout rootView,
                                            @NonNull ErrorView homePointsErrorView,
                                            @NonNull HomeMyMapPointList homePointsList,
                                            @NonNull ConstraintLayout homePointsListRoot,
                                            @NonNull MoreView homePointsMoreText,
                                            @NonNull ProgressBar homePointsProgressView,
                                            @NonNull TextView introPointsLabel) {
        this.rootView = rootView;
        this.homePointsErrorView = homePointsErrorView;
        this.homePointsList = homePointsList;
        this.homePointsListRoot = homePointsListRoot;
        this.homePointsMoreText = homePointsMoreText;
        this.homePointsProgressView = homePointsProgressView;
        this.introPointsLabel = introPointsLabel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentGalmeliaHomePointsBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root gets no layout params from a container and is not attached
        // anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentGalmeliaHomePointsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false stops the inflater from attaching, so parent only supplies layout params;
        // attaching, if asked for, is done separately with addView.
        View root = inflater.inflate(R.layout.fragment_galmelia_home_points, parent, false);
        // A true flag with a null parent throws NullPointerException at addView, so attachToParent
        // needs a parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentGalmeliaHomePointsBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block used as a jump target: any failed lookup breaks out with id still holding
        // the missing resource, which skips the constructor call and reaches the throw below.
        missingId:
        {
            // id is set before each lookup so the error path can name it; lookups stop at the
            // first missing view, so if both the list and the label are absent only the list's id
            // is reported.
            id = R.id.home_points_error_view;
            ErrorView homePointsErrorView = ViewBindings.findChildViewById(rootView, id);
            if (homePointsErrorView == null) {
                break missingId;
            }

            id = R.id.home_points_list;
            HomeMyMapPointList homePointsList = ViewBindings.findChildViewById(rootView, id);
            if (homePointsList == null) {
                break missingId;
            }

            id = R.id.home_points_list_root;
            ConstraintLayout homePointsListRoot = ViewBindings.findChildViewById(rootView, id);
            if (homePointsListRoot == null) {
                break missingId;
            }

            id = R.id.home_points_more_text;
            MoreView homePointsMoreText = ViewBindings.findChildViewById(rootView, id);
            if (homePointsMoreText == null) {
                break missingId;
            }

            id = R.id.home_points_progress_view;
            ProgressBar homePointsProgressView = ViewBindings.findChildViewById(rootView, id);
            if (homePointsProgressView == null) {
                break missingId;
            }

            id = R.id.intro_points_label;
            TextView introPointsLabel = ViewBindings.findChildViewById(rootView, id);
            if (introPointsLabel == null) {
                break missingId;
            }

            // Reached only when all six lookups succeeded.
            return new FragmentGalmeliaHomePointsBinding((ConstraintLayout) rootView, homePointsErrorView,
                    homePointsList, homePointsListRoot, homePointsMoreText, homePointsProgressView,
                    introPointsLabel);
        }
        // Turns the numeric id into its resource name, in package:type/entry form, so the message
        // names the view rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
