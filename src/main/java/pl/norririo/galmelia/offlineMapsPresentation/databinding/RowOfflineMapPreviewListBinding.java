/*
 * Binds the offline map preview row, a CardView whose only looked-up child is the cover image.
 * inflate creates the row from row_offline_map_preview_list and hands it to bind. bind throws with
 * the image's resource name if the image is absent.
 */
package pl.norririo.galmelia.offlineMapsPresentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.norririo.galmelia.offlineMapsPresentation.R;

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
    // False keeps the inflater from attaching, so it returns the card itself for bind to search.
    // Attaching happens only below, and only with a non-null parent.
    View root = inflater.inflate(R.layout.row_offline_map_preview_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowOfflineMapPreviewListBinding bind(@NonNull View rootView) {
    // With a single lookup the labelled block still follows the same pattern: if the image is
    // missing, id already holds its id when the exception message is built.
    int id;
    missingId: {
      id = R.id.map_row_cover_photo;
      ImageView mapRowCoverPhoto = ViewBindings.findChildViewById(rootView, id);
      if (mapRowCoverPhoto == null) {
        break missingId;
      }

      // The CardView cast happens after the lookup succeeds, so a missing image is reported before
      // a root of the wrong type.
      return new RowOfflineMapPreviewListBinding((CardView) rootView, mapRowCoverPhoto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
