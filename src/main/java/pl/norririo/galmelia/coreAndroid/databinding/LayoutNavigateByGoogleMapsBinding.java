/*
 * Binds layout_navigate_by_google_maps, a ConstraintLayout root with an image and a text view,
 * into final typed references. Either inflate overload produces the view and delegates to bind.
 * bind resolves both children by id and throws with the resource name of the first one it cannot
 * find.
 */
package pl.norririo.galmelia.coreAndroid.databinding;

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

import pl.norririo.galmelia.coreAndroid.R;

public final class LayoutNavigateByGoogleMapsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView navigateGoogleMapsImg;

  @NonNull
  public final TextView navigateGoogleMapsText;

  private LayoutNavigateByGoogleMapsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView navigateGoogleMapsImg, @NonNull TextView navigateGoogleMapsText) {
    this.rootView = rootView;
    this.navigateGoogleMapsImg = navigateGoogleMapsImg;
    this.navigateGoogleMapsText = navigateGoogleMapsText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNavigateByGoogleMapsBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing no parent and false, so the result stands alone until the caller adds
    // it to a ViewGroup.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNavigateByGoogleMapsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the inflated root that bind expects, not
    // the parent.
    View root = inflater.inflate(R.layout.layout_navigate_by_google_maps, parent, false);
    // When true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNavigateByGoogleMapsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view to report it.
    int id;
    missingId: {
      id = R.id.navigate_google_maps_img;
      // The null check only catches an absent id. The generic lookup casts at assignment, so a
      // view of another type with this id throws ClassCastException instead.
      ImageView navigateGoogleMapsImg = ViewBindings.findChildViewById(rootView, id);
      if (navigateGoogleMapsImg == null) {
        break missingId;
      }

      id = R.id.navigate_google_maps_text;
      TextView navigateGoogleMapsText = ViewBindings.findChildViewById(rootView, id);
      if (navigateGoogleMapsText == null) {
        break missingId;
      }

      // Built only after both lookups return non-null, which is what backs the NonNull fields.
      return new LayoutNavigateByGoogleMapsBinding((ConstraintLayout) rootView,
          navigateGoogleMapsImg, navigateGoogleMapsText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
