/*
 * Binds the dialog_remove_poi layout, rooted in a ConstraintLayout, into an object holding its
 * title and two answer buttons. inflate builds the tree and passes it to bind. bind checks no,
 * title_text and yes in that order within the given root and throws a NullPointerException naming
 * the first id it cannot find.
 */
package pl.norririo.galmelia.recordTrack.databinding;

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
import pl.norririo.galmelia.recordTrack.R;

public final class DialogRemovePoiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as GalmeliaAltActionButton while yes is a GalmeliaActionButton; bind casts each lookup
   * to these declared types.
   */
  @NonNull
  public final GalmeliaAltActionButton no;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final GalmeliaActionButton yes;

  private DialogRemovePoiBinding(@NonNull ConstraintLayout rootView,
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
  public static DialogRemovePoiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRemovePoiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's own root comes back for bind; parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.dialog_remove_poi, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRemovePoiBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      // Checked first, so with no and title_text both absent, the error names no.
      id = R.id.no;
      // A view with this id that is not a GalmeliaAltActionButton throws ClassCastException at
      // this assignment.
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

      // Reached only after all three lookups succeed; the root must be a ConstraintLayout for this
      // cast.
      return new DialogRemovePoiBinding((ConstraintLayout) rootView, no, titleText, yes);
    }
    // id still holds the failed lookup, and getResourceName turns it into the name shown in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
