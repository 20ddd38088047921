/*
 * Binds the view_contest layout, whose children are inflated straight into a caller-supplied
 * parent. The parent then serves as the binding's root and is typed only as View. inflate requires
 * that parent, adds the layout's views to it, and calls bind on the parent, so the six contest
 * views are found among the parent's descendants. bind constructs the binding only when all six
 * lookups succeed, and otherwise throws naming the first one missing.
 */
package pl.norririo.galmelia.trips.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.norririo.galmelia.coreAndroid.view.GalmeliaAltActionButton;
import pl.norririo.galmelia.trips.R;

public final class ViewContestBinding implements ViewBinding {
  /**
   * This is the View handed to bind. When built through inflate it is the caller's parent, not a
   * view created by the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView contestActionText;

  @NonNull
  public final GalmeliaAltActionButton contestButton;

  @NonNull
  public final TextView contestInfo;

  @NonNull
  public final ImageView contestPhoto;

  @NonNull
  public final TextView contestTitle;

  @NonNull
  public final TextView showMore;

  private ViewContestBinding(@NonNull View rootView, @NonNull TextView contestActionText,
      @NonNull GalmeliaAltActionButton contestButton, @NonNull TextView contestInfo,
      @NonNull ImageView contestPhoto, @NonNull TextView contestTitle, @NonNull TextView showMore) {
    this.rootView = rootView;
    this.contestActionText = contestActionText;
    this.contestButton = contestButton;
    this.contestInfo = contestInfo;
    this.contestPhoto = contestPhoto;
    this.contestTitle = contestTitle;
    this.showMore = showMore;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Unlike the other bindings, there is no overload without a parent and no attach flag; the
   * layout is always attached to parent.
   */
  @NonNull
  public static ViewContestBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // An explicit check, so a null parent fails with a clear message before inflation begins.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent because parent is non-null, so the new children
    // end up under parent. That is why bind is given parent rather than the inflated result.
    inflater.inflate(R.layout.view_contest, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewContestBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out and is reported.
    int id;
    // id ends as the id of the first view in this sequence that could not be found.
    missingId: {
      id = R.id.contest_action_text;
      TextView contestActionText = ViewBindings.findChildViewById(rootView, id);
      if (contestActionText == null) {
        break missingId;
      }

      id = R.id.contest_button;
      GalmeliaAltActionButton contestButton = ViewBindings.findChildViewById(rootView, id);
      if (contestButton == null) {
        break missingId;
      }

      id = R.id.contest_info;
      TextView contestInfo = ViewBindings.findChildViewById(rootView, id);
      if (contestInfo == null) {
        break missingId;
      }

      id = R.id.contest_photo;
      ImageView contestPhoto = ViewBindings.findChildViewById(rootView, id);
      if (contestPhoto == null) {
        break missingId;
      }

      id = R.id.contest_title;
      TextView contestTitle = ViewBindings.findChildViewById(rootView, id);
      if (contestTitle == null) {
        break missingId;
      }

      id = R.id.show_more;
      TextView showMore = ViewBindings.findChildViewById(rootView, id);
      if (showMore == null) {
        break missingId;
      }

      // There is no cast, because the root is kept as a plain View, so any container type can host
      // these views.
      return new ViewContestBinding(rootView, contestActionText, contestButton, contestInfo,
          contestPhoto, contestTitle, showMore);
    }
    // Only reached by a break. For example, if only show_more is absent, the first five lookups
    // succeed, and the message uses the resource name for R.id.show_more.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
