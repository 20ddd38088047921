/*
 * Binds the pro-status layout, collecting the MoreView, header, icon and info views under a
 * ConstraintLayout root. inflate creates the views and always finishes in bind, which either
 * returns a complete binding or throws.
 */
package pl.norririo.galmelia.userAccount.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.norririo.galmelia.coreAndroid.view.MoreView;
import pl.norririo.galmelia.userAccount.R;

public final class LayoutUserProBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Stored with the project's own MoreView type, so the view under show_pro_info must be that
   * class for the lookup result to fit.
   */
  @NonNull
  public final MoreView showProInfo;

  @NonNull
  public final TextView galmeliaProHeader;

  @NonNull
  public final ImageView galmeliaProIcon;

  @NonNull
  public final TextView galmeliaProInfo;

  private LayoutUserProBinding(@NonNull ConstraintLayout rootView, @NonNull MoreView showProInfo,
      @NonNull TextView galmeliaProHeader, @NonNull ImageView galmeliaProIcon,
      @NonNull TextView galmeliaProInfo) {
    this.rootView = rootView;
    this.showProInfo = showProInfo;
    this.galmeliaProHeader = galmeliaProHeader;
    this.galmeliaProIcon = galmeliaProIcon;
    this.galmeliaProInfo = galmeliaProInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUserProBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces an unattached root that the caller places itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUserProBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation does not attach, so root is the layout's own top view, and the parent only informs
    // layout params.
    View root = inflater.inflate(R.layout.layout_user_pro, parent, false);
    // Only reached with a true flag, where a null parent causes NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUserProBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // Breaking out of this label skips the constructor call and lands on the error path with the
    // failing id.
    missingId: {
      // This id is checked first, so it is the one reported if every view is missing.
      id = R.id.show_pro_info;
      MoreView showProInfo = ViewBindings.findChildViewById(rootView, id);
      if (showProInfo == null) {
        break missingId;
      }

      id = R.id.galmelia_pro_header;
      TextView galmeliaProHeader = ViewBindings.findChildViewById(rootView, id);
      if (galmeliaProHeader == null) {
        break missingId;
      }

      id = R.id.galmelia_pro_icon;
      ImageView galmeliaProIcon = ViewBindings.findChildViewById(rootView, id);
      if (galmeliaProIcon == null) {
        break missingId;
      }

      id = R.id.galmelia_pro_info;
      TextView galmeliaProInfo = ViewBindings.findChildViewById(rootView, id);
      if (galmeliaProInfo == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout, or ClassCastException is thrown.
      return new LayoutUserProBinding((ConstraintLayout) rootView, showProInfo, galmeliaProHeader,
          galmeliaProIcon, galmeliaProInfo);
    }
    // The id left from the failed step becomes a resource name in the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
