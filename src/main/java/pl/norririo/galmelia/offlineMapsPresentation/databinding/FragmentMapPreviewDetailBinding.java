/*
 * Gives typed access to the ConstraintLayout root, FloatingActionButton, ViewPager2 and
 * IndicatorView of the preview-detail layout, so callers avoid repeated id lookups. Both inflate
 * overloads inflate the layout and hand its root to bind, and a root inflated elsewhere can go to
 * bind directly. bind checks the children in a fixed order and either builds the instance or
 * throws naming the first missing id.
 */
package pl.norririo.galmelia.offlineMapsPresentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import pl.norririo.galmelia.coreAndroid.viewPager.indicator.IndicatorView;
import pl.norririo.galmelia.offlineMapsPresentation.R;

public final class FragmentMapPreviewDetailBinding implements ViewBinding {
  /**
   * Same object as mapPreviewDetailRoot, because bind casts the one root view for both fields;
   * getRoot returns this one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton mapPreviewCloseButton;

  @NonNull
  public final ViewPager2 mapPreviewDetailPager;

  @NonNull
  public final ConstraintLayout mapPreviewDetailRoot;

  @NonNull
  public final IndicatorView mapPreviewIndicatorLayout;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked every
   * view against null.
   */
  private FragmentMapPreviewDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton mapPreviewCloseButton,
      @NonNull ViewPager2 mapPreviewDetailPager, @NonNull ConstraintLayout mapPreviewDetailRoot,
      @NonNull IndicatorView mapPreviewIndicatorLayout) {
    this.rootView = rootView;
    this.mapPreviewCloseButton = mapPreviewCloseButton;
    this.mapPreviewDetailPager = mapPreviewDetailPager;
    this.mapPreviewDetailRoot = mapPreviewDetailRoot;
    this.mapPreviewIndicatorLayout = mapPreviewIndicatorLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMapPreviewDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMapPreviewDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, and a non-null parent only lends its layout
    // params. Attaching here would make the inflater return the parent rather than this layout's
    // root. addView below does the attach when asked, and it needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_map_preview_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMapPreviewDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.map_preview_close_button;
      FloatingActionButton mapPreviewCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (mapPreviewCloseButton == null) {
        break missingId;
      }

      id = R.id.map_preview_detail_pager;
      ViewPager2 mapPreviewDetailPager = ViewBindings.findChildViewById(rootView, id);
      if (mapPreviewDetailPager == null) {
        break missingId;
      }

      // The root is the ConstraintLayout itself, so it is cast instead of looked up; a root of any
      // other type fails here with ClassCastException.
      ConstraintLayout mapPreviewDetailRoot = (ConstraintLayout) rootView;

      id = R.id.map_preview_indicator_layout;
      IndicatorView mapPreviewIndicatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (mapPreviewIndicatorLayout == null) {
        break missingId;
      }

      return new FragmentMapPreviewDetailBinding((ConstraintLayout) rootView,
          mapPreviewCloseButton, mapPreviewDetailPager, mapPreviewDetailRoot,
          mapPreviewIndicatorLayout);
    }
    // For example, with the close button present but the pager absent, id still holds
    // map_preview_detail_pager, so the message names that id in getResourceName's
    // package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
