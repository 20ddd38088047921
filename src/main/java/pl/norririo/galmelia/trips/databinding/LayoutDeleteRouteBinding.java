/*
 * Gives typed access to the image, progress bar and text view inside the layout_delete_route
 * layout. Both inflate overloads lead to bind. bind looks up each child by its id and throws if
 * one is absent. Otherwise it builds a holder whose final fields and getRoot refer to the same
 * views for the holder's whole lifetime.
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

public final class LayoutDeleteRouteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView deleteRouteImg;

  @NonNull
  public final ProgressBar deleteRouteProgress;

  @NonNull
  public final TextView deleteRouteText;

  private LayoutDeleteRouteBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView deleteRouteImg, @NonNull ProgressBar deleteRouteProgress,
      @NonNull TextView deleteRouteText) {
    this.rootView = rootView;
    this.deleteRouteImg = deleteRouteImg;
    this.deleteRouteProgress = deleteRouteProgress;
    this.deleteRouteText = deleteRouteText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDeleteRouteBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater cannot build layout params for a container, so the root
    // keeps whatever its own layout declares.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDeleteRouteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that suit it. Attaching is
    // left to the next step, so bind always receives the inflated root and not the parent. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.layout_delete_route, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDeleteRouteBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // id is overwritten before each lookup, so after a break it holds the first id that was not
      // found. For example, if delete_route_img is found but delete_route_progress is not, the
      // exception names delete_route_progress.
      id = R.id.delete_route_img;
      ImageView deleteRouteImg = ViewBindings.findChildViewById(rootView, id);
      if (deleteRouteImg == null) {
        break missingId;
      }

      id = R.id.delete_route_progress;
      ProgressBar deleteRouteProgress = ViewBindings.findChildViewById(rootView, id);
      if (deleteRouteProgress == null) {
        break missingId;
      }

      id = R.id.delete_route_text;
      TextView deleteRouteText = ViewBindings.findChildViewById(rootView, id);
      if (deleteRouteText == null) {
        break missingId;
      }

      // rootView must be the layout's ConstraintLayout itself; passing any other view type makes
      // this cast throw ClassCastException.
      return new LayoutDeleteRouteBinding((ConstraintLayout) rootView, deleteRouteImg,
          deleteRouteProgress, deleteRouteText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
