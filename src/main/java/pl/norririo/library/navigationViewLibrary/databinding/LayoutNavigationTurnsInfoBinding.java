/*
 * Binds the turn-instruction panel: a separator, current and upcoming turn icons, and three text
 * views. The panel is used either on its own through inflate or, as in the top panel binding, by
 * calling bind on the root of an included copy of this layout. Either way, bind resolves all six
 * children by id and throws on the first one missing.
 */
package pl.norririo.library.navigationViewLibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.norririo.library.navigationViewLibrary.R;

public final class LayoutNavigationTurnsInfoBinding implements ViewBinding {
  /**
   * The view given to bind, cast to ConstraintLayout. When bound through an include, this is the
   * include's root and must be of that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View separator;

  @NonNull
  public final ImageView turnsImageAhead;

  @NonNull
  public final ImageView turnsImageCurrent;

  @NonNull
  public final TextView turnsInfoDistance;

  @NonNull
  public final TextView turnsItemText;

  @NonNull
  public final TextView turnsTextAhead;

  /**
   * Private so that instances come only from bind, after all six children were found.
   */
  private LayoutNavigationTurnsInfoBinding(@NonNull ConstraintLayout rootView, @NonNull View separator,
      @NonNull ImageView turnsImageAhead, @NonNull ImageView turnsImageCurrent,
      @NonNull TextView turnsInfoDistance, @NonNull TextView turnsItemText,
      @NonNull TextView turnsTextAhead) {
    this.rootView = rootView;
    this.separator = separator;
    this.turnsImageAhead = turnsImageAhead;
    this.turnsImageCurrent = turnsImageCurrent;
    this.turnsInfoDistance = turnsInfoDistance;
    this.turnsItemText = turnsItemText;
    this.turnsTextAhead = turnsTextAhead;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNavigationTurnsInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent: the root gets no LayoutParams from its XML, so the adding container falls back
    // to defaults.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNavigationTurnsInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches by hand below, so the parent is used only to build matching
    // LayoutParams and the root is what gets bound.
    View root = inflater.inflate(R.layout.layout_navigation_turns_info, parent, false);
    // attachToParent true requires a non-null parent, else addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNavigationTurnsInfoBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id to report it.
    int id;
    // With several views absent, only the first in this order is named; missing separator and
    // turns_text_ahead together report separator.
    missingId: {
      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.turns_image_ahead;
      // A view with this id but not an ImageView throws ClassCastException here instead of
      // reaching the null check.
      ImageView turnsImageAhead = ViewBindings.findChildViewById(rootView, id);
      if (turnsImageAhead == null) {
        break missingId;
      }

      id = R.id.turns_image_current;
      ImageView turnsImageCurrent = ViewBindings.findChildViewById(rootView, id);
      if (turnsImageCurrent == null) {
        break missingId;
      }

      id = R.id.turns_info_distance;
      TextView turnsInfoDistance = ViewBindings.findChildViewById(rootView, id);
      if (turnsInfoDistance == null) {
        break missingId;
      }

      id = R.id.turns_item_text;
      TextView turnsItemText = ViewBindings.findChildViewById(rootView, id);
      if (turnsItemText == null) {
        break missingId;
      }

      id = R.id.turns_text_ahead;
      TextView turnsTextAhead = ViewBindings.findChildViewById(rootView, id);
      if (turnsTextAhead == null) {
        break missingId;
      }

      // The cast is the last possible failure: all children may be present and bind still throws
      // ClassCastException if the root is another layout type.
      return new LayoutNavigationTurnsInfoBinding((ConstraintLayout) rootView, separator, turnsImageAhead,
          turnsImageCurrent, turnsInfoDistance, turnsItemText, turnsTextAhead);
    }
    // getResourceName gives the package:type/entry form of the failing id, which is what appears
    // in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
