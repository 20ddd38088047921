/*
 * Binds layout_tiles_to_update_available, a FrameLayout with an AppCompatTextView, an ImageView
 * and a TextView. It is the nested binding behind the home binding's new_vector_tiles_available
 * include. bind checks the three ids in order, so when several are missing the error names the
 * first: download_tiles, then new_tiles_close_ic, then new_tiles_text.
 */
package pl.solletia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.solletia.R;

/**
 * Only bind can construct it, and only after every lookup returned non-null.
 */
public final class LayoutTilesToUpdateAvailableBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView downloadTiles;

  @NonNull
  public final ImageView newTilesCloseIc;

  @NonNull
  public final TextView newTilesText;

  private LayoutTilesToUpdateAvailableBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView downloadTiles, @NonNull ImageView newTilesCloseIc,
      @NonNull TextView newTilesText) {
    this.rootView = rootView;
    this.downloadTiles = downloadTiles;
    this.newTilesCloseIc = newTilesCloseIc;
    this.newTilesText = newTilesText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTilesToUpdateAvailableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTilesToUpdateAvailableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params from the parent while
    // keeping the layout's root as the returned view. The manual addView needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.layout_tiles_to_update_available, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTilesToUpdateAvailableBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.download_tiles;
      // The lookup result is cast to AppCompatTextView on assignment, so a view with this id but
      // of another class throws ClassCastException instead of breaking out.
      AppCompatTextView downloadTiles = ViewBindings.findChildViewById(rootView, id);
      if (downloadTiles == null) {
        break missingId;
      }

      id = R.id.new_tiles_close_ic;
      ImageView newTilesCloseIc = ViewBindings.findChildViewById(rootView, id);
      if (newTilesCloseIc == null) {
        break missingId;
      }

      id = R.id.new_tiles_text;
      TextView newTilesText = ViewBindings.findChildViewById(rootView, id);
      if (newTilesText == null) {
        break missingId;
      }

      return new LayoutTilesToUpdateAvailableBinding((FrameLayout) rootView, downloadTiles,
          newTilesCloseIc, newTilesText);
    }
    // Reached only through a break, with id naming the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
