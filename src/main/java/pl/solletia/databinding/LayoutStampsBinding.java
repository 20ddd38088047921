/*
 * Binds the stamps summary layout, a FrameLayout root holding an open-stamps text view, a label, a
 * progress bar and a stats text, into final fields. Both inflate overloads build the layout and
 * delegate to bind, which finds the four children by id in a fixed order and either returns a
 * complete binding or throws naming the first absent view.
 */
package pl.solletia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.solletia.R;

public final class LayoutStampsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView openStamps;

  @NonNull
  public final TextView stampsLabel;

  @NonNull
  public final ProgressBar stampsProgress;

  @NonNull
  public final TextView stampsStats;

  private LayoutStampsBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView openStamps, @NonNull TextView stampsLabel,
      @NonNull ProgressBar stampsProgress, @NonNull TextView stampsStats) {
    this.rootView = rootView;
    this.openStamps = openStamps;
    this.stampsLabel = stampsLabel;
    this.stampsProgress = stampsProgress;
    this.stampsStats = stampsStats;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStampsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so no container layout parameters are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStampsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always deferred to the addView below, letting parent still supply layout
    // parameters during inflation.
    View root = inflater.inflate(R.layout.layout_stamps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStampsBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id at the first view not found, because id is set right before each
    // lookup; if only stamps_progress is absent, the exception names stamps_progress.
    missingId: {
      id = R.id.open_stamps;
      AppCompatTextView openStamps = ViewBindings.findChildViewById(rootView, id);
      if (openStamps == null) {
        break missingId;
      }

      id = R.id.stamps_label;
      TextView stampsLabel = ViewBindings.findChildViewById(rootView, id);
      if (stampsLabel == null) {
        break missingId;
      }

      id = R.id.stamps_progress;
      ProgressBar stampsProgress = ViewBindings.findChildViewById(rootView, id);
      if (stampsProgress == null) {
        break missingId;
      }

      id = R.id.stamps_stats;
      TextView stampsStats = ViewBindings.findChildViewById(rootView, id);
      if (stampsStats == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a FrameLayout.
      return new LayoutStampsBinding((FrameLayout) rootView, openStamps, stampsLabel,
          stampsProgress, stampsStats);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
