/*
 * Looks up the four child views of the notification card layout and keeps them with the card root,
 * so callers use fields instead of repeated id searches. Callers either inflate the layout through
 * inflate, which ends in bind, or pass an already inflated root straight to bind.
 */
package pl.norririo.galmelia.userAccount.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import pl.norririo.galmelia.userAccount.R;

/**
 * Holds the views of layout_notification_galmelia_recommended_full. Every public field is non-null
 * once bind returns, because bind throws rather than build a partial binding.
 */
public final class LayoutNotificationGalmeliaRecommendedFullBinding implements ViewBinding {
  /**
   * The card at the top of the layout, which getRoot hands back so it can be placed on screen.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView addedToRecommended;

  @NonNull
  public final TextView commentText;

  @NonNull
  public final AppCompatTextView dateAdd;

  @NonNull
  public final ImageView galmeliaRecommendedImage;

  private LayoutNotificationGalmeliaRecommendedFullBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView addedToRecommended, @NonNull TextView commentText,
      @NonNull AppCompatTextView dateAdd, @NonNull ImageView galmeliaRecommendedImage) {
    this.rootView = rootView;
    this.addedToRecommended = addedToRecommended;
    this.commentText = commentText;
    this.dateAdd = dateAdd;
    this.galmeliaRecommendedImage = galmeliaRecommendedImage;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNotificationGalmeliaRecommendedFullBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container, and attaching is left to
    // the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNotificationGalmeliaRecommendedFullBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so it returns the card itself rather than the parent,
    // while a given parent still supplies layout params.
    View root = inflater.inflate(R.layout.layout_notification_galmelia_recommended_full, parent, false);
    // A true attachToParent with a null parent throws NullPointerException, so attaching needs a
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNotificationGalmeliaRecommendedFullBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // Each failed lookup jumps past this block to the throw below, leaving id set to the view that
    // was not found.
    missingId: {
      id = R.id.added_to_recommended;
      TextView addedToRecommended = ViewBindings.findChildViewById(rootView, id);
      if (addedToRecommended == null) {
        break missingId;
      }

      id = R.id.comment_text;
      TextView commentText = ViewBindings.findChildViewById(rootView, id);
      if (commentText == null) {
        break missingId;
      }

      id = R.id.date_add;
      AppCompatTextView dateAdd = ViewBindings.findChildViewById(rootView, id);
      if (dateAdd == null) {
        break missingId;
      }

      id = R.id.galmelia_recommended_image;
      ImageView galmeliaRecommendedImage = ViewBindings.findChildViewById(rootView, id);
      if (galmeliaRecommendedImage == null) {
        break missingId;
      }

      // A root that is not a MaterialCardView fails here with ClassCastException.
      return new LayoutNotificationGalmeliaRecommendedFullBinding((MaterialCardView) rootView,
          addedToRecommended, commentText, dateAdd, galmeliaRecommendedImage);
    }
    // If comment_text is missing, the message ends with that id's resource name, and later ids are
    // never checked, so only the first missing view is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
