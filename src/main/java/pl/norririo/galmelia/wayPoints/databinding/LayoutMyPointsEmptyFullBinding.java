/*
 * Binds the full empty points layout: inflate builds R.layout.layout_my_points_empty_full and bind
 * fetches a Guideline, an image and two text views by id, storing them with the ConstraintLayout
 * root. Its fields match LayoutMyCategoriesEmptyBinding, but each class inflates and binds its own
 * layout resource.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.norririo.galmelia.wayPoints.R;

public final class LayoutMyPointsEmptyFullBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Required like every other field, so bind fails on a layout that lacks bottom_guideline.
   */
  @NonNull
  public final Guideline bottomGuideline;

  @NonNull
  public final ImageView emptyMyPlaces;

  @NonNull
  public final TextView emptyMyPlacesContent;

  @NonNull
  public final TextView emptyMyPlacesText;

  /**
   * Private; bind supplies the root and all four found views.
   */
  private LayoutMyPointsEmptyFullBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline bottomGuideline, @NonNull ImageView emptyMyPlaces,
      @NonNull TextView emptyMyPlacesContent, @NonNull TextView emptyMyPlacesText) {
    this.rootView = rootView;
    this.bottomGuideline = bottomGuideline;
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
  public static LayoutMyPointsEmptyFullBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the caller receives a detached root to place itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMyPointsEmptyFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the layout root as the return value of inflate, the view bind needs, while
    // parent still shapes its layout parameters.
    View root = inflater.inflate(R.layout.layout_my_points_empty_full, parent, false);
    if (attachToParent) {
      // Only on attachToParent true; a null parent here fails in addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMyPointsEmptyFullBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id still set, for the error message.
    int id;
    missingId: {
      // First lookup; when the guideline is missing, id stays R.id.bottom_guideline and nothing
      // after it is searched.
      id = R.id.bottom_guideline;
      Guideline bottomGuideline = ViewBindings.findChildViewById(rootView, id);
      if (bottomGuideline == null) {
        break missingId;
      }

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

      // Reached after all four lookups; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new LayoutMyPointsEmptyFullBinding((ConstraintLayout) rootView, bottomGuideline,
          emptyMyPlaces, emptyMyPlacesContent, emptyMyPlacesText);
    }
    // The message carries the full resource name, e.g. package:id/empty_my_places when the image
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
