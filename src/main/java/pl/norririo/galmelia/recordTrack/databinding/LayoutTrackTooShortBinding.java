/*
 * Binds the layout_track_too_short layout. inflate creates the tree, and bind finds four child
 * views by id, two of them of the app's own GalmeliaProgressButton and GalmeliaActionButton types.
 * bind stores them with the root through the private constructor. Each instance therefore has
 * every view set; otherwise bind throws, naming the first absent id.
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

import pl.norririo.galmelia.coreAndroid.view.GalmeliaActionButton;
import pl.norririo.galmelia.coreAndroid.view.GalmeliaProgressButton;
import pl.norririo.galmelia.recordTrack.R;

public final class LayoutTrackTooShortBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GalmeliaProgressButton backToRecording;

  @NonNull
  public final ImageView goRecording;

  @NonNull
  public final GalmeliaActionButton removeButton2;

  @NonNull
  public final TextView trackTooShort;

  private LayoutTrackTooShortBinding(@NonNull ConstraintLayout rootView,
      @NonNull GalmeliaProgressButton backToRecording, @NonNull ImageView goRecording,
      @NonNull GalmeliaActionButton removeButton2, @NonNull TextView trackTooShort) {
    this.rootView = rootView;
    this.backToRecording = backToRecording;
    this.goRecording = goRecording;
    this.removeButton2 = removeButton2;
    this.trackTooShort = trackTooShort;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTrackTooShortBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no parent layout params apply and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTrackTooShortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is fixed to false so that root is this layout's top view and bind can search it. The
    // requested attach happens through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_track_too_short, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTrackTooShortBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so after a break it names the view that was not found.
    missingId: {
      id = R.id.back_to_recording;
      // findChildViewById is generic, so its result is assigned to GalmeliaProgressButton without
      // an explicit cast. A view of another type under this id fails here with ClassCastException.
      GalmeliaProgressButton backToRecording = ViewBindings.findChildViewById(rootView, id);
      if (backToRecording == null) {
        break missingId;
      }

      id = R.id.go_recording;
      ImageView goRecording = ViewBindings.findChildViewById(rootView, id);
      if (goRecording == null) {
        break missingId;
      }

      id = R.id.remove_button_2;
      GalmeliaActionButton removeButton2 = ViewBindings.findChildViewById(rootView, id);
      if (removeButton2 == null) {
        break missingId;
      }

      id = R.id.track_too_short;
      TextView trackTooShort = ViewBindings.findChildViewById(rootView, id);
      if (trackTooShort == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed. The cast requires a ConstraintLayout root.
      return new LayoutTrackTooShortBinding((ConstraintLayout) rootView, backToRecording,
          goRecording, removeButton2, trackTooShort);
    }
    // Example: if back_to_recording and go_recording exist but remove_button_2 does not, id is
    // R.id.remove_button_2. The message then ends in package:id/remove_button_2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
