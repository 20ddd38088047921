/*
 * Binds the terms-of-use layout, a ConstraintLayout root with six required text views, and exposes
 * them as fields. The inflate methods create the views and then call bind, which checks every id
 * before building the object.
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

/**
 * Nothing is reassigned after construction, so each binding stays tied to one inflated view tree.
 */
public final class LayoutTermsOfUseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView privacyPolicy;

  @NonNull
  public final TextView rulesInfo;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView text3;

  @NonNull
  public final TextView text4;

  private LayoutTermsOfUseBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView privacyPolicy, @NonNull TextView rulesInfo, @NonNull TextView text1,
      @NonNull TextView text2, @NonNull TextView text3, @NonNull TextView text4) {
    this.rootView = rootView;
    this.privacyPolicy = privacyPolicy;
    this.rulesInfo = rulesInfo;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.text4 = text4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTermsOfUseBinding inflate(@NonNull LayoutInflater inflater) {
    // A detached root is returned, and the caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTermsOfUseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root, and attaching is done by hand just
    // below.
    View root = inflater.inflate(R.layout.layout_terms_of_use, parent, false);
    // This path needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTermsOfUseBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // The lookups run in field order, and the first miss breaks here with its id kept for the
    // error.
    missingId: {
      // findChildViewById searches under rootView, so the root itself cannot satisfy any of these
      // ids.
      id = R.id.privacy_policy;
      TextView privacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicy == null) {
        break missingId;
      }

      id = R.id.rules_info;
      TextView rulesInfo = ViewBindings.findChildViewById(rootView, id);
      if (rulesInfo == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text2;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.text3;
      TextView text3 = ViewBindings.findChildViewById(rootView, id);
      if (text3 == null) {
        break missingId;
      }

      id = R.id.text4;
      TextView text4 = ViewBindings.findChildViewById(rootView, id);
      if (text4 == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException before any binding exists.
      return new LayoutTermsOfUseBinding((ConstraintLayout) rootView, privacyPolicy, rulesInfo,
          text1, text2, text3, text4);
    }
    // getResourceName turns the kept int into a readable name, so with text3 absent the message
    // names text3 even when text4 is also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
