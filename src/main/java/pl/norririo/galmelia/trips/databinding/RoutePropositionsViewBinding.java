/*
 * Gives typed access to a layout whose LinearLayout root holds a RoutePropositionsList and a title
 * text. Either inflate overload inflates the resource and hands the root to bind. bind finds the
 * list before the title and throws a NullPointerException naming the first absent ID.
 */
package pl.norririo.galmelia.trips.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.norririo.galmelia.trips.R;
import pl.norririo.galmelia.trips.routePropositions.RoutePropositionsList;

public final class RoutePropositionsViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Assigned through the generic lookup, so a view of another class under propositions_list throws
   * ClassCastException in bind.
   */
  @NonNull
  public final RoutePropositionsList propositionsList;

  @NonNull
  public final TextView propositionsListTitle;

  private RoutePropositionsViewBinding(@NonNull LinearLayout rootView,
      @NonNull RoutePropositionsList propositionsList,
      @NonNull TextView propositionsListTitle) {
    this.rootView = rootView;
    this.propositionsList = propositionsList;
    this.propositionsListTitle = propositionsListTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoutePropositionsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoutePropositionsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; when attachToParent is true the parent must be non-null for the addView
    // call below.
    View root = inflater.inflate(R.layout.route_propositions_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoutePropositionsViewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its ID can be reported.
    int id;
    // The list is checked first, so if both children are missing only propositions_list appears in
    // the message.
    missingId: {
      id = R.id.propositions_list;
      RoutePropositionsList propositionsList = ViewBindings.findChildViewById(rootView, id);
      if (propositionsList == null) {
        break missingId;
      }

      id = R.id.propositions_list_title;
      TextView propositionsListTitle = ViewBindings.findChildViewById(rootView, id);
      if (propositionsListTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new RoutePropositionsViewBinding((LinearLayout) rootView, propositionsList,
          propositionsListTitle);
    }
    // Reached only by breaking out of the block; id is the ID of the child that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
