/*
 * Binds the activity_type_list layout, a NestedScrollView holding two titles, a RecyclerView and
 * three recent-activity rows, into one object of typed references. inflate builds the tree and
 * passes it to bind. bind finds each id in order, wraps each row with RowActivityBinding, and
 * throws on the first id it cannot find.
 */
package pl.norririo.galmelia.recordTrack.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.norririo.galmelia.recordTrack.R;
import pl.norririo.galmelia.tripsCommon.databinding.RowActivityBinding;

public final class ActivityTypeListBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView activitiesTitle;

  @NonNull
  public final RecyclerView activityList;

  @NonNull
  public final TextView recentActivitiesTitle;

  /**
   * The three recent rows use one binding class from the tripsCommon package, and each instance is
   * bound to a different included view.
   */
  @NonNull
  public final RowActivityBinding recentActivity1;

  @NonNull
  public final RowActivityBinding recentActivity2;

  @NonNull
  public final RowActivityBinding recentActivity3;

  private ActivityTypeListBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView activitiesTitle, @NonNull RecyclerView activityList,
      @NonNull TextView recentActivitiesTitle, @NonNull RowActivityBinding recentActivity1,
      @NonNull RowActivityBinding recentActivity2, @NonNull RowActivityBinding recentActivity3) {
    this.rootView = rootView;
    this.activitiesTitle = activitiesTitle;
    this.activityList = activityList;
    this.recentActivitiesTitle = recentActivitiesTitle;
    this.recentActivity1 = recentActivity1;
    this.recentActivity2 = recentActivity2;
    this.recentActivity3 = recentActivity3;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTypeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTypeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's own root comes back for bind; parent, if given, only
    // supplies layout params.
    View root = inflater.inflate(R.layout.activity_type_list, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTypeListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      // Checked first, so if this title and activity_list are both absent, the error names
      // activities_title.
      id = R.id.activities_title;
      TextView activitiesTitle = ViewBindings.findChildViewById(rootView, id);
      if (activitiesTitle == null) {
        break missingId;
      }

      id = R.id.activity_list;
      RecyclerView activityList = ViewBindings.findChildViewById(rootView, id);
      if (activityList == null) {
        break missingId;
      }

      id = R.id.recent_activities_title;
      TextView recentActivitiesTitle = ViewBindings.findChildViewById(rootView, id);
      if (recentActivitiesTitle == null) {
        break missingId;
      }

      id = R.id.recent_activity1;
      // Found as plain View and wrapped at once, so an exception inside RowActivityBinding.bind
      // stops the method before recent_activity2 and recent_activity3 are checked.
      View recentActivity1 = ViewBindings.findChildViewById(rootView, id);
      if (recentActivity1 == null) {
        break missingId;
      }
      RowActivityBinding binding_recentActivity1 = RowActivityBinding.bind(recentActivity1);

      id = R.id.recent_activity2;
      View recentActivity2 = ViewBindings.findChildViewById(rootView, id);
      if (recentActivity2 == null) {
        break missingId;
      }
      RowActivityBinding binding_recentActivity2 = RowActivityBinding.bind(recentActivity2);

      id = R.id.recent_activity3;
      View recentActivity3 = ViewBindings.findChildViewById(rootView, id);
      if (recentActivity3 == null) {
        break missingId;
      }
      RowActivityBinding binding_recentActivity3 = RowActivityBinding.bind(recentActivity3);

      // rootView is cast here without a check, so a root of another class throws
      // ClassCastException only after all six lookups have succeeded.
      return new ActivityTypeListBinding((NestedScrollView) rootView, activitiesTitle, activityList,
          recentActivitiesTitle, binding_recentActivity1, binding_recentActivity2,
          binding_recentActivity3);
    }
    // Reached only through a break; id still holds the failed lookup, and getResourceName turns it
    // into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
