/*
 * Binds one sort option row: a ConstraintLayout root and the TextView holding the option name.
 * With only one child to find, bind checks it directly instead of using a labelled block. If that
 * view is missing, it throws with the view's resource name.
 */
package pl.norririo.galmelia.userMap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.norririo.galmelia.userMap.R;

public final class RowSortOptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The only view that bind must find by id; without it no binding is built.
   */
  @NonNull
  public final TextView rowSortOptionName;

  @NonNull
  public final ConstraintLayout rowSortOptionRoot;

  private RowSortOptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView rowSortOptionName, @NonNull ConstraintLayout rowSortOptionRoot) {
    this.rootView = rootView;
    this.rowSortOptionName = rowSortOptionName;
    this.rowSortOptionRoot = rowSortOptionRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSortOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached row with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSortOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.row_sort_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSortOptionBinding bind(@NonNull View rootView) {
    TextView rowSortOptionName = ViewBindings.findChildViewById(rootView, R.id.row_sort_option_name);
    if (rowSortOptionName == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(R.id.row_sort_option_name)));
    }

    // rowSortOptionRoot is not looked up. It is the same object as rootView, so both fields and
    // getRoot refer to one view, and the cast means that view must be a ConstraintLayout.
    ConstraintLayout rowSortOptionRoot = (ConstraintLayout) rootView;
    return new RowSortOptionBinding((ConstraintLayout) rootView, rowSortOptionName, rowSortOptionRoot);
  }
}
