/*
 * Binds the layout_diagram_info layout, whose single required child is an ImageView with id
 * diagram. inflate creates the layout unattached, optionally adds it to the parent, and hands the
 * root to bind, which checks for the child and throws with the resource name when it is missing.
 */
package pl.norririo.library.navigationViewLibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.norririo.library.navigationViewLibrary.R;

public final class LayoutDiagramInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView diagram;

  /**
   * Private, so instances exist only after bind has found the diagram view.
   */
  private LayoutDiagramInfoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView diagram) {
    this.rootView = rootView;
    this.diagram = diagram;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDiagramInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDiagramInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that attaching is a separate addView step; attachToParent true
    // therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_diagram_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDiagramInfoBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id set.
    int id;
    // With one lookup, the break path runs only when diagram is absent, so id always names that
    // view in the message.
    missingId: {
      id = R.id.diagram;
      ImageView diagram = ViewBindings.findChildViewById(rootView, id);
      if (diagram == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout, otherwise ClassCastException
      // is thrown.
      return new LayoutDiagramInfoBinding((ConstraintLayout) rootView, diagram);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
