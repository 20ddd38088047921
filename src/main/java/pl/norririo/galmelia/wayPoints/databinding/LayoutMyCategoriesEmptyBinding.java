/*
 * Binds the empty categories layout: inflate builds R.layout.layout_my_categories_empty and bind
 * collects a Guideline, an image and two text views by id, storing them with the ConstraintLayout
 * root. Every lookup must succeed or bind throws, so callers can use the fields directly.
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

public final class LayoutMyCategoriesEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The Guideline is looked up like any other child, so a layout without bottom_guideline makes
   * bind throw.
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
   * Only bind builds an instance, after all four views were found.
   */
  private LayoutMyCategoriesEmptyBinding(@NonNull ConstraintLayout rootView,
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
  public static LayoutMyCategoriesEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout parameters are not built from any parent until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMyCategoriesEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes inflate return this layout's root, the view bind needs,
    // even when parent is given.
    View root = inflater.inflate(R.layout.layout_my_categories_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMyCategoriesEmptyBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id still set, for the error message.
    int id;
    missingId: {
      // The guideline is checked first, so when it is absent the reported name is bottom_guideline
      // regardless of the other three views.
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

      // The root must be a ConstraintLayout; any other root type throws ClassCastException here,
      // after all lookups passed.
      return new LayoutMyCategoriesEmptyBinding((ConstraintLayout) rootView, bottomGuideline,
          emptyMyPlaces, emptyMyPlacesContent, emptyMyPlacesText);
    }
    // getResourceName gives a package:id/entry string, for example ending in empty_my_places_text
    // when only the last text view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
