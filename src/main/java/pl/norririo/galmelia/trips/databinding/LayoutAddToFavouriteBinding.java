/*
 * Gives typed access to the add-to-favourite layout: an image, a progress bar and a text label
 * under a ConstraintLayout root. inflate creates the views and passes the root to bind. bind finds
 * the three children in order and returns a binding, or throws a NullPointerException naming the
 * first ID not found.
 */
package pl.norririo.galmelia.trips.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.norririo.galmelia.trips.R;

/**
 * All fields are final and set once from bind, so a binding stays tied to the view tree it was
 * created from.
 */
public final class LayoutAddToFavouriteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView addToFavouriteImg;

  @NonNull
  public final ProgressBar addToFavouriteProgress;

  @NonNull
  public final TextView addToFavouriteText;

  private LayoutAddToFavouriteBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView addToFavouriteImg, @NonNull ProgressBar addToFavouriteProgress,
      @NonNull TextView addToFavouriteText) {
    this.rootView = rootView;
    this.addToFavouriteImg = addToFavouriteImg;
    this.addToFavouriteProgress = addToFavouriteProgress;
    this.addToFavouriteText = addToFavouriteText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAddToFavouriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAddToFavouriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here. Inflating with false returns the layout root,
    // which bind needs, and addView below attaches it if asked.
    View root = inflater.inflate(R.layout.layout_add_to_favourite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAddToFavouriteBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    missingId: {
      id = R.id.add_to_favourite_img;
      ImageView addToFavouriteImg = ViewBindings.findChildViewById(rootView, id);
      if (addToFavouriteImg == null) {
        break missingId;
      }

      id = R.id.add_to_favourite_progress;
      // A view of another type under this ID makes the assignment throw ClassCastException instead
      // of the missing-view exception.
      ProgressBar addToFavouriteProgress = ViewBindings.findChildViewById(rootView, id);
      if (addToFavouriteProgress == null) {
        break missingId;
      }

      id = R.id.add_to_favourite_text;
      TextView addToFavouriteText = ViewBindings.findChildViewById(rootView, id);
      if (addToFavouriteText == null) {
        break missingId;
      }

      return new LayoutAddToFavouriteBinding((ConstraintLayout) rootView, addToFavouriteImg,
          addToFavouriteProgress, addToFavouriteText);
    }
    // If add_to_favourite_img and add_to_favourite_text are both absent, id holds the image ID at
    // the break, so only the image ID is named in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
