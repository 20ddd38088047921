/*
 * Binds the contest layout to typed fields. inflate builds the tree from R.layout.layout_contest
 * and passes its root to bind. bind finds four children by id, stopping at the first that is
 * missing and throwing NullPointerException with that id's resource name. Only after all four are
 * found does it cast the root to ConstraintLayout and construct the binding.
 */
package pl.norririo.galmelia.trips.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.norririo.galmelia.trips.R;

public final class LayoutContestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout contestLayout;

  @NonNull
  public final TextView contestTitle;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View line4;

  @NonNull
  public final ProgressBar progressView;

  private LayoutContestBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout contestLayout, @NonNull TextView contestTitle, @NonNull View line4,
      @NonNull ProgressBar progressView) {
    this.rootView = rootView;
    this.contestLayout = contestLayout;
    this.contestTitle = contestTitle;
    this.line4 = line4;
    this.progressView = progressView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutContestBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the returned root stands alone.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutContestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching and makes it return the layout root. When
    // attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.layout_contest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutContestBinding bind(@NonNull View rootView) {
    // Each lookup stores its id here first, so a break leaves the missing view's id behind.
    int id;
    missingId: {
      id = R.id.contest_layout;
      LinearLayout contestLayout = ViewBindings.findChildViewById(rootView, id);
      if (contestLayout == null) {
        break missingId;
      }

      id = R.id.contest_title;
      TextView contestTitle = ViewBindings.findChildViewById(rootView, id);
      if (contestTitle == null) {
        break missingId;
      }

      id = R.id.line4;
      View line4 = ViewBindings.findChildViewById(rootView, id);
      if (line4 == null) {
        break missingId;
      }

      id = R.id.progress_view;
      ProgressBar progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      // The root cast happens only here, after every lookup has succeeded, so a root of the wrong
      // type throws ClassCastException at this point.
      return new LayoutContestBinding((ConstraintLayout) rootView, contestLayout, contestTitle,
          line4, progressView);
    }
    // Example: a tree lacking line4 breaks with id set to R.id.line4, and the message ends in a
    // name of the form package:id/line4.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
