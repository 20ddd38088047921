/*
 * Holds typed references to the two buttons of the positive review panel, from
 * R.layout.review_dialog_positive_layout. It can be used alone through inflate, or as the nested
 * binding that the review dialog's bind builds from an existing subtree. bind checks both ids
 * before the constructor runs, so a returned binding always has both buttons.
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

import pl.norririo.galmelia.coreAndroid.view.GalmeliaActionButton;
import pl.norririo.galmelia.coreAndroid.view.GalmeliaAltActionButton;
import pl.solletia.R;

public final class ReviewDialogPositiveLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GalmeliaAltActionButton reviewPositiveLaterButton;

  @NonNull
  public final GalmeliaActionButton reviewPositiveOkButton;

  /**
   * Private; it is reached only from bind, after both lookups succeed.
   */
  private ReviewDialogPositiveLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull GalmeliaAltActionButton reviewPositiveLaterButton,
      @NonNull GalmeliaActionButton reviewPositiveOkButton) {
    this.rootView = rootView;
    this.reviewPositiveLaterButton = reviewPositiveLaterButton;
    this.reviewPositiveOkButton = reviewPositiveOkButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReviewDialogPositiveLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReviewDialogPositiveLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params; addView attaches the tree only when attachToParent is
    // true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.review_dialog_positive_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReviewDialogPositiveLayoutBinding bind(@NonNull View rootView) {
    // Any failed lookup breaks out with the id of the missing view.
    int id;
    // The later button is checked first, so if both buttons are missing the message names
    // review_positive_later_button.
    missingId: {
      id = R.id.review_positive_later_button;
      GalmeliaAltActionButton reviewPositiveLaterButton = ViewBindings.findChildViewById(rootView, id);
      if (reviewPositiveLaterButton == null) {
        break missingId;
      }

      id = R.id.review_positive_ok_button;
      GalmeliaActionButton reviewPositiveOkButton = ViewBindings.findChildViewById(rootView, id);
      if (reviewPositiveOkButton == null) {
        break missingId;
      }

      // The cast needs the subtree root to be a ConstraintLayout; any other root throws
      // ClassCastException instead of the missing-view error.
      return new ReviewDialogPositiveLayoutBinding((ConstraintLayout) rootView,
          reviewPositiveLaterButton, reviewPositiveOkButton);
    }
    // Reached only through a break, with id set to the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
