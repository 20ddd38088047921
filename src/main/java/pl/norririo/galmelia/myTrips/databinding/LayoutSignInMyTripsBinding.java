/*
 * Gives typed access to the layout_sign_in_my_trips layout: a ConstraintLayout root with a
 * Guideline, a GalmeliaActionButton, a TextView and an ImageView. FragmentMyTripsBinding.bind
 * calls bind on the sign_in_layout subtree, and the inflate overloads call it on a newly inflated
 * root. bind refuses to construct an instance unless all four children are found, so the fields
 * are never null.
 */
package pl.norririo.galmelia.myTrips.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.norririo.galmelia.coreAndroid.view.GalmeliaActionButton;
import pl.norririo.galmelia.myTrips.R;

public final class LayoutSignInMyTripsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline bottomGuideline;

  @NonNull
  public final GalmeliaActionButton signInButton;

  @NonNull
  public final TextView signInText;

  @NonNull
  public final ImageView galmeliaLogo;

  /**
   * Private: only bind creates instances, after its lookups succeed.
   */
  private LayoutSignInMyTripsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline bottomGuideline, @NonNull GalmeliaActionButton signInButton,
      @NonNull TextView signInText, @NonNull ImageView galmeliaLogo) {
    this.rootView = rootView;
    this.bottomGuideline = bottomGuideline;
    this.signInButton = signInButton;
    this.signInText = signInText;
    this.galmeliaLogo = galmeliaLogo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSignInMyTripsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root stays detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSignInMyTripsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater size the root for that parent without attaching
    // it yet.
    View root = inflater.inflate(R.layout.layout_sign_in_my_trips, parent, false);
    // A true flag needs a non-null parent; otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSignInMyTripsBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup breaks out with its id kept in id, so exactly one missing view is
    // named even when several are absent.
    missingId: {
      id = R.id.bottom_guideline;
      Guideline bottomGuideline = ViewBindings.findChildViewById(rootView, id);
      if (bottomGuideline == null) {
        break missingId;
      }

      id = R.id.sign_in_button;
      // The view with sign_in_button must be a GalmeliaActionButton; any other type throws
      // ClassCastException on assignment.
      GalmeliaActionButton signInButton = ViewBindings.findChildViewById(rootView, id);
      if (signInButton == null) {
        break missingId;
      }

      id = R.id.sign_in_text;
      TextView signInText = ViewBindings.findChildViewById(rootView, id);
      if (signInText == null) {
        break missingId;
      }

      id = R.id.galmelia_logo;
      ImageView galmeliaLogo = ViewBindings.findChildViewById(rootView, id);
      if (galmeliaLogo == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout and is reached only once all four
      // children exist.
      return new LayoutSignInMyTripsBinding((ConstraintLayout) rootView, bottomGuideline,
          signInButton, signInText, galmeliaLogo);
    }
    // When called through FragmentMyTripsBinding.bind, this names the missing child inside
    // sign_in_layout, for example one ending in id/sign_in_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
