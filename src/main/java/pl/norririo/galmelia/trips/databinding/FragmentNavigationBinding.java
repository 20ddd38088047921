/*
 * Collects the navigation screen's root and four child views into a holder of typed fields: the
 * commands pager, its page indicator, a coordinator layout and a recenter button. inflate builds
 * the tree from the navigation layout and passes it to bind. bind searches for each child by id
 * and builds the holder only when all four are present; otherwise it throws, naming the first one
 * missing. The root itself is exposed twice, through getRoot and through a named field.
 */
package pl.norririo.galmelia.trips.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;

import pl.norririo.galmelia.coreAndroid.viewPager.indicator.IndicatorView;
import pl.norririo.galmelia.trips.R;

public final class FragmentNavigationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager2 commandsPager;

  @NonNull
  public final IndicatorView indicatorLayout;

  @NonNull
  public final CoordinatorLayout navigationLayout;

  @NonNull
  public final MaterialButton recenterButton;

  /**
   * Same object as the root returned by getRoot, because bind assigns it by casting the root
   * rather than by finding a child.
   */
  @NonNull
  public final ConstraintLayout rootNavigationCoordinationLayout;

  private FragmentNavigationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager2 commandsPager, @NonNull IndicatorView indicatorLayout,
      @NonNull CoordinatorLayout navigationLayout, @NonNull MaterialButton recenterButton,
      @NonNull ConstraintLayout rootNavigationCoordinationLayout) {
    this.rootView = rootView;
    this.commandsPager = commandsPager;
    this.indicatorLayout = indicatorLayout;
    this.navigationLayout = navigationLayout;
    this.recenterButton = recenterButton;
    this.rootNavigationCoordinationLayout = rootNavigationCoordinationLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only for layout params. Attaching happens in the next step, so parent
    // must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNavigationBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the view that was not found.
    int id;
    // Lookup order is pager, indicator, coordinator, then button, so when several views are absent
    // only the first in this order is named.
    missingId: {
      id = R.id.commands_pager;
      ViewPager2 commandsPager = ViewBindings.findChildViewById(rootView, id);
      if (commandsPager == null) {
        break missingId;
      }

      id = R.id.indicator_layout;
      IndicatorView indicatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (indicatorLayout == null) {
        break missingId;
      }

      id = R.id.navigation_layout;
      CoordinatorLayout navigationLayout = ViewBindings.findChildViewById(rootView, id);
      if (navigationLayout == null) {
        break missingId;
      }

      id = R.id.recenter_button;
      MaterialButton recenterButton = ViewBindings.findChildViewById(rootView, id);
      if (recenterButton == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root given to bind is not a ConstraintLayout.
      ConstraintLayout rootNavigationCoordinationLayout = (ConstraintLayout) rootView;

      return new FragmentNavigationBinding((ConstraintLayout) rootView, commandsPager,
          indicatorLayout, navigationLayout, recenterButton, rootNavigationCoordinationLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException whose message holds the resource name
    // resolved on the line above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
