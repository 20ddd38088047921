/*
 * Wraps the full-screen photo layout and gives typed access to its root frame, a TouchImageView
 * and a progress bar. Either inflate overload builds the view tree and ends in bind; a caller can
 * also pass an already inflated view to bind. bind looks up each required child by id and throws
 * with the name of the first one it can't find.
 */
package pl.norririo.galmelia.coreAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.norririo.library.photoGalleryLibrary.TouchImageView;
import pl.norririo.galmelia.coreAndroid.R;

public final class ActivityFullScreenPhotoBinding implements ViewBinding {
  /**
   * This is the same object as fullScreenRoot, because bind passes the root view for both.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout fullScreenRoot;

  @NonNull
  public final TouchImageView fullScreenTouchImageView;

  @NonNull
  public final ProgressBar imageProgress;

  private ActivityFullScreenPhotoBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout fullScreenRoot, @NonNull TouchImageView fullScreenTouchImageView,
      @NonNull ProgressBar imageProgress) {
    this.rootView = rootView;
    this.fullScreenRoot = fullScreenRoot;
    this.fullScreenTouchImageView = fullScreenTouchImageView;
    this.imageProgress = imageProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFullScreenPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFullScreenPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater even when not attaching, so the root's layout parameters
    // are built for that parent. Attaching is done separately below, and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_full_screen_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFullScreenPhotoBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      // The layout's root is itself this frame, so the cast throws ClassCastException if the view
      // passed in is not a FrameLayout.
      FrameLayout fullScreenRoot = (FrameLayout) rootView;

      id = R.id.full_screen_touch_image_view;
      TouchImageView fullScreenTouchImageView = ViewBindings.findChildViewById(rootView, id);
      if (fullScreenTouchImageView == null) {
        break missingId;
      }

      id = R.id.image_progress;
      ProgressBar imageProgress = ViewBindings.findChildViewById(rootView, id);
      if (imageProgress == null) {
        break missingId;
      }

      return new ActivityFullScreenPhotoBinding((FrameLayout) rootView, fullScreenRoot,
          fullScreenTouchImageView, imageProgress);
    }
    // id still holds the lookup that failed: if the image view was found but the progress bar
    // wasn't, it is the progress bar's id. getResourceName turns that id into a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
