/*
 * Binds the cumulative offline maps screen layout. inflate builds the view tree from the layout
 * resource and hands it to bind. bind looks up the map view, scale bar, location button and
 * preview fragment container and keeps them in final fields. Callers use getRoot to place the tree
 * on screen and the fields to reach its children. bind throws instead of returning a partly filled
 * binding.
 */
package pl.norririo.galmelia.offlineMapsPresentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.pengrad.mapscaleview.MapScaleView;

import pl.norririo.library.mapButtonsLibrary.userLocation.UserLocationButton;
import pl.norririo.mapboxEngine.MapboxView;
import pl.norririo.galmelia.offlineMapsPresentation.R;

public final class ActivityCumulativeOfflineMapsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView, because bind fills both fields by casting the root
   * itself.
   */
  @NonNull
  public final ConstraintLayout cumulativeMapRoot;

  @NonNull
  public final MapboxView mapboxMapView;

  @NonNull
  public final MapScaleView scaleBar;

  @NonNull
  public final UserLocationButton userMapLocationButton;

  @NonNull
  public final FragmentContainerView userMapPreviewDetailContainer;

  private ActivityCumulativeOfflineMapsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cumulativeMapRoot, @NonNull MapboxView mapboxMapView,
      @NonNull MapScaleView scaleBar, @NonNull UserLocationButton userMapLocationButton,
      @NonNull FragmentContainerView userMapPreviewDetailContainer) {
    this.rootView = rootView;
    this.cumulativeMapRoot = cumulativeMapRoot;
    this.mapboxMapView = mapboxMapView;
    this.scaleBar = scaleBar;
    this.userMapLocationButton = userMapLocationButton;
    this.userMapPreviewDetailContainer = userMapPreviewDetailContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCumulativeOfflineMapsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The view is inflated without being attached, so the parent still supplies layout parameters;
   * it is added only when attachToParent is true, and parent must be non-null in that case.
   */
  @NonNull
  public static ActivityCumulativeOfflineMapsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_cumulative_offline_maps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCumulativeOfflineMapsBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error message below.
    int id;
    // Each lookup sets id before it searches, so after a break id still holds the id of the first
    // missing view. The checks run in field order and stop at the first absence.
    missingId: {
      // The root is cast, not searched for, so a root that is not a ConstraintLayout fails here
      // with a ClassCastException.
      ConstraintLayout cumulativeMapRoot = (ConstraintLayout) rootView;

      id = R.id.mapboxMapView;
      MapboxView mapboxMapView = ViewBindings.findChildViewById(rootView, id);
      if (mapboxMapView == null) {
        break missingId;
      }

      id = R.id.scale_bar;
      MapScaleView scaleBar = ViewBindings.findChildViewById(rootView, id);
      if (scaleBar == null) {
        break missingId;
      }

      id = R.id.user_map_location_button;
      UserLocationButton userMapLocationButton = ViewBindings.findChildViewById(rootView, id);
      if (userMapLocationButton == null) {
        break missingId;
      }

      id = R.id.user_map_preview_detail_container;
      FragmentContainerView userMapPreviewDetailContainer = ViewBindings.findChildViewById(rootView, id);
      if (userMapPreviewDetailContainer == null) {
        break missingId;
      }

      return new ActivityCumulativeOfflineMapsBinding((ConstraintLayout) rootView,
          cumulativeMapRoot, mapboxMapView, scaleBar, userMapLocationButton,
          userMapPreviewDetailContainer);
    }
    // For example, if the scale bar is absent, id still holds R.id.scale_bar, so that entry's
    // resource name ends up in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
