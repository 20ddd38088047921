/*
 * Gives typed access to a layout made of one TextView. bind only casts the view it is given, and
 * getRoot hands that same view back typed as TextView.
 */
package pl.norririo.library.navigationViewLibrary.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** Binds the layout_navigation_no_location layout, a single message the top panel shows or hides. */
public final class LayoutNavigationNoLocationBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private LayoutNavigationNoLocationBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNavigationNoLocationBinding bind(@NonNull View rootView) {
    // A root of any other view type throws ClassCastException here.
    return new LayoutNavigationNoLocationBinding((TextView) rootView);
  }
}
