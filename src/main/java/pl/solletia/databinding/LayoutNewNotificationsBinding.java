/*
 * Binds layout_new_notifications, a FrameLayout holding a TextView and an AppCompatTextView.
 * FragmentGalmeliaHomeBinding also uses it for its included new_notifications view. inflate and
 * bind follow one path: the layout is inflated without attaching, optionally added to the parent,
 * then bind resolves each child by id.
 */
package pl.solletia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.solletia.R;

/**
 * Instances exist only through bind, so both public fields are non-null.
 */
public final class LayoutNewNotificationsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView notificationText;

  @NonNull
  public final AppCompatTextView showProfile;

  private LayoutNewNotificationsBinding(@NonNull FrameLayout rootView,
      @NonNull TextView notificationText, @NonNull AppCompatTextView showProfile) {
    this.rootView = rootView;
    this.notificationText = notificationText;
    this.showProfile = showProfile;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNewNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNewNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true, since addView is then called on it.
    View root = inflater.inflate(R.layout.layout_new_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNewNotificationsBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.notification_text;
      TextView notificationText = ViewBindings.findChildViewById(rootView, id);
      if (notificationText == null) {
        break missingId;
      }

      id = R.id.show_profile;
      AppCompatTextView showProfile = ViewBindings.findChildViewById(rootView, id);
      if (showProfile == null) {
        break missingId;
      }

      // The root is cast, not looked up, so bind accepts only a FrameLayout root. The home binding
      // relies on this when it passes in the included view.
      return new LayoutNewNotificationsBinding((FrameLayout) rootView, notificationText,
          showProfile);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
