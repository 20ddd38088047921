/*
 * Provides typed access to the image, progress bar and text view of the layout_save_route layout,
 * held beside its ConstraintLayout root. Both inflate overloads create the view tree and pass its
 * root to bind. bind looks up the three children in order and builds the binding only when all are
 * present. Otherwise it throws a NullPointerException naming the first id it could not find.
 */
package pl.norririo.galmelia.trips.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.norririo.galmelia.trips.R;

public final class LayoutSaveRouteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView saveToPhoneImg;

  @NonNull
  public final ProgressBar saveToPhoneProgress;

  @NonNull
  public final TextView saveToPhoneText;

  private LayoutSaveRouteBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView saveToPhoneImg, @NonNull ProgressBar saveToPhoneProgress,
      @NonNull TextView saveToPhoneText) {
    this.rootView = rootView;
    this.saveToPhoneImg = saveToPhoneImg;
    this.saveToPhoneProgress = saveToPhoneProgress;
    this.saveToPhoneText = saveToPhoneText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSaveRouteBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument inflate with a null parent and false; the root gets no
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSaveRouteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. When attachToParent is true the root is added here,
    // which requires a non-null parent, and bind still gets the inflated root rather than the
    // parent.
    View root = inflater.inflate(R.layout.layout_save_route, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSaveRouteBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // id tracks the current lookup so the error path can name it. If save_to_phone_img is found
      // but save_to_phone_progress is not, id holds R.id.save_to_phone_progress at the break, and
      // save_to_phone_text is never looked up.
      id = R.id.save_to_phone_img;
      ImageView saveToPhoneImg = ViewBindings.findChildViewById(rootView, id);
      if (saveToPhoneImg == null) {
        break missingId;
      }

      id = R.id.save_to_phone_progress;
      ProgressBar saveToPhoneProgress = ViewBindings.findChildViewById(rootView, id);
      if (saveToPhoneProgress == null) {
        break missingId;
      }

      id = R.id.save_to_phone_text;
      TextView saveToPhoneText = ViewBindings.findChildViewById(rootView, id);
      if (saveToPhoneText == null) {
        break missingId;
      }

      // The cast requires the bound view to be the layout's ConstraintLayout root; any other type
      // throws ClassCastException.
      return new LayoutSaveRouteBinding((ConstraintLayout) rootView, saveToPhoneImg,
          saveToPhoneProgress, saveToPhoneText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
