/*
 * Binds the notification-list empty state to typed fields: a guideline, two text views and an
 * image. The inflate methods load layout_notification_empty and pass its root to bind. bind
 * resolves all four children and throws a NullPointerException naming the first one it cannot
 * find, so a returned binding always has every field set.
 */
package pl.norririo.galmelia.userAccount.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.norririo.galmelia.userAccount.R;

public final class LayoutNotificationEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Guideline is a view with an ID, so it is checked and bound like any other
   * child, even though it draws nothing.
   */
  @NonNull
  public final Guideline bottomGuideline;

  @NonNull
  public final TextView emptyContent;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final ImageView goRecording;

  private LayoutNotificationEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline bottomGuideline, @NonNull TextView emptyContent,
      @NonNull TextView emptyText, @NonNull ImageView goRecording) {
    this.rootView = rootView;
    this.bottomGuideline = bottomGuideline;
    this.emptyContent = emptyContent;
    this.emptyText = emptyText;
    this.goRecording = goRecording;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNotificationEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNotificationEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. The root is attached below when asked, so bind
    // always receives the inflated layout itself.
    View root = inflater.inflate(R.layout.layout_notification_empty, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNotificationEmptyBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out of the block to the error below.
    int id;
    missingId: {
      // Checking starts with the guideline. If the whole layout lacks these IDs, the message names
      // bottom_guideline.
      id = R.id.bottom_guideline;
      Guideline bottomGuideline = ViewBindings.findChildViewById(rootView, id);
      if (bottomGuideline == null) {
        break missingId;
      }

      id = R.id.empty_content;
      TextView emptyContent = ViewBindings.findChildViewById(rootView, id);
      if (emptyContent == null) {
        break missingId;
      }

      id = R.id.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.go_recording;
      // The view with ID go_recording must be an ImageView or a subclass. Any other view type
      // throws a ClassCastException here instead of the missing-view error.
      ImageView goRecording = ViewBindings.findChildViewById(rootView, id);
      if (goRecording == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, because the Guideline child only works inside one and
      // the cast enforces this type.
      return new LayoutNotificationEmptyBinding((ConstraintLayout) rootView, bottomGuideline,
          emptyContent, emptyText, goRecording);
    }
    // id still holds the ID whose lookup returned null, and getResourceName turns it into a
    // readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
