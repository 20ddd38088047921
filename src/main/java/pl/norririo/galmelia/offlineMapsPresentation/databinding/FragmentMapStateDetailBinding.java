/*
 * Binds the map state detail layout to typed fields: a ConstraintLayout holding a
 * MapDownloadProgressView, a MapDownloadSingleButtonView and two MaterialButtons. inflate loads
 * the layout and hands the root to bind. bind resolves the four children by id and the root by
 * cast, and either returns a complete binding or throws with the first missing id.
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

import com.google.android.material.button.MaterialButton;

import pl.norririo.galmelia.offlineMapsPresentation.R;
import pl.norririo.galmelia.offlineMapsPresentation.view.detail.detailMapState.blendableView.MapDownloadProgressView;
import pl.norririo.galmelia.offlineMapsPresentation.view.detail.detailMapState.blendableView.MapDownloadSingleButtonView;

public final class FragmentMapStateDetailBinding implements ViewBinding {
  /**
   * Same instance as mapStateDetailRoot; kept privately for getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A custom view class: the view inflated under map_state_detail_progress_root must be that class
   * or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final MapDownloadProgressView mapStateDetailProgressRoot;

  @NonNull
  public final ConstraintLayout mapStateDetailRoot;

  @NonNull
  public final MapDownloadSingleButtonView mapStateFullWidthButton;

  @NonNull
  public final MaterialButton mapStateLeftButton;

  @NonNull
  public final MaterialButton mapStateRightButton;

  /**
   * Called only from bind, once all four lookups are non-null.
   */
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
    // Never attaches during inflation, because attaching there would make the inflater return the
    // parent instead of this layout's root. addView below attaches when asked, and it needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_map_state_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMapStateDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.map_state_detail_progress_root;
      MapDownloadProgressView mapStateDetailProgressRoot = ViewBindings.findChildViewById(rootView, id);
      if (mapStateDetailProgressRoot == null) {
        break missingId;
      }

      // Here the root cast comes right after the first lookup, so a root of the wrong type throws
      // ClassCastException before the three button lookups run.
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

      // rootView is cast a second time for the private field, so both root fields reference the
      // same view.
      return new FragmentMapStateDetailBinding((ConstraintLayout) rootView,
          mapStateDetailProgressRoot, mapStateDetailRoot, mapStateFullWidthButton, mapStateLeftButton,
          mapStateRightButton);
    }
    // Example: if only map_state_right_button is missing, the three earlier lookups succeed and id
    // holds that id at the break. The NullPointerException message then ends with its resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
