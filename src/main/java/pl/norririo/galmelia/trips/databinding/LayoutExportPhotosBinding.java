/*
 * Holds the image, progress bar and text view of the layout_export_photos layout as typed, final,
 * non-null fields next to its ConstraintLayout root. inflate creates the views with an optional
 * parent for layout params and may attach them. It then calls bind, which resolves the three
 * children in order. Any missing child stops bind with a NullPointerException naming that id, so
 * no partly filled binding is ever returned.
 */
package pl.norririo.galmelia.trips.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.norririo.galmelia.trips.R;

public final class LayoutExportPhotosBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView exportPhotosImg;

  @NonNull
  public final ProgressBar exportPhotosProgress;

  @NonNull
  public final TextView exportPhotosText;

  private LayoutExportPhotosBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView exportPhotosImg, @NonNull ProgressBar exportPhotosProgress,
      @NonNull TextView exportPhotosText) {
    this.rootView = rootView;
    this.exportPhotosImg = exportPhotosImg;
    this.exportPhotosProgress = exportPhotosProgress;
    this.exportPhotosText = exportPhotosText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutExportPhotosBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate with a null parent and no attachment; the caller decides later where
    // the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutExportPhotosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; a true attachToParent adds the root to parent here
    // instead. That keeps bind's argument the inflated root and requires a non-null parent in that
    // case.
    View root = inflater.inflate(R.layout.layout_export_photos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutExportPhotosBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // id is reassigned before each lookup so that the error path can name the exact view that
      // failed. If export_photos_progress is absent, id equals R.id.export_photos_progress when
      // the break happens.
      id = R.id.export_photos_img;
      ImageView exportPhotosImg = ViewBindings.findChildViewById(rootView, id);
      if (exportPhotosImg == null) {
        break missingId;
      }

      id = R.id.export_photos_progress;
      ProgressBar exportPhotosProgress = ViewBindings.findChildViewById(rootView, id);
      if (exportPhotosProgress == null) {
        break missingId;
      }

      id = R.id.export_photos_text;
      TextView exportPhotosText = ViewBindings.findChildViewById(rootView, id);
      if (exportPhotosText == null) {
        break missingId;
      }

      // The cast assumes the view passed to bind is the layout's ConstraintLayout root; any other
      // type throws ClassCastException before a binding exists.
      return new LayoutExportPhotosBinding((ConstraintLayout) rootView, exportPhotosImg,
          exportPhotosProgress, exportPhotosText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
