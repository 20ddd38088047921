/*
 * Builds a typed holder for the views of one inflated layout whose root is a DrawerLayout. Each
 * child is reached through a public final field. The inflate overloads create the view tree and
 * always pass it to bind. bind looks up every required child by id in a fixed order. It wraps the
 * three included sub-layouts in their own binding objects and passes everything to the private
 * constructor. If any lookup comes back null, bind stops and throws, naming the resource id that
 * was not found, so a binding is either fully populated or never created.
 */
package pl.norririo.galmelia.wayPoints.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import pl.norririo.galmelia.coreAndroid.view.ErrorDetailView;
import pl.norririo.galmelia.coreAndroid.view.ErrorNoInternetConnectionDetailView;
import pl.norririo.galmelia.wayPoints.R;
import pl.norririo.galmelia.wayPoints.detail.NavigateToPoint;
import pl.norririo.galmelia.wayPoints.detail.OpenPointGoogleMapsView;
import pl.norririo.galmelia.wayPointsRepository.wayPoints.model.UserPointCategoryList;
import pl.norririo.galmelia.weather.databinding.LayoutDetailWeatherBinding;

/**
 * The constructor is private, so the static bind method is the only way to get an instance. Every
 * field is final and assigned once, which ties a binding to a single view tree. If the layout is
 * inflated again, a new binding has to be made through bind.
 */
public final class ActivityMyPointDetailBinding implements ViewBinding {
  /**
   * bind passes the same cast root object for this field and for myPointDetailDrawer, so getRoot()
   * and myPointDetailDrawer give back one identical DrawerLayout.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final TextView categoriesTitle;

  @NonNull
  public final ImageView editPointImg;

  @NonNull
  public final TextView editPointText;

  /**
   * The four line views are typed as plain View, so only View methods are available on them
   * without a cast.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final View line4;

  /**
   * These are the app's own view classes, so bind requires the layout to declare the matching
   * class at this id; it does no cast check of its own here.
   */
  @NonNull
  public final UserPointCategoryList myPointCategoryList;

  @NonNull
  public final TextView myPointDescription;

  @NonNull
  public final BottomAppBar myPointDetailBottomBar;

  /**
   * This field is not found by id. bind fills it from the root itself, so it needs no null check
   * and can never be a different view from the root.
   */
  @NonNull
  public final DrawerLayout myPointDetailDrawer;

  @NonNull
  public final ErrorDetailView myPointDetailError;

  @NonNull
  public final ErrorNoInternetConnectionDetailView myPointDetailNoInternet;

  @NonNull
  public final ProgressBar myPointDetailProgress;

  @NonNull
  public final CoordinatorLayout myPointDetailRootView;

  @NonNull
  public final NestedScrollView myPointDetailScroll;

  @NonNull
  public final ConstraintLayout myPointDetailScrollInside;

  /**
   * This holds a nested binding rather than a View. Children of the included sign-in layout are
   * reached through this object's own fields.
   */
  @NonNull
  public final LayoutSignInMyPointsBinding myPointDetailSignInLayout;

  /**
   * This is a nested binding built from a class in the weather module, which is why its import
   * comes from a different package than the other two included layouts.
   */
  @NonNull
  public final LayoutDetailWeatherBinding myPointDetailWeather;

  @NonNull
  public final TextView myPointLastLoadPointsTime;

  @NonNull
  public final ImageView myPointPhoto;

  @NonNull
  public final LinearLayout myPointTitleLayout;

  @NonNull
  public final NavigateToPoint navigateToPoint;

  @NonNull
  public final OpenPointGoogleMapsView openGoogleMaps;

  @NonNull
  public final FloatingActionButton poiDetailShowMap;

  @NonNull
  public final ImageView pointElevationImg;

  @NonNull
  public final TextView pointElevationText;

  @NonNull
  public final ImageView pointLocationImg;

  @NonNull
  public final TextView pointLocationText;

  @NonNull
  public final ImageView removePointImg;

  @NonNull
  public final TextView removePointText;

  @NonNull
  public final ImageView shareImg;

  @NonNull
  public final TextView shareText;

