/*
 * Binds the layout_route_points_empty layout, made of one image and two text views on a
 * ConstraintLayout, to typed public fields. The inflate overloads build the view tree and delegate
 * to bind. bind resolves the three children by id in order and either returns a complete binding
 * or throws a NullPointerException naming the first missing id. The fields are final and set only
 * in the private constructor, so a binding keeps the same views for its lifetime.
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

public final class LayoutRoutePointsEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView emptyMyPlaces;

  @NonNull
  public final TextView emptyMyPlacesContent;

  @NonNull
  public final TextView emptyMyPlacesText;

  private LayoutRoutePointsEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView emptyMyPlaces, @NonNull TextView emptyMyPlacesContent,
      @NonNull TextView emptyMyPlacesText) {
    this.rootView = rootView;
    this.emptyMyPlaces = emptyMyPlaces;
    this.emptyMyPlacesContent = emptyMyPlacesContent;
    this.emptyMyPlacesText = emptyMyPlacesText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRoutePointsEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root carries no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRoutePointsEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never done by the inflater here. A true attachToParent adds the root
    // afterwards, which needs a non-null parent, and bind still receives the inflated root.
    View root = inflater.inflate(R.layout.layout_route_points_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRoutePointsEmptyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // id is set before each lookup and read only after a break, so it names the first view not
      // found. If empty_my_places_content is absent, the message names it and empty_my_places_text
      // is not looked up.
      id = R.id.empty_my_places;
      ImageView emptyMyPlaces = ViewBindings.findChildViewById(rootView, id);
      if (emptyMyPlaces == null) {
        break missingId;
      }

      id = R.id.empty_my_places_content;
      TextView emptyMyPlacesContent = ViewBindings.findChildViewById(rootView, id);
      if (emptyMyPlacesContent == null) {
        break missingId;
      }

      id = R.id.empty_my_places_text;
      TextView emptyMyPlacesText = ViewBindings.findChildViewById(rootView, id);
      if (emptyMyPlacesText == null) {
        break missingId;
      }

      // rootView must be the layout's own ConstraintLayout root; another view type makes this cast
      // throw ClassCastException.
      return new LayoutRoutePointsEmptyBinding((ConstraintLayout) rootView, emptyMyPlaces,
          emptyMyPlacesContent, emptyMyPlacesText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
