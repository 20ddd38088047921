/*
 * Holds typed references to the views of the activity_offline_map_detail layout, so callers need
 * no repeated lookups or casts. Both inflate overloads inflate that layout and pass the new root
 * to bind. bind finds each required child by id and wraps the nested map-info section in its own
 * ActivityOfflineMapDetailMapInfoBinding, then hands everything to the private constructor. A
 * missing view stops binding with a NullPointerException that names that view's resource, so a
 * returned instance has every field set. The root must be a ConstraintLayout, because bind casts
 * it.
 */
package pl.norririo.galmelia.offlineMapsPresentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.norririo.mapboxEngine.MapboxView;
import pl.norririo.galmelia.offlineMapsPresentation.R;

public final class ActivityOfflineMapDetailBinding implements ViewBinding {
  /**
   * The root passed to bind. getRoot returns it, and offlineMapDetailRoot refers to the same
   * object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is a binding rather than a view. Its own fields reach into the included map-info section,
   * and its getRoot is the child found under activity_offline_map_detail_map_info_root.
   */
  @NonNull
  public final ActivityOfflineMapDetailMapInfoBinding activityOfflineMapDetailMapInfoRoot;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final View navigationPanelBackground;

  @NonNull
  public final ImageView offlineMapDetailBottomGalmeliaView;

  @NonNull
  public final Guideline offlineMapDetailGuideline;

  @NonNull
  public final ImageView offlineMapDetailMapCover;

  @NonNull
  public final MapboxView offlineMapDetailMapView;

  @NonNull
  public final ProgressBar offlineMapDetailProgress;

  /**
   * Not looked up by id but taken from the root cast in bind, so it is the same ConstraintLayout
   * that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout offlineMapDetailRoot;

  @NonNull
  public final ScrollView offlineMapDetailScrollView;

  @NonNull
  public final Group offlineMapDetailSuccessGroup;

  private ActivityOfflineMapDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ActivityOfflineMapDetailMapInfoBinding activityOfflineMapDetailMapInfoRoot,
      @NonNull FrameLayout fragmentContainer, @NonNull View navigationPanelBackground,
      @NonNull ImageView offlineMapDetailBottomGalmeliaView,
      @NonNull Guideline offlineMapDetailGuideline, @NonNull ImageView offlineMapDetailMapCover,
      @NonNull MapboxView offlineMapDetailMapView, @NonNull ProgressBar offlineMapDetailProgress,
      @NonNull ConstraintLayout offlineMapDetailRoot, @NonNull ScrollView offlineMapDetailScrollView,
      @NonNull Group offlineMapDetailSuccessGroup) {
    this.rootView = rootView;
    this.activityOfflineMapDetailMapInfoRoot = activityOfflineMapDetailMapInfoRoot;
    this.fragmentContainer = fragmentContainer;
    this.navigationPanelBackground = navigationPanelBackground;
    this.offlineMapDetailBottomGalmeliaView = offlineMapDetailBottomGalmeliaView;
    this.offlineMapDetailGuideline = offlineMapDetailGuideline;
    this.offlineMapDetailMapCover = offlineMapDetailMapCover;
    this.offlineMapDetailMapView = offlineMapDetailMapView;
    this.offlineMapDetailProgress = offlineMapDetailProgress;
    this.offlineMapDetailRoot = offlineMapDetailRoot;
    this.offlineMapDetailScrollView = offlineMapDetailScrollView;
    this.offlineMapDetailSuccessGroup = offlineMapDetailSuccessGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout params are not generated for any container. Use
   * the three-argument form when the view will go into a known ViewGroup.
   */
  @NonNull
  public static ActivityOfflineMapDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater with attach set to false, so the root's layout params are
   * built for that parent. Attaching, if asked for, is done separately by addView before binding.
   * attachToParent true needs a non-null parent, because parent.addView is then called directly.
   */
  @NonNull
  public static ActivityOfflineMapDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_offline_map_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOfflineMapDetailBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    // Example: if fragment_container is absent, the break leaves this block with id still set to
    // R.id.fragment_container. The lines after the block turn that into a message such as "Missing
    // required view with ID: <package>:id/fragment_container". Lookups after the first missing
    // view are skipped, so only one name is ever reported.
    missingId: {
      id = R.id.activity_offline_map_detail_map_info_root;
      View activityOfflineMapDetailMapInfoRoot = ViewBindings.findChildViewById(rootView, id);
      if (activityOfflineMapDetailMapInfoRoot == null) {
        break missingId;
      }
      // If a view inside the nested section is missing, the nested bind throws with that section's
      // id, before any of the lookups below run.
      ActivityOfflineMapDetailMapInfoBinding binding_activityOfflineMapDetailMapInfoRoot = ActivityOfflineMapDetailMapInfoBinding.bind(activityOfflineMapDetailMapInfoRoot);

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.navigation_panel_background;
      View navigationPanelBackground = ViewBindings.findChildViewById(rootView, id);
      if (navigationPanelBackground == null) {
        break missingId;
      }

      id = R.id.offline_map_detail_bottom_galmelia_view;
      ImageView offlineMapDetailBottomGalmeliaView = ViewBindings.findChildViewById(rootView, id);
      if (offlineMapDetailBottomGalmeliaView == null) {
        break missingId;
      }

      id = R.id.offline_map_detail_guideline;
      Guideline offlineMapDetailGuideline = ViewBindings.findChildViewById(rootView, id);
      if (offlineMapDetailGuideline == null) {
        break missingId;
      }

      id = R.id.offline_map_detail_map_cover;
      ImageView offlineMapDetailMapCover = ViewBindings.findChildViewById(rootView, id);
      if (offlineMapDetailMapCover == null) {
        break missingId;
      }

      id = R.id.offline_map_detail_map_view;
      MapboxView offlineMapDetailMapView = ViewBindings.findChildViewById(rootView, id);
      if (offlineMapDetailMapView == null) {
        break missingId;
      }

      id = R.id.offline_map_detail_progress;
      ProgressBar offlineMapDetailProgress = ViewBindings.findChildViewById(rootView, id);
      if (offlineMapDetailProgress == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, not the root itself, so the root's own
      // reference comes from this cast. A root that is not a ConstraintLayout fails here with
      // ClassCastException.
      ConstraintLayout offlineMapDetailRoot = (ConstraintLayout) rootView;

      id = R.id.offline_map_detail_scroll_view;
      ScrollView offlineMapDetailScrollView = ViewBindings.findChildViewById(rootView, id);
      if (offlineMapDetailScrollView == null) {
        break missingId;
      }

      id = R.id.offline_map_detail_success_group;
      Group offlineMapDetailSuccessGroup = ViewBindings.findChildViewById(rootView, id);
      if (offlineMapDetailSuccessGroup == null) {
        break missingId;
      }

      return new ActivityOfflineMapDetailBinding((ConstraintLayout) rootView,
          binding_activityOfflineMapDetailMapInfoRoot, fragmentContainer, navigationPanelBackground,
          offlineMapDetailBottomGalmeliaView, offlineMapDetailGuideline, offlineMapDetailMapCover,
          offlineMapDetailMapView, offlineMapDetailProgress, offlineMapDetailRoot,
          offlineMapDetailScrollView, offlineMapDetailSuccessGroup);
    }
    // getResourceName turns the numeric id left by the break into its package:type/entry name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
