/*
 * Gives typed access to the fragment_navigation_search_bottom layout: a CoordinatorLayout root
 * with an action-button container, a bottom-sheet container, a saving-progress bar, two
 * GalmeliaActionButton views and an included bottom-sheet layout. Both inflate overloads end in
 * bind. bind resolves each child in turn, wraps the included layout in its own
 * LayoutNavigationBottomSheetBinding, and either returns a fully populated holder or throws with
 * the first id it could not find. The root view is exposed twice, through getRoot() and through
 * navigationBottomFragmentRoot.
 */
package pl.norririo.galmelia.userMap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.norririo.galmelia.coreAndroid.view.GalmeliaActionButton;
import pl.norririo.galmelia.userMap.R;

public final class FragmentNavigationSearchBottomBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ConstraintLayout actionButtonsLayout;

  @NonNull
  public final ConstraintLayout findRouteBottomSheetRoot;

  @NonNull
  public final ProgressBar findRouteSavingRouteProgress;

  /**
   * This is a nested binding for the included layout, and the views inside that layout are reached
   * through its fields.
   */
  @NonNull
  public final LayoutNavigationBottomSheetBinding layoutNavigationBottomSheet;

  /**
   * This is the same object that getRoot() returns, because bind fills both from the one root
   * view.
   */
  @NonNull
  public final CoordinatorLayout navigationBottomFragmentRoot;

  @NonNull
  public final GalmeliaActionButton navigationPanelNavigate;

  @NonNull
  public final GalmeliaActionButton navigationPanelSave;

  private FragmentNavigationSearchBottomBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout actionButtonsLayout,
      @NonNull ConstraintLayout findRouteBottomSheetRoot,
      @NonNull ProgressBar findRouteSavingRouteProgress,
      @NonNull LayoutNavigationBottomSheetBinding layoutNavigationBottomSheet,
      @NonNull CoordinatorLayout navigationBottomFragmentRoot,
      @NonNull GalmeliaActionButton navigationPanelNavigate,
      @NonNull GalmeliaActionButton navigationPanelSave) {
    this.rootView = rootView;
    this.actionButtonsLayout = actionButtonsLayout;
    this.findRouteBottomSheetRoot = findRouteBottomSheetRoot;
    this.findRouteSavingRouteProgress = findRouteSavingRouteProgress;
    this.layoutNavigationBottomSheet = layoutNavigationBottomSheet;
    this.navigationBottomFragmentRoot = navigationBottomFragmentRoot;
    this.navigationPanelNavigate = navigationPanelNavigate;
    this.navigationPanelSave = navigationPanelSave;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNavigationSearchBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root view is inflated alone and is never attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNavigationSearchBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated against the parent but not attached. The next step adds it only on
    // request, and calling addView there needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_navigation_search_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNavigationSearchBottomBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // A null from any lookup jumps past the constructor to the error report. The lookups run in
    // field order, so the first absent view is the one named.
    missingId: {
      id = R.id.action_buttons_layout;
      ConstraintLayout actionButtonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionButtonsLayout == null) {
        break missingId;
      }

      id = R.id.find_route_bottom_sheet_root;
      ConstraintLayout findRouteBottomSheetRoot = ViewBindings.findChildViewById(rootView, id);
      if (findRouteBottomSheetRoot == null) {
        break missingId;
      }

      id = R.id.find_route_saving_route_progress;
      ProgressBar findRouteSavingRouteProgress = ViewBindings.findChildViewById(rootView, id);
      if (findRouteSavingRouteProgress == null) {
        break missingId;
      }

      id = R.id.layout_navigation_bottom_sheet;
      View layoutNavigationBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (layoutNavigationBottomSheet == null) {
        break missingId;
      }
      // The included layout is found as a plain View and then handed to its own binding's bind. A
      // failure inside that call is not caught here and never reaches the missing-id report below.
      LayoutNavigationBottomSheetBinding binding_layoutNavigationBottomSheet = LayoutNavigationBottomSheetBinding.bind(layoutNavigationBottomSheet);

      // This field is the root itself rather than a child, so it is taken by casting instead of
      // being searched for. ViewBindings.findChildViewById searches only below the view it is
      // given.
      CoordinatorLayout navigationBottomFragmentRoot = (CoordinatorLayout) rootView;

      id = R.id.navigation_panel_navigate;
      GalmeliaActionButton navigationPanelNavigate = ViewBindings.findChildViewById(rootView, id);
      if (navigationPanelNavigate == null) {
        break missingId;
      }

      id = R.id.navigation_panel_save;
      GalmeliaActionButton navigationPanelSave = ViewBindings.findChildViewById(rootView, id);
      if (navigationPanelSave == null) {
        break missingId;
      }

      // The CoordinatorLayout cast is applied twice to the same object. A root of another type
      // fails at the earlier cast with ClassCastException.
      return new FragmentNavigationSearchBottomBinding((CoordinatorLayout) rootView,
          actionButtonsLayout, findRouteBottomSheetRoot, findRouteSavingRouteProgress,
          binding_layoutNavigationBottomSheet, navigationBottomFragmentRoot, navigationPanelNavigate,
          navigationPanelSave);
    }
    // This line is reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form so the message shows a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
