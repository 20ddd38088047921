/*
 * Binds the search_field layout, a ConstraintLayout root holding the text input and its layout, a
 * left icon button, a progress bar, a click mask, a notification dot, a badge image and a
 * CircleImageView avatar from the de.hdodenhof library. Both inflate overloads end in bind, which
 * finds all eight children by id in a fixed order and throws NullPointerException naming the first
 * one that is absent. The private constructor runs only after every lookup succeeds, so no public
 * field is ever null.
 */
package pl.norririo.galmelia.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import pl.norririo.galmelia.search.R;

public final class SearchFieldBinding implements ViewBinding {
  /**
   * The layout's top-level ConstraintLayout, returned by getRoot; bind fills it by casting the
   * view it is given.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so whatever widget sits at click_mask is accepted, and callers get no
   * type-specific methods through this field.
   */
  @NonNull
  public final View clickMask;

  @NonNull
  public final ImageView newNotificationDot;

  @NonNull
  public final ImageView proBadge;

  /**
   * The editable text view, held separately from the TextInputLayout that wraps it; both
   * references come from their own id lookups.
   */
  @NonNull
  public final TextInputEditText searchFieldInputField;

  @NonNull
  public final TextInputLayout searchFieldInputLayout;

  @NonNull
  public final ImageButton searchFieldLeftIcon;

  @NonNull
  public final ProgressBar searchFieldProgressBar;

  @NonNull
  public final CircleImageView userAvatar;

  private SearchFieldBinding(@NonNull ConstraintLayout rootView, @NonNull View clickMask,
      @NonNull ImageView newNotificationDot, @NonNull ImageView proBadge,
      @NonNull TextInputEditText searchFieldInputField,
      @NonNull TextInputLayout searchFieldInputLayout, @NonNull ImageButton searchFieldLeftIcon,
      @NonNull ProgressBar searchFieldProgressBar, @NonNull CircleImageView userAvatar) {
    this.rootView = rootView;
    this.clickMask = clickMask;
    this.newNotificationDot = newNotificationDot;
    this.proBadge = proBadge;
    this.searchFieldInputField = searchFieldInputField;
    this.searchFieldInputLayout = searchFieldInputLayout;
    this.searchFieldLeftIcon = searchFieldLeftIcon;
    this.searchFieldProgressBar = searchFieldProgressBar;
    this.userAvatar = userAvatar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that root is the search field's own ConstraintLayout; it
    // is attached by hand below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.search_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return SearchFieldBinding.bind(root);
  }

  @NonNull
  public static SearchFieldBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be reported by name.
    int id;
    // A null lookup breaks out of this labelled block with id still set to the id that failed.
    // Example: if pro_badge is missing, click_mask and new_notification_dot are found, id becomes
    // R.id.pro_badge, the remaining five lookups never run, and the message names pro_badge.
    missingId: {
      id = R.id.click_mask;
      // Because the target type is View, this lookup fails only when no view has the id, never
      // because of the view's class.
      View clickMask = ViewBindings.findChildViewById(rootView, id);
      if (clickMask == null) {
        break missingId;
      }

      id = R.id.new_notification_dot;
      ImageView newNotificationDot = ViewBindings.findChildViewById(rootView, id);
      if (newNotificationDot == null) {
        break missingId;
      }

      id = R.id.pro_badge;
      ImageView proBadge = ViewBindings.findChildViewById(rootView, id);
      if (proBadge == null) {
        break missingId;
      }

      id = R.id.search_field_input_field;
      // The input field is looked up before its enclosing input layout. If both are missing, only
      // search_field_input_field is reported.
      TextInputEditText searchFieldInputField = ViewBindings.findChildViewById(rootView, id);
      if (searchFieldInputField == null) {
        break missingId;
      }

      id = R.id.search_field_input_layout;
      TextInputLayout searchFieldInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchFieldInputLayout == null) {
        break missingId;
      }

      id = R.id.search_field_left_icon;
      ImageButton searchFieldLeftIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchFieldLeftIcon == null) {
        break missingId;
      }

      id = R.id.search_field_progress_bar;
      ProgressBar searchFieldProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (searchFieldProgressBar == null) {
        break missingId;
      }

      id = R.id.user_avatar;
      // CircleImageView is a third-party view class; a view of another type at user_avatar fails
      // here with ClassCastException.
      CircleImageView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all eight lookups succeed, so a root of
      // the wrong type fails here rather than at the first lookup.
      return new SearchFieldBinding((ConstraintLayout) rootView, clickMask, newNotificationDot,
          proBadge, searchFieldInputField, searchFieldInputLayout, searchFieldLeftIcon,
          searchFieldProgressBar, userAvatar);
    }
    // Reached only through a break. getResourceName turns the stored id into its resource name for
    // the message, and it throws Resources.NotFoundException if the id is unknown to the root's
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
