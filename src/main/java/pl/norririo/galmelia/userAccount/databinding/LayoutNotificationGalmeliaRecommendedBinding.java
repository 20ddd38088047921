/*
 * Binds the notification card shown when an item is added to the recommended list to typed fields:
 * two text views, a date view and an image. The one-argument inflate delegates to the two-argument
 * one, which inflates layout_notification_galmelia_recommended, optionally attaches it, and calls
 * bind. bind resolves each child in a fixed order and builds the binding only when all of them are
 * present. The card root is kept private and exposed through getRoot.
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

public final class LayoutNotificationGalmeliaRecommendedBinding implements ViewBinding {
  /**
   * The layout root is a MaterialCardView. getRoot returns it with that type, so callers can use
   * card methods without casting.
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

  private LayoutNotificationGalmeliaRecommendedBinding(@NonNull MaterialCardView rootView,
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
  public static LayoutNotificationGalmeliaRecommendedBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the root keeps only the layout params it gets without a parent, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNotificationGalmeliaRecommendedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params but not attached. That way root is the card, and bind
    // can cast it.
    View root = inflater.inflate(R.layout.layout_notification_galmelia_recommended, parent, false);
    // A true flag with a null parent fails at addView, so attaching needs a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first missing ID, in the order added_to_recommended,
   * comment_text, date_add, galmelia_recommended_image. dateAdd must be an AppCompatTextView.
   */
  @NonNull
  public static LayoutNotificationGalmeliaRecommendedBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out of the block to the error below.
    int id;
    missingId: {
      // Each assignment to id comes before its lookup, so after a break id holds the ID that was
      // not found.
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
      // If a view with this ID exists but is not an ImageView, the assignment throws a
      // ClassCastException, not the missing-view error.
      ImageView galmeliaRecommendedImage = ViewBindings.findChildViewById(rootView, id);
      if (galmeliaRecommendedImage == null) {
        break missingId;
      }

      // This line is reached only when all four lookups succeed. The cast requires the inflated
      // root to be a MaterialCardView.
      return new LayoutNotificationGalmeliaRecommendedBinding((MaterialCardView) rootView,
          addedToRecommended, commentText, dateAdd, galmeliaRecommendedImage);
    }
    // getResourceName maps the numeric ID to its package-qualified name, so the exception message
    // shows which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
