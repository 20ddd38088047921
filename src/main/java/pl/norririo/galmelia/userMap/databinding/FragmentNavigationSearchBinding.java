/*
 * Binds the views of the fragment_navigation_search layout, whose root must be a
 * CoordinatorLayout, to typed final fields. These include two DefaultGlobalSearchView instances
 * and an extended floating action button. The inflate methods inflate the layout, optionally
 * attach it to a parent by hand, and pass the root to bind; bind can also be called directly on a
 * view inflated elsewhere. bind searches for each required child by id in a fixed order, stops at
 * the first one it cannot find, and reports that id by resource name in a NullPointerException.
 * The root is cast rather than searched for, and it fills both the private root and one public
 * field.
 */
package pl.norririo.galmelia.userMap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import pl.norririo.library.globalSearchUiLibrary.DefaultGlobalSearchView;
import pl.norririo.galmelia.userMap.R;

/**
 * Every view reference is final and set only by the private constructor, which bind alone calls.
 */
public final class FragmentNavigationSearchBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView endTextLabel;

  @NonNull
  public final DefaultGlobalSearchView endingPointSearch;

  /**
   * This is the same object as rootView, because bind fills it by casting the root rather than
   * looking up an id.
   */
  @NonNull
  public final CoordinatorLayout navigationFragmentRoot;

  /**
   * Typed only as View, so bind accepts a view of any class under this id.
   */
  @NonNull
  public final View navigationPanelBackground;

  @NonNull
  public final ImageView navigationPanelPathIcon;

  @NonNull
  public final ConstraintLayout navigationPanelRoot;

  @NonNull
  public final ExtendedFloatingActionButton navigationPanelStartButton;

  @NonNull
  public final ImageView navigationPanelSwapButton;

  @NonNull
  public final TextView startTextLabel;

  @NonNull
  public final DefaultGlobalSearchView startingPointSearch;

  private FragmentNavigationSearchBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView endTextLabel, @NonNull DefaultGlobalSearchView endingPointSearch,
      @NonNull CoordinatorLayout navigationFragmentRoot, @NonNull View navigationPanelBackground,
      @NonNull ImageView navigationPanelPathIcon,
      @NonNull ConstraintLayout navigationPanelRoot,
      @NonNull ExtendedFloatingActionButton navigationPanelStartButton,
      @NonNull ImageView navigationPanelSwapButton, @NonNull TextView startTextLabel,
      @NonNull DefaultGlobalSearchView startingPointSearch) {
    this.rootView = rootView;
    this.endTextLabel = endTextLabel;
    this.endingPointSearch = endingPointSearch;
    this.navigationFragmentRoot = navigationFragmentRoot;
    this.navigationPanelBackground = navigationPanelBackground;
    this.navigationPanelPathIcon = navigationPanelPathIcon;
    this.navigationPanelRoot = navigationPanelRoot;
    this.navigationPanelStartButton = navigationPanelStartButton;
    this.navigationPanelSwapButton = navigationPanelSwapButton;
    this.startTextLabel = startTextLabel;
    this.startingPointSearch = startingPointSearch;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNavigationSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root's layout attributes are not resolved against any
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNavigationSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed here so the inflater returns the layout root rather than the parent.
    // Attachment is handled separately on the next lines.
    View root = inflater.inflate(R.layout.fragment_navigation_search, parent, false);
    // A null parent combined with attachToParent true throws a NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any inflated view with the expected ids. The CoordinatorLayout cast happens part way
   * through the lookups, not at the end.
   */
  @NonNull
  public static FragmentNavigationSearchBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The id is stored before the lookup, so the break leaves it naming the view that was not
      // found.
      id = R.id.end_text_label;
      TextView endTextLabel = ViewBindings.findChildViewById(rootView, id);
      if (endTextLabel == null) {
        break missingId;
      }

      id = R.id.ending_point_search;
      DefaultGlobalSearchView endingPointSearch = ViewBindings.findChildViewById(rootView, id);
      if (endingPointSearch == null) {
        break missingId;
      }

      // A root that is not a CoordinatorLayout throws ClassCastException here, but only once
      // end_text_label and ending_point_search have been found. A root lacking end_text_label
      // still fails with the missing-view message first.
      CoordinatorLayout navigationFragmentRoot = (CoordinatorLayout) rootView;

      id = R.id.navigation_panel_background;
      View navigationPanelBackground = ViewBindings.findChildViewById(rootView, id);
      if (navigationPanelBackground == null) {
        break missingId;
      }

      id = R.id.navigation_panel_path_icon;
      ImageView navigationPanelPathIcon = ViewBindings.findChildViewById(rootView, id);
      if (navigationPanelPathIcon == null) {
        break missingId;
      }

      id = R.id.navigation_panel_root;
      ConstraintLayout navigationPanelRoot = ViewBindings.findChildViewById(rootView, id);
      if (navigationPanelRoot == null) {
        break missingId;
      }

      id = R.id.navigation_panel_start_button;
      // The generic result is cast on assignment, so a view under this id that is not an
      // ExtendedFloatingActionButton throws ClassCastException rather than breaking out.
      ExtendedFloatingActionButton navigationPanelStartButton = ViewBindings.findChildViewById(rootView, id);
      if (navigationPanelStartButton == null) {
        break missingId;
      }

      id = R.id.navigation_panel_swap_button;
      ImageView navigationPanelSwapButton = ViewBindings.findChildViewById(rootView, id);
      if (navigationPanelSwapButton == null) {
        break missingId;
      }

      id = R.id.start_text_label;
      TextView startTextLabel = ViewBindings.findChildViewById(rootView, id);
      if (startTextLabel == null) {
        break missingId;
      }

      id = R.id.starting_point_search;
      DefaultGlobalSearchView startingPointSearch = ViewBindings.findChildViewById(rootView, id);
      if (startingPointSearch == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded. The root cast here yields the same object
      // already stored in navigationFragmentRoot.
      return new FragmentNavigationSearchBinding((CoordinatorLayout) rootView, endTextLabel,
          endingPointSearch, navigationFragmentRoot, navigationPanelBackground,
          navigationPanelPathIcon, navigationPanelRoot, navigationPanelStartButton,
          navigationPanelSwapButton, startTextLabel, startingPointSearch);
    }
    // Converts the failing id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
