/*
 * Holds typed references into the view_more layout: a FrameLayout root containing a
 * ConstraintLayout, an ImageView and a TextView. Callers either use one of the inflate overloads
 * or call bind on an existing root. bind fills the fields through the private constructor only
 * once all three children are present. Because the fields are final, an instance refers to the
 * views of a single inflation for its whole life.
 */
package pl.norririo.galmelia.coreAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.norririo.galmelia.coreAndroid.R;

public final class ViewMoreBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Looked up among the descendants of rootView, so it is a separate view from the FrameLayout
   * that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout locationRootLayout;

  @NonNull
  public final ImageView viewMoreArrow;

  @NonNull
  public final TextView viewMoreText;

  private ViewMoreBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout locationRootLayout, @NonNull ImageView viewMoreArrow,
      @NonNull TextView viewMoreText) {
    this.rootView = rootView;
    this.locationRootLayout = locationRootLayout;
    this.viewMoreArrow = viewMoreArrow;
    this.viewMoreText = viewMoreText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_more, parent, false);
    // parent is dereferenced only here, and the inflater accepts null, so a null parent works as
    // long as attachToParent is false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMoreBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run location layout, arrow, text. The first null skips the rest and leaves its
    // id for the exception message.
    missingId: {
      id = R.id.location_root_layout;
      ConstraintLayout locationRootLayout = ViewBindings.findChildViewById(rootView, id);
      if (locationRootLayout == null) {
        break missingId;
      }

      id = R.id.view_more_arrow;
      ImageView viewMoreArrow = ViewBindings.findChildViewById(rootView, id);
      if (viewMoreArrow == null) {
        break missingId;
      }

      id = R.id.view_more_text;
      TextView viewMoreText = ViewBindings.findChildViewById(rootView, id);
      if (viewMoreText == null) {
        break missingId;
      }

      return new ViewMoreBinding((FrameLayout) rootView, locationRootLayout, viewMoreArrow,
          viewMoreText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
