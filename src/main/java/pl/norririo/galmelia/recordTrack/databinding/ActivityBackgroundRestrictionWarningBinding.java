/*
 * Holds typed references to the views of the background-restriction warning layout, whose root is
 * a ScrollView. inflate builds the tree from R.layout.activity_background_restriction_warning and
 * passes it to bind. bind looks up all eleven child views by ID and hands them to the private
 * constructor. Unlike the add-POI binding, every view here is required: if any lookup returns
 * null, bind throws a NullPointerException naming the first missing ID in check order.
 */
package pl.norririo.galmelia.recordTrack.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.norririo.galmelia.coreAndroid.view.GalmeliaActionButton;
import pl.norririo.galmelia.recordTrack.R;

/**
 * Implements ViewBinding with the ScrollView root as getRoot; the eleven child views are public
 * final fields set once by bind.
 */
public final class ActivityBackgroundRestrictionWarningBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Typed as the project's GalmeliaActionButton. If the view under this ID is a different class,
   * the generic lookup in bind fails with ClassCastException instead of returning null.
   */
  @NonNull
  public final GalmeliaActionButton goToSettingsButton;

  @NonNull
  public final TextView header1Text;

  @NonNull
  public final TextView header2Text;

  @NonNull
  public final TextView recordTrackAnyway;

  @NonNull
  public final ImageView topImage;

  @NonNull
  public final TextView warningInSettings;

  @NonNull
  public final TextView warningInstruction;

  @NonNull
  public final TextView warningText;

  @NonNull
  public final TextView warningText2;

  @NonNull
  public final TextView warningText3;

  @NonNull
  public final TextView warningText4;

  private ActivityBackgroundRestrictionWarningBinding(@NonNull ScrollView rootView,
      @NonNull GalmeliaActionButton goToSettingsButton, @NonNull TextView header1Text,
      @NonNull TextView header2Text, @NonNull TextView recordTrackAnyway,
      @NonNull ImageView topImage, @NonNull TextView warningInSettings,
      @NonNull TextView warningInstruction, @NonNull TextView warningText,
      @NonNull TextView warningText2, @NonNull TextView warningText3,
      @NonNull TextView warningText4) {
    // Only bind calls this constructor, and only after every lookup succeeded, so no field is
    // null.
    this.rootView = rootView;
    this.goToSettingsButton = goToSettingsButton;
    this.header1Text = header1Text;
    this.header2Text = header2Text;
    this.recordTrackAnyway = recordTrackAnyway;
    this.topImage = topImage;
    this.warningInSettings = warningInSettings;
    this.warningInstruction = warningInstruction;
    this.warningText = warningText;
    this.warningText2 = warningText2;
    this.warningText3 = warningText3;
    this.warningText4 = warningText4;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBackgroundRestrictionWarningBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching; the caller must add getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBackgroundRestrictionWarningBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed so that the parent only supplies layout params. The manual addView
    // below does the attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_background_restriction_warning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBackgroundRestrictionWarningBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A break from any failed check jumps past the return to the error path, with id holding the
    // ID of the view that was not found.
    missingId: {
      // Checks run in field order, so if both header_1_text and warning_text were missing, only
      // header_1_text would be reported.
      id = R.id.go_to_settings_button;
      GalmeliaActionButton goToSettingsButton = ViewBindings.findChildViewById(rootView, id);
      if (goToSettingsButton == null) {
        break missingId;
      }

      id = R.id.header_1_text;
      TextView header1Text = ViewBindings.findChildViewById(rootView, id);
      if (header1Text == null) {
        break missingId;
      }

      id = R.id.header_2_text;
      TextView header2Text = ViewBindings.findChildViewById(rootView, id);
      if (header2Text == null) {
        break missingId;
      }

      id = R.id.record_track_anyway;
      TextView recordTrackAnyway = ViewBindings.findChildViewById(rootView, id);
      if (recordTrackAnyway == null) {
        break missingId;
      }

      id = R.id.top_image;
      ImageView topImage = ViewBindings.findChildViewById(rootView, id);
      if (topImage == null) {
        break missingId;
      }

      id = R.id.warning_in_settings;
      TextView warningInSettings = ViewBindings.findChildViewById(rootView, id);
      if (warningInSettings == null) {
        break missingId;
      }

      id = R.id.warning_instruction;
      TextView warningInstruction = ViewBindings.findChildViewById(rootView, id);
      if (warningInstruction == null) {
        break missingId;
      }

      id = R.id.warning_text;
      TextView warningText = ViewBindings.findChildViewById(rootView, id);
      if (warningText == null) {
        break missingId;
      }

      id = R.id.warning_text_2;
      TextView warningText2 = ViewBindings.findChildViewById(rootView, id);
      if (warningText2 == null) {
        break missingId;
      }

      id = R.id.warning_text_3;
      TextView warningText3 = ViewBindings.findChildViewById(rootView, id);
      if (warningText3 == null) {
        break missingId;
      }

      id = R.id.warning_text_4;
      TextView warningText4 = ViewBindings.findChildViewById(rootView, id);
      if (warningText4 == null) {
        break missingId;
      }

      // Casting the root to ScrollView throws ClassCastException if the layout's root is another
      // type. This happens only after all child lookups succeed.
      return new ActivityBackgroundRestrictionWarningBinding((ScrollView) rootView,
          goToSettingsButton, header1Text, header2Text, recordTrackAnyway, topImage,
          warningInSettings, warningInstruction, warningText, warningText2, warningText3,
          warningText4);
    }
    // Reached only through a break. The resource name of id replaces the bare integer in the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
