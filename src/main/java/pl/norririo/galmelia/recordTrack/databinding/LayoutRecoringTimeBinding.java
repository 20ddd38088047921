/*
 * Binds the layout_recoring_time layout. inflate builds the tree and hands its root to bind, which
 * finds timeImg, totalTimeText and totalTimeValue by id and passes them, with the root, to the
 * private constructor. Every binding therefore holds all three views, and a layout lacking one of
 * them makes bind throw.
 */
package pl.norririo.galmelia.recordTrack.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.norririo.galmelia.recordTrack.R;

public final class LayoutRecoringTimeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView timeImg;

  @NonNull
  public final TextView totalTimeText;

  @NonNull
  public final TextView totalTimeValue;

  private LayoutRecoringTimeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView timeImg,
      @NonNull TextView totalTimeText, @NonNull TextView totalTimeValue) {
    this.rootView = rootView;
    this.timeImg = timeImg;
    this.totalTimeText = totalTimeText;
    this.totalTimeValue = totalTimeValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRecoringTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRecoringTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind receives the layout root, not the parent. A true
    // attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.layout_recoring_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRecoringTimeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each lookup, so a break leaves it set to the first id that was not
    // found, and later views are not searched.
    missingId: {
      id = R.id.time_img;
      ImageView timeImg = ViewBindings.findChildViewById(rootView, id);
      if (timeImg == null) {
        break missingId;
      }

      id = R.id.total_time_text;
      TextView totalTimeText = ViewBindings.findChildViewById(rootView, id);
      if (totalTimeText == null) {
        break missingId;
      }

      id = R.id.total_time_value;
      TextView totalTimeValue = ViewBindings.findChildViewById(rootView, id);
      if (totalTimeValue == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed. The cast requires the root to be a
      // ConstraintLayout.
      return new LayoutRecoringTimeBinding((ConstraintLayout) rootView, timeImg, totalTimeText,
          totalTimeValue);
    }
    // Turns the numeric id into its package:id/name form, so the exception names the view. For
    // example, it gives package:id/total_time_value when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
