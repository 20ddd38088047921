/*
 * Gives typed access to the filter chips, list, progress bar and empty-state include of the map
 * picking layout. inflate builds R.layout.fragment_map_to_pick_list and hands the root to bind.
 * bind finds each child by ID in order and wraps the included layout in its own
 * LayoutEmptySeeMoreBinding. It takes the root itself as a ConstraintLayout and throws on the
 * first missing ID.
 */
package pl.norririo.galmelia.offlineMaps.databinding;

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

import pl.norririo.galmelia.offlineMaps.R;

public final class FragmentMapToPickListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding rather than a view: its root is the view found under
   * R.id.layout_empty_see_more, and its own fields come from LayoutEmptySeeMoreBinding.bind.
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

  @NonNull
  public final ConstraintLayout mapToPickRoot;

  /**
   * Flow is a ConstraintLayout helper, yet it carries an ID and is looked up like any child view,
   * so the layout must contain it.
   */
  @NonNull
  public final Flow mapToPickTopFilter;

  private FragmentMapToPickListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutEmptySeeMoreBinding layoutEmptySeeMore, @NonNull Chip mapToPickBoughtChip,
      @NonNull Chip mapToPickDownloadedChip, @NonNull Chip mapToPickFreeChip,
      @NonNull RecyclerView mapToPickList, @NonNull ProgressBar mapToPickProgress,
      @NonNull ConstraintLayout mapToPickRoot, @NonNull Flow mapToPickTopFilter) {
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
    // attachToRoot false keeps the returned view as the layout root; parent must be non-null when
    // attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_map_to_pick_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMapToPickListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layout_empty_see_more;
      View layoutEmptySeeMore = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmptySeeMore == null) {
        break missingId;
      }
      // The nested binding is built as soon as its root is found, before the chips are looked up;
      // an exception from this call propagates out of bind without reaching the missing-ID message
      // below.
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

      // The root is cast rather than looked up because the child search skips the root view
      // itself; id is left unchanged, so the later Flow lookup still reports its own ID if that
      // view is missing.
      ConstraintLayout mapToPickRoot = (ConstraintLayout) rootView;

      id = R.id.map_to_pick_top_filter;
      Flow mapToPickTopFilter = ViewBindings.findChildViewById(rootView, id);
      if (mapToPickTopFilter == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; rootView is passed twice, once for getRoot
      // and once as mapToPickRoot, so both refer to the same ConstraintLayout.
      return new FragmentMapToPickListBinding((ConstraintLayout) rootView,
          binding_layoutEmptySeeMore, mapToPickBoughtChip, mapToPickDownloadedChip,
          mapToPickFreeChip, mapToPickList, mapToPickProgress, mapToPickRoot, mapToPickTopFilter);
    }
    // id still holds the first ID that was not found. For example, it is R.id.map_to_pick_progress
    // when the list was found but the progress bar was not, and its resource name goes into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
