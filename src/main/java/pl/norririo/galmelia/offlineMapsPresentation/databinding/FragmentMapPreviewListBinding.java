/*
 * Holds typed references to the children of the map preview list layout: an ErrorView, a MoreView,
 * a TextView, a RecyclerView and a ProgressBar. inflate loads the layout resource and passes its
 * root to bind. bind resolves each child by id in declaration order and calls the private
 * constructor only when all five are found; otherwise it throws, naming the first id that was not
 * found.
 */
package pl.norririo.galmelia.offlineMapsPresentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.norririo.galmelia.coreAndroid.error.ErrorView;
import pl.norririo.galmelia.coreAndroid.view.MoreView;
import pl.norririo.galmelia.offlineMapsPresentation.R;

public final class FragmentMapPreviewListBinding implements ViewBinding {
  /**
   * The inflated root; offlineMapPreviewRoot points to this same ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ErrorView fragmentMapPreviewListError;

  @NonNull
  public final MoreView homeMoreMapText;

  @NonNull
  public final TextView introTripsForYouLabel2;

  @NonNull
  public final RecyclerView offlineMapPreviewList;

  @NonNull
  public final ProgressBar offlineMapPreviewListProgress;

  @NonNull
  public final ConstraintLayout offlineMapPreviewRoot;

  /**
   * Only bind calls this, after all five lookups have succeeded, so no field is ever null.
   */
  private FragmentMapPreviewListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ErrorView fragmentMapPreviewListError, @NonNull MoreView homeMoreMapText,
      @NonNull TextView introTripsForYouLabel2, @NonNull RecyclerView offlineMapPreviewList,
      @NonNull ProgressBar offlineMapPreviewListProgress,
      @NonNull ConstraintLayout offlineMapPreviewRoot) {
    this.rootView = rootView;
    this.fragmentMapPreviewListError = fragmentMapPreviewListError;
    this.homeMoreMapText = homeMoreMapText;
    this.introTripsForYouLabel2 = introTripsForYouLabel2;
    this.offlineMapPreviewList = offlineMapPreviewList;
    this.offlineMapPreviewListProgress = offlineMapPreviewListProgress;
    this.offlineMapPreviewRoot = offlineMapPreviewRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMapPreviewListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so no container layout params are applied to the root and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMapPreviewListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater, and attaching happens through addView
    // instead; a true flag with a null parent therefore fails at that call.
    View root = inflater.inflate(R.layout.fragment_map_preview_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMapPreviewListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.fragment_map_preview_list_error;
      // findChildViewById searches the root's children rather than the root itself and returns
      // null when the id is absent, which leads to the break below.
      ErrorView fragmentMapPreviewListError = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMapPreviewListError == null) {
        break missingId;
      }

      id = R.id.home_more_map_text;
      MoreView homeMoreMapText = ViewBindings.findChildViewById(rootView, id);
      if (homeMoreMapText == null) {
        break missingId;
      }

      id = R.id.intro_trips_for_you_label2;
      TextView introTripsForYouLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (introTripsForYouLabel2 == null) {
        break missingId;
      }

      id = R.id.offline_map_preview_list;
      RecyclerView offlineMapPreviewList = ViewBindings.findChildViewById(rootView, id);
      if (offlineMapPreviewList == null) {
        break missingId;
      }

      id = R.id.offline_map_preview_list_progress;
      ProgressBar offlineMapPreviewListProgress = ViewBindings.findChildViewById(rootView, id);
      if (offlineMapPreviewListProgress == null) {
        break missingId;
      }

      // The root is taken by cast, not lookup. The cast comes after all five lookups, so a missing
      // child is reported before a wrong root type would throw ClassCastException.
      ConstraintLayout offlineMapPreviewRoot = (ConstraintLayout) rootView;

      return new FragmentMapPreviewListBinding((ConstraintLayout) rootView,
          fragmentMapPreviewListError, homeMoreMapText, introTripsForYouLabel2, offlineMapPreviewList,
          offlineMapPreviewListProgress, offlineMapPreviewRoot);
    }
    // Lookups stop at the first null, so if both the list and the progress bar are absent, only
    // offline_map_preview_list is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
