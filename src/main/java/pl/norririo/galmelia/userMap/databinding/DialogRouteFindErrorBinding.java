/*
 * Holds typed, non-null references to the views of the dialog_route_find_error layout: an icon, a
 * bottom image, a headline, a subheadline, a button and the root ConstraintLayout. Both inflate
 * overloads load that layout and pass its root to bind, which can also be called on a root
 * inflated elsewhere. bind looks up each required child by id and builds the instance only once
 * all five are found, so it never returns a partly filled binding. If a child is missing, binding
 * stops with a NullPointerException that names its id.
 */
package pl.norririo.galmelia.userMap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import pl.norririo.galmelia.userMap.R;

public final class DialogRouteFindErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView dialogTripsBottomImage;

  @NonNull
  public final MaterialButton tripsDialogErrorButton;

  @NonNull
  public final AppCompatTextView tripsDialogErrorHeadline;

  @NonNull
  public final ImageView tripsDialogErrorIcon;

  @NonNull
  public final AppCompatTextView tripsDialogErrorSubheadline;

  /**
   * Same object as rootView: bind takes it from the root itself rather than finding it by a child
   * lookup.
   */
  @NonNull
  public final ConstraintLayout tripsNotFoundDialogRoot;

  /**
   * Private, so instances come only from bind, after every child has been found.
   */
  private DialogRouteFindErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView dialogTripsBottomImage, @NonNull MaterialButton tripsDialogErrorButton,
      @NonNull AppCompatTextView tripsDialogErrorHeadline, @NonNull ImageView tripsDialogErrorIcon,
      @NonNull AppCompatTextView tripsDialogErrorSubheadline,
      @NonNull ConstraintLayout tripsNotFoundDialogRoot) {
    this.rootView = rootView;
    this.dialogTripsBottomImage = dialogTripsBottomImage;
    this.tripsDialogErrorButton = tripsDialogErrorButton;
    this.tripsDialogErrorHeadline = tripsDialogErrorHeadline;
    this.tripsDialogErrorIcon = tripsDialogErrorIcon;
    this.tripsDialogErrorSubheadline = tripsDialogErrorSubheadline;
    this.tripsNotFoundDialogRoot = tripsNotFoundDialogRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRouteFindErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRouteFindErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so it can build layout params for the root. Attaching
    // is always refused here and done by addView below when asked, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_route_find_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRouteFindErrorBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id so the error below can name it.
    int id;
    missingId: {
      // Lookups run in a fixed order, so if several children are missing, only the first in this
      // order is reported.
      id = R.id.dialog_trips_bottom_image;
      ImageView dialogTripsBottomImage = ViewBindings.findChildViewById(rootView, id);
      if (dialogTripsBottomImage == null) {
        break missingId;
      }

      id = R.id.trips_dialog_error_button;
      MaterialButton tripsDialogErrorButton = ViewBindings.findChildViewById(rootView, id);
      if (tripsDialogErrorButton == null) {
        break missingId;
      }

      id = R.id.trips_dialog_error_headline;
      AppCompatTextView tripsDialogErrorHeadline = ViewBindings.findChildViewById(rootView, id);
      if (tripsDialogErrorHeadline == null) {
        break missingId;
      }

      id = R.id.trips_dialog_error_icon;
      ImageView tripsDialogErrorIcon = ViewBindings.findChildViewById(rootView, id);
      if (tripsDialogErrorIcon == null) {
        break missingId;
      }

      id = R.id.trips_dialog_error_subheadline;
      AppCompatTextView tripsDialogErrorSubheadline = ViewBindings.findChildViewById(rootView, id);
      if (tripsDialogErrorSubheadline == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so a root that is not a ConstraintLayout fails
      // here with ClassCastException, not with the missing-view error.
      ConstraintLayout tripsNotFoundDialogRoot = (ConstraintLayout) rootView;

      return new DialogRouteFindErrorBinding((ConstraintLayout) rootView, dialogTripsBottomImage,
          tripsDialogErrorButton, tripsDialogErrorHeadline, tripsDialogErrorIcon,
          tripsDialogErrorSubheadline, tripsNotFoundDialogRoot);
    }
    // id still holds the id of the failed lookup, and getResourceName turns it into a readable
    // name of the form package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
