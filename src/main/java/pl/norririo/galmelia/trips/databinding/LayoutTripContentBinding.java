/*
 * Gives typed access to a layout whose NestedScrollView root holds plain views, custom widgets, a
 * fragment container and seven included layouts, each of those exposed through its own binding
 * class. bind resolves every child in one fixed order; an included layout is found by its include
 * ID and then handed to that layout's own bind, so a gap inside an include fails with the nested
 * binding's exception. The root is stored twice, as rootView and as scrollLayout. The inflate
 * overloads only inflate the resource and defer to bind, so bind is the single place where the
 * view tree is checked.
 */
package pl.norririo.galmelia.trips.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;

import pl.norririo.galmelia.coreAndroid.view.OfficialRouteView;
import pl.norririo.galmelia.coreAndroid.view.RecommendView;
import pl.norririo.galmelia.trips.R;
import pl.norririo.galmelia.trips.detail.model.like.LikeView;
import pl.norririo.galmelia.trips.detail.stats.RouteDetailStatsView;
import pl.norririo.galmelia.trips.detail.view.DeleteRouteView;
import pl.norririo.galmelia.trips.detail.view.EditRouteView;
import pl.norririo.galmelia.trips.detail.view.RouteDetailAction;
import pl.norririo.galmelia.weather.databinding.LayoutDetailWeatherBinding;

public final class LayoutTripContentBinding implements ViewBinding {
  /**
   * Typed as NestedScrollView because bind casts the root; the same object is also stored in
   * scrollLayout.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView addedBy;

  /**
   * Only the container view is held; any fragment placed in it is not reachable through this
   * binding.
   */
  @NonNull
  public final FragmentContainerView commentsFragment;

  @NonNull
  public final DeleteRouteView deleteRouteLayout;

  /**
   * A nested binding rather than a view: bind looks up the include's root by ID and binds it, so
   * the include's children are reached as fields of this object.
   */
  @NonNull
  public final LayoutDownloadGpxBinding downloadGpxLayout;

  @NonNull
  public final EditRouteView editRouteLayout;

  @NonNull
  public final LayoutContestBinding layoutContest;

  @NonNull
  public final LayoutExportPhotosBinding layoutExportPhotos;

  @NonNull
  public final LayoutRouteHeaderBinding layoutRouteHeader;

  @NonNull
  public final LayoutSaveRouteBinding layoutSaveRoute;

  /**
   * Built by LayoutSendToGalmeliaBinding.bind, so the line4 field inside it is a separate lookup
   * scoped to the include's root.
   */
  @NonNull
  public final LayoutSendToGalmeliaBinding layoutSendToGalmelia;

  @NonNull
  public final LikeView likeView;

  @NonNull
  public final View line3;

  /**
   * The same line4 ID also exists inside the included send-to-Galmelia layout. This field holds the
   * first match in child order, which may or may not be that nested one.
   */
  @NonNull
  public final View line4;

  @NonNull
  public final View marginTop;

  /**
   * This field, navigateByGalmeliaView and shareRouteView share the RouteDetailAction type and
   * differ only by the ID each was found under.
   */
  @NonNull
  public final RouteDetailAction navigateByGoogleMapsView;

  @NonNull
  public final RouteDetailAction navigateByGalmeliaView;

  @NonNull
  public final OfficialRouteView officialRoute;

  @NonNull
  public final RecommendView recommended;

  @NonNull
  public final TextView routeDescription;

  @NonNull
  public final RouteDetailStatsView routeDetailStatsView;

  /**
   * Its binding class comes from the weather package, yet it is bound here the same way as the
   * local includes.
   */
  @NonNull
  public final LayoutDetailWeatherBinding routeDetailWeather;

  @NonNull
  public final FrameLayout routeImage;

  @NonNull
  public final View routeImageBg;

  /**
   * Not looked up by ID: bind assigns the root itself, so this is the same object getRoot returns.
   */
  @NonNull
  public final NestedScrollView scrollLayout;

  @NonNull
  public final RouteDetailAction shareRouteView;

  @NonNull
  public final TextView showUserProfile;

  @NonNull
  public final CircleImageView userAvatar;

  @NonNull
  public final TextView weatherHeader;

