/*
 * Wraps a layout whose root is a lone TextView, so there are no children to look up and no inflate
 * method here. The root is both the bound view and the only field.
 */
package pl.norririo.library.navigationViewLibrary.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** Binds the layout_navigation_finished layout, a single message the top panel shows or hides. */
public final class LayoutNavigationFinishedBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private LayoutNavigationFinishedBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNavigationFinishedBinding bind(@NonNull View rootView) {
    // Throws ClassCastException if the view is not a TextView.
    return new LayoutNavigationFinishedBinding((TextView) rootView);
  }
}
