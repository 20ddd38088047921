/*
 * Binds a layout whose views are placed straight into a parent supplied by the caller: an icon and
 * a text for an activity suggestion. There is only a two-argument inflate, with no detached form.
 * The parent itself becomes the binding root, so getRoot returns the container rather than a view
 * belonging to this layout.
 */
package pl.norririo.galmelia.userMap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.norririo.galmelia.userMap.R;

public final class ViewActivityType2Binding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView activitySuggestionIcon;

  @NonNull
  public final TextView activitySuggestionText;

  private ViewActivityType2Binding(@NonNull View rootView,
      @NonNull ImageView activitySuggestionIcon, @NonNull TextView activitySuggestionText) {
    this.rootView = rootView;
    this.activitySuggestionIcon = activitySuggestionIcon;
    this.activitySuggestionText = activitySuggestionText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewActivityType2Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The NonNull annotation is not enforced at runtime, so this check fails fast with the message
    // "parent" before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so bind then searches parent
    // for them.
    inflater.inflate(R.layout.view_activity_type2, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewActivityType2Binding bind(@NonNull View rootView) {
    // The icon is checked before the text; when both are missing, only the icon id appears in the
    // exception.
    ImageView activitySuggestionIcon = ViewBindings.findChildViewById(rootView, R.id.activity_suggestion_icon);
    if (activitySuggestionIcon == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(R.id.activity_suggestion_icon)));
    }

    TextView activitySuggestionText = ViewBindings.findChildViewById(rootView, R.id.activity_suggestion_text);
    if (activitySuggestionText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(R.id.activity_suggestion_text)));
    }

    return new ViewActivityType2Binding(rootView, activitySuggestionIcon, activitySuggestionText);
  }
}
