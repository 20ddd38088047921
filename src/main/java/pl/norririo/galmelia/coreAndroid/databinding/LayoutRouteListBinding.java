/*
 * Binds layout_route_list, whose ConstraintLayout root is also exposed as homeTripListRoot,
 * together with a RecyclerView, an ErrorView, a header TextView, a MoreView and a ProgressBar.
 * inflate creates the view and passes it to bind. bind casts the root first, then finds the five
 * children by id, throwing with the name of the first missing one. The binding holds only these
 * references.
 */
package pl.norririo.galmelia.coreAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.norririo.galmelia.coreAndroid.R;
import pl.norririo.galmelia.coreAndroid.error.ErrorView;
import pl.norririo.galmelia.coreAndroid.view.MoreView;

public final class LayoutRouteListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind passes the cast root for both, so changes made through either
   * reference reach the same view.
   */
  @NonNull
  public final ConstraintLayout homeTripListRoot;

  @NonNull
  public final RecyclerView routeList;

  @NonNull
  public final ErrorView routeListErrorView;

  @NonNull
  public final TextView routeListHeader;

  @NonNull
  public final MoreView routeListMoreText;

  @NonNull
  public final ProgressBar routeListProgressView;

  private LayoutRouteListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout homeTripListRoot, @NonNull RecyclerView routeList,
      @NonNull ErrorView routeListErrorView, @NonNull TextView routeListHeader,
      @NonNull MoreView routeListMoreText, @NonNull ProgressBar routeListProgressView) {
    this.rootView = rootView;
    this.homeTripListRoot = homeTripListRoot;
    this.routeList = routeList;
    this.routeListErrorView = routeListErrorView;
    this.routeListHeader = routeListHeader;
    this.routeListMoreText = routeListMoreText;
    this.routeListProgressView = routeListProgressView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRouteListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRouteListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the layout's own root, which bind casts to
    // ConstraintLayout.
    View root = inflater.inflate(R.layout.layout_route_list, parent, false);
    // Requires a non-null parent when true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRouteListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view to report it.
    int id;
    missingId: {
      // homeTripListRoot is taken from rootView itself rather than looked up, because
      // findChildViewById only searches beneath the root and would not match it. The cast runs
      // before any lookup, so a wrong root type throws ClassCastException even if children are
      // also missing.
      ConstraintLayout homeTripListRoot = (ConstraintLayout) rootView;

      id = R.id.route_list;
      RecyclerView routeList = ViewBindings.findChildViewById(rootView, id);
      if (routeList == null) {
        break missingId;
      }

      id = R.id.route_list_error_view;
      // ErrorView and MoreView come from the type of the matching views; a view with the id but
      // another class throws ClassCastException at this assignment.
      ErrorView routeListErrorView = ViewBindings.findChildViewById(rootView, id);
      if (routeListErrorView == null) {
        break missingId;
      }

      id = R.id.route_list_header;
      TextView routeListHeader = ViewBindings.findChildViewById(rootView, id);
      if (routeListHeader == null) {
        break missingId;
      }

      id = R.id.route_list_more_text;
      MoreView routeListMoreText = ViewBindings.findChildViewById(rootView, id);
      if (routeListMoreText == null) {
        break missingId;
      }

      id = R.id.route_list_progress_view;
      ProgressBar routeListProgressView = ViewBindings.findChildViewById(rootView, id);
      if (routeListProgressView == null) {
        break missingId;
      }

      // rootView is cast a second time, so getRoot() and homeTripListRoot return the same
      // ConstraintLayout.
      return new LayoutRouteListBinding((ConstraintLayout) rootView, homeTripListRoot, routeList,
          routeListErrorView, routeListHeader, routeListMoreText, routeListProgressView);
    }
    // For example, if route_list_header is missing, route_list and route_list_error_view were
    // already found, id holds R.id.route_list_header, and the later two ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
