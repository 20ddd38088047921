/*
 * Binds the row_cache layout, a ConstraintLayout root that holds a history icon and a name text.
 * Both inflate overloads end in bind, which finds the two children by id and throws
 * NullPointerException naming the first one it cannot find. The root is cast without a check, so a
 * root of another type throws ClassCastException.
 */
package pl.norririo.galmelia.search.databinding;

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

import pl.norririo.galmelia.search.R;

public final class RowCacheBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView historyIcon;

  @NonNull
  public final TextView rowCacheName;

  private RowCacheBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView historyIcon,
      @NonNull TextView rowCacheName) {
    this.rootView = rootView;
    this.historyIcon = historyIcon;
    this.rowCacheName = rowCacheName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowCacheBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowCacheBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated detached, so the returned view is the row root and not the parent; it
    // is attached by hand only when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.row_cache, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return RowCacheBinding.bind(root);
  }

  @NonNull
  public static RowCacheBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be reported by name.
    int id;
    // If history_icon is missing, id stays R.id.history_icon, row_cache_name is never looked up,
    // and the message names history_icon. If only row_cache_name is missing, id has moved on and
    // that name is reported instead.
    missingId: {
      id = R.id.history_icon;
      ImageView historyIcon = ViewBindings.findChildViewById(rootView, id);
      if (historyIcon == null) {
        break missingId;
      }

      id = R.id.row_cache_name;
      TextView rowCacheName = ViewBindings.findChildViewById(rootView, id);
      if (rowCacheName == null) {
        break missingId;
      }

      return new RowCacheBinding((ConstraintLayout) rootView, historyIcon, rowCacheName);
    }
    // Reached only when a lookup returned null; the numeric id is turned into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
