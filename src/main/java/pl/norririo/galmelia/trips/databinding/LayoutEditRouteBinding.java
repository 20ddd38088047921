/*
 * Wraps the layout_edit_route layout, a ConstraintLayout holding one image and one text view, in a
 * binding with typed final fields. The inflate overloads build the view tree and pass its root to
 * bind. bind finds both children by id and either returns a binding or throws naming the missing
 * id.
 */
package pl.norririo.galmelia.trips.databinding;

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

import pl.norririo.galmelia.trips.R;

public final class LayoutEditRouteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView editRouteImg;

  @NonNull
  public final TextView editRouteText;

  private LayoutEditRouteBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView editRouteImg, @NonNull TextView editRouteText) {
    this.rootView = rootView;
    this.editRouteImg = editRouteImg;
    this.editRouteText = editRouteText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEditRouteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEditRouteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens below, so bind sees the inflated
    // root. attachToParent set to true with a null parent fails on addView.
    View root = inflater.inflate(R.layout.layout_edit_route, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEditRouteBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // id tracks the lookup in progress. If edit_route_img is missing, the block exits before
      // edit_route_text is tried, and the message names edit_route_img.
      id = R.id.edit_route_img;
      ImageView editRouteImg = ViewBindings.findChildViewById(rootView, id);
      if (editRouteImg == null) {
        break missingId;
      }

      id = R.id.edit_route_text;
      TextView editRouteText = ViewBindings.findChildViewById(rootView, id);
      if (editRouteText == null) {
        break missingId;
      }

      // The cast requires rootView to be the ConstraintLayout at the top of this layout; binding a
      // child or a different root type throws ClassCastException.
      return new LayoutEditRouteBinding((ConstraintLayout) rootView, editRouteImg, editRouteText);
    }
    // Reached only through a break, with id still set to the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
