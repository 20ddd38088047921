/*
 * Gives typed access to the fragment_planned_route_detail layout: a CoordinatorLayout root with a
 * bottom-sheet LinearLayout, a ComposeView, an icon Guideline, a margin view and a
 * GalmeliaActionButton for navigation. Callers inflate through either overload or pass an existing
 * root to bind. bind requires all five children and throws with the first missing id otherwise.
 */
package pl.norririo.galmelia.userMap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.norririo.galmelia.coreAndroid.view.GalmeliaActionButton;
import pl.norririo.galmelia.userMap.R;

public final class FragmentPlannedRouteDetailBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout bottomSheet;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final Guideline guidelineIcons;

  @NonNull
  public final View marginTopView;

  @NonNull
  public final GalmeliaActionButton navigateButton;

  /**
   * The arguments are positional and must follow the order used by the call in bind.
   */
  private FragmentPlannedRouteDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout bottomSheet, @NonNull ComposeView composeView,
      @NonNull Guideline guidelineIcons, @NonNull View marginTopView,
      @NonNull GalmeliaActionButton navigateButton) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.composeView = composeView;
    this.guidelineIcons = guidelineIcons;
    this.marginTopView = marginTopView;
    this.navigateButton = navigateButton;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlannedRouteDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlannedRouteDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against the parent for its layout parameters but not attached. It is
    // added only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_planned_route_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlannedRouteDetailBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Any null lookup breaks out of this block so that the constructor is never reached with a
    // missing view. The id left in id names the view that was absent.
    missingId: {
      id = R.id.bottom_sheet;
      LinearLayout bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      id = R.id.compose_view;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.guideline_icons;
      // A Guideline is still a View in the hierarchy, so it is found and required like the other
      // children.
      Guideline guidelineIcons = ViewBindings.findChildViewById(rootView, id);
      if (guidelineIcons == null) {
        break missingId;
      }

      id = R.id.marginTopView;
      View marginTopView = ViewBindings.findChildViewById(rootView, id);
      if (marginTopView == null) {
        break missingId;
      }

      id = R.id.navigate_button;
      GalmeliaActionButton navigateButton = ViewBindings.findChildViewById(rootView, id);
      if (navigateButton == null) {
        break missingId;
      }

      // The cast to CoordinatorLayout throws ClassCastException if the root has a different type,
      // even when every child was found.
      return new FragmentPlannedRouteDetailBinding((CoordinatorLayout) rootView, bottomSheet,
          composeView, guidelineIcons, marginTopView, navigateButton);
    }
    // getResourceName gives the readable package:type/name for the id that failed, which goes into
    // the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
