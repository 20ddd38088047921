/*
 * Binds a fragment layout made of a root ConstraintLayout and a ComposeView with id compose_view.
 * An instance is made either through inflate, which delegates to bind, or through bind on an
 * existing view; the private constructor allows no other path.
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

public final class FragmentComposeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ComposeView composeView;

    private FragmentComposeBinding(@NonNull ConstraintLayout rootView,
                                   @NonNull ComposeView composeView) {
        this.rootView = rootView;
        this.composeView = composeView;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentComposeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentComposeBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        // The inflater gets the parent for layout parameters only. The view is attached afterwards
        // when asked for, which needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_compose, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentComposeBinding bind(@NonNull View view) {
        int viewId = R.id.compose_view;
        ComposeView composeView = (ComposeView) ViewBindings.findChildViewById(view, viewId);
        // Binding fails here rather than leaving the field null, so composeView can be read
        // without a null check once bind returns.
        if (composeView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(viewId));
        }
        // The cast assumes the layout's top element is a ConstraintLayout; any other type causes
        // ClassCastException.
        return new FragmentComposeBinding((ConstraintLayout) view, composeView);
    }
}
