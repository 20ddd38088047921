/*
 * Wraps the root of the fragment_set_position_intro layout, which binds no child views, so inflate
 * and bind only produce and cast the ConstraintLayout root.
 */
package pl.norririo.galmelia.wayPoints.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import pl.norririo.galmelia.wayPoints.R;

public final class FragmentSetPositionIntroBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private FragmentSetPositionIntroBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSetPositionIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSetPositionIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for LayoutParams only; when attachToParent is true the root is added to
    // it afterwards, so a non-null parent is needed then.
    View root = inflater.inflate(R.layout.fragment_set_position_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSetPositionIntroBinding bind(@NonNull View rootView) {
    // With no child lookups to fail, this explicit check is the only guard, and it reports the
    // null argument by name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a ConstraintLayout.
    return new FragmentSetPositionIntroBinding((ConstraintLayout) rootView);
  }
}
