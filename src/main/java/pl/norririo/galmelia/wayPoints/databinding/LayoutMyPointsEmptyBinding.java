/*
 * Binds the empty points layout: inflate builds R.layout.layout_my_points_empty and bind finds an
 * image and two text views by id under the ConstraintLayout root, keeping them in final fields. No
 * Guideline is looked up, so this layout binds without a bottom_guideline.
 */
package pl.norririo.galmelia.wayPoints.databinding;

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

import pl.norririo.galmelia.wayPoints.R;

public final class LayoutMyPointsEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView emptyMyPlaces;

  @NonNull
  public final TextView emptyMyPlacesContent;

  @NonNull
  public final TextView emptyMyPlacesText;

  /**
   * Only bind calls this, after the three lookups succeed.
   */
  private LayoutMyPointsEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView emptyMyPlaces, @NonNull TextView emptyMyPlacesContent,
      @NonNull TextView emptyMyPlacesText) {
    this.rootView = rootView;
    this.emptyMyPlaces = emptyMyPlaces;
    this.emptyMyPlacesContent = emptyMyPlacesContent;
    this.emptyMyPlacesText = emptyMyPlacesText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMyPointsEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // The root returned by getRoot is left unattached; adding it to a container is up to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMyPointsEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so inflate returns the layout root, which bind must receive; parent only
    // shapes layout parameters.
    View root = inflater.inflate(R.layout.layout_my_points_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMyPointsEmptyBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id still set, for the error message.
    int id;
    missingId: {
      // emptyMyPlaces is checked first; if both it and the content text are missing, only
      // empty_my_places appears in the message.
      id = R.id.empty_my_places;
      ImageView emptyMyPlaces = ViewBindings.findChildViewById(rootView, id);
      if (emptyMyPlaces == null) {
        break missingId;
      }

      id = R.id.empty_my_places_content;
      TextView emptyMyPlacesContent = ViewBindings.findChildViewById(rootView, id);
      if (emptyMyPlacesContent == null) {
        break missingId;
      }

      id = R.id.empty_my_places_text;
      TextView emptyMyPlacesText = ViewBindings.findChildViewById(rootView, id);
      if (emptyMyPlacesText == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException at this cast.
      return new LayoutMyPointsEmptyBinding((ConstraintLayout) rootView, emptyMyPlaces,
          emptyMyPlacesContent, emptyMyPlacesText);
    }
    // Converts the leftover int id to a name like package:id/empty_my_places_content for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
