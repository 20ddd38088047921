/*
 * Binds the full comment notification card to typed fields for the comment text, date, user image
 * and user name. It uses the same four IDs and view types as LayoutNotificationCommentBinding but
 * inflates layout_notification_comment_full. bind checks only the IDs, the child types and the
 * card root, so either class's bind accepts a card holding those children. Inflation and binding
 * both end in bind, which fails with a NullPointerException naming the first missing ID.
 */
package pl.norririo.galmelia.userAccount.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import de.hdodenhof.circleimageview.CircleImageView;

import pl.norririo.galmelia.userAccount.R;

public final class LayoutNotificationCommentFullBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView commentText;

  @NonNull
  public final AppCompatTextView dateAdd;

  @NonNull
  public final CircleImageView userImage;

  @NonNull
  public final TextView userName;

  private LayoutNotificationCommentFullBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView commentText, @NonNull AppCompatTextView dateAdd,
      @NonNull CircleImageView userImage, @NonNull TextView userName) {
    this.rootView = rootView;
    this.commentText = commentText;
    this.dateAdd = dateAdd;
    this.userImage = userImage;
    this.userName = userName;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNotificationCommentFullBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With the two-argument inflate, parent is optional unless attachToParent is true.
   */
  @NonNull
  public static LayoutNotificationCommentFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build matching layout params. Attaching is done
    // separately so that root is the card.
    View root = inflater.inflate(R.layout.layout_notification_comment_full, parent, false);
    // In this branch parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNotificationCommentFullBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out of the block to the error below.
    int id;
    missingId: {
      // Each ID is stored before its lookup, so a break leaves id on the view that was not found.
      id = R.id.comment_text;
      TextView commentText = ViewBindings.findChildViewById(rootView, id);
      if (commentText == null) {
        break missingId;
      }

      id = R.id.date_add;
      // The date view must be an AppCompatTextView, or the assignment throws a ClassCastException.
      AppCompatTextView dateAdd = ViewBindings.findChildViewById(rootView, id);
      if (dateAdd == null) {
        break missingId;
      }

      id = R.id.user_image;
      CircleImageView userImage = ViewBindings.findChildViewById(rootView, id);
      if (userImage == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // The cast requires a MaterialCardView root, matching the return type of getRoot.
      return new LayoutNotificationCommentFullBinding((MaterialCardView) rootView, commentText,
          dateAdd, userImage, userName);
    }
    // This line is reached only after a break. The resource name makes the exception point to the
    // layout child that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
