/*
 * Holds the title text and the two buttons of the dialog_remove_category_warning layout under a
 * ConstraintLayout root. It is filled either from a fresh inflation or from an existing view
 * through bind, which fails on the first of its three ids that it cannot find.
 */
package pl.norririo.galmelia.wayPoints.databinding;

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

import pl.norririo.galmelia.wayPoints.R;

public final class DialogRemoveCategoryWarningBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton no;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final MaterialButton yes;

  private DialogRemoveCategoryWarningBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton no, @NonNull TextView titleText, @NonNull MaterialButton yes) {
    // Kept private; getRoot returns it as the ConstraintLayout that bind cast it to.
    this.rootView = rootView;
    this.no = no;
    this.titleText = titleText;
    this.yes = yes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRemoveCategoryWarningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRemoveCategoryWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's LayoutParams here; attaching is decided by attachToParent
    // below, which requires a non-null parent when true.
    View root = inflater.inflate(R.layout.dialog_remove_category_warning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRemoveCategoryWarningBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view, which is reported below.
    int id;
    // Lookups run in the order no, title_text, yes; if several are missing, the first in that
    // order is the one reported.
    missingId: {
      id = R.id.no;
      MaterialButton no = ViewBindings.findChildViewById(rootView, id);
      if (no == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.yes;
      MaterialButton yes = ViewBindings.findChildViewById(rootView, id);
      if (yes == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new DialogRemoveCategoryWarningBinding((ConstraintLayout) rootView, no, titleText, yes);
    }
    // Turns the remembered id into its resource name, such as one ending in id/yes when only the
    // yes button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
