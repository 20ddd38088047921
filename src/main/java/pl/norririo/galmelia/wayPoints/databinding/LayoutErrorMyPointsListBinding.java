/*
 * Binds the points list error layout: inflate first builds the tree from
 * R.layout.layout_error_my_points_list, then bind finds a text view and a GalmeliaActionButton by
 * id under the root. bind keeps both, with the ConstraintLayout root, in final fields. A missing
 * id makes bind throw instead of returning.
 */
package pl.norririo.galmelia.wayPoints.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.norririo.galmelia.coreAndroid.view.GalmeliaActionButton;
import pl.norririo.galmelia.wayPoints.R;

public final class LayoutErrorMyPointsListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView myPointsErrorListText;

  @NonNull
  public final GalmeliaActionButton myPointsErrorListTryAgain;

  /**
   * Private; bind passes the root and both looked-up views.
   */
  private LayoutErrorMyPointsListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView myPointsErrorListText,
      @NonNull GalmeliaActionButton myPointsErrorListTryAgain) {
    this.rootView = rootView;
    this.myPointsErrorListText = myPointsErrorListText;
    this.myPointsErrorListTryAgain = myPointsErrorListTryAgain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutErrorMyPointsListBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root without a parent, so the caller is responsible for adding it to a view
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutErrorMyPointsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_error_my_points_list, parent, false);
    // attachToParent true requires a non-null parent, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutErrorMyPointsListBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id still set, for the error message.
    int id;
    missingId: {
      id = R.id.my_points_error_list_text;
      TextView myPointsErrorListText = ViewBindings.findChildViewById(rootView, id);
      if (myPointsErrorListText == null) {
        break missingId;
      }

      // Reached only if the text view exists; a view of another class with this id throws
      // ClassCastException at this assignment.
      id = R.id.my_points_error_list_try_again;
      GalmeliaActionButton myPointsErrorListTryAgain = ViewBindings.findChildViewById(rootView, id);
      if (myPointsErrorListTryAgain == null) {
        break missingId;
      }

      return new LayoutErrorMyPointsListBinding((ConstraintLayout) rootView, myPointsErrorListText,
          myPointsErrorListTryAgain);
    }
    // If the button is absent, id still holds my_points_error_list_try_again, so the message ends
    // with package:id/my_points_error_list_try_again.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
