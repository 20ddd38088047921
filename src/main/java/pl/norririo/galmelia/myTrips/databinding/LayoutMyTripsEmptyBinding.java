/*
 * Gives typed access to the layout_my_trips_empty layout: a ConstraintLayout root with a
 * Guideline, two TextViews and an ImageView. FragmentMyTripsBinding.bind calls bind on the subtree
 * found under empty_my_trips_layout, and the inflate overloads call it on a freshly inflated root.
 * In both cases, bind throws before construction if any child is absent.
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

import pl.norririo.galmelia.myTrips.R;

public final class LayoutMyTripsEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline bottomGuideline;

  @NonNull
  public final TextView emptyContent;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final ImageView goRecording;

  /**
   * Private, so every instance passes through bind's null checks first.
   */
  private LayoutMyTripsEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline bottomGuideline, @NonNull TextView emptyContent,
      @NonNull TextView emptyText, @NonNull ImageView goRecording) {
    this.rootView = rootView;
    this.bottomGuideline = bottomGuideline;
    this.emptyContent = emptyContent;
    this.emptyText = emptyText;
    this.goRecording = goRecording;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMyTripsEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is left detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMyTripsEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_my_trips_empty, parent, false);
    // When true, parent must not be null; addView on a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMyTripsEmptyBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup that returns null breaks here with id still naming it, and later children are
    // not checked.
    missingId: {
      id = R.id.bottom_guideline;
      Guideline bottomGuideline = ViewBindings.findChildViewById(rootView, id);
      if (bottomGuideline == null) {
        break missingId;
      }

      id = R.id.empty_content;
      TextView emptyContent = ViewBindings.findChildViewById(rootView, id);
      if (emptyContent == null) {
        break missingId;
      }

      id = R.id.empty_text;
      // A view under empty_text that is not a TextView throws ClassCastException at this
      // assignment.
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.go_recording;
      ImageView goRecording = ViewBindings.findChildViewById(rootView, id);
      if (goRecording == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout, checked by the cast only after all four
      // lookups passed.
      return new LayoutMyTripsEmptyBinding((ConstraintLayout) rootView, bottomGuideline,
          emptyContent, emptyText, goRecording);
    }
    // When this runs through FragmentMyTripsBinding.bind, the message names the missing child of
    // this subtree, not empty_my_trips_layout itself.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