  /**
   * Private so instances come only from bind after every lookup has succeeded. Many parameters
   * share a type such as View, TextView or RouteDetailAction, so the argument order must match the
   * call at the end of bind; a swap would still compile.
   */
  private LayoutTripContentBinding(@NonNull NestedScrollView rootView, @NonNull TextView addedBy,
      @NonNull FragmentContainerView commentsFragment,
      @NonNull DeleteRouteView deleteRouteLayout,
      @NonNull LayoutDownloadGpxBinding downloadGpxLayout,
      @NonNull EditRouteView editRouteLayout, @NonNull LayoutContestBinding layoutContest,
      @NonNull LayoutExportPhotosBinding layoutExportPhotos,
      @NonNull LayoutRouteHeaderBinding layoutRouteHeader,
      @NonNull LayoutSaveRouteBinding layoutSaveRoute,
      @NonNull LayoutSendToGalmeliaBinding layoutSendToGalmelia, @NonNull LikeView likeView,
      @NonNull View line3, @NonNull View line4, @NonNull View marginTop,
      @NonNull RouteDetailAction navigateByGoogleMapsView,
      @NonNull RouteDetailAction navigateByGalmeliaView, @NonNull OfficialRouteView officialRoute,
      @NonNull RecommendView recommended, @NonNull TextView routeDescription,
      @NonNull RouteDetailStatsView routeDetailStatsView,
      @NonNull LayoutDetailWeatherBinding routeDetailWeather, @NonNull FrameLayout routeImage,
      @NonNull View routeImageBg, @NonNull NestedScrollView scrollLayout,
      @NonNull RouteDetailAction shareRouteView, @NonNull TextView showUserProfile,
      @NonNull CircleImageView userAvatar, @NonNull TextView weatherHeader) {
    this.rootView = rootView;
    this.addedBy = addedBy;
    this.commentsFragment = commentsFragment;
    this.deleteRouteLayout = deleteRouteLayout;
    this.downloadGpxLayout = downloadGpxLayout;
    this.editRouteLayout = editRouteLayout;
    this.layoutContest = layoutContest;
    this.layoutExportPhotos = layoutExportPhotos;
    this.layoutRouteHeader = layoutRouteHeader;
    this.layoutSaveRoute = layoutSaveRoute;
    this.layoutSendToGalmelia = layoutSendToGalmelia;
    this.likeView = likeView;
    this.line3 = line3;
    this.line4 = line4;
    this.marginTop = marginTop;
    this.navigateByGoogleMapsView = navigateByGoogleMapsView;
    this.navigateByGalmeliaView = navigateByGalmeliaView;
    this.officialRoute = officialRoute;
    this.recommended = recommended;
    this.routeDescription = routeDescription;
    this.routeDetailStatsView = routeDetailStatsView;
    this.routeDetailWeather = routeDetailWeather;
    this.routeImage = routeImage;
    this.routeImageBg = routeImageBg;
    this.scrollLayout = scrollLayout;
    this.shareRouteView = shareRouteView;
    this.showUserProfile = showUserProfile;
    this.userAvatar = userAvatar;
    this.weatherHeader = weatherHeader;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTripContentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root gets no container layout params and stays detached until the caller adds
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTripContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the NestedScrollView itself; with true it would
    // return the parent, and the casts in bind would then apply to the parent instead.
    View root = inflater.inflate(R.layout.layout_trip_content, parent, false);
    // attachToParent set to true needs a non-null parent, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTripContentBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its ID can be reported.
    int id;
    // Children are checked in this fixed order and the first absent ID ends the block, so a later
    // missing ID goes unreported until the earlier one exists.
    missingId: {
      id = R.id.added_by;
      TextView addedBy = ViewBindings.findChildViewById(rootView, id);
      if (addedBy == null) {
        break missingId;
      }

      id = R.id.comments_fragment;
      FragmentContainerView commentsFragment = ViewBindings.findChildViewById(rootView, id);
      if (commentsFragment == null) {
        break missingId;
      }

      id = R.id.delete_route_layout;
      DeleteRouteView deleteRouteLayout = ViewBindings.findChildViewById(rootView, id);
      if (deleteRouteLayout == null) {
        break missingId;
      }

      id = R.id.download_gpx_layout;
      // Include roots are fetched as plain View; they only get a typed binding once the nested
      // bind below succeeds.
      View downloadGpxLayout = ViewBindings.findChildViewById(rootView, id);
      if (downloadGpxLayout == null) {
        break missingId;
      }
      // A missing child inside the include makes the nested bind throw its own
      // NullPointerException, which passes out of this method unchanged and names the inner ID,
      // not the include's.
      LayoutDownloadGpxBinding binding_downloadGpxLayout = LayoutDownloadGpxBinding.bind(downloadGpxLayout);

      id = R.id.edit_route_layout;
      EditRouteView editRouteLayout = ViewBindings.findChildViewById(rootView, id);
      if (editRouteLayout == null) {
        break missingId;
      }

      id = R.id.layout_contest;
      View layoutContest = ViewBindings.findChildViewById(rootView, id);
      if (layoutContest == null) {
        break missingId;
      }
      LayoutContestBinding binding_layoutContest = LayoutContestBinding.bind(layoutContest);

      id = R.id.layout_export_photos;
      View layoutExportPhotos = ViewBindings.findChildViewById(rootView, id);
      if (layoutExportPhotos == null) {
        break missingId;
      }
      LayoutExportPhotosBinding binding_layoutExportPhotos = LayoutExportPhotosBinding.bind(layoutExportPhotos);

      id = R.id.layout_route_header;
      View layoutRouteHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutRouteHeader == null) {
        break missingId;
      }
      LayoutRouteHeaderBinding binding_layoutRouteHeader = LayoutRouteHeaderBinding.bind(layoutRouteHeader);

      id = R.id.layout_save_route;
      View layoutSaveRoute = ViewBindings.findChildViewById(rootView, id);
      if (layoutSaveRoute == null) {
        break missingId;
      }
      LayoutSaveRouteBinding binding_layoutSaveRoute = LayoutSaveRouteBinding.bind(layoutSaveRoute);

      id = R.id.layout_send_to_galmelia;
      View layoutSendToGalmelia = ViewBindings.findChildViewById(rootView, id);
      if (layoutSendToGalmelia == null) {
        break missingId;
      }
      // The nested bind runs its own line4 lookup inside the include root, independent of the
      // line4 lookup further down in this method.
      LayoutSendToGalmeliaBinding binding_layoutSendToGalmelia = LayoutSendToGalmeliaBinding.bind(layoutSendToGalmelia);

      id = R.id.like_view;
      LikeView likeView = ViewBindings.findChildViewById(rootView, id);
      if (likeView == null) {
        break missingId;
      }

      id = R.id.line3;
      View line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.line4;
      View line4 = ViewBindings.findChildViewById(rootView, id);
      if (line4 == null) {
        break missingId;
      }

      id = R.id.margin_top;
      View marginTop = ViewBindings.findChildViewById(rootView, id);
      if (marginTop == null) {
        break missingId;
      }

      id = R.id.navigate_by_google_maps_view;
      RouteDetailAction navigateByGoogleMapsView = ViewBindings.findChildViewById(rootView, id);
      if (navigateByGoogleMapsView == null) {
        break missingId;
      }

      id = R.id.navigate_by_galmelia_view;
      RouteDetailAction navigateByGalmeliaView = ViewBindings.findChildViewById(rootView, id);
      if (navigateByGalmeliaView == null) {
        break missingId;
      }

      id = R.id.official_route;
      OfficialRouteView officialRoute = ViewBindings.findChildViewById(rootView, id);
      if (officialRoute == null) {
        break missingId;
      }

      id = R.id.recommended;
      RecommendView recommended = ViewBindings.findChildViewById(rootView, id);
      if (recommended == null) {
        break missingId;
      }

      id = R.id.route_description;
      TextView routeDescription = ViewBindings.findChildViewById(rootView, id);
      if (routeDescription == null) {
        break missingId;
      }

      id = R.id.route_detail_stats_view;
      RouteDetailStatsView routeDetailStatsView = ViewBindings.findChildViewById(rootView, id);
      if (routeDetailStatsView == null) {
        break missingId;
      }

      id = R.id.route_detail_weather;
      View routeDetailWeather = ViewBindings.findChildViewById(rootView, id);
      if (routeDetailWeather == null) {
        break missingId;
      }
      // Fails the same way as the local includes if the weather layout lacks a child its binding
      // requires.
      LayoutDetailWeatherBinding binding_routeDetailWeather = LayoutDetailWeatherBinding.bind(routeDetailWeather);

      id = R.id.route_image;
      FrameLayout routeImage = ViewBindings.findChildViewById(rootView, id);
      if (routeImage == null) {
        break missingId;
      }

      id = R.id.route_image_bg;
      View routeImageBg = ViewBindings.findChildViewById(rootView, id);
      if (routeImageBg == null) {
        break missingId;
      }

      // findChildViewById only searches below the given view, so the root is taken by casting
      // instead of by ID; the cast throws ClassCastException if the layout's root is not a
      // NestedScrollView.
      NestedScrollView scrollLayout = (NestedScrollView) rootView;

      id = R.id.share_route_view;
      RouteDetailAction shareRouteView = ViewBindings.findChildViewById(rootView, id);
      if (shareRouteView == null) {
        break missingId;
      }

      id = R.id.show_user_profile;
      TextView showUserProfile = ViewBindings.findChildViewById(rootView, id);
      if (showUserProfile == null) {
        break missingId;
      }

      id = R.id.user_avatar;
      CircleImageView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      id = R.id.weather_header;
      TextView weatherHeader = ViewBindings.findChildViewById(rootView, id);
      if (weatherHeader == null) {
        break missingId;
      }

      // At this point every lookup has succeeded; include fields receive the nested binding
      // objects, not the raw include views.
      return new LayoutTripContentBinding((NestedScrollView) rootView, addedBy, commentsFragment,
          deleteRouteLayout, binding_downloadGpxLayout, editRouteLayout, binding_layoutContest,
          binding_layoutExportPhotos, binding_layoutRouteHeader, binding_layoutSaveRoute,
          binding_layoutSendToGalmelia, likeView, line3, line4, marginTop, navigateByGoogleMapsView,
          navigateByGalmeliaView, officialRoute, recommended, routeDescription, routeDetailStatsView,
          binding_routeDetailWeather, routeImage, routeImageBg, scrollLayout, shareRouteView,
          showUserProfile, userAvatar, weatherHeader);
    }
    // id still holds the ID whose lookup failed, so when like_view is absent the message ends with
    // the like_view resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
