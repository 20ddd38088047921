/*
 * Gives typed access to one inflated row: a ConstraintLayout root holding a card, a comment text,
 * a date text, a plain view, a round image and a user name text. Both inflate overloads inflate
 * the row resource and defer to bind. bind resolves the six children in a fixed order and throws a
 * NullPointerException naming the first one absent. The fields are final and set once, so a
 * binding keeps pointing at the same child views for as long as its root is reused.
 */
package pl.norririo.galmelia.trips.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;

import pl.norririo.galmelia.trips.R;

public final class RowCommentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView commentCard;

  @NonNull
  public final TextView commentText;

  @NonNull
  public final TextView dateAdd;

  /**
   * Held as a plain View, so only generic View operations are available on it without a cast.
   */
  @NonNull
  public final View lineCommentBottom;

  @NonNull
  public final CircleImageView userImage;

  @NonNull
  public final TextView userName;

  /**
   * Private so instances come only from bind after all six lookups succeed; commentText, dateAdd
   * and userName share the TextView type, so the argument order must match the call in bind.
   */
  private RowCommentBinding(@NonNull ConstraintLayout rootView, @NonNull CardView commentCard,
      @NonNull TextView commentText, @NonNull TextView dateAdd, @NonNull View lineCommentBottom,
      @NonNull CircleImageView userImage, @NonNull TextView userName) {
    this.rootView = rootView;
    this.commentCard = commentCard;
    this.commentText = commentText;
    this.dateAdd = dateAdd;
    this.lineCommentBottom = lineCommentBottom;
    this.userImage = userImage;
    this.userName = userName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflate: the row root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build the root's layout params
    // from that parent without adding it, so bind receives the row root itself.
    View root = inflater.inflate(R.layout.row_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowCommentBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its ID can be reported.
    int id;
    // The first missing ID in lookup order ends the block; the IDs after it are not checked.
    missingId: {
      id = R.id.comment_card;
      CardView commentCard = ViewBindings.findChildViewById(rootView, id);
      if (commentCard == null) {
        break missingId;
      }

      id = R.id.comment_text;
      TextView commentText = ViewBindings.findChildViewById(rootView, id);
      if (commentText == null) {
        break missingId;
      }

      id = R.id.date_add;
      TextView dateAdd = ViewBindings.findChildViewById(rootView, id);
      if (dateAdd == null) {
        break missingId;
      }

      id = R.id.line_comment_bottom;
      View lineCommentBottom = ViewBindings.findChildViewById(rootView, id);
      if (lineCommentBottom == null) {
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

      // Throws ClassCastException here if the row root is not a ConstraintLayout.
      return new RowCommentBinding((ConstraintLayout) rootView, commentCard, commentText, dateAdd,
          lineCommentBottom, userImage, userName);
    }
    // id names the child that failed, so when only user_name is absent the message ends with the
    // user_name resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
