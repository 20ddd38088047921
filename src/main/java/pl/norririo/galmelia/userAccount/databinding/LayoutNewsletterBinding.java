/*
 * Binds the newsletter layout's three text views to typed fields. It can be inflated on its own,
 * and ActivitySignUpWithMediaBinding also calls bind on the view it finds as newsletter_info.
 * Either way, bind checks every child and throws a NullPointerException that names the first
 * missing ID.
 */
package pl.norririo.galmelia.userAccount.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.norririo.galmelia.userAccount.R;

public final class LayoutNewsletterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView rulesNewsletter;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text3;

  private LayoutNewsletterBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView rulesNewsletter, @NonNull TextView text1, @NonNull TextView text3) {
    this.rootView = rootView;
    this.rulesNewsletter = rulesNewsletter;
    this.text1 = text1;
    this.text3 = text3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNewsletterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNewsletterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against the parent only for layout params. Attaching happens below, so the binding
    // wraps the layout root itself.
    View root = inflater.inflate(R.layout.layout_newsletter, parent, false);
    // A true flag requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNewsletterBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out of the block to the error below.
    int id;
    missingId: {
      // The order of checks decides which ID is reported when several are missing:
      // rules_newsletter, then text1, then text3.
      id = R.id.rules_newsletter;
      TextView rulesNewsletter = ViewBindings.findChildViewById(rootView, id);
      if (rulesNewsletter == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text3;
      TextView text3 = ViewBindings.findChildViewById(rootView, id);
      if (text3 == null) {
        break missingId;
      }

      // When this layout is an include in the sign-up screen, the included root must also be a
      // ConstraintLayout, or this cast fails.
      return new LayoutNewsletterBinding((ConstraintLayout) rootView, rulesNewsletter, text1, text3);
    }
    // Only a break reaches this point. id names the view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
