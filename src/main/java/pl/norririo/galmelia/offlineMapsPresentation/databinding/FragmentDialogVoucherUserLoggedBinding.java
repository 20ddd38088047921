/*
 * Binds the voucher form: a ConstraintLayout root with a description, a TextInputLayout, a code
 * input, a divider, a confirm button and a result text. It can be inflated on its own or, as
 * FragmentDialogVoucherBinding does, bound through bind to a view already present in a parent
 * layout. bind checks the six children in field order and either returns a complete binding or
 * throws for the first absent one.
 */
package pl.norririo.galmelia.offlineMapsPresentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import pl.norririo.galmelia.coreAndroid.view.Divider;
import pl.norririo.galmelia.coreAndroid.view.GalmeliaProgressButton;
import pl.norririo.galmelia.offlineMapsPresentation.R;

public final class FragmentDialogVoucherUserLoggedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Divider voucherCodeDivider;

  @NonNull
  public final TextInputLayout voucherCodeLayout;

  /**
   * Looked up directly under rootView, not through voucherCodeLayout, so both ids must exist in
   * the tree.
   */
  @NonNull
  public final TextInputEditText voucherCodeValue;

  @NonNull
  public final GalmeliaProgressButton voucherConfirmButton;

  @NonNull
  public final AppCompatTextView voucherDescription;

  @NonNull
  public final TextView voucherResultText;

  /**
   * Another reference to rootView, assigned by casting the root rather than by searching for it.
   */
  @NonNull
  public final ConstraintLayout voucherUserLoggedRoot;

  private FragmentDialogVoucherUserLoggedBinding(@NonNull ConstraintLayout rootView,
      @NonNull Divider voucherCodeDivider, @NonNull TextInputLayout voucherCodeLayout,
      @NonNull TextInputEditText voucherCodeValue,
      @NonNull GalmeliaProgressButton voucherConfirmButton,
      @NonNull AppCompatTextView voucherDescription, @NonNull TextView voucherResultText,
      @NonNull ConstraintLayout voucherUserLoggedRoot) {
    this.rootView = rootView;
    this.voucherCodeDivider = voucherCodeDivider;
    this.voucherCodeLayout = voucherCodeLayout;
    this.voucherCodeValue = voucherCodeValue;
    this.voucherConfirmButton = voucherConfirmButton;
    this.voucherDescription = voucherDescription;
    this.voucherResultText = voucherResultText;
    this.voucherUserLoggedRoot = voucherUserLoggedRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogVoucherUserLoggedBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflated root gets no layout params from a parent and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogVoucherUserLoggedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate's return value as the form root, which bind requires. parent,
    // when given, only shapes layout params before the manual addView below, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_dialog_voucher_user_logged, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogVoucherUserLoggedBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so after a break the message names the failing view.
    // If voucher_confirm_button and voucher_result_text are both missing, only the confirm button
    // is reported.
    missingId: {
      id = R.id.voucher_code_divider;
      Divider voucherCodeDivider = ViewBindings.findChildViewById(rootView, id);
      if (voucherCodeDivider == null) {
        break missingId;
      }

      id = R.id.voucher_code_layout;
      TextInputLayout voucherCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (voucherCodeLayout == null) {
        break missingId;
      }

      id = R.id.voucher_code_value;
      TextInputEditText voucherCodeValue = ViewBindings.findChildViewById(rootView, id);
      if (voucherCodeValue == null) {
        break missingId;
      }

      id = R.id.voucher_confirm_button;
      GalmeliaProgressButton voucherConfirmButton = ViewBindings.findChildViewById(rootView, id);
      if (voucherConfirmButton == null) {
        break missingId;
      }

      id = R.id.voucher_description;
      AppCompatTextView voucherDescription = ViewBindings.findChildViewById(rootView, id);
      if (voucherDescription == null) {
        break missingId;
      }

      id = R.id.voucher_result_text;
      TextView voucherResultText = ViewBindings.findChildViewById(rootView, id);
      if (voucherResultText == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed. If the root is not a ConstraintLayout, the
      // cast throws ClassCastException rather than the missing-view error.
      ConstraintLayout voucherUserLoggedRoot = (ConstraintLayout) rootView;

      return new FragmentDialogVoucherUserLoggedBinding((ConstraintLayout) rootView,
          voucherCodeDivider, voucherCodeLayout, voucherCodeValue, voucherConfirmButton,
          voucherDescription, voucherResultText, voucherUserLoggedRoot);
    }
    // Converts the numeric id to its resource name, so the message shows the id's name rather than
    // a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
