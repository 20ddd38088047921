/*
 * Binds one row of the offline map list: a CardView with a divider, country view, cover photo,
 * description, download status view, price button, subtitle and a background view. It makes the
 * same lookups as the map-to-pick row except for the three pick buttons. inflate builds the row
 * from row_offline_map_list and passes it to bind. bind checks the eight children in order and
 * throws on the first one missing, naming it.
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

public final class RowOfflineMapListBinding implements ViewBinding {
  /**
   * The row's card, returned by getRoot; bind receives it as the search root rather than finding
   * it by id.
   */
  @NonNull
  private final CardView rootView;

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
  public final View navigationPanelBackground;

  /**
   * Private and called only from bind after all eight lookups succeed, so no field is null.
   */
  private RowOfflineMapListBinding(@NonNull CardView rootView, @NonNull Divider divider2,
      @NonNull CountryViewGroup mapRowCountry, @NonNull ImageView mapRowCoverPhoto,
      @NonNull AppCompatTextView mapRowDescription,
      @NonNull DownloadStatusView mapRowDownloadedIcon, @NonNull MaterialButton mapRowPrice,
      @NonNull AppCompatTextView mapRowSubtitle, @NonNull View navigationPanelBackground) {
    this.rootView = rootView;
    this.divider2 = divider2;
    this.mapRowCountry = mapRowCountry;
    this.mapRowCoverPhoto = mapRowCoverPhoto;
    this.mapRowDescription = mapRowDescription;
    this.mapRowDownloadedIcon = mapRowDownloadedIcon;
    this.mapRowPrice = mapRowPrice;
    this.mapRowSubtitle = mapRowSubtitle;
    this.navigationPanelBackground = navigationPanelBackground;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowOfflineMapListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the row gets no container layout params and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowOfflineMapListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so it returns the card that bind searches. The parent, if
    // any, only shapes the root's layout params.
    View root = inflater.inflate(R.layout.row_offline_map_list, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowOfflineMapListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Storing each id before its search means a break leaves id on the first view that was absent.
    // For example, a row lacking only map_row_price fails after the five earlier lookups, with id
    // set to map_row_price.
    missingId: {
      id = R.id.divider2;
      // The found view is cast to the declared class, so an id attached to a different view class
      // throws ClassCastException rather than breaking out.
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

      id = R.id.navigation_panel_background;
      // Typed as plain View, so only the absence of this id fails; its class does not matter.
      View navigationPanelBackground = ViewBindings.findChildViewById(rootView, id);
      if (navigationPanelBackground == null) {
        break missingId;
      }

      // The CardView cast runs after all children were found; a root of another type throws
      // ClassCastException here.
      return new RowOfflineMapListBinding((CardView) rootView, divider2, mapRowCountry,
          mapRowCoverPhoto, mapRowDescription, mapRowDownloadedIcon, mapRowPrice, mapRowSubtitle,
          navigationPanelBackground);
    }
    // Converts the stored numeric id into its package:type/name resource string for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
