/*
 * Binds the active-map pick screen: a ConstraintLayout root holding a legend button, action text,
 * cover image, error text, map name, publisher logo, progress bar and a FragmentContainerView.
 * Inflation through either inflate overload always ends in bind. bind fetches each child by id in
 * field order and fails on the first one missing. The root is exposed twice, as getRoot and as
 * activeMapPickRoot, both pointing at the same object.
 */
package pl.norririo.galmelia.offlineMapsPresentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import pl.norririo.galmelia.offlineMapsPresentation.R;

public final class FragmentActiveMapPickBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton activeMapLegendButton;

  @NonNull
  public final TextView activeMapPickActionButton;

  @NonNull
  public final ImageView activeMapPickCoverImage;

  @NonNull
  public final TextView activeMapPickError;

  @NonNull
  public final TextView activeMapPickOfflineMapName;

  @NonNull
  public final ImageView activeMapPickPublisherLogo;

  /**
   * Same object as rootView: the layout root itself carries this id, so bind takes it by casting
   * instead of a child lookup.
   */
  @NonNull
  public final ConstraintLayout activeMapPickRoot;

  @NonNull
  public final ProgressBar activeMapProgress;

  @NonNull
  public final FragmentContainerView attachmentFilterRoot;

  private FragmentActiveMapPickBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton activeMapLegendButton,
      @NonNull TextView activeMapPickActionButton, @NonNull ImageView activeMapPickCoverImage,
      @NonNull TextView activeMapPickError, @NonNull TextView activeMapPickOfflineMapName,
      @NonNull ImageView activeMapPickPublisherLogo, @NonNull ConstraintLayout activeMapPickRoot,
      @NonNull ProgressBar activeMapProgress, @NonNull FragmentContainerView attachmentFilterRoot) {
    this.rootView = rootView;
    this.activeMapLegendButton = activeMapLegendButton;
    this.activeMapPickActionButton = activeMapPickActionButton;
    this.activeMapPickCoverImage = activeMapPickCoverImage;
    this.activeMapPickError = activeMapPickError;
    this.activeMapPickOfflineMapName = activeMapPickOfflineMapName;
    this.activeMapPickPublisherLogo = activeMapPickPublisherLogo;
    this.activeMapPickRoot = activeMapPickRoot;
    this.activeMapProgress = activeMapProgress;
    this.attachmentFilterRoot = attachmentFilterRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentActiveMapPickBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the XML root's layout params are ignored and the view comes back
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentActiveMapPickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the new root rather than parent, which bind must
    // receive. parent still supplies layout params, and the manual addView below needs parent
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_active_map_pick, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActiveMapPickBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks here with id still naming that view. For example, if the cover
    // image and progress bar are both missing, active_map_pick_cover_image is reported because it
    // is checked first.
    missingId: {
      id = R.id.active_map_legend_button;
      MaterialButton activeMapLegendButton = ViewBindings.findChildViewById(rootView, id);
      if (activeMapLegendButton == null) {
        break missingId;
      }

      id = R.id.active_map_pick_action_button;
      TextView activeMapPickActionButton = ViewBindings.findChildViewById(rootView, id);
      if (activeMapPickActionButton == null) {
        break missingId;
      }

      id = R.id.active_map_pick_cover_image;
      ImageView activeMapPickCoverImage = ViewBindings.findChildViewById(rootView, id);
      if (activeMapPickCoverImage == null) {
        break missingId;
      }

      id = R.id.active_map_pick_error;
      TextView activeMapPickError = ViewBindings.findChildViewById(rootView, id);
      if (activeMapPickError == null) {
        break missingId;
      }

      id = R.id.active_map_pick_offline_map_name;
      TextView activeMapPickOfflineMapName = ViewBindings.findChildViewById(rootView, id);
      if (activeMapPickOfflineMapName == null) {
        break missingId;
      }

      id = R.id.active_map_pick_publisher_logo;
      ImageView activeMapPickPublisherLogo = ViewBindings.findChildViewById(rootView, id);
      if (activeMapPickPublisherLogo == null) {
        break missingId;
      }

      // No lookup and no change to id: the root is reused. A root that is not a ConstraintLayout
      // throws ClassCastException here, before the progress bar and container are checked.
      ConstraintLayout activeMapPickRoot = (ConstraintLayout) rootView;

      id = R.id.active_map_progress;
      ProgressBar activeMapProgress = ViewBindings.findChildViewById(rootView, id);
      if (activeMapProgress == null) {
        break missingId;
      }

      id = R.id.attachment_filter_root;
      FragmentContainerView attachmentFilterRoot = ViewBindings.findChildViewById(rootView, id);
      if (attachmentFilterRoot == null) {
        break missingId;
      }

      return new FragmentActiveMapPickBinding((ConstraintLayout) rootView,
          activeMapLegendButton, activeMapPickActionButton, activeMapPickCoverImage,
          activeMapPickError, activeMapPickOfflineMapName, activeMapPickPublisherLogo,
          activeMapPickRoot, activeMapProgress, attachmentFilterRoot);
    }
    // getResourceName yields a package:type/entry string, so the message ends with something like
    // id/active_map_progress. The same NullPointerException is thrown for any missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
