/*
 * Binds the stamp detail layout's root and its eight required child views into final fields, so
 * the fragment can reach the bottom sheet, check-in button, Compose host, loading card, map, scale
 * bar and back button without repeated lookups. Both inflate overloads create the layout and hand
 * the new root to bind, which resolves every child by id and is the only caller of the private
 * constructor. A binding therefore holds all eight views or is never built, since bind throws on
 * the first one it cannot find.
 */
package pl.norririo.galmelia.stamps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.pengrad.mapscaleview.MapScaleView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import pl.norririo.mapboxEngine.MapboxView;
import pl.norririo.galmelia.coreAndroid.view.GalmeliaActionButton;
import pl.norririo.galmelia.stamps.R;

public final class FragmentStampDetailBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot; bind casts the root to CoordinatorLayout before
   * storing it here.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout bottomSheet;

  @NonNull
  public final GalmeliaActionButton checkInButton;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final MaterialCardView loadingLocationView;

  @NonNull
  public final View marginTopView;

  @NonNull
  public final MapScaleView scaleBar;

  @NonNull
  public final FloatingActionButton stampMapBackButton;

  @NonNull
  public final MapboxView stampMapMapboxView;

  /**
   * Reached only from bind after every lookup returned a view, so the NonNull annotations on the
   * fields hold for the binding's lifetime.
   */
  private FragmentStampDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout bottomSheet, @NonNull GalmeliaActionButton checkInButton,
      @NonNull ComposeView composeView, @NonNull MaterialCardView loadingLocationView,
      @NonNull View marginTopView, @NonNull MapScaleView scaleBar,
      @NonNull FloatingActionButton stampMapBackButton, @NonNull MapboxView stampMapMapboxView) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.checkInButton = checkInButton;
    this.composeView = composeView;
    this.loadingLocationView = loadingLocationView;
    this.marginTopView = marginTopView;
    this.scaleBar = scaleBar;
    this.stampMapBackButton = stampMapBackButton;
    this.stampMapMapboxView = stampMapMapboxView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStampDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStampDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true, so parent's
    // layout parameters are applied to the root while the adding is done explicitly below.
    View root = inflater.inflate(R.layout.fragment_stamp_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStampDetailBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives every lookup one shared exit: a break leaves id holding the missing
    // view's identifier, and only reaching the end of the block returns a binding.
    missingId: {
      // id is set before each lookup so its value on break names the failed view; if the bottom
      // sheet is found but check_in_button is not, id is R.id.check_in_button when the exception
      // is built.
      id = R.id.bottom_sheet;
      LinearLayout bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      id = R.id.check_in_button;
      GalmeliaActionButton checkInButton = ViewBindings.findChildViewById(rootView, id);
      if (checkInButton == null) {
        break missingId;
      }

      id = R.id.compose_view;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.loading_location_view;
      MaterialCardView loadingLocationView = ViewBindings.findChildViewById(rootView, id);
      if (loadingLocationView == null) {
        break missingId;
      }

      id = R.id.marginTopView;
      View marginTopView = ViewBindings.findChildViewById(rootView, id);
      if (marginTopView == null) {
        break missingId;
      }

      id = R.id.scale_bar;
      MapScaleView scaleBar = ViewBindings.findChildViewById(rootView, id);
      if (scaleBar == null) {
        break missingId;
      }

      id = R.id.stamp_map_back_button;
      FloatingActionButton stampMapBackButton = ViewBindings.findChildViewById(rootView, id);
      if (stampMapBackButton == null) {
        break missingId;
      }

      id = R.id.stamp_map_mapbox_view;
      MapboxView stampMapMapboxView = ViewBindings.findChildViewById(rootView, id);
      if (stampMapMapboxView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a CoordinatorLayout, even
      // when all eight children were found.
      return new FragmentStampDetailBinding((CoordinatorLayout) rootView, bottomSheet,
          checkInButton, composeView, loadingLocationView, marginTopView, scaleBar,
          stampMapBackButton, stampMapMapboxView);
    }
    // Turns the numeric id into its full resource name, in the form package:type/entry, so the
    // message names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
