/*
 * Holds direct references to the remove-map dialog's views: a ConstraintLayout root, the no and
 * yes buttons and a title text. Both inflate overloads funnel into bind. bind resolves each child
 * by id and builds the binding only when every one is found; otherwise it throws.
 */
package pl.norririo.galmelia.offlineMapsPresentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.norririo.galmelia.coreAndroid.view.GalmeliaActionButton;
import pl.norririo.galmelia.coreAndroid.view.GalmeliaAltActionButton;
import pl.norririo.galmelia.offlineMapsPresentation.R;

public final class DialogRemoveMapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GalmeliaAltActionButton no;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final GalmeliaActionButton yes;

  private DialogRemoveMapBinding(@NonNull ConstraintLayout rootView,
      @NonNull GalmeliaAltActionButton no, @NonNull TextView titleText,
      @NonNull GalmeliaActionButton yes) {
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
  public static DialogRemoveMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the XML root's layout params are ignored and the view is
    // returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRemoveMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets parent supply layout params while inflate still
    // returns the inflated root, not parent, which bind needs. Because attaching happens manually
    // afterwards, a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_remove_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRemoveMapBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so a break leaves the missing view's id for the message
    // below. The views are checked in the order no, title_text, yes, and the first absent one is
    // reported.
    missingId: {
      id = R.id.no;
      GalmeliaAltActionButton no = ViewBindings.findChildViewById(rootView, id);
      if (no == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.yes;
      GalmeliaActionButton yes = ViewBindings.findChildViewById(rootView, id);
      if (yes == null) {
        break missingId;
      }

      return new DialogRemoveMapBinding((ConstraintLayout) rootView, no, titleText, yes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
