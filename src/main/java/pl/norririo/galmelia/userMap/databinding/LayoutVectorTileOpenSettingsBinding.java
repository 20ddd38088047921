/*
 * Binds the vector tile settings card: a CardView root with a go-to-settings text, a close icon
 * and an info text. Views come in through inflate or bind. bind finds all three children by id
 * before building the instance, and throws naming the first one it could not find.
 */
package pl.norririo.galmelia.userMap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.norririo.galmelia.userMap.R;

public final class LayoutVectorTileOpenSettingsBinding implements ViewBinding {
  /**
   * Card returned by getRoot; bind casts the given view to CardView, so the layout root must be
   * one.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView mapVectorTilesGoToSettings;

  @NonNull
  public final ImageView mapVectorTilesSettingsCloseIc;

  @NonNull
  public final TextView vectorTilesInfoText;

  private LayoutVectorTileOpenSettingsBinding(@NonNull CardView rootView,
      @NonNull TextView mapVectorTilesGoToSettings, @NonNull ImageView mapVectorTilesSettingsCloseIc,
      @NonNull TextView vectorTilesInfoText) {
    this.rootView = rootView;
    this.mapVectorTilesGoToSettings = mapVectorTilesGoToSettings;
    this.mapVectorTilesSettingsCloseIc = mapVectorTilesSettingsCloseIc;
    this.vectorTilesInfoText = vectorTilesInfoText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVectorTileOpenSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the returned card is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVectorTileOpenSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the explicit addView below, which requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_vector_tile_open_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVectorTileOpenSettingsBinding bind(@NonNull View rootView) {
    // Keeps the id of the first missing view for the error message.
    int id;
    // A break out of this block skips the constructor and leaves id on the lookup that failed.
    // With the close icon absent, id holds map_vector_tiles_settings_close_ic and
    // vectorTilesInfoText is never searched.
    missingId: {
      id = R.id.map_vector_tiles_go_to_settings;
      TextView mapVectorTilesGoToSettings = ViewBindings.findChildViewById(rootView, id);
      if (mapVectorTilesGoToSettings == null) {
        break missingId;
      }

      id = R.id.map_vector_tiles_settings_close_ic;
      ImageView mapVectorTilesSettingsCloseIc = ViewBindings.findChildViewById(rootView, id);
      if (mapVectorTilesSettingsCloseIc == null) {
        break missingId;
      }

      id = R.id.vector_tiles_info_text;
      TextView vectorTilesInfoText = ViewBindings.findChildViewById(rootView, id);
      if (vectorTilesInfoText == null) {
        break missingId;
      }

      return new LayoutVectorTileOpenSettingsBinding((CardView) rootView,
          mapVectorTilesGoToSettings, mapVectorTilesSettingsCloseIc, vectorTilesInfoText);
    }
    // Builds the error text from the resource name of that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
