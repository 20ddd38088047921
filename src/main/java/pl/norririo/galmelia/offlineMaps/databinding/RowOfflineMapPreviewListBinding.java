/*
 * Wraps the row_offline_map_preview_list layout: a CardView root with a single required
 * cover-photo ImageView. inflate inflates the layout and forwards the root to bind. bind finds the
 * image among the root's descendants, throws naming its ID if it is absent, and otherwise builds
 * the binding.
 */
package pl.norririo.galmelia.offlineMaps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.norririo.galmelia.offlineMaps.R;

public final class RowOfflineMapPreviewListBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView mapRowCoverPhoto;

  private RowOfflineMapPreviewListBinding(@NonNull CardView rootView,
      @NonNull ImageView mapRowCoverPhoto) {
    this.rootView = rootView;
    this.mapRowCoverPhoto = mapRowCoverPhoto;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowOfflineMapPreviewListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowOfflineMapPreviewListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind gets the card itself; attaching, which needs a non-null
    // parent, happens below.
    View root = inflater.inflate(R.layout.row_offline_map_preview_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowOfflineMapPreviewListBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its ID can be reported.
    int id;
    missingId: {
      id = R.id.map_row_cover_photo;
      // Only descendants are searched, so an ImageView that is itself the root would not match.
      ImageView mapRowCoverPhoto = ViewBindings.findChildViewById(rootView, id);
      if (mapRowCoverPhoto == null) {
        break missingId;
      }

      // A root that is not a CardView fails this cast with a ClassCastException.
      return new RowOfflineMapPreviewListBinding((CardView) rootView, mapRowCoverPhoto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
