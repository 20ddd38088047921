/*
 * Inflates or binds the layout_error_detail tree and resolves its children by id before
 * constructing the binding, so a half-filled binding is never returned. Both inflate overloads end
 * in bind. bind either returns a complete object or throws a NullPointerException naming the first
 * absent view.
 */
package pl.norririo.galmelia.coreAndroid.databinding;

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

import pl.norririo.galmelia.coreAndroid.R;
import pl.norririo.galmelia.coreAndroid.view.GalmeliaProgressButton;

/**
 * Typed handles to layout_error_detail: an image, a title and a try-again GalmeliaProgressButton,
 * all non-null once bind returns.
 */
public final class LayoutErrorDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView errorImage;

  @NonNull
  public final TextView errorTitleText;

  @NonNull
  public final GalmeliaProgressButton errorTryAgainButton;

  private LayoutErrorDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView errorImage, @NonNull TextView errorTitleText,
      @NonNull GalmeliaProgressButton errorTryAgainButton) {
    this.rootView = rootView;
    this.errorImage = errorImage;
    this.errorTitleText = errorTitleText;
    this.errorTryAgainButton = errorTryAgainButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutErrorDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the inflated root is returned detached and without
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutErrorDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view the layout root, which bind needs.
    // Manual attaching requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_error_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutErrorDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each search, so after a break it holds the first missing id; lookups
    // after that one are skipped.
    missingId: {
      id = R.id.error_image;
      ImageView errorImage = ViewBindings.findChildViewById(rootView, id);
      if (errorImage == null) {
        break missingId;
      }

      id = R.id.error_title_text;
      TextView errorTitleText = ViewBindings.findChildViewById(rootView, id);
      if (errorTitleText == null) {
        break missingId;
      }

      id = R.id.error_try_again_button;
      // The result is cast to GalmeliaProgressButton on assignment. A view with this id but of
      // another class fails here with ClassCastException, not the missing-view error.
      GalmeliaProgressButton errorTryAgainButton = ViewBindings.findChildViewById(rootView, id);
      if (errorTryAgainButton == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if bind was given a view that is not a
      // ConstraintLayout.
      return new LayoutErrorDetailBinding((ConstraintLayout) rootView, errorImage, errorTitleText,
          errorTryAgainButton);
    }
    // Example: if error_title_text is absent, error_image was found, and the message ends in
    // id/error_title_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
