/*
 * Binds the go-to-login panel, a ConstraintLayout root holding a go-to-login button and a login
 * description. Either inflate overload reaches bind, which requires both children and exposes the
 * root both via getRoot and as voucherUserNotLoggedRoot.
 */
package pl.norririo.galmelia.offlineMapsPresentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.norririo.galmelia.coreAndroid.view.GalmeliaActionButton;
import pl.norririo.galmelia.offlineMapsPresentation.R;

public final class FragmentDialogVoucherUserNotLoggedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GalmeliaActionButton voucherGoToLogin;

  @NonNull
  public final AppCompatTextView voucherLoginDescription;

  /**
   * Same instance as rootView, taken from the cast in bind.
   */
  @NonNull
  public final ConstraintLayout voucherUserNotLoggedRoot;

  private FragmentDialogVoucherUserNotLoggedBinding(@NonNull ConstraintLayout rootView,
      @NonNull GalmeliaActionButton voucherGoToLogin,
      @NonNull AppCompatTextView voucherLoginDescription,
      @NonNull ConstraintLayout voucherUserNotLoggedRoot) {
    this.rootView = rootView;
    this.voucherGoToLogin = voucherGoToLogin;
    this.voucherLoginDescription = voucherLoginDescription;
    this.voucherUserNotLoggedRoot = voucherUserNotLoggedRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogVoucherUserNotLoggedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogVoucherUserNotLoggedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false keeps the panel root as the return value passed to bind. With attachToParent
    // true, the parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.fragment_dialog_voucher_user_not_logged, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogVoucherUserNotLoggedBinding bind(@NonNull View rootView) {
    int id;
    // Only two lookups: if both views are missing, voucher_go_to_login is reported because it is
    // checked first.
    missingId: {
      id = R.id.voucher_go_to_login;
      GalmeliaActionButton voucherGoToLogin = ViewBindings.findChildViewById(rootView, id);
      if (voucherGoToLogin == null) {
        break missingId;
      }

      id = R.id.voucher_login_description;
      AppCompatTextView voucherLoginDescription = ViewBindings.findChildViewById(rootView, id);
      if (voucherLoginDescription == null) {
        break missingId;
      }

      // No lookup here, so id is untouched. A root of another type throws ClassCastException
      // instead of the missing-view error.
      ConstraintLayout voucherUserNotLoggedRoot = (ConstraintLayout) rootView;

      return new FragmentDialogVoucherUserNotLoggedBinding((ConstraintLayout) rootView,
          voucherGoToLogin, voucherLoginDescription, voucherUserNotLoggedRoot);
    }
    // Runs only after a break, so id is always one of the two ids looked up above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
