/*
 * Binds the map-picking list layout. inflate builds the view tree, and bind resolves three filter
 * chips, the list, the progress bar and the filter flow by id. bind also wraps one included view
 * in its own binding through LayoutEmptySeeMoreBinding.bind. The root is kept twice: as the
 * private rootView behind getRoot and as the public mapToPickRoot. Lookups stop at the first
 * missing id, which is reported by resource name in a NullPointerException, so a holder is
 * returned only when every view is present.
 */
package pl.norririo.galmelia.offlineMapsPresentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;

import pl.norririo.galmelia.offlineMapsPresentation.R;

public final class FragmentMapToPickListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field holds the binding built from the view with id layout_empty_see_more, not the view
   * itself.
   */
  @NonNull
  public final LayoutEmptySeeMoreBinding layoutEmptySeeMore;

  @NonNull
  public final Chip mapToPickBoughtChip;

  @NonNull
  public final Chip mapToPickDownloadedChip;

  @NonNull
  public final Chip mapToPickFreeChip;

  @NonNull
  public final RecyclerView mapToPickList;

  @NonNull
  public final ProgressBar mapToPickProgress;

  /**
   * This is the same object as rootView; it is public, while rootView is reachable only through
   * getRoot.
   */
  @NonNull
  public final ConstraintLayout mapToPickRoot;

  @NonNull
  public final Flow mapToPickTopFilter;

  /**
   * The constructor is private, so only bind creates instances. Three arguments share the type
   * Chip, so swapping them would still compile; argument order must follow the parameter list.
   */
  private FragmentMapToPickListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutEmptySeeMoreBinding layoutEmptySeeMore,
      @NonNull Chip mapToPickBoughtChip, @NonNull Chip mapToPickDownloadedChip,
      @NonNull Chip mapToPickFreeChip, @NonNull RecyclerView mapToPickList,
      @NonNull ProgressBar mapToPickProgress, @NonNull ConstraintLayout mapToPickRoot,
      @NonNull Flow mapToPickTopFilter) {
    this.rootView = rootView;
    this.layoutEmptySeeMore = layoutEmptySeeMore;
    this.mapToPickBoughtChip = mapToPickBoughtChip;
    this.mapToPickDownloadedChip = mapToPickDownloadedChip;
    this.mapToPickFreeChip = mapToPickFreeChip;
    this.mapToPickList = mapToPickList;
    this.mapToPickProgress = mapToPickProgress;
    this.mapToPickRoot = mapToPickRoot;
    this.mapToPickTopFilter = mapToPickTopFilter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMapToPickListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMapToPickListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params. Attaching happens below, so
    // bind gets the layout's root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_map_to_pick_list, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMapToPickListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.layout_empty_see_more;
      // This is kept as a plain View because only the nested bind consumes it. Any exception
      // thrown inside that call is not caught here and propagates out of this bind unchanged.
      View layoutEmptySeeMore = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmptySeeMore == null) {
        break missingId;
      }
      LayoutEmptySeeMoreBinding binding_layoutEmptySeeMore = LayoutEmptySeeMoreBinding.bind(layoutEmptySeeMore);

      id = R.id.map_to_pick_bought_chip;
      Chip mapToPickBoughtChip = ViewBindings.findChildViewById(rootView, id);
      if (mapToPickBoughtChip == null) {
        break missingId;
      }

      id = R.id.map_to_pick_downloaded_chip;
      Chip mapToPickDownloadedChip = ViewBindings.findChildViewById(rootView, id);
      if (mapToPickDownloadedChip == null) {
        break missingId;
      }

      id = R.id.map_to_pick_free_chip;
      Chip mapToPickFreeChip = ViewBindings.findChildViewById(rootView, id);
      if (mapToPickFreeChip == null) {
        break missingId;
      }

      id = R.id.map_to_pick_list;
      RecyclerView mapToPickList = ViewBindings.findChildViewById(rootView, id);
      if (mapToPickList == null) {
        break missingId;
      }

      id = R.id.map_to_pick_progress;
      ProgressBar mapToPickProgress = ViewBindings.findChildViewById(rootView, id);
      if (mapToPickProgress == null) {
        break missingId;
      }

      // The cast happens before the flow lookup. A root that is not a ConstraintLayout therefore
      // throws ClassCastException even if map_to_pick_top_filter is also missing.
      ConstraintLayout mapToPickRoot = (ConstraintLayout) rootView;

      // The flow is checked last. If both the flow and the bought chip are missing, the exception
      // names only the bought chip, because the chip is looked up first.
      id = R.id.map_to_pick_top_filter;
      Flow mapToPickTopFilter = ViewBindings.findChildViewById(rootView, id);
      if (mapToPickTopFilter == null) {
        break missingId;
      }

      return new FragmentMapToPickListBinding((ConstraintLayout) rootView,
          binding_layoutEmptySeeMore, mapToPickBoughtChip, mapToPickDownloadedChip,
          mapToPickFreeChip, mapToPickList, mapToPickProgress, mapToPickRoot, mapToPickTopFilter);
    }
    // This is reached only through a break. id then holds the first absent view in lookup order,
    // turned into its package:type/name resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
