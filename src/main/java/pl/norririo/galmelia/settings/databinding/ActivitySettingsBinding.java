/*
 * Gives typed access to the views of the activity_settings layout: the drawer root, the scroll
 * area and its rows, four language flags with their selection markers, a set of
 * FragmentContainerView slots, and the bottom bar. inflate creates the layout and hands its root
 * to bind. bind looks up each child by id and calls the private constructor only once all of them
 * are found, so every public field of a built instance is non-null. The root of the tree passed to
 * bind must be a DrawerLayout, and that same object is returned by getRoot and held in
 * settingsDrawer. A lookup that finds nothing ends in a NullPointerException naming the missing
 * id.
 */
package pl.norririo.galmelia.settings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;

import pl.norririo.galmelia.coreAndroid.screen.GalmeliaBottomAppBar;
import pl.norririo.galmelia.settings.R;

public final class ActivitySettingsBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final TextView appVersion;

  /**
   * The fields typed FragmentContainerView hold only the container views. This binding neither
   * adds nor looks up any fragment in them.
   */
  @NonNull
  public final FragmentContainerView autoPauseFragment;

  @NonNull
  public final CircleImageView flagDe;

  /**
   * The four flag pairs share one shape: a CircleImageView under the flag id, and a plain View
   * under the matching _selected id.
   */
  @NonNull
  public final View flagDeSelected;

  @NonNull
  public final CircleImageView flagEn;

  @NonNull
  public final View flagEnSelected;

  @NonNull
  public final CircleImageView flagPl;

  @NonNull
  public final View flagPlSelected;

  @NonNull
  public final CircleImageView flagUa;

  @NonNull
  public final View flagUaSelected;

  @NonNull
  public final FragmentContainerView keepScreenFragment;

  @NonNull
  public final FragmentContainerView locationColorFragment;

  @NonNull
  public final FragmentContainerView mapRecordingAddPlaceButtonsFragment;

  @NonNull
  public final FragmentContainerView mapZoomButtonsFragment;

  @NonNull
  public final LinearLayout openSourceLicences;

  @NonNull
  public final ImageView openSourceLicencesArrow;

  @NonNull
  public final FragmentContainerView savePhotoFragment;

  @NonNull
  public final GalmeliaBottomAppBar settingsBottomBar;

  /**
   * Not found by id. bind assigns the cast root here, so this is the same object getRoot returns,
   * and the settings_drawer id is never looked up.
   */
  @NonNull
  public final DrawerLayout settingsDrawer;

  @NonNull
  public final CoordinatorLayout settingsRoot;

  @NonNull
  public final LinearLayout settingsRootLinear;

  @NonNull
  public final NestedScrollView settingsScrollView;

  @NonNull
  public final View settingsStatusBarBackground;

  @NonNull
  public final TextView showBgRestrictions;

  @NonNull
  public final FragmentContainerView showNewTilesFragment;

  @NonNull
  public final FragmentContainerView themeFragment;

  @NonNull
  public final FragmentContainerView zoomInFragment;

  /**
   * Private, so instances come only from bind. It takes each view in the same order that bind
   * finds them, with settingsDrawer supplied from the root cast rather than from a lookup.
   */
  private ActivitySettingsBinding(@NonNull DrawerLayout rootView, @NonNull TextView appVersion,
      @NonNull FragmentContainerView autoPauseFragment, @NonNull CircleImageView flagDe,
      @NonNull View flagDeSelected, @NonNull CircleImageView flagEn, @NonNull View flagEnSelected,
      @NonNull CircleImageView flagPl, @NonNull View flagPlSelected, @NonNull CircleImageView flagUa,
      @NonNull View flagUaSelected, @NonNull FragmentContainerView keepScreenFragment,
      @NonNull FragmentContainerView locationColorFragment,
      @NonNull FragmentContainerView mapRecordingAddPlaceButtonsFragment,
      @NonNull FragmentContainerView mapZoomButtonsFragment,
      @NonNull LinearLayout openSourceLicences, @NonNull ImageView openSourceLicencesArrow,
      @NonNull FragmentContainerView savePhotoFragment,
      @NonNull GalmeliaBottomAppBar settingsBottomBar, @NonNull DrawerLayout settingsDrawer,
      @NonNull CoordinatorLayout settingsRoot, @NonNull LinearLayout settingsRootLinear,
      @NonNull NestedScrollView settingsScrollView, @NonNull View settingsStatusBarBackground,
      @NonNull TextView showBgRestrictions, @NonNull FragmentContainerView showNewTilesFragment,
      @NonNull FragmentContainerView themeFragment,
      @NonNull FragmentContainerView zoomInFragment) {
    this.rootView = rootView;
    this.appVersion = appVersion;
    this.autoPauseFragment = autoPauseFragment;
    this.flagDe = flagDe;
    this.flagDeSelected = flagDeSelected;
    this.flagEn = flagEn;
    this.flagEnSelected = flagEnSelected;
    this.flagPl = flagPl;
    this.flagPlSelected = flagPlSelected;
    this.flagUa = flagUa;
    this.flagUaSelected = flagUaSelected;
    this.keepScreenFragment = keepScreenFragment;
    this.locationColorFragment = locationColorFragment;
    this.mapRecordingAddPlaceButtonsFragment = mapRecordingAddPlaceButtonsFragment;
    this.mapZoomButtonsFragment = mapZoomButtonsFragment;
    this.openSourceLicences = openSourceLicences;
    this.openSourceLicencesArrow = openSourceLicencesArrow;
    this.savePhotoFragment = savePhotoFragment;
    this.settingsBottomBar = settingsBottomBar;
    this.settingsDrawer = settingsDrawer;
    this.settingsRoot = settingsRoot;
    this.settingsRootLinear = settingsRootLinear;
    this.settingsScrollView = settingsScrollView;
    this.settingsStatusBarBackground = settingsStatusBarBackground;
    this.showBgRestrictions = showBgRestrictions;
    this.showNewTilesFragment = showNewTilesFragment;
    this.themeFragment = themeFragment;
    this.zoomInFragment = zoomInFragment;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent only so the inflater can build layout params, then added by hand.
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block lets any failed lookup jump straight to the error path. id is set before
    // each search, so after a break it names the view that was not found. Lookups run in
    // alphabetical order of id name, so if several views are missing, the message reports the
    // earliest one in that order. For example, with both flag_pl and theme_fragment absent, the
    // break happens at flag_pl and theme_fragment is never searched for.
    missingId: {
      id = R.id.app_version;
      // findChildViewById returns null when no view with this id is found. Its result is assigned
      // to the declared type without a check, so a view of some other class under this id fails
      // with ClassCastException instead of taking the null path.
      TextView appVersion = ViewBindings.findChildViewById(rootView, id);
      if (appVersion == null) {
        break missingId;
      }

      id = R.id.auto_pause_fragment;
      FragmentContainerView autoPauseFragment = ViewBindings.findChildViewById(rootView, id);
      if (autoPauseFragment == null) {
        break missingId;
      }

      id = R.id.flag_de;
      CircleImageView flagDe = ViewBindings.findChildViewById(rootView, id);
      if (flagDe == null) {
        break missingId;
      }

      id = R.id.flag_de_selected;
      View flagDeSelected = ViewBindings.findChildViewById(rootView, id);
      if (flagDeSelected == null) {
        break missingId;
      }

      id = R.id.flag_en;
      CircleImageView flagEn = ViewBindings.findChildViewById(rootView, id);
      if (flagEn == null) {
        break missingId;
      }

      id = R.id.flag_en_selected;
      View flagEnSelected = ViewBindings.findChildViewById(rootView, id);
      if (flagEnSelected == null) {
        break missingId;
      }

      id = R.id.flag_pl;
      CircleImageView flagPl = ViewBindings.findChildViewById(rootView, id);
      if (flagPl == null) {
        break missingId;
      }

      id = R.id.flag_pl_selected;
      View flagPlSelected = ViewBindings.findChildViewById(rootView, id);
      if (flagPlSelected == null) {
        break missingId;
      }

      id = R.id.flag_ua;
      CircleImageView flagUa = ViewBindings.findChildViewById(rootView, id);
      if (flagUa == null) {
        break missingId;
      }

      id = R.id.flag_ua_selected;
      View flagUaSelected = ViewBindings.findChildViewById(rootView, id);
      if (flagUaSelected == null) {
        break missingId;
      }

      id = R.id.keep_screen_fragment;
      FragmentContainerView keepScreenFragment = ViewBindings.findChildViewById(rootView, id);
      if (keepScreenFragment == null) {
        break missingId;
      }

      id = R.id.location_color_fragment;
      FragmentContainerView locationColorFragment = ViewBindings.findChildViewById(rootView, id);
      if (locationColorFragment == null) {
        break missingId;
      }

      id = R.id.map_recording_add_place_buttons_fragment;
      // Same pattern as every other lookup: set id, search, and break out on null.
      FragmentContainerView mapRecordingAddPlaceButtonsFragment = ViewBindings.findChildViewById(rootView, id);
      if (mapRecordingAddPlaceButtonsFragment == null) {
        break missingId;
      }

      id = R.id.map_zoom_buttons_fragment;
      FragmentContainerView mapZoomButtonsFragment = ViewBindings.findChildViewById(rootView, id);
      if (mapZoomButtonsFragment == null) {
        break missingId;
      }

      id = R.id.open_source_licences;
      LinearLayout openSourceLicences = ViewBindings.findChildViewById(rootView, id);
      if (openSourceLicences == null) {
        break missingId;
      }

      id = R.id.open_source_licences_arrow;
      ImageView openSourceLicencesArrow = ViewBindings.findChildViewById(rootView, id);
      if (openSourceLicencesArrow == null) {
        break missingId;
      }

      id = R.id.save_photo_fragment;
      FragmentContainerView savePhotoFragment = ViewBindings.findChildViewById(rootView, id);
      if (savePhotoFragment == null) {
        break missingId;
      }

      id = R.id.settings_bottom_bar;
      GalmeliaBottomAppBar settingsBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (settingsBottomBar == null) {
        break missingId;
      }

      // The root is cast rather than searched for, and unlike the other steps this one cannot
      // break out of the block. A root of any other type throws ClassCastException here, after all
      // the lookups above have already succeeded.
      DrawerLayout settingsDrawer = (DrawerLayout) rootView;

      // Lookups resume after the root cast, keeping the same set-id-then-check order.
      id = R.id.settings_root;
      CoordinatorLayout settingsRoot = ViewBindings.findChildViewById(rootView, id);
      if (settingsRoot == null) {
        break missingId;
      }

      id = R.id.settings_root_linear;
      LinearLayout settingsRootLinear = ViewBindings.findChildViewById(rootView, id);
      if (settingsRootLinear == null) {
        break missingId;
      }

      id = R.id.settings_scroll_view;
      NestedScrollView settingsScrollView = ViewBindings.findChildViewById(rootView, id);
      if (settingsScrollView == null) {
        break missingId;
      }

      id = R.id.settings_status_bar_background;
      View settingsStatusBarBackground = ViewBindings.findChildViewById(rootView, id);
      if (settingsStatusBarBackground == null) {
        break missingId;
      }

      id = R.id.show_bg_restrictions;
      TextView showBgRestrictions = ViewBindings.findChildViewById(rootView, id);
      if (showBgRestrictions == null) {
        break missingId;
      }

      id = R.id.show_new_tiles_fragment;
      FragmentContainerView showNewTilesFragment = ViewBindings.findChildViewById(rootView, id);
      if (showNewTilesFragment == null) {
        break missingId;
      }

      id = R.id.theme_fragment;
      FragmentContainerView themeFragment = ViewBindings.findChildViewById(rootView, id);
      if (themeFragment == null) {
        break missingId;
      }

      id = R.id.zoom_in_fragment;
      FragmentContainerView zoomInFragment = ViewBindings.findChildViewById(rootView, id);
      if (zoomInFragment == null) {
        break missingId;
      }

      // Only reached when every lookup returned a view. The root is cast to DrawerLayout a second
      // time, so rootView and settingsDrawer in the new binding are one and the same view.
      return new ActivitySettingsBinding((DrawerLayout) rootView, appVersion, autoPauseFragment,
          flagDe, flagDeSelected, flagEn, flagEnSelected, flagPl, flagPlSelected, flagUa, flagUaSelected,
          keepScreenFragment, locationColorFragment, mapRecordingAddPlaceButtonsFragment,
          mapZoomButtonsFragment, openSourceLicences, openSourceLicencesArrow, savePhotoFragment,
          settingsBottomBar, settingsDrawer, settingsRoot, settingsRootLinear, settingsScrollView,
          settingsStatusBarBackground, showBgRestrictions, showNewTilesFragment, themeFragment,
          zoomInFragment);
    }
    // Reached only through a break, with id holding the failed lookup. getResourceName gives the
    // package:type/entry form of that id.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException even though the cause is a view missing from the
    // layout, so callers catching a different type will not see it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
