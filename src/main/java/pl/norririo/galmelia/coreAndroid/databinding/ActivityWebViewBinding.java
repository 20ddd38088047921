/*
 * Binds the web-view activity layout, a FrameLayout root holding an error TextView and a WebView,
 * to typed final fields. inflate builds the tree and passes it to bind. bind finds both children
 * by ID and calls the private constructor only when both exist, so a binding never holds a null
 * view.
 */
package pl.norririo.galmelia.coreAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.norririo.galmelia.coreAndroid.R;

public final class ActivityWebViewBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final TextView errorText;

    public final WebView webView;

    private ActivityWebViewBinding(FrameLayout rootView, TextView errorText, WebView webView) {
        this.rootView = rootView;
        this.errorText = errorText;
        this.webView = webView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the layout params declared on the layout's root are not applied
        // and the view stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater,  @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_web_view, parent, false);
        if (attachToParent) {
            // Attaching happens here rather than in the inflater, so the binding wraps the
            // layout's root either way. parent must be non-null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityWebViewBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so the error can name the one that is missing.
        int id;
        missingId: {
            id = R.id.error_text;
            TextView errorText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (errorText == null) {
                break missingId;
            }

            id = R.id.web_view;
            WebView webView = (WebView) ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            // The cast requires the root to be a FrameLayout; any other root type throws
            // ClassCastException.
            return new ActivityWebViewBinding((FrameLayout) rootView, errorText, webView);
        }
        // Example: if error_text is found but web_view is not, id holds R.id.web_view and the
        // message ends with that view's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
