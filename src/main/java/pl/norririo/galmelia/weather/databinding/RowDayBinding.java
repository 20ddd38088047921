/*
 * Binds the day and hour text views of the row_day layout, whose root is a FrameLayout. Both
 * inflation and an existing root go through bind, which looks up day before hour. The thrown
 * NullPointerException names whichever ID is missing first, so when both are absent it reports
 * day.
 */
package pl.norririo.galmelia.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.norririo.galmelia.weather.R;

public final class RowDayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView day;

  @NonNull
  public final TextView hour;

  private RowDayBinding(@NonNull FrameLayout rootView, @NonNull TextView day,
      @NonNull TextView hour) {
    this.rootView = rootView;
    this.day = day;
    this.hour = hour;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowDayBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is not attached and no parent layout params are applied to it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowDayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowDayBinding bind(@NonNull View rootView) {
    // Set again before each lookup, so the failure path can report the ID that just failed.
    int id;
    missingId: {
      id = R.id.day;
      TextView day = ViewBindings.findChildViewById(rootView, id);
      if (day == null) {
        break missingId;
      }

      id = R.id.hour;
      TextView hour = ViewBindings.findChildViewById(rootView, id);
      if (hour == null) {
        break missingId;
      }

      // The cast succeeds only when the root element of row_day is a FrameLayout.
      return new RowDayBinding((FrameLayout) rootView, day, hour);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
