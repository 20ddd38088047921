/*
 * Binds the map preview detail page: a CardView holding a country view, cover photo, download
 * status view, price button, subtitle and three further buttons. inflate builds the tree from
 * page_map_preview_detail and passes it to bind. bind looks up all eight children in a fixed order
 * and throws on the first one it cannot find. Only after every lookup succeeds does the private
 * constructor receive the views, so callers can use the public final fields without null checks
 * and display getRoot().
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

import pl.norririo.galmelia.offlineMapsPresentation.R;
import pl.norririo.galmelia.offlineMapsPresentation.view.CountryViewGroup;
import pl.norririo.galmelia.offlineMapsPresentation.view.DownloadStatusView;

public final class PageMapPreviewDetailBinding implements ViewBinding {
  /**
   * The card at the top of the layout; it is returned by getRoot and is not one of the looked-up
   * children.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CountryViewGroup mapRowCountry;

  @NonNull
  public final ImageView mapRowCoverPhoto;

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
   * The constructor is private and is called only from bind, so each instance holds eight views
   * that were actually found under one root.
   */
  private PageMapPreviewDetailBinding(@NonNull CardView rootView,
      @NonNull CountryViewGroup mapRowCountry, @NonNull ImageView mapRowCoverPhoto,
      @NonNull DownloadStatusView mapRowDownloadedIcon, @NonNull MaterialButton mapRowPrice,
      @NonNull AppCompatTextView mapRowSubtitle, @NonNull MaterialButton mapToPickActionButton,
      @NonNull MaterialButton mapToPickSecondaryActionButton,
      @NonNull MaterialButton mapToPickSelectButton) {
    this.rootView = rootView;
    this.mapRowCountry = mapRowCountry;
    this.mapRowCoverPhoto = mapRowCoverPhoto;
    this.mapRowDownloadedIcon = mapRowDownloadedIcon;
    this.mapRowPrice = mapRowPrice;
    this.mapRowSubtitle = mapRowSubtitle;
    this.mapToPickActionButton = mapToPickActionButton;
    this.mapToPickSecondaryActionButton = mapToPickSecondaryActionButton;
    this.mapToPickSelectButton = mapToPickSelectButton;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PageMapPreviewDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: no parent and no attaching, for callers that place the card
    // themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageMapPreviewDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the card itself rather than the parent.
    // The parent, when given, only supplies layout params.
    View root = inflater.inflate(R.layout.page_map_preview_detail, parent, false);
    if (attachToParent) {
      // Attaching is done here, after inflation, which requires a non-null parent whenever
      // attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageMapPreviewDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block is used for early exit. Each break jumps straight to the exception, with
    // id still holding the id of the view just searched for.
    missingId: {
      id = R.id.map_row_country;
      // The lookup's result is cast to the declared class. A view with this id but of another
      // class throws ClassCastException here instead of yielding null.
      CountryViewGroup mapRowCountry = ViewBindings.findChildViewById(rootView, id);
      if (mapRowCountry == null) {
        break missingId;
      }

      id = R.id.map_row_cover_photo;
      ImageView mapRowCoverPhoto = ViewBindings.findChildViewById(rootView, id);
      if (mapRowCoverPhoto == null) {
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

      // The CardView cast happens only after all eight lookups succeed, so a missing child is
      // reported before a root of the wrong type. A non-CardView root then throws
      // ClassCastException.
      return new PageMapPreviewDetailBinding((CardView) rootView, mapRowCountry, mapRowCoverPhoto,
          mapRowDownloadedIcon, mapRowPrice, mapRowSubtitle, mapToPickActionButton,
          mapToPickSecondaryActionButton, mapToPickSelectButton);
    }
    // For example, if every view up to map_row_subtitle is found but map_to_pick_action_button is
    // not, id holds that button's id and the message ends with id/map_to_pick_action_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
