/*
 * Binds the row_hint layout, a FrameLayout root that holds a LocationView from the coreAndroid
 * view package, an icon, and name and subtitle texts. Both inflate overloads end in bind, which
 * looks the four children up by id in a fixed order and throws NullPointerException naming the
 * first one it cannot find. The binding is built only when all four are present, so every public
 * field is non-null.
 */
package pl.norririo.galmelia.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.norririo.galmelia.coreAndroid.view.LocationView;
import pl.norririo.galmelia.search.R;

public final class RowHintBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LocationView locationInfo;

  @NonNull
  public final ImageView rowHintIcon;

  @NonNull
  public final TextView rowHintName;

  @NonNull
  public final TextView rowHintSubtitle;

  private RowHintBinding(@NonNull FrameLayout rootView, @NonNull LocationView locationInfo,
      @NonNull ImageView rowHintIcon, @NonNull TextView rowHintName,
      @NonNull TextView rowHintSubtitle) {
    this.rootView = rootView;
    this.locationInfo = locationInfo;
    this.rowHintIcon = rowHintIcon;
    this.rowHintName = rowHintName;
    this.rowHintSubtitle = rowHintSubtitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowHintBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated detached so that root is the FrameLayout row itself; addView attaches
    // it only when attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.row_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return RowHintBinding.bind(root);
  }

  @NonNull
  public static RowHintBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be reported by name.
    int id;
    // The labelled block turns any null lookup into a jump to the error path, with id left at that
    // lookup. Example: with location_info and row_hint_icon present but row_hint_name absent, id
    // is R.id.row_hint_name, row_hint_subtitle is never searched, and the exception names
    // row_hint_name.
    missingId: {
      id = R.id.location_info;
      // A view at this id that is not a LocationView fails with ClassCastException, not with the
      // missing-view error.
      LocationView locationInfo = ViewBindings.findChildViewById(rootView, id);
      if (locationInfo == null) {
        break missingId;
      }

      id = R.id.row_hint_icon;
      ImageView rowHintIcon = ViewBindings.findChildViewById(rootView, id);
      if (rowHintIcon == null) {
        break missingId;
      }

      id = R.id.row_hint_name;
      TextView rowHintName = ViewBindings.findChildViewById(rootView, id);
      if (rowHintName == null) {
        break missingId;
      }

      id = R.id.row_hint_subtitle;
      TextView rowHintSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (rowHintSubtitle == null) {
        break missingId;
      }

      // The root is cast to FrameLayout without a check, so a root of another type fails here
      // after all four lookups have succeeded.
      return new RowHintBinding((FrameLayout) rootView, locationInfo, rowHintIcon, rowHintName,
          rowHintSubtitle);
    }
    // id holds the failed lookup, and getResourceName gives its readable name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
