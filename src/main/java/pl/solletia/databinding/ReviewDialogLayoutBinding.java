/*
 * Binds the review dialog's views to typed fields, so callers can reach them without repeated
 * lookups. inflate builds the tree from R.layout.review_dialog_layout, adds it to a parent if
 * asked, and passes the root to bind. bind finds each required child by id and hands two subtrees
 * to their own nested bindings. It then builds the holder. A missing child makes bind throw before
 * any object is made, so a returned binding has every field set.
 */
package pl.solletia.databinding;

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

import com.google.android.material.button.MaterialButton;

import pl.solletia.R;

/**
 * Each field is final and set once. The constructor is private, so instances come only from bind.
 */
public final class ReviewDialogLayoutBinding implements ViewBinding {
  /**
   * The top-level inflated view returned by getRoot; it is the same object as reviewRootLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton dontAskMeButton;

  @NonNull
  public final ImageView ratingBg;

  @NonNull
  public final TextView ratingThankYouLabel;

  @NonNull
  public final ImageView ratingGalmeliaLogo;

  @NonNull
  public final MaterialButton reviewAskLaterButton;

  /**
   * A nested binding built by its own bind from the child with id review_dialog_form_root, not a
   * single view.
   */
  @NonNull
  public final ReviewDialogFormLayoutBinding reviewDialogFormRoot;

  @NonNull
  public final ReviewDialogPositiveLayoutBinding reviewDialogPositiveRoot;

  @NonNull
  public final TextView reviewDialogTitle;

  @NonNull
  public final ImageView reviewDislikeButton;

  @NonNull
  public final ImageView reviewLikeButton;

  /**
   * Holds the root itself rather than a child, so it always equals getRoot().
   */
  @NonNull
  public final ConstraintLayout reviewRootLayout;

  /**
   * Only stores its arguments; every lookup and null check runs in bind before this is reached.
   */
  private ReviewDialogLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton dontAskMeButton, @NonNull ImageView ratingBg,
      @NonNull TextView ratingThankYouLabel, @NonNull ImageView ratingGalmeliaLogo,
      @NonNull MaterialButton reviewAskLaterButton,
      @NonNull ReviewDialogFormLayoutBinding reviewDialogFormRoot,
      @NonNull ReviewDialogPositiveLayoutBinding reviewDialogPositiveRoot,
      @NonNull TextView reviewDialogTitle, @NonNull ImageView reviewDislikeButton,
      @NonNull ImageView reviewLikeButton, @NonNull ConstraintLayout reviewRootLayout) {
    this.rootView = rootView;
    this.dontAskMeButton = dontAskMeButton;
    this.ratingBg = ratingBg;
    this.ratingThankYouLabel = ratingThankYouLabel;
    this.ratingGalmeliaLogo = ratingGalmeliaLogo;
    this.reviewAskLaterButton = reviewAskLaterButton;
    this.reviewDialogFormRoot = reviewDialogFormRoot;
    this.reviewDialogPositiveRoot = reviewDialogPositiveRoot;
    this.reviewDialogTitle = reviewDialogTitle;
    this.reviewDislikeButton = reviewDislikeButton;
    this.reviewLikeButton = reviewLikeButton;
    this.reviewRootLayout = reviewRootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReviewDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not turned into layout params, and the tree
    // is returned detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReviewDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params and addView
    // below does the attaching. Passing attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.review_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws while the tree is already in the
    // parent.
    return bind(root);
  }

  /**
   * Checks the ids in a fixed order and reports only the first one missing. rootView must be a
   * ConstraintLayout, or the casts throw ClassCastException.
   */
  @NonNull
  public static ReviewDialogLayoutBinding bind(@NonNull View rootView) {
    // Any failed lookup breaks out with the id of the missing view.
    int id;
    // Success returns from inside this labeled block, so the code after it runs only on a break,
    // with id holding the id that failed.
    missingId: {
      id = R.id.dont_ask_me_button;
      MaterialButton dontAskMeButton = ViewBindings.findChildViewById(rootView, id);
      if (dontAskMeButton == null) {
        break missingId;
      }

      id = R.id.rating_bg;
      ImageView ratingBg = ViewBindings.findChildViewById(rootView, id);
      if (ratingBg == null) {
        break missingId;
      }

      id = R.id.rating_thank_you_label;
      TextView ratingThankYouLabel = ViewBindings.findChildViewById(rootView, id);
      if (ratingThankYouLabel == null) {
        break missingId;
      }

      id = R.id.rating_galmelia_logo;
      ImageView ratingGalmeliaLogo = ViewBindings.findChildViewById(rootView, id);
      if (ratingGalmeliaLogo == null) {
        break missingId;
      }

      id = R.id.review_ask_later_button;
      MaterialButton reviewAskLaterButton = ViewBindings.findChildViewById(rootView, id);
      if (reviewAskLaterButton == null) {
        break missingId;
      }

      id = R.id.review_dialog_form_root;
      // Looked up as a plain View because the nested bind takes a View and checks its own
      // children.
      View reviewDialogFormRoot = ViewBindings.findChildViewById(rootView, id);
      if (reviewDialogFormRoot == null) {
        break missingId;
      }
      // Built right after its lookup, so a child missing inside the form throws from the nested
      // bind before the later ids here are tried.
      ReviewDialogFormLayoutBinding binding_reviewDialogFormRoot = ReviewDialogFormLayoutBinding.bind(reviewDialogFormRoot);

      id = R.id.review_dialog_positive_root;
      View reviewDialogPositiveRoot = ViewBindings.findChildViewById(rootView, id);
      if (reviewDialogPositiveRoot == null) {
        break missingId;
      }
      ReviewDialogPositiveLayoutBinding binding_reviewDialogPositiveRoot = ReviewDialogPositiveLayoutBinding.bind(reviewDialogPositiveRoot);

      id = R.id.review_dialog_title;
      TextView reviewDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (reviewDialogTitle == null) {
        break missingId;
      }

      id = R.id.review_dislike_button;
      ImageView reviewDislikeButton = ViewBindings.findChildViewById(rootView, id);
      if (reviewDislikeButton == null) {
        break missingId;
      }

      id = R.id.review_like_button;
      ImageView reviewLikeButton = ViewBindings.findChildViewById(rootView, id);
      if (reviewLikeButton == null) {
        break missingId;
      }

      // No lookup is needed: the root doubles as this field, so no id is set for it.
      ConstraintLayout reviewRootLayout = (ConstraintLayout) rootView;

      return new ReviewDialogLayoutBinding((ConstraintLayout) rootView, dontAskMeButton, ratingBg,
          ratingThankYouLabel, ratingGalmeliaLogo, reviewAskLaterButton,
          binding_reviewDialogFormRoot, binding_reviewDialogPositiveRoot, reviewDialogTitle,
          reviewDislikeButton, reviewLikeButton, reviewRootLayout);
    }
    // getResourceName turns the int id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers never get a partly filled holder.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
