/*
 * Binds one row of the list of maps to pick: a CardView with a divider, country view, cover photo,
 * description, download status view, price, subtitle, three pick buttons and a background view.
 * inflate creates the row from row_map_to_pick_list, optionally adds it to a parent, and hands it
 * to bind. bind searches the eleven children in declaration order and stops at the first absent
 * one, throwing an exception that names it. Each bind searches only the view it is given. The
 * map_row_* ids shared with the other row and page bindings therefore resolve only within that
 * root.
 */
package pl.norririo.galmelia.offlineMapsPresentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import pl.norririo.galmelia.coreAndroid.view.Divider;
import pl.norririo.galmelia.offlineMapsPresentation.R;
import pl.norririo.galmelia.offlineMapsPresentation.view.CountryViewGroup;
import pl.norririo.galmelia.offlineMapsPresentation.view.DownloadStatusView;

public final class RowMapToPickListBinding implements ViewBinding {
  /**
   * The row's card; it is exposed through getRoot and is not searched for by id.
   */
  @NonNull
  private final CardView rootView;

  /**
   * The layout's divider, found by the id divider2 and typed as the project's Divider view.
   */
  @NonNull
  public final Divider divider2;

  @NonNull
  public final CountryViewGroup mapRowCountry;

  @NonNull
  public final ImageView mapRowCoverPhoto;

  @NonNull
  public final AppCompatTextView mapRowDescription;

  @NonNull
  public final DownloadStatusView mapRowDownloadedIcon;

  @NonNull
  public final MaterialButton mapRowPrice;

  @NonNull
  public final AppCompatTextView mapRowSubtitle;

  @NonNull
  public final MaterialButton mapToPickActionButton;

  @NonNull
  public final MaterialButton mapToPickSecondaryActionButton;

  @NonNull
  public final MaterialButton mapToPickSelectButton;

  /**
   * Declared as a plain View, so any view class carrying this id is accepted; only its absence
   * makes bind fail.
   */
  @NonNull
  public final View navigationPanelBackground;

  /**
   * Only bind calls this constructor, and only after all eleven lookups returned non-null views.
   */
  private RowMapToPickListBinding(@NonNull CardView rootView, @NonNull Divider divider2,
      @NonNull CountryViewGroup mapRowCountry, @NonNull ImageView mapRowCoverPhoto,
      @NonNull AppCompatTextView mapRowDescription,
      @NonNull DownloadStatusView mapRowDownloadedIcon, @NonNull MaterialButton mapRowPrice,
      @NonNull AppCompatTextView mapRowSubtitle, @NonNull MaterialButton mapToPickActionButton,
      @NonNull MaterialButton mapToPickSecondaryActionButton,
      @NonNull MaterialButton mapToPickSelectButton, @NonNull View navigationPanelBackground) {
    this.rootView = rootView;
    this.divider2 = divider2;
    this.mapRowCountry = mapRowCountry;
    this.mapRowCoverPhoto = mapRowCoverPhoto;
    this.mapRowDescription = mapRowDescription;
    this.mapRowDownloadedIcon = mapRowDownloadedIcon;
    this.mapRowPrice = mapRowPrice;
    this.mapRowSubtitle = mapRowSubtitle;
    this.mapToPickActionButton = mapToPickActionButton;
    this.mapToPickSecondaryActionButton = mapToPickSecondaryActionButton;
    this.mapToPickSelectButton = mapToPickSelectButton;
    this.navigationPanelBackground = navigationPanelBackground;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowMapToPickListBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment; the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowMapToPickListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the row's card, which bind needs as its search root.
    // A given parent only contributes layout params.
    View root = inflater.inflate(R.layout.row_map_to_pick_list, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowMapToPickListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The id is written before each search, so on break it names the missing view. For example, if
    // divider2, map_row_country and map_row_cover_photo exist but map_row_description does not,
    // the lookups stop there and the message names map_row_description.
    missingId: {
      id = R.id.divider2;
      // The result is cast to Divider; a view with this id of another class throws
      // ClassCastException instead of returning null.
      Divider divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.map_row_country;
      CountryViewGroup mapRowCountry = ViewBindings.findChildViewById(rootView, id);
      if (mapRowCountry == null) {
        break missingId;
      }

      id = R.id.map_row_cover_photo;
      ImageView mapRowCoverPhoto = ViewBindings.findChildViewById(rootView, id);
      if (mapRowCoverPhoto == null) {
        break missingId;
      }

      id = R.id.map_row_description;
      AppCompatTextView mapRowDescription = ViewBindings.findChildViewById(rootView, id);
      if (mapRowDescription == null) {
        break missingId;
      }

      id = R.id.map_row_downloaded_icon;
      DownloadStatusView mapRowDownloadedIcon = ViewBindings.findChildViewById(rootView, id);
      if (mapRowDownloadedIcon == null) {
        break missingId;
      }

      id = R.id.map_row_price;
      MaterialButton mapRowPrice = ViewBindings.findChildViewById(rootView, id);
      if (mapRowPrice == null) {
        break missingId;
      }

      id = R.id.map_row_subtitle;
      AppCompatTextView mapRowSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (mapRowSubtitle == null) {
        break missingId;
      }

      id = R.id.map_to_pick_action_button;
      MaterialButton mapToPickActionButton = ViewBindings.findChildViewById(rootView, id);
      if (mapToPickActionButton == null) {
        break missingId;
      }

      id = R.id.map_to_pick_secondary_action_button;
      MaterialButton mapToPickSecondaryActionButton = ViewBindings.findChildViewById(rootView, id);
      if (mapToPickSecondaryActionButton == null) {
        break missingId;
      }

      id = R.id.map_to_pick_select_button;
      MaterialButton mapToPickSelectButton = ViewBindings.findChildViewById(rootView, id);
      if (mapToPickSelectButton == null) {
        break missingId;
      }

      id = R.id.navigation_panel_background;
      // The last lookup, so it runs only when the ten earlier views were all found.
      View navigationPanelBackground = ViewBindings.findChildViewById(rootView, id);
      if (navigationPanelBackground == null) {
        break missingId;
      }

      // The root is cast to CardView only here, after every child was found; a root of another
      // type throws ClassCastException at this point.
      return new RowMapToPickListBinding((CardView) rootView, divider2, mapRowCountry,
          mapRowCoverPhoto, mapRowDescription, mapRowDownloadedIcon, mapRowPrice, mapRowSubtitle,
          mapToPickActionButton, mapToPickSecondaryActionButton, mapToPickSelectButton,
          navigationPanelBackground);
    }
    // getResourceName converts the stored numeric id into a package:type/name string, so the
    // message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
