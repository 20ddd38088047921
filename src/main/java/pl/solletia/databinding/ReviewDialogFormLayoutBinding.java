/*
 * Binds review_dialog_form_layout, a ConstraintLayout holding two TextInputEditText fields, two
 * TextInputLayout views and an action button. inflate loads the layout without attaching,
 * optionally adds it to a parent, and hands the root to bind. bind looks up each of the five ids
 * in order and stops at the first missing one with a NullPointerException naming it. Otherwise it
 * builds the binding.
 */
package pl.solletia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import pl.norririo.galmelia.coreAndroid.view.GalmeliaActionButton;
import pl.solletia.R;

/**
 * Instances come only from bind, so each public field is non-null and refers to a view found under
 * this layout's root.
 */
public final class ReviewDialogFormLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText reviewFormCommentValue;

  @NonNull
  public final TextInputEditText reviewFormEmailValue;

  @NonNull
  public final GalmeliaActionButton reviewSendButton;

  @NonNull
  public final TextInputLayout textInputLayout;

  @NonNull
  public final TextInputLayout textInputLayout2;

  /**
   * Takes references that bind has already checked, and does no lookups or checks itself.
   */
  private ReviewDialogFormLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText reviewFormCommentValue,
      @NonNull TextInputEditText reviewFormEmailValue,
      @NonNull GalmeliaActionButton reviewSendButton, @NonNull TextInputLayout textInputLayout,
      @NonNull TextInputLayout textInputLayout2) {
    this.rootView = rootView;
    this.reviewFormCommentValue = reviewFormCommentValue;
    this.reviewFormEmailValue = reviewFormEmailValue;
    this.reviewSendButton = reviewSendButton;
    this.textInputLayout = textInputLayout;
    this.textInputLayout2 = textInputLayout2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReviewDialogFormLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without layout params from a container and is left
    // unattached, so the caller must add getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReviewDialogFormLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout's root is inflated unattached so that bind receives it rather than the parent.
    // Attaching happens afterwards, and a null parent with attachToParent true throws from
    // addView.
    View root = inflater.inflate(R.layout.review_dialog_form_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReviewDialogFormLayoutBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.review_form_comment_value;
      // The edit-text lookups come first, so if they and later views are all missing, the error
      // names review_form_comment_value.
      TextInputEditText reviewFormCommentValue = ViewBindings.findChildViewById(rootView, id);
      if (reviewFormCommentValue == null) {
        break missingId;
      }

      id = R.id.review_form_email_value;
      TextInputEditText reviewFormEmailValue = ViewBindings.findChildViewById(rootView, id);
      if (reviewFormEmailValue == null) {
        break missingId;
      }

      id = R.id.review_send_button;
      GalmeliaActionButton reviewSendButton = ViewBindings.findChildViewById(rootView, id);
      if (reviewSendButton == null) {
        break missingId;
      }

      id = R.id.textInputLayout;
      TextInputLayout textInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout == null) {
        break missingId;
      }

      id = R.id.textInputLayout2;
      TextInputLayout textInputLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout2 == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root. A different root type throws ClassCastException
      // only after all five children have been found.
      return new ReviewDialogFormLayoutBinding((ConstraintLayout) rootView, reviewFormCommentValue,
          reviewFormEmailValue, reviewSendButton, textInputLayout, textInputLayout2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
