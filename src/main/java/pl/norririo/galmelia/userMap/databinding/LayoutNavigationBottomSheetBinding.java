/*
 * Binds the navigation bottom sheet layout: a ConstraintLayout root holding a ComposeView, a
 * MaterialCardView background, an inner ConstraintLayout for content and a progress bar. Both
 * inflate overloads inflate the layout and then hand the root to bind. bind resolves the four
 * children by id in order and throws if any one is absent.
 */
package pl.norririo.galmelia.userMap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import pl.norririo.galmelia.userMap.R;

public final class LayoutNavigationBottomSheetBinding implements ViewBinding {
  /**
   * Exposed through getRoot; the four public views are all found beneath it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final MaterialCardView findRouteBottomPanelBackground;

  @NonNull
  public final ConstraintLayout findRouteBottomPanelContent;

  @NonNull
  public final ProgressBar findRouteBottomProgress;

  private LayoutNavigationBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView composeView,
      @NonNull MaterialCardView findRouteBottomPanelBackground,
      @NonNull ConstraintLayout findRouteBottomPanelContent,
      @NonNull ProgressBar findRouteBottomProgress) {
    this.rootView = rootView;
    this.composeView = composeView;
    this.findRouteBottomPanelBackground = findRouteBottomPanelBackground;
    this.findRouteBottomPanelContent = findRouteBottomPanelContent;
    this.findRouteBottomProgress = findRouteBottomProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNavigationBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root comes back detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNavigationBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false, so the parent only shapes the layout params. When
    // attachToParent is true the root is added below, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.layout_navigation_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNavigationBottomSheetBinding bind(@NonNull View rootView) {
    // Keeps the id of the first missing view for the error message.
    int id;
    // Lookups run in field order and id is set before each one, so a break leaves id on the first
    // missing view. For example, a layout lacking only the progress bar reports
    // find_route_bottom_progress.
    missingId: {
      id = R.id.compose_view;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.find_route_bottom_panel_background;
      MaterialCardView findRouteBottomPanelBackground = ViewBindings.findChildViewById(rootView, id);
      if (findRouteBottomPanelBackground == null) {
        break missingId;
      }

      id = R.id.find_route_bottom_panel_content;
      ConstraintLayout findRouteBottomPanelContent = ViewBindings.findChildViewById(rootView, id);
      if (findRouteBottomPanelContent == null) {
        break missingId;
      }

      id = R.id.find_route_bottom_progress;
      ProgressBar findRouteBottomProgress = ViewBindings.findChildViewById(rootView, id);
      if (findRouteBottomProgress == null) {
        break missingId;
      }

      // The root is cast here and must itself be a ConstraintLayout. findRouteBottomPanelContent
      // is a separate ConstraintLayout found by id, not the root.
      return new LayoutNavigationBottomSheetBinding((ConstraintLayout) rootView, composeView,
          findRouteBottomPanelBackground, findRouteBottomPanelContent, findRouteBottomProgress);
    }
    // The message carries the resource name of the missing id instead of its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
