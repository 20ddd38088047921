/*
 * Binds the activity_tourist_map_detail layout to two typed fields, a MapboxView and a Toolbar,
 * under a ConstraintLayout root. The inflate overloads feed bind, which looks up both views and
 * throws a NullPointerException naming the first one that is missing.
 */
package pl.norririo.galmelia.offlineMapsPresentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.norririo.mapboxEngine.MapboxView;
import pl.norririo.galmelia.offlineMapsPresentation.R;

public final class ActivityTouristMapDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MapboxView mapboxMapView;

  @NonNull
  public final Toolbar toolbar2;

  /**
   * Only bind calls this, once both lookups have succeeded.
   */
  private ActivityTouristMapDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull MapboxView mapboxMapView, @NonNull Toolbar toolbar2) {
    this.rootView = rootView;
    this.mapboxMapView = mapboxMapView;
    this.toolbar2 = toolbar2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTouristMapDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTouristMapDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses the parent only for layout params. attachToParent true then calls
    // parent.addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_tourist_map_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTouristMapDetailBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    // If mapboxMapView is absent, the toolbar is never searched for, so the message names only
    // R.id.mapboxMapView even when both views are gone.
    missingId: {
      id = R.id.mapboxMapView;
      MapboxView mapboxMapView = ViewBindings.findChildViewById(rootView, id);
      if (mapboxMapView == null) {
        break missingId;
      }

      id = R.id.toolbar2;
      Toolbar toolbar2 = ViewBindings.findChildViewById(rootView, id);
      if (toolbar2 == null) {
        break missingId;
      }

      // The cast requires the layout's top-level view to be a ConstraintLayout. Otherwise this
      // line throws ClassCastException even though both lookups succeeded.
      return new ActivityTouristMapDetailBinding((ConstraintLayout) rootView, mapboxMapView,
          toolbar2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
