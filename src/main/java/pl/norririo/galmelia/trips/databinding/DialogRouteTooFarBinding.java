/*
 * Gives typed, non-null access to the three navigation buttons and the title text of the
 * route-too-far dialog layout. inflate creates the layout and forwards its root to bind. bind
 * searches that root for each child by id and constructs the object only when all four exist;
 * otherwise it throws an exception naming the absent id.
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

import pl.norririo.galmelia.coreAndroid.view.GalmeliaAltActionButton;
import pl.norririo.galmelia.trips.R;

public final class DialogRouteTooFarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GalmeliaAltActionButton navigate;

  @NonNull
  public final GalmeliaAltActionButton navigateByGoogleMaps;

  @NonNull
  public final GalmeliaAltActionButton navigateByGalmelia;

  @NonNull
  public final TextView titleText;

  /**
   * Private; every instance comes from bind after all four lookups succeed.
   */
  private DialogRouteTooFarBinding(@NonNull ConstraintLayout rootView,
      @NonNull GalmeliaAltActionButton navigate,
      @NonNull GalmeliaAltActionButton navigateByGoogleMaps,
      @NonNull GalmeliaAltActionButton navigateByGalmelia, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.navigate = navigate;
    this.navigateByGoogleMaps = navigateByGoogleMaps;
    this.navigateByGalmelia = navigateByGalmelia;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRouteTooFarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no layout parameters come from a container and the root stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRouteTooFarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root itself, not parent. Attaching is left to
    // addView below, which requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_route_too_far, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRouteTooFarBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    // Each id is stored before its lookup, so a break reports exactly the id that failed; the
    // first missing of navigate, navigate_by_google_maps, navigate_by_galmelia, title_text is the
    // one named.
    missingId: {
      id = R.id.navigate;
      GalmeliaAltActionButton navigate = ViewBindings.findChildViewById(rootView, id);
      if (navigate == null) {
        break missingId;
      }

      id = R.id.navigate_by_google_maps;
      GalmeliaAltActionButton navigateByGoogleMaps = ViewBindings.findChildViewById(rootView, id);
      if (navigateByGoogleMaps == null) {
        break missingId;
      }

      id = R.id.navigate_by_galmelia;
      GalmeliaAltActionButton navigateByGalmelia = ViewBindings.findChildViewById(rootView, id);
      if (navigateByGalmelia == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout and throws ClassCastException
      // otherwise.
      return new DialogRouteTooFarBinding((ConstraintLayout) rootView, navigate,
          navigateByGoogleMaps, navigateByGalmelia, titleText);
    }
    // getResourceName turns the numeric id into its full resource name, so the message reads as a
    // name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
