/*
 * Wraps the chip_view layout, whose root view is itself a Chip, so the binding holds only that
 * root and has no child lookups. Both inflate overloads end in bind, and bind can also take a Chip
 * that was inflated elsewhere.
 */
package pl.norririo.galmelia.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.Chip;

import pl.norririo.galmelia.search.R;

public final class ChipViewBinding implements ViewBinding {
  @NonNull
  private final Chip rootView;

  private ChipViewBinding(@NonNull Chip rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Chip getRoot() {
    return rootView;
  }

  @NonNull
  public static ChipViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChipViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated detached so the parent only supplies layout params; it is added below
    // only when attachToParent is true, and then parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.chip_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return ChipViewBinding.bind(root);
  }

  @NonNull
  public static ChipViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any view that is not a Chip fails here with ClassCastException instead of producing a
    // binding.
    return new ChipViewBinding((Chip) rootView);
  }
}
