/*
 * Binds the notification-list error layout, a text view and a retry button, to typed fields. The
 * two-argument inflate inflates the layout, optionally attaches it to a parent, and then calls
 * bind. The one-argument form delegates to it with no parent. bind fails fast with a
 * NullPointerException that names the first required ID it cannot find.
 */
package pl.norririo.galmelia.userAccount.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.norririo.galmelia.coreAndroid.view.GalmeliaActionButton;
import pl.norririo.galmelia.userAccount.R;

public final class LayoutErrorNotificationListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView notificationErrorListText;

  @NonNull
  public final GalmeliaActionButton notificationErrorListTryAgain;

  private LayoutErrorNotificationListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView notificationErrorListText,
      @NonNull GalmeliaActionButton notificationErrorListTryAgain) {
    this.rootView = rootView;
    this.notificationErrorListText = notificationErrorListText;
    this.notificationErrorListTryAgain = notificationErrorListTryAgain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutErrorNotificationListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutErrorNotificationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false applies the parent's layout params while still
    // returning the inflated root. bind needs that root to find the children.
    View root = inflater.inflate(R.layout.layout_error_notification_list, parent, false);
    // Only when this flag is true is parent used directly, so it must then be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutErrorNotificationListBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out of the block to the error below.
    int id;
    missingId: {
      // The lookups run in field order: text first, then the retry button.
      id = R.id.notification_error_list_text;
      TextView notificationErrorListText = ViewBindings.findChildViewById(rootView, id);
      if (notificationErrorListText == null) {
        break missingId;
      }

      id = R.id.notification_error_list_try_again;
      // If a view with this ID exists but is not a GalmeliaActionButton, the assignment throws a
      // ClassCastException.
      GalmeliaActionButton notificationErrorListTryAgain = ViewBindings.findChildViewById(rootView, id);
      if (notificationErrorListTryAgain == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout with another root type cannot be bound
      // here.
      return new LayoutErrorNotificationListBinding((ConstraintLayout) rootView,
          notificationErrorListText, notificationErrorListTryAgain);
    }
    // getResourceName resolves the stored ID to its package:id/name form, for example ending in
    // id/notification_error_list_text when the text view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
