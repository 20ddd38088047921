/*
 * Wraps the welcome help layout in one object that holds its card root and typed references to
 * eight child image and text views. Both inflate overloads end in bind, and bind can also be
 * called on a view that is already inflated. bind looks up every child once, up front, so each
 * public field is set for the object's lifetime and is never null. A layout that lacks any of
 * these children makes bind throw instead of returning a partial binding.
 */
package pl.norririo.galmelia.vectorTiles.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.norririo.galmelia.vectorTiles.R;

public final class LayoutWelcomeScreenHelpBinding implements ViewBinding {
  /**
   * The inflated root itself, held apart from the child fields and exposed only through getRoot.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView bottomImage;

  @NonNull
  public final ImageView closeHelpScreen;

  @NonNull
  public final ImageView helpIcon;

  @NonNull
  public final TextView touristMapsHelpInfo;

  @NonNull
  public final TextView touristMapsHelpText;

  @NonNull
  public final ImageView galmeliaLogo;

  @NonNull
  public final TextView vectorTilesHelpInfo;

  @NonNull
  public final TextView vectorTilesHelpText;

  private LayoutWelcomeScreenHelpBinding(@NonNull CardView rootView,
      @NonNull ImageView bottomImage, @NonNull ImageView closeHelpScreen,
      @NonNull ImageView helpIcon, @NonNull TextView touristMapsHelpInfo,
      @NonNull TextView touristMapsHelpText, @NonNull ImageView galmeliaLogo,
      @NonNull TextView vectorTilesHelpInfo, @NonNull TextView vectorTilesHelpText) {
    this.rootView = rootView;
    this.bottomImage = bottomImage;
    this.closeHelpScreen = closeHelpScreen;
    this.helpIcon = helpIcon;
    this.touristMapsHelpInfo = touristMapsHelpInfo;
    this.touristMapsHelpText = touristMapsHelpText;
    this.galmeliaLogo = galmeliaLogo;
    this.vectorTilesHelpInfo = vectorTilesHelpInfo;
    this.vectorTilesHelpText = vectorTilesHelpText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWelcomeScreenHelpBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root gets no layout parameters from a container and is attached
    // to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWelcomeScreenHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent but attach set to false, LayoutInflater still applies the parent's layout
    // parameters and returns the layout's own root rather than the parent, so bind always receives
    // the CardView.
    View root = inflater.inflate(R.layout.layout_welcome_screen_help, parent, false);
    // When attachToParent is true, parent must be non-null, because it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWelcomeScreenHelpBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id before it runs, so when one returns null and breaks out, id holds
    // exactly the missing ID. Lookups stop at the first gap. For example, if help_icon is absent,
    // bottom_image and close_help_screen are found, id becomes R.id.help_icon, and the break skips
    // the rest, including the constructor.
    missingId: {
      id = R.id.bottom_image;
      // findChildViewById searches below rootView and skips rootView itself, so the root's own ID
      // never satisfies a lookup.
      ImageView bottomImage = ViewBindings.findChildViewById(rootView, id);
      if (bottomImage == null) {
        break missingId;
      }

      id = R.id.close_help_screen;
      ImageView closeHelpScreen = ViewBindings.findChildViewById(rootView, id);
      if (closeHelpScreen == null) {
        break missingId;
      }

      id = R.id.help_icon;
      ImageView helpIcon = ViewBindings.findChildViewById(rootView, id);
      if (helpIcon == null) {
        break missingId;
      }

      id = R.id.tourist_maps_help_info;
      TextView touristMapsHelpInfo = ViewBindings.findChildViewById(rootView, id);
      if (touristMapsHelpInfo == null) {
        break missingId;
      }

      id = R.id.tourist_maps_help_text;
      TextView touristMapsHelpText = ViewBindings.findChildViewById(rootView, id);
      if (touristMapsHelpText == null) {
        break missingId;
      }

      id = R.id.galmelia_logo;
      ImageView galmeliaLogo = ViewBindings.findChildViewById(rootView, id);
      if (galmeliaLogo == null) {
        break missingId;
      }

      id = R.id.vector_tiles_help_info;
      TextView vectorTilesHelpInfo = ViewBindings.findChildViewById(rootView, id);
      if (vectorTilesHelpInfo == null) {
        break missingId;
      }

      id = R.id.vector_tiles_help_text;
      TextView vectorTilesHelpText = ViewBindings.findChildViewById(rootView, id);
      if (vectorTilesHelpText == null) {
        break missingId;
      }

      // The cast is unchecked, so a root that is not a CardView throws ClassCastException here,
      // after every child was found.
      return new LayoutWelcomeScreenHelpBinding((CardView) rootView, bottomImage, closeHelpScreen,
          helpIcon, touristMapsHelpInfo, touristMapsHelpText, galmeliaLogo, vectorTilesHelpInfo,
          vectorTilesHelpText);
    }
    // Only reached through a break. getResourceName turns the numeric ID into its
    // package:type/entry name, so the message ends in something like id/help_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
