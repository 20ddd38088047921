/*
 * Binds the layout_your_position layout. inflate creates the tree, and bind finds positionImg,
 * positionText, positionValue and sharePosition by id, handing them with the root to the private
 * constructor. Only bind builds instances, so a binding never lacks a view. The first absent id
 * makes bind throw NullPointerException instead.
 */
package pl.norririo.galmelia.recordTrack.databinding;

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

import pl.norririo.galmelia.recordTrack.R;

public final class LayoutYourPositionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView positionImg;

  @NonNull
  public final TextView positionText;

  @NonNull
  public final TextView positionValue;

  @NonNull
  public final ImageView sharePosition;

  private LayoutYourPositionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView positionImg, @NonNull TextView positionText, @NonNull TextView positionValue,
      @NonNull ImageView sharePosition) {
    this.rootView = rootView;
    this.positionImg = positionImg;
    this.positionText = positionText;
    this.positionValue = positionValue;
    this.sharePosition = sharePosition;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutYourPositionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no parent layout params apply and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutYourPositionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that bind gets this layout's root rather than the parent. addView does
    // the attaching afterwards and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_your_position, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutYourPositionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump straight to the throw below, with id still set
    // to the view that was not found.
    missingId: {
      id = R.id.position_img;
      ImageView positionImg = ViewBindings.findChildViewById(rootView, id);
      if (positionImg == null) {
        break missingId;
      }

      id = R.id.position_text;
      TextView positionText = ViewBindings.findChildViewById(rootView, id);
      if (positionText == null) {
        break missingId;
      }

      id = R.id.position_value;
      TextView positionValue = ViewBindings.findChildViewById(rootView, id);
      if (positionValue == null) {
        break missingId;
      }

      id = R.id.share_position;
      ImageView sharePosition = ViewBindings.findChildViewById(rootView, id);
      if (sharePosition == null) {
        break missingId;
      }

      // Reached only when all four views were found. The cast needs the root to be a
      // ConstraintLayout.
      return new LayoutYourPositionBinding((ConstraintLayout) rootView, positionImg, positionText,
          positionValue, sharePosition);
    }
    // Example: if only share_position is absent, id is R.id.share_position and the message ends in
    // package:id/share_position.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
