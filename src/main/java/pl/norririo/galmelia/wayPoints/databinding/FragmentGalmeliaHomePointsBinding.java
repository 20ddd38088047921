/*
 * Binds the home points layout to typed fields: either inflate overload turns
 * R.layout.fragment_galmelia_home_points into a view tree and hands its root to bind. bind looks
 * up six child views by id and passes them, with the root, to the private constructor. Callers
 * then use the public fields and getRoot instead of repeated lookups. bind can also be called on a
 * tree inflated elsewhere, and the same lookups and failures apply.
 */
package pl.norririo.galmelia.wayPoints.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.norririo.galmelia.coreAndroid.error.ErrorView;
import pl.norririo.galmelia.coreAndroid.view.MoreView;
import pl.norririo.galmelia.wayPoints.R;
import pl.norririo.galmelia.wayPoints.intro.view.list.UserPointList;

/**
 * Holds the views of fragment_galmelia_home_points. Every field is non-null once bind returns,
 * because bind throws rather than build a partial binding.
 */
public final class FragmentGalmeliaHomePointsBinding implements ViewBinding {
  /**
   * Layout root, reachable from outside only through getRoot as the ViewBinding interface
   * requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ErrorView homePointsErrorView;

  @NonNull
  public final UserPointList homePointsList;

  @NonNull
  public final ConstraintLayout homePointsListRoot;

  @NonNull
  public final MoreView homePointsMoreText;

  @NonNull
  public final ProgressBar homePointsProgressView;

  @NonNull
  public final TextView introPointsLabel;

  /**
   * Private so that bind is the sole caller, and bind reaches it only after every lookup has
   * succeeded.
   */
  private FragmentGalmeliaHomePointsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ErrorView homePointsErrorView, @NonNull UserPointList homePointsList,
      @NonNull ConstraintLayout homePointsListRoot, @NonNull MoreView homePointsMoreText,
      @NonNull ProgressBar homePointsProgressView, @NonNull TextView introPointsLabel) {
    this.rootView = rootView;
    this.homePointsErrorView = homePointsErrorView;
    this.homePointsList = homePointsList;
    this.homePointsListRoot = homePointsListRoot;
    this.homePointsMoreText = homePointsMoreText;
    this.homePointsProgressView = homePointsProgressView;
    this.introPointsLabel = introPointsLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGalmeliaHomePointsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the returned root is loose and the caller must add getRoot to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGalmeliaHomePointsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root's layout parameters be built for that parent, while false makes
    // inflate return the layout root itself rather than parent, which is what bind expects.
    View root = inflater.inflate(R.layout.fragment_galmelia_home_points, parent, false);
    if (attachToParent) {
      // Attaching happens by hand after inflating; attachToParent true needs a non-null parent,
      // since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGalmeliaHomePointsBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id still set, for the error message.
    int id;
    missingId: {
      // Ids are tried in field order and the first miss ends the search, so with both the list and
      // the label absent only home_points_list is reported.
      id = R.id.home_points_error_view;
      ErrorView homePointsErrorView = ViewBindings.findChildViewById(rootView, id);
      if (homePointsErrorView == null) {
        break missingId;
      }

      id = R.id.home_points_list;
      UserPointList homePointsList = ViewBindings.findChildViewById(rootView, id);
      if (homePointsList == null) {
        break missingId;
      }

      id = R.id.home_points_list_root;
      ConstraintLayout homePointsListRoot = ViewBindings.findChildViewById(rootView, id);
      if (homePointsListRoot == null) {
        break missingId;
      }

      id = R.id.home_points_more_text;
      MoreView homePointsMoreText = ViewBindings.findChildViewById(rootView, id);
      if (homePointsMoreText == null) {
        break missingId;
      }

      id = R.id.home_points_progress_view;
      ProgressBar homePointsProgressView = ViewBindings.findChildViewById(rootView, id);
      if (homePointsProgressView == null) {
        break missingId;
      }

      id = R.id.intro_points_label;
      TextView introPointsLabel = ViewBindings.findChildViewById(rootView, id);
      if (introPointsLabel == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a ConstraintLayout, so
      // that rule holds for bind on any tree.
      return new FragmentGalmeliaHomePointsBinding((ConstraintLayout) rootView, homePointsErrorView,
          homePointsList, homePointsListRoot, homePointsMoreText, homePointsProgressView,
          introPointsLabel);
    }
    // getResourceName turns the int id into a name like package:id/home_points_error_view, which
    // makes the message point at the layout entry rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
