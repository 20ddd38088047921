/*
 * Binds the select-type layout: a LinearLayout root holding one RecyclerView that bind must find
 * before it creates the binding. inflate builds the view tree and passes its root to bind. A
 * missing list gives a NullPointerException naming its id, and a root of another type a
 * ClassCastException.
 */
package pl.norririo.galmelia.trips.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.norririo.galmelia.trips.R;

/**
 * Built only by bind through the private constructor, so both the root and the list are non-null
 * once a binding exists.
 */
public final class ActivitySelectTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView selectTypeActivityList;

  private ActivitySelectTypeBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView selectTypeActivityList) {
    this.rootView = rootView;
    this.selectTypeActivityList = selectTypeActivityList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the LinearLayout itself is returned; when attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_select_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectTypeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The single lookup sets id before its check, so the message after the block can name it, for
    // example ending with id/select_type_activity_list.
    missingId: {
      id = R.id.select_type_activity_list;
      RecyclerView selectTypeActivityList = ViewBindings.findChildViewById(rootView, id);
      if (selectTypeActivityList == null) {
        break missingId;
      }

      // The LinearLayout cast happens only after the list was found, so a missing list is reported
      // before a wrong root type would be.
      return new ActivitySelectTypeBinding((LinearLayout) rootView, selectTypeActivityList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
