/*
 * Gives typed access to the views of the fragment_logged_out layout: a ConstraintLayout holding a
 * close icon, an info text and a sign-in button. The inflate overloads inflate the layout and hand
 * its root to bind, which checks the three children in that order and throws on the first one that
 * is absent.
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

public final class FragmentLoggedOutBinding implements ViewBinding {
    public final ImageView loggedOutCloseIc;
    public final TextView loggedOutInfo;
    public final ConstraintLayout loggedOutRootView;
    private final ConstraintLayout rootView;
    public final GalmeliaActionButton signInButton;

    private FragmentLoggedOutBinding(ConstraintLayout rootView, ImageView loggedOutCloseIc, TextView loggedOutInfo, ConstraintLayout loggedOutRootView, GalmeliaActionButton signInButton) {
        this.rootView = rootView;
        this.loggedOutCloseIc = loggedOutCloseIc;
        this.loggedOutInfo = loggedOutInfo;
        this.loggedOutRootView = loggedOutRootView;
        this.signInButton = signInButton;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static FragmentLoggedOutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The root is inflated unattached and then added by hand, so attachToParent set to true needs
     * a non-null parent.
     */
    public static FragmentLoggedOutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_logged_out, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentLoggedOutBinding bind(View rootView) {
        // missingId is set to each id just before its lookup, so the exception names the first
        // view that was not found.
        int missingId = R.id.logged_out_close_ic;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.logged_out_close_ic);
        if (imageView != null) {
            missingId = R.id.logged_out_info;
            TextView textView = (TextView) ViewBindings.findChildViewById(rootView, R.id.logged_out_info);
            if (textView != null) {
                // The root is cast only after the first two lookups succeed. It fills both
                // rootView and loggedOutRootView, so both fields refer to the same view.
                ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
                missingId = R.id.sign_in_button;
                GalmeliaActionButton galmeliaActionButton = (GalmeliaActionButton) ViewBindings.findChildViewById(rootView, R.id.sign_in_button);
                if (galmeliaActionButton != null) {
                    return new FragmentLoggedOutBinding(constraintLayout, imageView, textView, constraintLayout, galmeliaActionButton);
                }
            }
        }
        // Reached when any lookup returns null. A view that is present but has the wrong type
        // throws ClassCastException at its cast instead.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }
}
