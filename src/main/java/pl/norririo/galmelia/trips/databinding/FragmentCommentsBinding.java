/*
 * Gives typed, non-null access to the comment entry, list, progress and sign-in views of the
 * comments fragment layout. inflate creates the layout and passes its root to bind. bind finds
 * nine children by id and reuses the root itself as commentsLayout, so ten view fields plus
 * rootView are filled. Binding stops at the first absent id and throws an exception naming it; an
 * object is built only when all nine lookups succeed.
 */
package pl.norririo.galmelia.trips.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import pl.norririo.galmelia.coreAndroid.view.GalmeliaActionButton;
import pl.norririo.galmelia.trips.R;
import pl.norririo.galmelia.trips.comments.CommentsList;

public final class FragmentCommentsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GalmeliaActionButton addComment;

  @NonNull
  public final TextView commentsInfo;

  /**
   * Refers to the same object as rootView, since bind assigns the root to it rather than searching
   * for it, so getRoot() and this field return one view.
   */
  @NonNull
  public final ConstraintLayout commentsLayout;

  @NonNull
  public final CommentsList commentsList;

  @NonNull
  public final ProgressBar commentsProgressBar;

  /**
   * Typed as plain View, so callers get only the base View API from it.
   */
  @NonNull
  public final View lineComments;

  @NonNull
  public final TextInputEditText newComment;

  @NonNull
  public final TextInputLayout newCommentLayout;

  @NonNull
  public final TextView signInToComment1;

  @NonNull
  public final TextView signInToComment2;

  /**
   * Private; bind passes the root view twice, once as rootView and once as commentsLayout.
   */
  private FragmentCommentsBinding(@NonNull ConstraintLayout rootView,
      @NonNull GalmeliaActionButton addComment, @NonNull TextView commentsInfo,
      @NonNull ConstraintLayout commentsLayout, @NonNull CommentsList commentsList,
      @NonNull ProgressBar commentsProgressBar, @NonNull View lineComments,
      @NonNull TextInputEditText newComment, @NonNull TextInputLayout newCommentLayout,
      @NonNull TextView signInToComment1, @NonNull TextView signInToComment2) {
    this.rootView = rootView;
    this.addComment = addComment;
    this.commentsInfo = commentsInfo;
    this.commentsLayout = commentsLayout;
    this.commentsList = commentsList;
    this.commentsProgressBar = commentsProgressBar;
    this.lineComments = lineComments;
    this.newComment = newComment;
    this.newCommentLayout = newCommentLayout;
    this.signInToComment1 = signInToComment1;
    this.signInToComment2 = signInToComment2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other overloads, false keeps the returned view the layout root rather than parent.
    // The root is attached afterwards, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_comments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommentsBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.add_comment;
      GalmeliaActionButton addComment = ViewBindings.findChildViewById(rootView, id);
      if (addComment == null) {
        break missingId;
      }

      id = R.id.comments_info;
      TextView commentsInfo = ViewBindings.findChildViewById(rootView, id);
      if (commentsInfo == null) {
        break missingId;
      }

      // The root is cast here without changing id, so this step adds no path to the missing-id
      // message; a root that is not a ConstraintLayout throws ClassCastException instead.
      ConstraintLayout commentsLayout = (ConstraintLayout) rootView;

      id = R.id.comments_list;
      // The generic result of findChildViewById is cast to CommentsList on assignment, so a view
      // of another class under comments_list would throw ClassCastException rather than break out.
      CommentsList commentsList = ViewBindings.findChildViewById(rootView, id);
      if (commentsList == null) {
        break missingId;
      }

      id = R.id.comments_progress_bar;
      ProgressBar commentsProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (commentsProgressBar == null) {
        break missingId;
      }

      id = R.id.line_comments;
      View lineComments = ViewBindings.findChildViewById(rootView, id);
      if (lineComments == null) {
        break missingId;
      }

      id = R.id.new_comment;
      TextInputEditText newComment = ViewBindings.findChildViewById(rootView, id);
      if (newComment == null) {
        break missingId;
      }

      id = R.id.new_comment_layout;
      TextInputLayout newCommentLayout = ViewBindings.findChildViewById(rootView, id);
      if (newCommentLayout == null) {
        break missingId;
      }

      // The two sign-in text views are looked up separately. For example, if sign_in_to_comment1
      // exists but sign_in_to_comment2 does not, id holds R.id.sign_in_to_comment2 when the break
      // reaches the throw.
      id = R.id.sign_in_to_comment1;
      TextView signInToComment1 = ViewBindings.findChildViewById(rootView, id);
      if (signInToComment1 == null) {
        break missingId;
      }

      id = R.id.sign_in_to_comment2;
      TextView signInToComment2 = ViewBindings.findChildViewById(rootView, id);
      if (signInToComment2 == null) {
        break missingId;
      }

      return new FragmentCommentsBinding((ConstraintLayout) rootView, addComment, commentsInfo,
          commentsLayout, commentsList, commentsProgressBar, lineComments, newComment,
          newCommentLayout, signInToComment1, signInToComment2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
