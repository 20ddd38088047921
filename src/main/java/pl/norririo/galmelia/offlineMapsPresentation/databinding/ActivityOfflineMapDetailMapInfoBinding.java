/*
 * Binds the activity_offline_map_detail_map_info layout, the section that
 * ActivityOfflineMapDetailBinding wraps through its activityOfflineMapDetailMapInfoRoot field.
 * bind is reached in two ways: from that outer binding, which passes the child it found by id, or
 * from this class's own inflate overloads. It checks twenty-three required views in field order
 * and stops at the first one it cannot find, reporting that view by resource name. On success, the
 * private constructor stores all of them together with the cast root.
 */
package pl.norririo.galmelia.offlineMapsPresentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import pl.norririo.galmelia.coreAndroid.view.Divider;
import pl.norririo.galmelia.offlineMapsPresentation.R;
import pl.norririo.galmelia.offlineMapsPresentation.view.CountryViewGroup;
import pl.norririo.galmelia.offlineMapsPresentation.view.DownloadStatusView;

public final class ActivityOfflineMapDetailMapInfoBinding implements ViewBinding {
  /**
   * The section's own root. When reached through the outer binding, it is the child carrying
   * activity_offline_map_detail_map_info_root, not the activity's root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Both Guideline fields are ConstraintLayout helpers whose positions are set in the layout; this
   * class only exposes them.
   */
  @NonNull
  public final Guideline contentLeftGuideline;

  @NonNull
  public final Guideline contentRightGuideline;

  /**
   * Five Divider fields map to the ids divider and divider_1 through divider_4. The field names
   * drop the underscore, so divider1 is R.id.divider_1.
   */
  @NonNull
  public final Divider divider;

  @NonNull
  public final Divider divider1;

  @NonNull
  public final Divider divider2;

  @NonNull
  public final Divider divider3;

  @NonNull
  public final Divider divider4;

  @NonNull
  public final AppCompatTextView fragmentLabel;

  @NonNull
  public final AppCompatTextView legendLabel;

  @NonNull
  public final ImageView noSpaceImg;

  /**
   * Declared as a plain TextView, while the other labels use AppCompatTextView, so through this
   * field only TextView methods are available without a cast.
   */
  @NonNull
  public final TextView noSpaceInfo;

  @NonNull
  public final CountryViewGroup offlineMapDetailCountry;

  /**
   * A WebView, not a TextView, so content goes in through WebView loading calls rather than
   * setText.
   */
  @NonNull
  public final WebView offlineMapDetailDescription;

  @NonNull
  public final MaterialButton offlineMapDetailLayers;

  @NonNull
  public final ImageView offlineMapDetailLegend;

  @NonNull
  public final DownloadStatusView offlineMapDetailMapDownloadedIcon;

  @NonNull
  public final ImageView offlineMapDetailMapFragment;

  @NonNull
  public final AppCompatTextView offlineMapDetailMapSize;

  @NonNull
  public final MaterialButton offlineMapDetailPrice;

  @NonNull
  public final ImageView offlineMapDetailPublisherLogo;

  @NonNull
  public final MaterialButton offlineMapDetailScale;

  @NonNull
  public final AppCompatTextView offlineMapDetailSubtitle;

  @NonNull
  public final AppCompatTextView offlineMapDetailTitle;

  private ActivityOfflineMapDetailMapInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline contentLeftGuideline, @NonNull Guideline contentRightGuideline,
      @NonNull Divider divider, @NonNull Divider divider1, @NonNull Divider divider2,
      @NonNull Divider divider3, @NonNull Divider divider4,
      @NonNull AppCompatTextView fragmentLabel, @NonNull AppCompatTextView legendLabel,
      @NonNull ImageView noSpaceImg, @NonNull TextView noSpaceInfo,
      @NonNull CountryViewGroup offlineMapDetailCountry,
      @NonNull WebView offlineMapDetailDescription, @NonNull MaterialButton offlineMapDetailLayers,
      @NonNull ImageView offlineMapDetailLegend,
      @NonNull DownloadStatusView offlineMapDetailMapDownloadedIcon,
      @NonNull ImageView offlineMapDetailMapFragment,
      @NonNull AppCompatTextView offlineMapDetailMapSize, @NonNull MaterialButton offlineMapDetailPrice,
      @NonNull ImageView offlineMapDetailPublisherLogo, @NonNull MaterialButton offlineMapDetailScale,
      @NonNull AppCompatTextView offlineMapDetailSubtitle,
      @NonNull AppCompatTextView offlineMapDetailTitle) {
    this.rootView = rootView;
    this.contentLeftGuideline = contentLeftGuideline;
    this.contentRightGuideline = contentRightGuideline;
    this.divider = divider;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.fragmentLabel = fragmentLabel;
    this.legendLabel = legendLabel;
    this.noSpaceImg = noSpaceImg;
    this.noSpaceInfo = noSpaceInfo;
    this.offlineMapDetailCountry = offlineMapDetailCountry;
    this.offlineMapDetailDescription = offlineMapDetailDescription;
    this.offlineMapDetailLayers = offlineMapDetailLayers;
    this.offlineMapDetailLegend = offlineMapDetailLegend;
    this.offlineMapDetailMapDownloadedIcon = offlineMapDetailMapDownloadedIcon;
    this.offlineMapDetailMapFragment = offlineMapDetailMapFragment;
    this.offlineMapDetailMapSize = offlineMapDetailMapSize;
    this.offlineMapDetailPrice = offlineMapDetailPrice;
    this.offlineMapDetailPublisherLogo = offlineMapDetailPublisherLogo;
    this.offlineMapDetailScale = offlineMapDetailScale;
    this.offlineMapDetailSubtitle = offlineMapDetailSubtitle;
    this.offlineMapDetailTitle = offlineMapDetailTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the section's root gets no layout params generated for a
   * container.
   */
  @NonNull
  public static ActivityOfflineMapDetailMapInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used only to build layout params during inflation. Attaching is a separate
   * addView call, and it needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static ActivityOfflineMapDetailMapInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_offline_map_detail_map_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOfflineMapDetailMapInfoBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    // Example: with divider_2 absent, the checks for the two guidelines, divider and divider_1
    // pass. The break then leaves id at R.id.divider_2, the message names that id, and the
    // eighteen lookups after it never run.
    missingId: {
      id = R.id.content_left_guideline;
      Guideline contentLeftGuideline = ViewBindings.findChildViewById(rootView, id);
      if (contentLeftGuideline == null) {
        break missingId;
      }

      id = R.id.content_right_guideline;
      Guideline contentRightGuideline = ViewBindings.findChildViewById(rootView, id);
      if (contentRightGuideline == null) {
        break missingId;
      }

      id = R.id.divider;
      // Each result is assigned to a declared type. A view whose class in the layout does not
      // match therefore fails with ClassCastException at that assignment, rather than taking the
      // break.
      Divider divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider_1;
      Divider divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider_2;
      Divider divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.divider_3;
      Divider divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.divider_4;
      Divider divider4 = ViewBindings.findChildViewById(rootView, id);
      if (divider4 == null) {
        break missingId;
      }

      id = R.id.fragment_label;
      AppCompatTextView fragmentLabel = ViewBindings.findChildViewById(rootView, id);
      if (fragmentLabel == null) {
        break missingId;
      }

      id = R.id.legend_label;
      AppCompatTextView legendLabel = ViewBindings.findChildViewById(rootView, id);
      if (legendLabel == null) {
        break missingId;
      }

      id = R.id.no_space_img;
      ImageView noSpaceImg = ViewBindings.findChildViewById(rootView, id);
      if (noSpaceImg == null) {
        break missingId;
      }

      id = R.id.no_space_info;
      TextView noSpaceInfo = ViewBindings.findChildViewById(rootView, id);
      if (noSpaceInfo == null) {
        break missingId;
      }

      id = R.id.offline_map_detail_country;
      CountryViewGroup offlineMapDetailCountry = ViewBindings.findChildViewById(rootView, id);
      if (offlineMapDetailCountry == null) {
        break missingId;
      }

      id = R.id.offline_map_detail_description;
      WebView offlineMapDetailDescription = ViewBindings.findChildViewById(rootView, id);
      if (offlineMapDetailDescription == null) {
        break missingId;
      }

      id = R.id.offline_map_detail_layers;
      MaterialButton offlineMapDetailLayers = ViewBindings.findChildViewById(rootView, id);
      if (offlineMapDetailLayers == null) {
        break missingId;
      }

      id = R.id.offline_map_detail_legend;
      ImageView offlineMapDetailLegend = ViewBindings.findChildViewById(rootView, id);
      if (offlineMapDetailLegend == null) {
        break missingId;
      }

      id = R.id.offline_map_detail_map_downloaded_icon;
      DownloadStatusView offlineMapDetailMapDownloadedIcon = ViewBindings.findChildViewById(rootView, id);
      if (offlineMapDetailMapDownloadedIcon == null) {
        break missingId;
      }

      id = R.id.offline_map_detail_map_fragment;
      ImageView offlineMapDetailMapFragment = ViewBindings.findChildViewById(rootView, id);
      if (offlineMapDetailMapFragment == null) {
        break missingId;
      }

      id = R.id.offline_map_detail_map_size;
      AppCompatTextView offlineMapDetailMapSize = ViewBindings.findChildViewById(rootView, id);
      if (offlineMapDetailMapSize == null) {
        break missingId;
      }

      id = R.id.offline_map_detail_price;
      MaterialButton offlineMapDetailPrice = ViewBindings.findChildViewById(rootView, id);
      if (offlineMapDetailPrice == null) {
        break missingId;
      }

      id = R.id.offline_map_detail_publisher_logo;
      ImageView offlineMapDetailPublisherLogo = ViewBindings.findChildViewById(rootView, id);
      if (offlineMapDetailPublisherLogo == null) {
        break missingId;
      }

      id = R.id.offline_map_detail_scale;
      MaterialButton offlineMapDetailScale = ViewBindings.findChildViewById(rootView, id);
      if (offlineMapDetailScale == null) {
        break missingId;
      }

      id = R.id.offline_map_detail_subtitle;
      AppCompatTextView offlineMapDetailSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (offlineMapDetailSubtitle == null) {
        break missingId;
      }

      id = R.id.offline_map_detail_title;
      AppCompatTextView offlineMapDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (offlineMapDetailTitle == null) {
        break missingId;
      }

      // Unlike the outer binding, this class has no separate field for its root, so callers reach
      // the cast root only through getRoot. A root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new ActivityOfflineMapDetailMapInfoBinding((ConstraintLayout) rootView,
          contentLeftGuideline, contentRightGuideline, divider, divider1, divider2, divider3,
          divider4, fragmentLabel, legendLabel, noSpaceImg, noSpaceInfo, offlineMapDetailCountry,
          offlineMapDetailDescription, offlineMapDetailLayers, offlineMapDetailLegend,
          offlineMapDetailMapDownloadedIcon, offlineMapDetailMapFragment, offlineMapDetailMapSize,
          offlineMapDetailPrice, offlineMapDetailPublisherLogo, offlineMapDetailScale,
          offlineMapDetailSubtitle, offlineMapDetailTitle);
    }
    // Resolving the name needs the view's Resources. At this point id always holds the id whose
    // lookup returned null, because id is only read after a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
