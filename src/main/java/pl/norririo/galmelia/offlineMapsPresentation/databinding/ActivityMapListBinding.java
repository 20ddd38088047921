/*
 * Binds the offline map list screen. The layout is inflated and passed to bind. bind fetches the
 * list, bottom bar, three filter chips, map button, progress bar, inner coordinator root, filter
 * flow and the included empty-state layout, and stores them in final fields. The drawer layout at
 * the root is returned by getRoot and is also exposed as drawer. The empty-state section is held
 * as its own LayoutEmptyBinding instead of a bare view, and a missing child makes bind throw an
 * exception that names it.
 */
package pl.norririo.galmelia.offlineMapsPresentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import pl.norririo.galmelia.coreAndroid.screen.GalmeliaBottomAppBar;
import pl.norririo.galmelia.offlineMapsPresentation.R;

public final class ActivityMapListBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  /**
   * This is not a separate child: bind fills it by casting the root view to DrawerLayout, so it is
   * the same object getRoot returns.
   */
  @NonNull
  public final DrawerLayout drawer;

  /**
   * Wraps the view found under R.id.layout_empty, so the views inside that section are reached
   * through this nested binding.
   */
  @NonNull
  public final LayoutEmptyBinding layoutEmpty;

  @NonNull
  public final RecyclerView offlineMapList;

  @NonNull
  public final GalmeliaBottomAppBar offlineMapListBottomBar;

  @NonNull
  public final Chip offlineMapListBoughtChip;

  @NonNull
  public final Chip offlineMapListDownloadedChip;

  @NonNull
  public final Chip offlineMapListFreeChip;

  @NonNull
  public final FloatingActionButton offlineMapListMapButton;

  @NonNull
  public final ProgressBar offlineMapListProgress;

  /**
   * Found beneath the drawer by its id, unlike drawer, which is the root itself.
   */
  @NonNull
  public final CoordinatorLayout offlineMapListRoot;

  @NonNull
  public final Flow offlineMapListTopFilter;

  private ActivityMapListBinding(@NonNull DrawerLayout rootView, @NonNull DrawerLayout drawer,
      @NonNull LayoutEmptyBinding layoutEmpty, @NonNull RecyclerView offlineMapList,
      @NonNull GalmeliaBottomAppBar offlineMapListBottomBar, @NonNull Chip offlineMapListBoughtChip,
      @NonNull Chip offlineMapListDownloadedChip, @NonNull Chip offlineMapListFreeChip,
      @NonNull FloatingActionButton offlineMapListMapButton,
      @NonNull ProgressBar offlineMapListProgress, @NonNull CoordinatorLayout offlineMapListRoot,
      @NonNull Flow offlineMapListTopFilter) {
    this.rootView = rootView;
    this.drawer = drawer;
    this.layoutEmpty = layoutEmpty;
    this.offlineMapList = offlineMapList;
    this.offlineMapListBottomBar = offlineMapListBottomBar;
    this.offlineMapListBoughtChip = offlineMapListBoughtChip;
    this.offlineMapListDownloadedChip = offlineMapListDownloadedChip;
    this.offlineMapListFreeChip = offlineMapListFreeChip;
    this.offlineMapListMapButton = offlineMapListMapButton;
    this.offlineMapListProgress = offlineMapListProgress;
    this.offlineMapListRoot = offlineMapListRoot;
    this.offlineMapListTopFilter = offlineMapListTopFilter;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root view gets no layout parameters from a
   * parent.
   */
  @NonNull
  public static ActivityMapListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is passed false even when attaching, so the view takes the parent's layout
   * parameters and is then added through addView. parent must be given when attachToParent is
   * true.
   */
  @NonNull
  public static ActivityMapListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_map_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMapListBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error message below.
    int id;
    // The labelled block is one exit for every failed lookup. Each step stores its id first, so
    // after a break id names the first missing view, checked in field order.
    missingId: {
      // The root is cast rather than looked up, so a root of another type throws a
      // ClassCastException here before any lookup runs.
      DrawerLayout drawer = (DrawerLayout) rootView;

      id = R.id.layout_empty;
      View layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }
      // Turns the included empty-state view into its own binding. Only this wrapper, not the raw
      // view, is passed to the constructor.
      LayoutEmptyBinding binding_layoutEmpty = LayoutEmptyBinding.bind(layoutEmpty);

      id = R.id.offline_map_list;
      RecyclerView offlineMapList = ViewBindings.findChildViewById(rootView, id);
      if (offlineMapList == null) {
        break missingId;
      }

      id = R.id.offline_map_list_bottom_bar;
      GalmeliaBottomAppBar offlineMapListBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (offlineMapListBottomBar == null) {
        break missingId;
      }

      id = R.id.offline_map_list_bought_chip;
      Chip offlineMapListBoughtChip = ViewBindings.findChildViewById(rootView, id);
      if (offlineMapListBoughtChip == null) {
        break missingId;
      }

      id = R.id.offline_map_list_downloaded_chip;
      Chip offlineMapListDownloadedChip = ViewBindings.findChildViewById(rootView, id);
      if (offlineMapListDownloadedChip == null) {
        break missingId;
      }

      id = R.id.offline_map_list_free_chip;
      Chip offlineMapListFreeChip = ViewBindings.findChildViewById(rootView, id);
      if (offlineMapListFreeChip == null) {
        break missingId;
      }

      id = R.id.offline_map_list_map_button;
      FloatingActionButton offlineMapListMapButton = ViewBindings.findChildViewById(rootView, id);
      if (offlineMapListMapButton == null) {
        break missingId;
      }

      id = R.id.offline_map_list_progress;
      ProgressBar offlineMapListProgress = ViewBindings.findChildViewById(rootView, id);
      if (offlineMapListProgress == null) {
        break missingId;
      }

      id = R.id.offline_map_list_root;
      CoordinatorLayout offlineMapListRoot = ViewBindings.findChildViewById(rootView, id);
      if (offlineMapListRoot == null) {
        break missingId;
      }

      id = R.id.offline_map_list_top_filter;
      Flow offlineMapListTopFilter = ViewBindings.findChildViewById(rootView, id);
      if (offlineMapListTopFilter == null) {
        break missingId;
      }

      return new ActivityMapListBinding((DrawerLayout) rootView, drawer, binding_layoutEmpty,
          offlineMapList, offlineMapListBottomBar, offlineMapListBoughtChip,
          offlineMapListDownloadedChip, offlineMapListFreeChip, offlineMapListMapButton,
          offlineMapListProgress, offlineMapListRoot, offlineMapListTopFilter);
    }
    // For example, if the free chip is absent, the break leaves id at
    // R.id.offline_map_list_free_chip. getResourceName then gives that entry's name, and the
    // message reports it instead of the map button or progress bar that come later.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
