/*
 * Binds one row of the navigation attraction list: an icon, an image inside a CardView, and three
 * text views. Calling inflate with a parent and attachToParent false gives the row LayoutParams
 * for that container without attaching it, leaving attachment to the caller. bind then resolves
 * all six children by id and fails on the first one missing. Fields stay fixed, so a row holder
 * can keep the binding and update the same views each time it is reused.
 */
package pl.norririo.library.navigationViewLibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.norririo.library.navigationViewLibrary.R;

public final class RowNavigationAttractionBinding implements ViewBinding {
  /**
   * The row's outer element. bind casts to ConstraintLayout, so the row layout must have that
   * root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView attractionIcon;

  /**
   * The image and its CardView container are separate fields and both are checked, so removing
   * either from the layout makes bind throw.
   */
  @NonNull
  public final ImageView attractionImage;

  @NonNull
  public final CardView attractionImageContainer;

  @NonNull
  public final TextView attractionInfoDistance;

  @NonNull
  public final TextView closestPoint;

  @NonNull
  public final TextView itemAttractionText;

  /**
   * Private so that rows are created only through bind, after all six lookups succeeded.
   */
  private RowNavigationAttractionBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView attractionIcon,
      @NonNull ImageView attractionImage, @NonNull CardView attractionImageContainer,
      @NonNull TextView attractionInfoDistance, @NonNull TextView closestPoint,
      @NonNull TextView itemAttractionText) {
    this.rootView = rootView;
    this.attractionIcon = attractionIcon;
    this.attractionImage = attractionImage;
    this.attractionImageContainer = attractionImageContainer;
    this.attractionInfoDistance = attractionInfoDistance;
    this.closestPoint = closestPoint;
    this.itemAttractionText = itemAttractionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowNavigationAttractionBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the row gets no LayoutParams from its XML, so sizes declared on the root
    // are not applied until a container assigns its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowNavigationAttractionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes the parent only for LayoutParams and never lets the inflater attach; attachment, if
    // requested, happens below by hand.
    View root = inflater.inflate(R.layout.row_navigation_attraction, parent, false);
    // attachToParent true needs a non-null parent, else addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowNavigationAttractionBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id to report it.
    int id;
    // Missing views are reported in this order; if attraction_icon and closest_point are both
    // absent, the message names attraction_icon.
    missingId: {
      id = R.id.attraction_icon;
      ImageView attractionIcon = ViewBindings.findChildViewById(rootView, id);
      if (attractionIcon == null) {
        break missingId;
      }

      id = R.id.attraction_image;
      ImageView attractionImage = ViewBindings.findChildViewById(rootView, id);
      if (attractionImage == null) {
        break missingId;
      }

      id = R.id.attraction_image_container;
      // The lookup casts to CardView at this assignment, so a view with this id of another class
      // throws ClassCastException instead of reaching the null check.
      CardView attractionImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (attractionImageContainer == null) {
        break missingId;
      }

      id = R.id.attraction_info_distance;
      TextView attractionInfoDistance = ViewBindings.findChildViewById(rootView, id);
      if (attractionInfoDistance == null) {
        break missingId;
      }

      id = R.id.closest_point;
      TextView closestPoint = ViewBindings.findChildViewById(rootView, id);
      if (closestPoint == null) {
        break missingId;
      }

      id = R.id.item_attraction_text;
      TextView itemAttractionText = ViewBindings.findChildViewById(rootView, id);
      if (itemAttractionText == null) {
        break missingId;
      }

      // Reached only once all six children exist; the cast still fails if the row root is not a
      // ConstraintLayout.
      return new RowNavigationAttractionBinding((ConstraintLayout) rootView, attractionIcon, attractionImage,
          attractionImageContainer, attractionInfoDistance, closestPoint, itemAttractionText);
    }
    // Turns the numeric id of the failed lookup into its readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // Layout mismatches surface as NullPointerException carrying that name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
