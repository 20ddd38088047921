/*
 * Holds typed references to the error-list layout, a message text and a retry action button. Both
 * inflate methods delegate to bind, and bind requires both children to exist. If one is missing,
 * it throws an exception that names the ID.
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

public final class LayoutErrorListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView errorListText;

  @NonNull
  public final GalmeliaActionButton notificationListTryAgain;

  private LayoutErrorListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView errorListText, @NonNull GalmeliaActionButton notificationListTryAgain) {
    this.rootView = rootView;
    this.errorListText = errorListText;
    this.notificationListTryAgain = notificationListTryAgain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutErrorListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutErrorListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent so it can build layout params for the root, but the view is not
    // attached here. That keeps root as the layout itself for bind.
    View root = inflater.inflate(R.layout.layout_error_list, parent, false);
    // A true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutErrorListBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out of the block to the error below.
    int id;
    missingId: {
      // The text is looked up before the button. If both are missing, the message names
      // error_list_text.
      id = R.id.error_list_text;
      TextView errorListText = ViewBindings.findChildViewById(rootView, id);
      if (errorListText == null) {
        break missingId;
      }

      id = R.id.notification_list_try_again;
      // A view with this ID but of another type fails on assignment with a ClassCastException, not
      // with the missing-view error.
      GalmeliaActionButton notificationListTryAgain = ViewBindings.findChildViewById(rootView, id);
      if (notificationListTryAgain == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new LayoutErrorListBinding((ConstraintLayout) rootView, errorListText,
          notificationListTryAgain);
    }
    // id holds the last ID that was tried, which is the one that was missing, so the message
    // points to the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
