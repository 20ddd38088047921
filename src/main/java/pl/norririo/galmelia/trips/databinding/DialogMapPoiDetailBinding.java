/*
 * Wraps dialog_map_poi_detail and exposes twenty-one of its views as final fields, mostly
 * ImageView and AppCompatTextView, along with a MaterialCardView, a Divider, two
 * GalmeliaActionButton views and a TextView. inflate always inflates the layout detached, attaches
 * it only on request, and then hands the root to bind. bind looks up twenty ids in a fixed order
 * and stops at the first one that is absent, throwing a NullPointerException that names it.
 * poiDialogRootLayout needs no lookup because it is the root itself. Only a complete set of views
 * reaches the private constructor.
 */
package pl.norririo.galmelia.trips.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import pl.norririo.galmelia.coreAndroid.view.Divider;
import pl.norririo.galmelia.coreAndroid.view.GalmeliaActionButton;
import pl.norririo.galmelia.trips.R;

public final class DialogMapPoiDetailBinding implements ViewBinding {
  /**
   * Same object as poiDialogRootLayout; both come from the one view passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowNext;

  @NonNull
  public final ImageView arrowPrev;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final MaterialCardView dialogView;

  @NonNull
  public final AppCompatTextView mapPoiAddress;

  @NonNull
  public final AppCompatTextView mapPoiDescription;

  @NonNull
  public final AppCompatTextView mapPoiDetailCategoryName;

  @NonNull
  public final ImageView mapPoiDetailIcon;

  @NonNull
  public final AppCompatTextView mapPoiDetailName;

  @NonNull
  public final AppCompatTextView mapPoiEmail;

  @NonNull
  public final ImageView mapPoiEmailIcon;

  @NonNull
  public final ImageView mapPoiImage;

  @NonNull
  public final AppCompatTextView mapPoiPhone;

  @NonNull
  public final ImageView mapPoiPhoneIcon;

  @NonNull
  public final Divider mapPoiTitleDivider;

  @NonNull
  public final AppCompatTextView mapPoiWww;

  @NonNull
  public final ImageView mapPoiWwwIcon;

  @NonNull
  public final GalmeliaActionButton navigateToPlace;

  @NonNull
  public final GalmeliaActionButton navigateToPlaceGoogleMaps;

  @NonNull
  public final TextView placeDescription;

  /**
   * Not a child view: bind assigns the root itself here, so changes made through this field act on
   * the same view that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout poiDialogRootLayout;

  /**
   * Private; bind is its only caller and passes the root twice, once as rootView and once as
   * poiDialogRootLayout.
   */
  private DialogMapPoiDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrowNext, @NonNull ImageView arrowPrev, @NonNull ImageView closeButton,
      @NonNull MaterialCardView dialogView, @NonNull AppCompatTextView mapPoiAddress,
      @NonNull AppCompatTextView mapPoiDescription,
      @NonNull AppCompatTextView mapPoiDetailCategoryName, @NonNull ImageView mapPoiDetailIcon,
      @NonNull AppCompatTextView mapPoiDetailName, @NonNull AppCompatTextView mapPoiEmail,
      @NonNull ImageView mapPoiEmailIcon, @NonNull ImageView mapPoiImage,
      @NonNull AppCompatTextView mapPoiPhone, @NonNull ImageView mapPoiPhoneIcon,
      @NonNull Divider mapPoiTitleDivider, @NonNull AppCompatTextView mapPoiWww,
      @NonNull ImageView mapPoiWwwIcon, @NonNull GalmeliaActionButton navigateToPlace,
      @NonNull GalmeliaActionButton navigateToPlaceGoogleMaps, @NonNull TextView placeDescription,
      @NonNull ConstraintLayout poiDialogRootLayout) {
    this.rootView = rootView;
    this.arrowNext = arrowNext;
    this.arrowPrev = arrowPrev;
    this.closeButton = closeButton;
    this.dialogView = dialogView;
    this.mapPoiAddress = mapPoiAddress;
    this.mapPoiDescription = mapPoiDescription;
    this.mapPoiDetailCategoryName = mapPoiDetailCategoryName;
    this.mapPoiDetailIcon = mapPoiDetailIcon;
    this.mapPoiDetailName = mapPoiDetailName;
    this.mapPoiEmail = mapPoiEmail;
    this.mapPoiEmailIcon = mapPoiEmailIcon;
    this.mapPoiImage = mapPoiImage;
    this.mapPoiPhone = mapPoiPhone;
    this.mapPoiPhoneIcon = mapPoiPhoneIcon;
    this.mapPoiTitleDivider = mapPoiTitleDivider;
    this.mapPoiWww = mapPoiWww;
    this.mapPoiWwwIcon = mapPoiWwwIcon;
    this.navigateToPlace = navigateToPlace;
    this.navigateToPlaceGoogleMaps = navigateToPlaceGoogleMaps;
    this.placeDescription = placeDescription;
    this.poiDialogRootLayout = poiDialogRootLayout;
  }

  /**
   * Returns the ConstraintLayout type so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * For callers that attach the root themselves; with no parent, the root gets no LayoutParams
   * from a container.
   */
  @NonNull
  public static DialogMapPoiDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMapPoiDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument makes inflate return the layout root rather than parent, while parent can
    // still supply LayoutParams.
    View root = inflater.inflate(R.layout.dialog_map_poi_detail, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a missing id throws when the root is already inside parent.
    return bind(root);
  }

  /**
   * Lookup order matches field order, so the error names the earliest missing id in that order,
   * which need not be the only one missing.
   */
  @NonNull
  public static DialogMapPoiDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // id is assigned before each lookup, so a break leaves it holding the id that was not found;
      // e.g. with arrow_next and arrow_prev present and close_button absent, the block is left
      // with id equal to R.id.close_button and no later lookup runs.
      id = R.id.arrow_next;
      ImageView arrowNext = ViewBindings.findChildViewById(rootView, id);
      if (arrowNext == null) {
        break missingId;
      }

      id = R.id.arrow_prev;
      ImageView arrowPrev = ViewBindings.findChildViewById(rootView, id);
      if (arrowPrev == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.dialog_view;
      // The declared type of each local fixes the type that findChildViewById returns. A view that
      // has the right id but a different class fails here with ClassCastException, not with the
      // missing-view error.
      MaterialCardView dialogView = ViewBindings.findChildViewById(rootView, id);
      if (dialogView == null) {
        break missingId;
      }

      id = R.id.map_poi_address;
      AppCompatTextView mapPoiAddress = ViewBindings.findChildViewById(rootView, id);
      if (mapPoiAddress == null) {
        break missingId;
      }

      id = R.id.map_poi_description;
      AppCompatTextView mapPoiDescription = ViewBindings.findChildViewById(rootView, id);
      if (mapPoiDescription == null) {
        break missingId;
      }

      id = R.id.map_poi_detail_category_name;
      AppCompatTextView mapPoiDetailCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (mapPoiDetailCategoryName == null) {
        break missingId;
      }

      id = R.id.map_poi_detail_icon;
      ImageView mapPoiDetailIcon = ViewBindings.findChildViewById(rootView, id);
      if (mapPoiDetailIcon == null) {
        break missingId;
      }

      id = R.id.map_poi_detail_name;
      AppCompatTextView mapPoiDetailName = ViewBindings.findChildViewById(rootView, id);
      if (mapPoiDetailName == null) {
        break missingId;
      }

      id = R.id.map_poi_email;
      AppCompatTextView mapPoiEmail = ViewBindings.findChildViewById(rootView, id);
      if (mapPoiEmail == null) {
        break missingId;
      }

      id = R.id.map_poi_email_icon;
      ImageView mapPoiEmailIcon = ViewBindings.findChildViewById(rootView, id);
      if (mapPoiEmailIcon == null) {
        break missingId;
      }

      id = R.id.map_poi_image;
      ImageView mapPoiImage = ViewBindings.findChildViewById(rootView, id);
      if (mapPoiImage == null) {
        break missingId;
      }

      id = R.id.map_poi_phone;
      AppCompatTextView mapPoiPhone = ViewBindings.findChildViewById(rootView, id);
      if (mapPoiPhone == null) {
        break missingId;
      }

      id = R.id.map_poi_phone_icon;
      ImageView mapPoiPhoneIcon = ViewBindings.findChildViewById(rootView, id);
      if (mapPoiPhoneIcon == null) {
        break missingId;
      }

      id = R.id.map_poi_title_divider;
      Divider mapPoiTitleDivider = ViewBindings.findChildViewById(rootView, id);
      if (mapPoiTitleDivider == null) {
        break missingId;
      }

      id = R.id.map_poi_www;
      AppCompatTextView mapPoiWww = ViewBindings.findChildViewById(rootView, id);
      if (mapPoiWww == null) {
        break missingId;
      }

      id = R.id.map_poi_www_icon;
      ImageView mapPoiWwwIcon = ViewBindings.findChildViewById(rootView, id);
      if (mapPoiWwwIcon == null) {
        break missingId;
      }

      id = R.id.navigate_to_place;
      GalmeliaActionButton navigateToPlace = ViewBindings.findChildViewById(rootView, id);
      if (navigateToPlace == null) {
        break missingId;
      }

      id = R.id.navigate_to_place_google_maps;
      GalmeliaActionButton navigateToPlaceGoogleMaps = ViewBindings.findChildViewById(rootView, id);
      if (navigateToPlaceGoogleMaps == null) {
        break missingId;
      }

      id = R.id.place_description;
      TextView placeDescription = ViewBindings.findChildViewById(rootView, id);
      if (placeDescription == null) {
        break missingId;
      }

      // The root is used as poiDialogRootLayout without a lookup; this cast throws
      // ClassCastException if the view passed in is not a ConstraintLayout.
      ConstraintLayout poiDialogRootLayout = (ConstraintLayout) rootView;

      // Reached only after all twenty lookups succeed; the cast repeats the one above on the same
      // object.
      return new DialogMapPoiDetailBinding((ConstraintLayout) rootView, arrowNext, arrowPrev,
          closeButton, dialogView, mapPoiAddress, mapPoiDescription, mapPoiDetailCategoryName,
          mapPoiDetailIcon, mapPoiDetailName, mapPoiEmail, mapPoiEmailIcon, mapPoiImage,
          mapPoiPhone, mapPoiPhoneIcon, mapPoiTitleDivider, mapPoiWww, mapPoiWwwIcon,
          navigateToPlace, navigateToPlaceGoogleMaps, placeDescription, poiDialogRootLayout);
    }
    // Converts the integer id into its full resource name for the message;
    // Resources.getResourceName throws NotFoundException for an id these resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    // Because it throws here, bind never returns a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
