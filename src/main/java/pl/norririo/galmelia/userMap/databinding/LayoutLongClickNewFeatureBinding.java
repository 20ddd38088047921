/*
 * Wraps an inflated card layout so callers reach its root CardView and its close-icon ImageView
 * through fields instead of lookups. Both inflate overloads inflate the layout unattached,
 * optionally add it to the parent, then pass it to bind, which finds the icon by ID and builds the
 * wrapper.
 */
package pl.norririo.galmelia.userMap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.norririo.galmelia.userMap.R;

public final class LayoutLongClickNewFeatureBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView mapNewFeatureCloseIc;

  private LayoutLongClickNewFeatureBinding(@NonNull CardView rootView,
      @NonNull ImageView mapNewFeatureCloseIc) {
    this.rootView = rootView;
    this.mapNewFeatureCloseIc = mapNewFeatureCloseIc;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLongClickNewFeatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLongClickNewFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and adding afterwards makes bind receive the layout's own root, not the
    // parent; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_long_click_new_feature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLongClickNewFeatureBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A missing icon leaves this block early, so the ID still held in id becomes the resource name
    // in the exception message.
    missingId: {
      id = R.id.map_new_feature_close_ic;
      ImageView mapNewFeatureCloseIc = ViewBindings.findChildViewById(rootView, id);
      if (mapNewFeatureCloseIc == null) {
        break missingId;
      }

      // The root is cast to CardView, so any other root type throws ClassCastException.
      return new LayoutLongClickNewFeatureBinding((CardView) rootView, mapNewFeatureCloseIc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
