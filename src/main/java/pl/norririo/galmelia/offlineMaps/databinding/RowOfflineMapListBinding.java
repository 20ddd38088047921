/*
 * Wraps an inflated row_offline_map_list layout, rooted in a CardView, and exposes eight
 * descendant views as typed final fields. inflate builds the layout and passes its root to bind,
 * and bind can also be called on an existing view. bind looks up the IDs in a fixed order and
 * throws, naming the first one that is absent. It constructs the binding only when all eight were
 * found, so no public field of an instance is null.
 */
package pl.norririo.galmelia.offlineMaps.databinding;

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
import pl.norririo.galmelia.offlineMaps.R;
import pl.norririo.galmelia.offlineMaps.view.CountryViewGroup;
import pl.norririo.galmelia.offlineMaps.view.DownloadStatusView;

public final class RowOfflineMapListBinding implements ViewBinding {
  /**
   * Private root, available through getRoot as a CardView.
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
   * Called only by bind once every lookup has returned a view; it stores the references as given.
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
    // Inflates with no parent, so the row is neither attached nor given parent-based layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowOfflineMapListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the row root, which bind needs; attaching
    // to the parent is done by hand afterwards.
    View root = inflater.inflate(R.layout.row_offline_map_list, parent, false);
    // A true attachToParent with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowOfflineMapListBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its ID can be reported.
    int id;
    // The lookup order decides which ID is reported when several are absent: with both
    // map_row_price and navigation_panel_background missing, the break happens at map_row_price
    // and that name is thrown.
    missingId: {
      id = R.id.divider2;
      // Only descendants of rootView are searched; a null result means no child view carries the
      // ID.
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
      View navigationPanelBackground = ViewBindings.findChildViewById(rootView, id);
      if (navigationPanelBackground == null) {
        break missingId;
      }

      // This cast fails with a ClassCastException if the root passed to bind is not a CardView,
      // even when all child IDs exist.
      return new RowOfflineMapListBinding((CardView) rootView, divider2, mapRowCountry,
          mapRowCoverPhoto, mapRowDescription, mapRowDownloadedIcon, mapRowPrice, mapRowSubtitle,
          navigationPanelBackground);
    }
    // getResourceName converts the last assigned id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
