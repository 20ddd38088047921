/*
 * Binds the voucher dialog, whose ConstraintLayout root shows a title, a divider and a map name,
 * and embeds two sub-layouts: one with a voucher form and one with a go-to-login panel. bind finds
 * each embedded layout's root view by id and delegates to that layout's own binding class, so the
 * nested bindings wrap views already inside this tree rather than inflating new ones. Both
 * sub-bindings are required, so a built binding always has both.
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

import pl.norririo.galmelia.coreAndroid.view.Divider;
import pl.norririo.galmelia.offlineMapsPresentation.R;

public final class FragmentDialogVoucherBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding over the view found under fragment_dialog_voucher_user_logged. That view is
   * also the nested binding's getRoot.
   */
  @NonNull
  public final FragmentDialogVoucherUserLoggedBinding fragmentDialogVoucherUserLogged;

  @NonNull
  public final FragmentDialogVoucherUserNotLoggedBinding fragmentDialogVoucherUserNotLogged;

  @NonNull
  public final AppCompatTextView voucherMapName;

  @NonNull
  public final AppCompatTextView voucherTitle;

  @NonNull
  public final Divider voucherTitleDivider;

  private FragmentDialogVoucherBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentDialogVoucherUserLoggedBinding fragmentDialogVoucherUserLogged,
      @NonNull FragmentDialogVoucherUserNotLoggedBinding fragmentDialogVoucherUserNotLogged,
      @NonNull AppCompatTextView voucherMapName, @NonNull AppCompatTextView voucherTitle,
      @NonNull Divider voucherTitleDivider) {
    this.rootView = rootView;
    this.fragmentDialogVoucherUserLogged = fragmentDialogVoucherUserLogged;
    this.fragmentDialogVoucherUserNotLogged = fragmentDialogVoucherUserNotLogged;
    this.voucherMapName = voucherMapName;
    this.voucherTitle = voucherTitle;
    this.voucherTitleDivider = voucherTitleDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogVoucherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogVoucherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params here; returning the inflated root instead of parent
    // depends on attach being false. The addView below fails if attachToParent is true with a null
    // parent.
    View root = inflater.inflate(R.layout.fragment_dialog_voucher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogVoucherBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fragment_dialog_voucher_user_logged;
      // Looked up as a plain View because the nested bind does its own typing and child checks.
      View fragmentDialogVoucherUserLogged = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDialogVoucherUserLogged == null) {
        break missingId;
      }
      // A failure inside the nested bind throws from there with the sub-layout's missing id, for
      // example voucher_code_value, not one of this class's ids. The remaining lookups here are
      // then skipped.
      FragmentDialogVoucherUserLoggedBinding binding_fragmentDialogVoucherUserLogged = FragmentDialogVoucherUserLoggedBinding.bind(fragmentDialogVoucherUserLogged);

      id = R.id.fragment_dialog_voucher_user_not_logged;
      View fragmentDialogVoucherUserNotLogged = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDialogVoucherUserNotLogged == null) {
        break missingId;
      }
      // Built before the text views are checked, so a missing voucher_title is only reported after
      // both sub-layouts have bound successfully.
      FragmentDialogVoucherUserNotLoggedBinding binding_fragmentDialogVoucherUserNotLogged = FragmentDialogVoucherUserNotLoggedBinding.bind(fragmentDialogVoucherUserNotLogged);

      id = R.id.voucher_map_name;
      AppCompatTextView voucherMapName = ViewBindings.findChildViewById(rootView, id);
      if (voucherMapName == null) {
        break missingId;
      }

      id = R.id.voucher_title;
      AppCompatTextView voucherTitle = ViewBindings.findChildViewById(rootView, id);
      if (voucherTitle == null) {
        break missingId;
      }

      id = R.id.voucher_title_divider;
      Divider voucherTitleDivider = ViewBindings.findChildViewById(rootView, id);
      if (voucherTitleDivider == null) {
        break missingId;
      }

      return new FragmentDialogVoucherBinding((ConstraintLayout) rootView,
          binding_fragmentDialogVoucherUserLogged, binding_fragmentDialogVoucherUserNotLogged,
          voucherMapName, voucherTitle, voucherTitleDivider);
    }
    // id still names the lookup that failed at this level, such as voucher_title_divider if that
    // view alone is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