  /**
   * This wraps the included title layout. It is a separate field from myPointTitleLayout, which is
   * a LinearLayout looked up by its own id.
   */
  @NonNull
  public final LayoutMyPointDetailNameBinding titleLayout;

  /**
   * The constructor only stores references and does no checks. Non-null arguments are guaranteed
   * by bind, which returns before calling it whenever any lookup fails.
   */
  private ActivityMyPointDetailBinding(@NonNull DrawerLayout rootView,
      @NonNull TextView categoriesTitle, @NonNull ImageView editPointImg,
      @NonNull TextView editPointText, @NonNull View line1, @NonNull View line2,
      @NonNull View line3, @NonNull View line4, @NonNull UserPointCategoryList myPointCategoryList,
      @NonNull TextView myPointDescription, @NonNull BottomAppBar myPointDetailBottomBar,
      @NonNull DrawerLayout myPointDetailDrawer, @NonNull ErrorDetailView myPointDetailError,
      @NonNull ErrorNoInternetConnectionDetailView myPointDetailNoInternet,
      @NonNull ProgressBar myPointDetailProgress,
      @NonNull CoordinatorLayout myPointDetailRootView, @NonNull NestedScrollView myPointDetailScroll,
      @NonNull ConstraintLayout myPointDetailScrollInside,
      @NonNull LayoutSignInMyPointsBinding myPointDetailSignInLayout,
      @NonNull LayoutDetailWeatherBinding myPointDetailWeather,
      @NonNull TextView myPointLastLoadPointsTime, @NonNull ImageView myPointPhoto,
      @NonNull LinearLayout myPointTitleLayout, @NonNull NavigateToPoint navigateToPoint,
      @NonNull OpenPointGoogleMapsView openGoogleMaps,
      @NonNull FloatingActionButton poiDetailShowMap, @NonNull ImageView pointElevationImg,
      @NonNull TextView pointElevationText, @NonNull ImageView pointLocationImg,
      @NonNull TextView pointLocationText, @NonNull ImageView removePointImg,
      @NonNull TextView removePointText, @NonNull ImageView shareImg, @NonNull TextView shareText,
      @NonNull LayoutMyPointDetailNameBinding titleLayout) {
    this.rootView = rootView;
    this.categoriesTitle = categoriesTitle;
    this.editPointImg = editPointImg;
    this.editPointText = editPointText;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.line4 = line4;
    this.myPointCategoryList = myPointCategoryList;
    this.myPointDescription = myPointDescription;
    this.myPointDetailBottomBar = myPointDetailBottomBar;
    this.myPointDetailDrawer = myPointDetailDrawer;
    this.myPointDetailError = myPointDetailError;
    this.myPointDetailNoInternet = myPointDetailNoInternet;
    this.myPointDetailProgress = myPointDetailProgress;
    this.myPointDetailRootView = myPointDetailRootView;
    this.myPointDetailScroll = myPointDetailScroll;
    this.myPointDetailScrollInside = myPointDetailScrollInside;
    this.myPointDetailSignInLayout = myPointDetailSignInLayout;
    this.myPointDetailWeather = myPointDetailWeather;
    this.myPointLastLoadPointsTime = myPointLastLoadPointsTime;
    this.myPointPhoto = myPointPhoto;
    this.myPointTitleLayout = myPointTitleLayout;
    this.navigateToPoint = navigateToPoint;
    this.openGoogleMaps = openGoogleMaps;
    this.poiDetailShowMap = poiDetailShowMap;
    this.pointElevationImg = pointElevationImg;
    this.pointElevationText = pointElevationText;
    this.pointLocationImg = pointLocationImg;
    this.pointLocationText = pointLocationText;
    this.removePointImg = removePointImg;
    this.removePointText = removePointText;
    this.shareImg = shareImg;
    this.shareText = shareText;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyPointDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyPointDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed to the inflater as false, so inflate() returns the layout's
    // own root rather than the parent. bind needs that root, because it casts it to DrawerLayout.
    View root = inflater.inflate(R.layout.activity_my_point_detail, parent, false);
    // Attaching is done by hand after inflation. When attachToParent is true, parent must be
    // non-null, or addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyPointDetailBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view, reported below.
    int id;
    // The labelled block returns the finished binding on the success path. The only way to leave
    // it is a break, which makes the code after the block the failure path.
    missingId: {
      // Worked case: if categories_title is present but edit_point_img is missing, id holds
      // R.id.edit_point_img at the break. The code after the block then resolves that value, so
      // the error message names edit_point_img.
      id = R.id.categories_title;
      // ViewBindings.findChildViewById searches the views under rootView and returns null when
      // nothing matches. Its generic return type is inferred from the declared local type.
      TextView categoriesTitle = ViewBindings.findChildViewById(rootView, id);
      if (categoriesTitle == null) {
        break missingId;
      }

      id = R.id.edit_point_img;
      ImageView editPointImg = ViewBindings.findChildViewById(rootView, id);
      if (editPointImg == null) {
        break missingId;
      }

      id = R.id.edit_point_text;
      TextView editPointText = ViewBindings.findChildViewById(rootView, id);
      if (editPointText == null) {
        break missingId;
      }

      // The order of lookups decides which id is reported when several are missing, because only
      // the first failure is thrown.
      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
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

      id = R.id.my_point_category_list;
      UserPointCategoryList myPointCategoryList = ViewBindings.findChildViewById(rootView, id);
      if (myPointCategoryList == null) {
        break missingId;
      }

      id = R.id.my_point_description;
      TextView myPointDescription = ViewBindings.findChildViewById(rootView, id);
      if (myPointDescription == null) {
        break missingId;
      }

      id = R.id.my_point_detail_bottom_bar;
      BottomAppBar myPointDetailBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (myPointDetailBottomBar == null) {
        break missingId;
      }

      // The drawer is the root itself, so it is cast from rootView instead of being searched for.
      // This step does not touch id, so a later failure still reports the id of the view that was
      // actually missing.
      DrawerLayout myPointDetailDrawer = (DrawerLayout) rootView;

      id = R.id.my_point_detail_error;
      ErrorDetailView myPointDetailError = ViewBindings.findChildViewById(rootView, id);
      if (myPointDetailError == null) {
        break missingId;
      }

      id = R.id.my_point_detail_no_internet;
      ErrorNoInternetConnectionDetailView myPointDetailNoInternet = ViewBindings.findChildViewById(rootView, id);
      if (myPointDetailNoInternet == null) {
        break missingId;
      }

      id = R.id.my_point_detail_progress;
      ProgressBar myPointDetailProgress = ViewBindings.findChildViewById(rootView, id);
      if (myPointDetailProgress == null) {
        break missingId;
      }

      id = R.id.my_point_detail_root_view;
      CoordinatorLayout myPointDetailRootView = ViewBindings.findChildViewById(rootView, id);
      if (myPointDetailRootView == null) {
        break missingId;
      }

      id = R.id.my_point_detail_scroll;
      NestedScrollView myPointDetailScroll = ViewBindings.findChildViewById(rootView, id);
      if (myPointDetailScroll == null) {
        break missingId;
      }

      id = R.id.my_point_detail_scroll_inside;
      ConstraintLayout myPointDetailScrollInside = ViewBindings.findChildViewById(rootView, id);
      if (myPointDetailScrollInside == null) {
        break missingId;
      }

      id = R.id.my_point_detail_sign_in_layout;
      // The include is found as a plain View and then handed to the nested binding's bind, which
      // treats it as that sub-layout's root. Only the nested binding is passed on to the
      // constructor, not the raw View.
      View myPointDetailSignInLayout = ViewBindings.findChildViewById(rootView, id);
      if (myPointDetailSignInLayout == null) {
        break missingId;
      }
      LayoutSignInMyPointsBinding binding_myPointDetailSignInLayout = LayoutSignInMyPointsBinding.bind(myPointDetailSignInLayout);

      // The weather include goes through the same two steps as the sign-in include: find it by id,
      // then wrap it in its own binding.
      id = R.id.my_point_detail_weather;
      View myPointDetailWeather = ViewBindings.findChildViewById(rootView, id);
      if (myPointDetailWeather == null) {
        break missingId;
      }
      LayoutDetailWeatherBinding binding_myPointDetailWeather = LayoutDetailWeatherBinding.bind(myPointDetailWeather);

      id = R.id.my_point_last_load_points_time;
      TextView myPointLastLoadPointsTime = ViewBindings.findChildViewById(rootView, id);
      if (myPointLastLoadPointsTime == null) {
        break missingId;
      }

      id = R.id.my_point_photo;
      ImageView myPointPhoto = ViewBindings.findChildViewById(rootView, id);
      if (myPointPhoto == null) {
        break missingId;
      }

      // This LinearLayout and the title_layout include further down are separate lookups. Both
      // must exist under the root for bind to succeed.
      id = R.id.my_point_title_layout;
      LinearLayout myPointTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (myPointTitleLayout == null) {
        break missingId;
      }

      id = R.id.navigate_to_point;
      NavigateToPoint navigateToPoint = ViewBindings.findChildViewById(rootView, id);
      if (navigateToPoint == null) {
        break missingId;
      }

      id = R.id.open_google_maps;
      OpenPointGoogleMapsView openGoogleMaps = ViewBindings.findChildViewById(rootView, id);
      if (openGoogleMaps == null) {
        break missingId;
      }

      id = R.id.poi_detail_show_map;
      FloatingActionButton poiDetailShowMap = ViewBindings.findChildViewById(rootView, id);
      if (poiDetailShowMap == null) {
        break missingId;
      }

      id = R.id.point_elevation_img;
      ImageView pointElevationImg = ViewBindings.findChildViewById(rootView, id);
      if (pointElevationImg == null) {
        break missingId;
      }

      id = R.id.point_elevation_text;
      TextView pointElevationText = ViewBindings.findChildViewById(rootView, id);
      if (pointElevationText == null) {
        break missingId;
      }

      id = R.id.point_location_img;
      ImageView pointLocationImg = ViewBindings.findChildViewById(rootView, id);
      if (pointLocationImg == null) {
        break missingId;
      }

      id = R.id.point_location_text;
      TextView pointLocationText = ViewBindings.findChildViewById(rootView, id);
      if (pointLocationText == null) {
        break missingId;
      }

      id = R.id.remove_point_img;
      ImageView removePointImg = ViewBindings.findChildViewById(rootView, id);
      if (removePointImg == null) {
        break missingId;
      }

      id = R.id.remove_point_text;
      TextView removePointText = ViewBindings.findChildViewById(rootView, id);
      if (removePointText == null) {
        break missingId;
      }

      id = R.id.share_img;
      ImageView shareImg = ViewBindings.findChildViewById(rootView, id);
      if (shareImg == null) {
        break missingId;
      }

      id = R.id.share_text;
      TextView shareText = ViewBindings.findChildViewById(rootView, id);
      if (shareText == null) {
        break missingId;
      }

      // This is the last required lookup. Reaching the line after the wrap means every id in the
      // sequence resolved to a view.
      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      LayoutMyPointDetailNameBinding binding_titleLayout = LayoutMyPointDetailNameBinding.bind(titleLayout);

      // The root is cast a second time for the private rootView field. This is the same object
      // already held in myPointDetailDrawer.
      return new ActivityMyPointDetailBinding((DrawerLayout) rootView, categoriesTitle, editPointImg,
          editPointText, line1, line2, line3, line4, myPointCategoryList, myPointDescription,
          myPointDetailBottomBar, myPointDetailDrawer, myPointDetailError, myPointDetailNoInternet,
          myPointDetailProgress, myPointDetailRootView, myPointDetailScroll,
          myPointDetailScrollInside, binding_myPointDetailSignInLayout, binding_myPointDetailWeather,
          myPointLastLoadPointsTime, myPointPhoto, myPointTitleLayout, navigateToPoint,
          openGoogleMaps, poiDetailShowMap, pointElevationImg, pointElevationText, pointLocationImg,
          pointLocationText, removePointImg, removePointText, shareImg, shareText,
          binding_titleLayout);
    }
    // Execution only gets here after a break. id holds the value set just before the failed
    // lookup, and getResourceName turns it into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is raised as an unchecked NullPointerException, so callers of bind and inflate
    // are not forced to catch it, and an incomplete binding is never returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
