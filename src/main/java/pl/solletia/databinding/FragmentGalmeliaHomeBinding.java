/*
 * Turns the inflated home-screen layout into one object of typed view references. Every instance
 * is built along one path: inflate loads the layout resource and passes its root to bind. bind
 * looks up each child id in a fixed order, binds the three included sub-layouts through their own
 * bind methods, and passes everything to the private constructor. A missing id stops the process
 * with a NullPointerException naming that id, so a caller gets either a fully populated binding or
 * an exception, never a partial one. The root view is held twice: privately for getRoot and
 * publicly as galmeliaOverviewRoot.
 */
package pl.solletia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.norririo.galmelia.admob.banner.AdaptiveBannerAd;
import pl.norririo.galmelia.coreAndroid.view.GalmeliaActionButton;
import pl.solletia.R;
import pl.solletia.introView.freeSpace.FreeSpaceAlertView;
import pl.solletia.introView.whatsNew.WhatsNewView;

/**
 * Holds typed references to the views of the fragment_galmelia_home layout, plus bindings for three
 * included sub-layouts. The constructor is private, so instances come only from bind or inflate,
 * and bind rejects any missing view. Every public field is therefore non-null once an instance
 * exists.
 */
public final class FragmentGalmeliaHomeBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object as galmeliaOverviewRoot, because bind passes the
   * root view for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AdaptiveBannerAd adView;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final GalmeliaActionButton homeMapButton;

  @NonNull
  public final FragmentContainerView introHomeAdvertisement;

  @NonNull
  public final ImageView introHomeBottomView;

  @NonNull
  public final FreeSpaceAlertView introHomeFreeSpace;

  @NonNull
  public final FragmentContainerView introHomeLikedTrips;

  @NonNull
  public final FragmentContainerView introHomeLoggedOut;

  @NonNull
  public final FragmentContainerView introHomeMaps;

  @NonNull
  public final FragmentContainerView introHomeMyPoints;

  @NonNull
  public final FrameLayout introHomeMyPointsContainer;

  @NonNull
  public final FragmentContainerView introHomePlannedTrips;

  @NonNull
  public final FragmentContainerView introHomeRating;

  @NonNull
  public final FragmentContainerView introHomeRecordedTrips;

  @NonNull
  public final FragmentContainerView introHomeRecordingKilled;

  @NonNull
  public final FragmentContainerView introHomeTrips;

  /**
   * Holds a nested binding rather than a view. Its own fields reach the views inside the included
   * layout, and its getRoot returns the included FrameLayout.
   */
  @NonNull
  public final LayoutNewNotificationsBinding newNotifications;

  @NonNull
  public final LayoutTilesToUpdateAvailableBinding newVectorTilesAvailable;

  @NonNull
  public final LayoutNewUpdateAvailableBinding newVersionAvailable;

  @NonNull
  public final ComposeView stampsCard;

  /**
   * Not looked up by id. bind fills it with the root view itself, so it refers to the same object
   * as getRoot().
   */
  @NonNull
  public final ConstraintLayout galmeliaOverviewRoot;

  @NonNull
  public final NestedScrollView galmeliaOverviewScrollRoot;

  @NonNull
  public final WhatsNewView galmeliaOverviewWhatsNew;

  /**
   * Only bind calls this, after every lookup has succeeded. It just stores the references and
   * makes no checks of its own.
   */
  private FragmentGalmeliaHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AdaptiveBannerAd adView, @NonNull ComposeView composeView,
      @NonNull GalmeliaActionButton homeMapButton,
      @NonNull FragmentContainerView introHomeAdvertisement, @NonNull ImageView introHomeBottomView,
      @NonNull FreeSpaceAlertView introHomeFreeSpace,
      @NonNull FragmentContainerView introHomeLikedTrips,
      @NonNull FragmentContainerView introHomeLoggedOut,
      @NonNull FragmentContainerView introHomeMaps,
      @NonNull FragmentContainerView introHomeMyPoints,
      @NonNull FrameLayout introHomeMyPointsContainer,
      @NonNull FragmentContainerView introHomePlannedTrips,
      @NonNull FragmentContainerView introHomeRating,
      @NonNull FragmentContainerView introHomeRecordedTrips,
      @NonNull FragmentContainerView introHomeRecordingKilled,
      @NonNull FragmentContainerView introHomeTrips,
      @NonNull LayoutNewNotificationsBinding newNotifications,
      @NonNull LayoutTilesToUpdateAvailableBinding newVectorTilesAvailable,
      @NonNull LayoutNewUpdateAvailableBinding newVersionAvailable,
      @NonNull ComposeView stampsCard, @NonNull ConstraintLayout galmeliaOverviewRoot,
      @NonNull NestedScrollView galmeliaOverviewScrollRoot,
      @NonNull WhatsNewView galmeliaOverviewWhatsNew) {
    this.rootView = rootView;
    this.adView = adView;
    this.composeView = composeView;
    this.homeMapButton = homeMapButton;
    this.introHomeAdvertisement = introHomeAdvertisement;
    this.introHomeBottomView = introHomeBottomView;
    this.introHomeFreeSpace = introHomeFreeSpace;
    this.introHomeLikedTrips = introHomeLikedTrips;
    this.introHomeLoggedOut = introHomeLoggedOut;
    this.introHomeMaps = introHomeMaps;
    this.introHomeMyPoints = introHomeMyPoints;
    this.introHomeMyPointsContainer = introHomeMyPointsContainer;
    this.introHomePlannedTrips = introHomePlannedTrips;
    this.introHomeRating = introHomeRating;
    this.introHomeRecordedTrips = introHomeRecordedTrips;
    this.introHomeRecordingKilled = introHomeRecordingKilled;
    this.introHomeTrips = introHomeTrips;
    this.newNotifications = newNotifications;
    this.newVectorTilesAvailable = newVectorTilesAvailable;
    this.newVersionAvailable = newVersionAvailable;
    this.stampsCard = stampsCard;
    this.galmeliaOverviewRoot = galmeliaOverviewRoot;
    this.galmeliaOverviewScrollRoot = galmeliaOverviewScrollRoot;
    this.galmeliaOverviewWhatsNew = galmeliaOverviewWhatsNew;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere. The caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static FragmentGalmeliaHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGalmeliaHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so LayoutInflater can build the root's layout params from it.
    // Attachment is always false here and is done by hand below, so that bind receives the
    // layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_galmelia_home, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView throws a
    // NullPointerException. Attaching happens before bind, so if bind then throws, the view stays
    // attached to the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a view already inflated from fragment_galmelia_home. The view must be a
   * ConstraintLayout and must contain every required child id. It returns a new binding object on
   * every call, and nothing is cached.
   */
  @NonNull
  public static FragmentGalmeliaHomeBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The labelled block only exits normally by returning, so reaching the code after it means
    // some lookup failed and id still holds the id that was being searched for. The label and the
    // later local variable share the name missingId but live in separate namespaces.
    missingId: {
      // id is assigned before each lookup so the failure branch reports the right resource.
      // Dropping one of these assignments would make the error name the previous view instead.
      id = R.id.adView;
      // findChildViewById is generic, so its result is cast to the declared type on assignment. A
      // view with this id but a different class throws ClassCastException here instead of breaking
      // out.
      AdaptiveBannerAd adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.compose_view;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.home_map_button;
      GalmeliaActionButton homeMapButton = ViewBindings.findChildViewById(rootView, id);
      if (homeMapButton == null) {
        break missingId;
      }

      id = R.id.intro_home_advertisement;
      FragmentContainerView introHomeAdvertisement = ViewBindings.findChildViewById(rootView, id);
      if (introHomeAdvertisement == null) {
        break missingId;
      }

      id = R.id.intro_home_bottom_view;
      ImageView introHomeBottomView = ViewBindings.findChildViewById(rootView, id);
      if (introHomeBottomView == null) {
        break missingId;
      }

      id = R.id.intro_home_free_space;
      FreeSpaceAlertView introHomeFreeSpace = ViewBindings.findChildViewById(rootView, id);
      if (introHomeFreeSpace == null) {
        break missingId;
      }

      id = R.id.intro_home_liked_trips;
      FragmentContainerView introHomeLikedTrips = ViewBindings.findChildViewById(rootView, id);
      if (introHomeLikedTrips == null) {
        break missingId;
      }

      id = R.id.intro_home_logged_out;
      FragmentContainerView introHomeLoggedOut = ViewBindings.findChildViewById(rootView, id);
      if (introHomeLoggedOut == null) {
        break missingId;
      }

      id = R.id.intro_home_maps;
      FragmentContainerView introHomeMaps = ViewBindings.findChildViewById(rootView, id);
      if (introHomeMaps == null) {
        break missingId;
      }

      id = R.id.intro_home_my_points;
      FragmentContainerView introHomeMyPoints = ViewBindings.findChildViewById(rootView, id);
      if (introHomeMyPoints == null) {
        break missingId;
      }

      id = R.id.intro_home_my_points_container;
      FrameLayout introHomeMyPointsContainer = ViewBindings.findChildViewById(rootView, id);
      if (introHomeMyPointsContainer == null) {
        break missingId;
      }

      id = R.id.intro_home_planned_trips;
      FragmentContainerView introHomePlannedTrips = ViewBindings.findChildViewById(rootView, id);
      if (introHomePlannedTrips == null) {
        break missingId;
      }

      id = R.id.intro_home_rating;
      FragmentContainerView introHomeRating = ViewBindings.findChildViewById(rootView, id);
      if (introHomeRating == null) {
        break missingId;
      }

      id = R.id.intro_home_recorded_trips;
      FragmentContainerView introHomeRecordedTrips = ViewBindings.findChildViewById(rootView, id);
      if (introHomeRecordedTrips == null) {
        break missingId;
      }

      id = R.id.intro_home_recording_killed;
      FragmentContainerView introHomeRecordingKilled = ViewBindings.findChildViewById(rootView, id);
      if (introHomeRecordingKilled == null) {
        break missingId;
      }

      id = R.id.intro_home_trips;
      FragmentContainerView introHomeTrips = ViewBindings.findChildViewById(rootView, id);
      if (introHomeTrips == null) {
        break missingId;
      }

      id = R.id.new_notifications;
      View newNotifications = ViewBindings.findChildViewById(rootView, id);
      if (newNotifications == null) {
        break missingId;
      }
      // The included layout is bound at once. If one of its own views is missing, its bind throws
      // with that inner id, so the exception comes from the nested binding rather than from this
      // method's failure branch. The included root must also be a FrameLayout for the nested cast
      // to succeed.
      LayoutNewNotificationsBinding binding_newNotifications = LayoutNewNotificationsBinding.bind(newNotifications);

      id = R.id.new_vector_tiles_available;
      View newVectorTilesAvailable = ViewBindings.findChildViewById(rootView, id);
      if (newVectorTilesAvailable == null) {
        break missingId;
      }
      LayoutTilesToUpdateAvailableBinding binding_newVectorTilesAvailable = LayoutTilesToUpdateAvailableBinding.bind(newVectorTilesAvailable);

      id = R.id.new_version_available;
      View newVersionAvailable = ViewBindings.findChildViewById(rootView, id);
      if (newVersionAvailable == null) {
        break missingId;
      }
      LayoutNewUpdateAvailableBinding binding_newVersionAvailable = LayoutNewUpdateAvailableBinding.bind(newVersionAvailable);

      id = R.id.stamps_card;
      ComposeView stampsCard = ViewBindings.findChildViewById(rootView, id);
      if (stampsCard == null) {
        break missingId;
      }

      // The root itself is the overview container, so no lookup or null check is needed. The cast
      // happens here, before the remaining lookups, so a root of the wrong type fails with
      // ClassCastException even if later views are also missing.
      ConstraintLayout galmeliaOverviewRoot = (ConstraintLayout) rootView;

      id = R.id.galmelia_overview_scroll_root;
      NestedScrollView galmeliaOverviewScrollRoot = ViewBindings.findChildViewById(rootView, id);
      if (galmeliaOverviewScrollRoot == null) {
        break missingId;
      }

      id = R.id.galmelia_overview_whats_new;
      WhatsNewView galmeliaOverviewWhatsNew = ViewBindings.findChildViewById(rootView, id);
      if (galmeliaOverviewWhatsNew == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null, which is what makes all the
      // @NonNull fields hold.
      return new FragmentGalmeliaHomeBinding((ConstraintLayout) rootView, adView, composeView,
          homeMapButton, introHomeAdvertisement, introHomeBottomView, introHomeFreeSpace,
          introHomeLikedTrips, introHomeLoggedOut, introHomeMaps, introHomeMyPoints,
          introHomeMyPointsContainer, introHomePlannedTrips, introHomeRating, introHomeRecordedTrips,
          introHomeRecordingKilled, introHomeTrips, binding_newNotifications,
          binding_newVectorTilesAvailable, binding_newVersionAvailable, stampsCard,
          galmeliaOverviewRoot, galmeliaOverviewScrollRoot, galmeliaOverviewWhatsNew);
    }
    // getResourceName turns the numeric id into the resource's full name, in package:type/entry
    // form, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Layout mismatches surface as NullPointerException. The message is the fixed prefix followed
    // by that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
