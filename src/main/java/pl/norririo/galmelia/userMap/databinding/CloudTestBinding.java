/*
 * Holds references to the two views of the cloud_test layout: a TextView found by id and the
 * ConstraintLayout root, which bind exposes both as rootView and as rowTripRoot.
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

public final class CloudTestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cloudTestName;

  @NonNull
  public final ConstraintLayout rowTripRoot;

  private CloudTestBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cloudTestName,
      @NonNull ConstraintLayout rowTripRoot) {
    this.rootView = rootView;
    this.cloudTestName = cloudTestName;
    this.rowTripRoot = rowTripRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloudTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root, not the parent, reaches bind. A true
    // attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.cloud_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudTestBinding bind(@NonNull View rootView) {
    int id;
    // If cloud_test_name is absent, the block is left early and the exception below names it.
    // Otherwise the root cast follows, which throws ClassCastException for a root that is not a
    // ConstraintLayout.
    missingId: {
      id = R.id.cloud_test_name;
      TextView cloudTestName = ViewBindings.findChildViewById(rootView, id);
      if (cloudTestName == null) {
        break missingId;
      }

      ConstraintLayout rowTripRoot = (ConstraintLayout) rootView;

      return new CloudTestBinding((ConstraintLayout) rootView, cloudTestName, rowTripRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
