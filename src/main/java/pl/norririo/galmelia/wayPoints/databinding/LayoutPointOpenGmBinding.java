/*
 * Binds a layout whose ConstraintLayout root holds one image view and one text view, and exposes
 * both as final fields. Both inflate overloads end in bind, which looks up the two children in
 * order and throws with the resource name of the first one that is absent. The private constructor
 * leaves these static methods as the only way to build an instance.
 */
package pl.norririo.galmelia.wayPoints.databinding;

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

import pl.norririo.galmelia.wayPoints.R;

public final class LayoutPointOpenGmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView openPointGmImg;

  @NonNull
  public final TextView openPointGmText;

  private LayoutPointOpenGmBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView openPointGmImg, @NonNull TextView openPointGmText) {
    this.rootView = rootView;
    this.openPointGmImg = openPointGmImg;
    this.openPointGmText = openPointGmText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPointOpenGmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPointOpenGmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view afterwards keeps the layout params
    // derived from the parent, while attachment depends only on attachToParent. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.layout_point_open_gm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPointOpenGmBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.open_point_gm_img;
      // If the view with this ID is not an ImageView, the assignment fails with ClassCastException
      // rather than yielding null.
      ImageView openPointGmImg = ViewBindings.findChildViewById(rootView, id);
      if (openPointGmImg == null) {
        break missingId;
      }

      id = R.id.open_point_gm_text;
      TextView openPointGmText = ViewBindings.findChildViewById(rootView, id);
      if (openPointGmText == null) {
        break missingId;
      }

      return new LayoutPointOpenGmBinding((ConstraintLayout) rootView, openPointGmImg,
          openPointGmText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
