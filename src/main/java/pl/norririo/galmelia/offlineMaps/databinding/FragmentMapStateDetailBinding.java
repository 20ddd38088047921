/*
 * Gives typed access to the four child views and the root of the map state detail layout. inflate
 * builds R.layout.fragment_map_state_detail and hands its root to bind. bind looks up each child
 * by ID, treats the root itself as a ConstraintLayout, and throws on the first ID it cannot find.
 */
package pl.norririo.galmelia.offlineMaps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import pl.norririo.galmelia.offlineMaps.R;
import pl.norririo.galmelia.offlineMaps.view.detail.detailMapState.blendableView.MapDownloadProgressView;
import pl.norririo.galmelia.offlineMaps.view.detail.detailMapState.blendableView.MapDownloadSingleButtonView;

public final class FragmentMapStateDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MapDownloadProgressView mapStateDetailProgressRoot;

  /**
   * This is the same object as the private rootView field, because both are filled from the single
   * rootView argument of bind.
   */
  @NonNull
  public final ConstraintLayout mapStateDetailRoot;

  @NonNull
  public final MapDownloadSingleButtonView mapStateFullWidthButton;

  @NonNull
  public final MaterialButton mapStateLeftButton;

  @NonNull
  public final MaterialButton mapStateRightButton;

  private FragmentMapStateDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull MapDownloadProgressView mapStateDetailProgressRoot,
      @NonNull ConstraintLayout mapStateDetailRoot,
      @NonNull MapDownloadSingleButtonView mapStateFullWidthButton,
      @NonNull MaterialButton mapStateLeftButton, @NonNull MaterialButton mapStateRightButton) {
    this.rootView = rootView;
    this.mapStateDetailProgressRoot = mapStateDetailProgressRoot;
    this.mapStateDetailRoot = mapStateDetailRoot;
    this.mapStateFullWidthButton = mapStateFullWidthButton;
    this.mapStateLeftButton = mapStateLeftButton;
    this.mapStateRightButton = mapStateRightButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMapStateDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMapStateDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout's own root even when parent is given, because attachToRoot is false here.
    // parent only supplies layout parameters unless attachToParent adds the view to it, and parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_map_state_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMapStateDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups search only descendants, never rootView itself, and stop at the first missing ID,
      // which stays in id for the message.
      id = R.id.map_state_detail_progress_root;
      MapDownloadProgressView mapStateDetailProgressRoot = ViewBindings.findChildViewById(rootView, id);
      if (mapStateDetailProgressRoot == null) {
        break missingId;
      }

      // The root is cast instead of looked up, since the child search excludes it; a root of
      // another class throws ClassCastException here, after the progress view lookup has already
      // succeeded.
      ConstraintLayout mapStateDetailRoot = (ConstraintLayout) rootView;

      id = R.id.map_state_full_width_button;
      MapDownloadSingleButtonView mapStateFullWidthButton = ViewBindings.findChildViewById(rootView, id);
      if (mapStateFullWidthButton == null) {
        break missingId;
      }

      id = R.id.map_state_left_button;
      MaterialButton mapStateLeftButton = ViewBindings.findChildViewById(rootView, id);
      if (mapStateLeftButton == null) {
        break missingId;
      }

      id = R.id.map_state_right_button;
      MaterialButton mapStateRightButton = ViewBindings.findChildViewById(rootView, id);
      if (mapStateRightButton == null) {
        break missingId;
      }

      return new FragmentMapStateDetailBinding((ConstraintLayout) rootView,
          mapStateDetailProgressRoot, mapStateDetailRoot, mapStateFullWidthButton,
          mapStateLeftButton, mapStateRightButton);
    }
    // Reached only through a break: id holds the ID that failed, and getResourceName turns it into
    // a readable resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
