/*
 * Holds typed references to the fragment_my_map layout: two ComposeViews, two plain Views, a
 * GalmeliaActionButton and the root ConstraintLayout. The inflate overloads load the layout and
 * hand its root to bind, which looks up all five children by id in field order. It constructs the
 * binding only if every lookup succeeds; otherwise the first missing id is named in a
 * NullPointerException.
 */
package pl.norririo.galmelia.userMap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.norririo.galmelia.coreAndroid.view.GalmeliaActionButton;
import pl.norririo.galmelia.userMap.R;

public final class FragmentMyMapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComposeView composeHeaderView;

  @NonNull
  public final ComposeView composeView;

  /**
   * Typed only as View, so any kind of view with this id satisfies the lookup.
   */
  @NonNull
  public final View marginBottom;

  @NonNull
  public final View marginTop;

  @NonNull
  public final GalmeliaActionButton showMoreButton;

  /**
   * Private, so bind is the only way to get an instance, and it passes only non-null views.
   */
  private FragmentMyMapBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView composeHeaderView, @NonNull ComposeView composeView,
      @NonNull View marginBottom, @NonNull View marginTop,
      @NonNull GalmeliaActionButton showMoreButton) {
    this.rootView = rootView;
    this.composeHeaderView = composeHeaderView;
    this.composeView = composeView;
    this.marginBottom = marginBottom;
    this.marginTop = marginTop;
    this.showMoreButton = showMoreButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater sees parent only for layout params. addView attaches when asked, so a null
    // parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.fragment_my_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyMapBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id so the error below can name it.
    int id;
    missingId: {
      // Order matters only for the error: if several children are missing, the earliest one here
      // is the one named.
      id = R.id.compose_header_view;
      ComposeView composeHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (composeHeaderView == null) {
        break missingId;
      }

      id = R.id.compose_view;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.margin_bottom;
      View marginBottom = ViewBindings.findChildViewById(rootView, id);
      if (marginBottom == null) {
        break missingId;
      }

      id = R.id.margin_top;
      View marginTop = ViewBindings.findChildViewById(rootView, id);
      if (marginTop == null) {
        break missingId;
      }

      id = R.id.show_more_button;
      GalmeliaActionButton showMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (showMoreButton == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new FragmentMyMapBinding((ConstraintLayout) rootView, composeHeaderView, composeView,
          marginBottom, marginTop, showMoreButton);
    }
    // getResourceName turns the failed id into package:id/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
