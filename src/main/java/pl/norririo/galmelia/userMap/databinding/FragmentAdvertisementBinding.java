/*
 * Holds typed references to the views of the fragment_advertisement layout: six category Chips, a
 * HorizontalScrollView, an info TextView, an inner ConstraintLayout panel, a FloatingActionButton,
 * a ViewPager2 and an IndicatorView. Both inflate overloads load the layout and pass the root to
 * bind, which looks up all twelve children by id in a fixed order. It constructs the binding only
 * when every one is found. The first missing child ends binding with a NullPointerException that
 * names its resource, and the root itself is cast to ConstraintLayout rather than looked up.
 */
package pl.norririo.galmelia.userMap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.chip.Chip;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import pl.norririo.galmelia.coreAndroid.viewPager.indicator.IndicatorView;
import pl.norririo.galmelia.userMap.R;

public final class FragmentAdvertisementBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Chip categoryAll;

  @NonNull
  public final Chip categoryBike;

  /**
   * A scroll container found by its own id. Each Chip is looked up from the root, not from this
   * view.
   */
  @NonNull
  public final HorizontalScrollView categoryChips;

  @NonNull
  public final Chip categoryFoot;

  @NonNull
  public final Chip categoryMoto;

  @NonNull
  public final Chip categoryWater;

  @NonNull
  public final Chip categoryWinter;

  @NonNull
  public final TextView mapAdvertisementInfo;

  /**
   * A second ConstraintLayout, distinct from rootView. Unlike the root, it is found by a child
   * lookup, so it must carry its own id.
   */
  @NonNull
  public final ConstraintLayout mapAdvertisementPanel;

  @NonNull
  public final FloatingActionButton mapPreviewCloseButton;

  @NonNull
  public final ViewPager2 mapPreviewDetailPager;

  @NonNull
  public final IndicatorView mapPreviewIndicatorLayout;

  /**
   * Private, so a binding exists only after bind has found all twelve children non-null.
   */
  private FragmentAdvertisementBinding(@NonNull ConstraintLayout rootView,
      @NonNull Chip categoryAll, @NonNull Chip categoryBike,
      @NonNull HorizontalScrollView categoryChips, @NonNull Chip categoryFoot,
      @NonNull Chip categoryMoto, @NonNull Chip categoryWater, @NonNull Chip categoryWinter,
      @NonNull TextView mapAdvertisementInfo, @NonNull ConstraintLayout mapAdvertisementPanel,
      @NonNull FloatingActionButton mapPreviewCloseButton,
      @NonNull ViewPager2 mapPreviewDetailPager,
      @NonNull IndicatorView mapPreviewIndicatorLayout) {
    this.rootView = rootView;
    this.categoryAll = categoryAll;
    this.categoryBike = categoryBike;
    this.categoryChips = categoryChips;
    this.categoryFoot = categoryFoot;
    this.categoryMoto = categoryMoto;
    this.categoryWater = categoryWater;
    this.categoryWinter = categoryWinter;
    this.mapAdvertisementInfo = mapAdvertisementInfo;
    this.mapAdvertisementPanel = mapAdvertisementPanel;
    this.mapPreviewCloseButton = mapPreviewCloseButton;
    this.mapPreviewDetailPager = mapPreviewDetailPager;
    this.mapPreviewIndicatorLayout = mapPreviewIndicatorLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAdvertisementBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAdvertisementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params. Attaching is refused here and done by
    // addView on request, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_advertisement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAdvertisementBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id so the error below can name it.
    int id;
    missingId: {
      // Lookups follow field order, so when several children are missing the error names only the
      // first. For example, if category_bike and map_preview_close_button are both absent, the
      // message names category_bike.
      id = R.id.category_all;
      Chip categoryAll = ViewBindings.findChildViewById(rootView, id);
      if (categoryAll == null) {
        break missingId;
      }

      id = R.id.category_bike;
      Chip categoryBike = ViewBindings.findChildViewById(rootView, id);
      if (categoryBike == null) {
        break missingId;
      }

      id = R.id.category_chips;
      HorizontalScrollView categoryChips = ViewBindings.findChildViewById(rootView, id);
      if (categoryChips == null) {
        break missingId;
      }

      id = R.id.category_foot;
      Chip categoryFoot = ViewBindings.findChildViewById(rootView, id);
      if (categoryFoot == null) {
        break missingId;
      }

      id = R.id.category_moto;
      Chip categoryMoto = ViewBindings.findChildViewById(rootView, id);
      if (categoryMoto == null) {
        break missingId;
      }

      id = R.id.category_water;
      Chip categoryWater = ViewBindings.findChildViewById(rootView, id);
      if (categoryWater == null) {
        break missingId;
      }

      id = R.id.category_winter;
      Chip categoryWinter = ViewBindings.findChildViewById(rootView, id);
      if (categoryWinter == null) {
        break missingId;
      }

      id = R.id.map_advertisement_info;
      TextView mapAdvertisementInfo = ViewBindings.findChildViewById(rootView, id);
      if (mapAdvertisementInfo == null) {
        break missingId;
      }

      id = R.id.map_advertisement_panel;
      // The lookup's result type is taken from this variable, so a view with this id but of
      // another type fails with ClassCastException instead of the missing-view error.
      ConstraintLayout mapAdvertisementPanel = ViewBindings.findChildViewById(rootView, id);
      if (mapAdvertisementPanel == null) {
        break missingId;
      }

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

      id = R.id.map_preview_indicator_layout;
      IndicatorView mapPreviewIndicatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (mapPreviewIndicatorLayout == null) {
        break missingId;
      }

      // Reached only when all twelve checks have passed. The root cast throws ClassCastException
      // if the layout root is not a ConstraintLayout.
      return new FragmentAdvertisementBinding((ConstraintLayout) rootView, categoryAll, categoryBike,
          categoryChips, categoryFoot, categoryMoto, categoryWater, categoryWinter,
          mapAdvertisementInfo, mapAdvertisementPanel, mapPreviewCloseButton, mapPreviewDetailPager,
          mapPreviewIndicatorLayout);
    }
    // id holds the id of the failed lookup, and getResourceName renders it as package:id/entry for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
