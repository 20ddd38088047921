/*
 * Ties the fragment_navigation_route layout to typed fields. inflate builds the view tree and
 * hands its root to bind, which finds the five required children by id and only then calls the
 * private constructor, so a finished binding has no null field. Callers that already hold an
 * inflated view call bind directly, and that view must be a ConstraintLayout because bind casts
 * it.
 */
package pl.norririo.library.navigationViewLibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import pl.norririo.library.navigationViewLibrary.R;
import pl.norririo.library.navigationViewLibrary.navigationViews.AttractionView;
import pl.norririo.library.navigationViewLibrary.navigationViews.BottomPanelView;
import pl.norririo.library.navigationViewLibrary.navigationViews.TopPanelView;

public final class FragmentNavigationRouteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AttractionView attractionView;

  @NonNull
  public final BottomPanelView bottomStatusBar;

  @NonNull
  public final MaterialButton centerCamera;

  @NonNull
  public final TopPanelView navigationTopPanel;

  @NonNull
  public final MaterialButton turnBackInfo;

  private FragmentNavigationRouteBinding(@NonNull ConstraintLayout rootView,
      @NonNull AttractionView attractionView, @NonNull BottomPanelView bottomStatusBar,
      @NonNull MaterialButton centerCamera,
      @NonNull TopPanelView navigationTopPanel, @NonNull MaterialButton turnBackInfo) {
    this.rootView = rootView;
    this.attractionView = attractionView;
    this.bottomStatusBar = bottomStatusBar;
    this.centerCamera = centerCamera;
    this.navigationTopPanel = navigationTopPanel;
    this.turnBackInfo = turnBackInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNavigationRouteBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes have no container to resolve against, and the
    // returned view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNavigationRouteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachment off so that parent only supplies layout params. The view is added
    // only when attachToParent is true, and parent must then be non-null, or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_navigation_route, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNavigationRouteBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id set.
    int id;
    missingId: {
      // Lookups run in this fixed order, so when several views are absent only the first in this
      // order is reported.
      id = R.id.attraction_View;
      AttractionView attractionView = ViewBindings.findChildViewById(rootView, id);
      if (attractionView == null) {
        break missingId;
      }

      id = R.id.bottom_status_bar;
      BottomPanelView bottomStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomStatusBar == null) {
        break missingId;
      }

      id = R.id.center_camera;
      MaterialButton centerCamera = ViewBindings.findChildViewById(rootView, id);
      if (centerCamera == null) {
        break missingId;
      }

      id = R.id.navigation_top_panel;
      TopPanelView navigationTopPanel = ViewBindings.findChildViewById(rootView, id);
      if (navigationTopPanel == null) {
        break missingId;
      }

      id = R.id.turn_back_info;
      MaterialButton turnBackInfo = ViewBindings.findChildViewById(rootView, id);
      if (turnBackInfo == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed. The cast throws ClassCastException if the
      // layout's root is not a ConstraintLayout.
      return new FragmentNavigationRouteBinding((ConstraintLayout) rootView, attractionView,
          bottomStatusBar, centerCamera, navigationTopPanel, turnBackInfo);
    }
    // Turns the numeric id into its resource name for the message, so an absent center_camera is
    // reported by name rather than as an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
