/*
 * Holds the warning dialog's root, its two buttons and its title text as typed fields. inflate
 * creates the view tree from the dialog layout and passes it to bind. bind finds each child by id
 * and builds the holder only after all three are found. It throws a NullPointerException at the
 * first child that is absent.
 */
package pl.norririo.galmelia.trips.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import pl.norririo.galmelia.trips.R;

public final class DialogStopFollowWarningBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton cancel;

  @NonNull
  public final MaterialButton remove;

  @NonNull
  public final TextView titleText;

  private DialogStopFollowWarningBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton cancel, @NonNull MaterialButton remove, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.remove = remove;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStopFollowWarningBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached with no parent, so its own layout attributes are not matched to any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStopFollowWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached. When attachToParent is true, the root is added to parent
    // afterwards, so parent must not be null in that case.
    View root = inflater.inflate(R.layout.dialog_stop_follow_warning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStopFollowWarningBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the view that was not found.
    int id;
    // Searches cancel, remove and title_text in that order, and reports whichever is missing
    // first.
    missingId: {
      id = R.id.cancel;
      MaterialButton cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.remove;
      MaterialButton remove = ViewBindings.findChildViewById(rootView, id);
      if (remove == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout; otherwise ClassCastException
      // is thrown instead of a binding being returned.
      return new DialogStopFollowWarningBinding((ConstraintLayout) rootView, cancel, remove,
          titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
