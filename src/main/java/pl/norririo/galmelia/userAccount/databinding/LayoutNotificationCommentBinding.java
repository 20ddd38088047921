/*
 * Binds a notification card that shows a comment, its date, and the user's image and name to typed
 * fields. Inflation goes through the two-argument inflate, and both inflate methods end in bind.
 * bind looks up each child by ID and throws a NullPointerException naming the first one that is
 * absent.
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

public final class LayoutNotificationCommentBinding implements ViewBinding {
  /**
   * The card itself is the layout root, so getRoot returns a MaterialCardView and bind casts to
   * that type.
   */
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

  private LayoutNotificationCommentBinding(@NonNull MaterialCardView rootView,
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
  public static LayoutNotificationCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNotificationCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attach stays false, so root is the card and not the
    // parent.
    View root = inflater.inflate(R.layout.layout_notification_comment, parent, false);
    // When this flag is true, parent must be non-null, or addView fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNotificationCommentBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out of the block to the error below.
    int id;
    missingId: {
      // The lookups follow field order. If comment_text and date_add are both missing, the message
      // names comment_text.
      id = R.id.comment_text;
      TextView commentText = ViewBindings.findChildViewById(rootView, id);
      if (commentText == null) {
        break missingId;
      }

      id = R.id.date_add;
      // The view with ID date_add must be an AppCompatTextView or a subclass of it. A plain
      // TextView there fails with a ClassCastException on assignment.
      AppCompatTextView dateAdd = ViewBindings.findChildViewById(rootView, id);
      if (dateAdd == null) {
        break missingId;
      }

      id = R.id.user_image;
      // The view with ID user_image must be a CircleImageView from the circleimageview library.
      CircleImageView userImage = ViewBindings.findChildViewById(rootView, id);
      if (userImage == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // A root that is not a MaterialCardView fails this cast.
      return new LayoutNotificationCommentBinding((MaterialCardView) rootView, commentText, dateAdd,
          userImage, userName);
    }
    // getResourceName converts the last ID that was tried into a readable name for the error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
