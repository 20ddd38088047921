/*
 * Wraps one inflated theme-choice layout and keeps direct references to its ImageView, its
 * TextView, three MaterialCardView items with a TextView each, and its root. Both inflate
 * overloads build the view tree and pass it to bind, which finds every required child and creates
 * the instance; bind also works alone on a tree that already exists. A missing required view makes
 * bind throw rather than return, so every public field of an instance is non-null.
 */
package pl.norririo.galmelia.settings.databinding;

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

import com.google.android.material.card.MaterialCardView;

import pl.norririo.galmelia.settings.R;

public final class LayoutAppThemeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final MaterialCardView themeDark;

  @NonNull
  public final TextView themeDarkText;

  @NonNull
  public final MaterialCardView themeDefault;

  @NonNull
  public final TextView themeDefaultText;

  @NonNull
  public final MaterialCardView themeLight;

  @NonNull
  public final TextView themeLightText;

  /**
   * Same object as rootView: bind casts the view it receives once for each of the two fields.
   */
  @NonNull
  public final ConstraintLayout tilesPickRoot;

  /**
   * Private, so instances come only from bind, which has already rejected any null lookup.
   */
  private LayoutAppThemeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView2,
      @NonNull TextView textView2, @NonNull MaterialCardView themeDark,
      @NonNull TextView themeDarkText, @NonNull MaterialCardView themeDefault,
      @NonNull TextView themeDefaultText, @NonNull MaterialCardView themeLight,
      @NonNull TextView themeLightText, @NonNull ConstraintLayout tilesPickRoot) {
    this.rootView = rootView;
    this.imageView2 = imageView2;
    this.textView2 = textView2;
    this.themeDark = themeDark;
    this.themeDarkText = themeDarkText;
    this.themeDefault = themeDefault;
    this.themeDefaultText = themeDefaultText;
    this.themeLight = themeLight;
    this.themeLightText = themeLightText;
    this.tilesPickRoot = tilesPickRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAppThemeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, because addView is called on it.
   */
  @NonNull
  public static LayoutAppThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can build layout params from
    // it without adding the view; the attach, if asked for, happens next with those params.
    View root = inflater.inflate(R.layout.layout_app_theme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each step writes its resource ID into id before the search, so a failed search breaks out of
   * the labelled block with id naming the first missing view, in the order imageView2 through
   * theme_light_text.
   */
  @NonNull
  public static LayoutAppThemeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.theme_dark;
      MaterialCardView themeDark = ViewBindings.findChildViewById(rootView, id);
      if (themeDark == null) {
        break missingId;
      }

      id = R.id.theme_dark_text;
      TextView themeDarkText = ViewBindings.findChildViewById(rootView, id);
      if (themeDarkText == null) {
        break missingId;
      }

      id = R.id.theme_default;
      MaterialCardView themeDefault = ViewBindings.findChildViewById(rootView, id);
      if (themeDefault == null) {
        break missingId;
      }

      id = R.id.theme_default_text;
      TextView themeDefaultText = ViewBindings.findChildViewById(rootView, id);
      if (themeDefaultText == null) {
        break missingId;
      }

      id = R.id.theme_light;
      MaterialCardView themeLight = ViewBindings.findChildViewById(rootView, id);
      if (themeLight == null) {
        break missingId;
      }

      id = R.id.theme_light_text;
      TextView themeLightText = ViewBindings.findChildViewById(rootView, id);
      if (themeLightText == null) {
        break missingId;
      }

      // Runs only after all eight lookups succeed; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      ConstraintLayout tilesPickRoot = (ConstraintLayout) rootView;

      return new LayoutAppThemeBinding((ConstraintLayout) rootView, imageView2, textView2,
          themeDark, themeDarkText, themeDefault, themeDefaultText, themeLight, themeLightText,
          tilesPickRoot);
    }
    // Example: if imageView2 and textView2 are found but theme_dark is not, id still holds
    // R.id.theme_dark, and the message ends with that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
