/*
 * Wraps an inflated row_map_to_pick_list layout whose root is a CardView, and exposes eleven of
 * its descendant views as typed final fields. Callers either call inflate, which inflates the
 * layout and hands the root to bind, or call bind directly on a view they already hold. bind looks
 * up each required ID in a fixed order, stops at the first one it cannot find, and throws with
 * that ID's resource name. It calls the private constructor only when every lookup succeeds, so
 * every public field of a built instance is non-null.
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

public final class RowMapToPickListBinding implements ViewBinding {
  /**
   * The row's root view, kept private and handed out only through getRoot.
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
  public final MaterialButton mapToPickActionButton;

  @NonNull
  public final MaterialButton mapToPickSecondaryActionButton;

  @NonNull
  public final MaterialButton mapToPickSelectButton;

  @NonNull
  public final View navigationPanelBackground;

  /**
   * Only reached from bind after all eleven lookups have succeeded, so no argument here is null;
   * the constructor just stores the references without checking them.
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

  /**
   * Narrows the ViewBinding return type to CardView so callers can use card-specific methods
   * without a cast.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating a detached row: with no parent, the root is not attached and gets no
   * parent-based layout params.
   */
  @NonNull
  public static RowMapToPickListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowMapToPickListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params from it, but attachToRoot is
    // always false here. Attaching is done separately below so that bind receives the inflated row
    // itself rather than the parent, which the inflater would return if it attached the row.
    View root = inflater.inflate(R.layout.row_map_to_pick_list, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is then called on
    // it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowMapToPickListBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its ID can be reported.
    int id;
    // Example: if divider2 and map_row_country are found but map_row_cover_photo is not, id still
    // holds R.id.map_row_cover_photo when the break jumps out, and that is the name reported
    // below.
    missingId: {
      id = R.id.divider2;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when none of them has the ID.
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
      View navigationPanelBackground = ViewBindings.findChildViewById(rootView, id);
      if (navigationPanelBackground == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a CardView; binding any other view type that
      // contains all these IDs fails here with a ClassCastException rather than the missing-view
      // exception.
      return new RowMapToPickListBinding((CardView) rootView, divider2, mapRowCountry,
          mapRowCoverPhoto, mapRowDescription, mapRowDownloadedIcon, mapRowPrice, mapRowSubtitle,
          mapToPickActionButton, mapToPickSecondaryActionButton, mapToPickSelectButton,
          navigationPanelBackground);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
