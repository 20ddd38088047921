/*
 * Wraps the stamp-completed screen's layout in a typed holder: inflate builds the view tree from
 * that layout and hands it to bind, which looks up the required Compose host by id and fails fast
 * if it is absent. The root ConstraintLayout is exposed twice, as the private root returned by
 * getRoot and as the public userMapRoot field.
 */
package pl.norririo.galmelia.stamps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.norririo.galmelia.stamps.R;

public final class ActivityStampCompletedBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ComposeView composeView;
    @NonNull
    public final ConstraintLayout userMapRoot;

    private ActivityStampCompletedBinding(@NonNull ConstraintLayout rootView,
                                          @NonNull ComposeView composeView,
                                          @NonNull ConstraintLayout userMapRoot) {
        this.rootView = rootView;
        this.composeView = composeView;
        this.userMapRoot = userMapRoot;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityStampCompletedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityStampCompletedBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent,
                                                       boolean attachToParent) {
        // The parent is passed only so the inflater can work out layout parameters. Attaching is
        // done by hand below, so passing attachToParent as true with a null parent throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.activity_stamp_completed, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the missing id when no compose_view is found under the
     * given view. Throws ClassCastException if the view itself is not a ConstraintLayout.
     */
    public static ActivityStampCompletedBinding bind(@NonNull View view) {
        int viewId = R.id.compose_view;
        ComposeView composeView = (ComposeView) ViewBindings.findChildViewById(view, viewId);
        if (composeView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(viewId));
        }
        return new ActivityStampCompletedBinding((ConstraintLayout) view, composeView,
                (ConstraintLayout) view);
    }
}
