/*
 * Binds the activity_open_source_licenses layout to a typed reference for its one WebView, under a
 * ConstraintLayout root. inflate builds the layout and passes the root to bind. bind looks the
 * WebView up and throws a NullPointerException naming the id if it is absent.
 */
package pl.norririo.galmelia.settings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.norririo.galmelia.settings.R;

public final class ActivityOpenSourceLicensesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView licensesWebView;

  private ActivityOpenSourceLicensesBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView licensesWebView) {
    this.rootView = rootView;
    this.licensesWebView = licensesWebView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOpenSourceLicensesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOpenSourceLicensesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent only for layout params, without attaching. If attachToParent is
    // true, parent must not be null, because addView is then called on it.
    View root = inflater.inflate(R.layout.activity_open_source_licenses, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOpenSourceLicensesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.licenses_web_view;
      WebView licensesWebView = ViewBindings.findChildViewById(rootView, id);
      if (licensesWebView == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root of the given tree is not a
      // ConstraintLayout, even though the WebView was found.
      return new ActivityOpenSourceLicensesBinding((ConstraintLayout) rootView, licensesWebView);
    }
    // id still holds licenses_web_view here, since that is the only lookup that can break out of
    // the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
