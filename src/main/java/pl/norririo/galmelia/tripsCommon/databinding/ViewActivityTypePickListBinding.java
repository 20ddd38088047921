/*
 * Wraps the view_activity_type_pick_list layout, exposing its divider, two images, list and title
 * as typed non-null fields. Both inflate methods inflate the layout and hand the result to bind,
 * which can also be called on a view inflated elsewhere. bind looks up the five children in order
 * and builds the binding only if all are found. Otherwise it throws, naming the first missing id.
 */
package pl.norririo.galmelia.tripsCommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.norririo.galmelia.coreAndroid.view.Divider;
import pl.norririo.galmelia.tripsCommon.R;

public final class ViewActivityTypePickListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Divider activityTypePickListDivider;

  @NonNull
  public final ImageView activityTypePickListEndIcon;

  @NonNull
  public final ImageView activityTypePickListImg;

  /**
   * The RecyclerView that shows the list; this binding sets neither its adapter nor its layout
   * manager.
   */
  @NonNull
  public final RecyclerView activityTypePickListList;

  @NonNull
  public final AppCompatTextView activityTypePickListTitle;

  private ViewActivityTypePickListBinding(@NonNull ConstraintLayout rootView,
      @NonNull Divider activityTypePickListDivider, @NonNull ImageView activityTypePickListEndIcon,
      @NonNull ImageView activityTypePickListImg, @NonNull RecyclerView activityTypePickListList,
      @NonNull AppCompatTextView activityTypePickListTitle) {
    this.rootView = rootView;
    this.activityTypePickListDivider = activityTypePickListDivider;
    this.activityTypePickListEndIcon = activityTypePickListEndIcon;
    this.activityTypePickListImg = activityTypePickListImg;
    this.activityTypePickListList = activityTypePickListList;
    this.activityTypePickListTitle = activityTypePickListTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewActivityTypePickListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewActivityTypePickListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the parent only supplies layout params and the returned
    // view is the layout root. Attaching is done by hand, which requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_activity_type_pick_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewActivityTypePickListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Breaking out of this block skips the constructor and falls to the error below, with id set
    // to the lookup that returned null.
    missingId: {
      id = R.id.activity_type_pick_list_divider;
      Divider activityTypePickListDivider = ViewBindings.findChildViewById(rootView, id);
      if (activityTypePickListDivider == null) {
        break missingId;
      }

      id = R.id.activity_type_pick_list_end_icon;
      ImageView activityTypePickListEndIcon = ViewBindings.findChildViewById(rootView, id);
      if (activityTypePickListEndIcon == null) {
        break missingId;
      }

      id = R.id.activity_type_pick_list_img;
      ImageView activityTypePickListImg = ViewBindings.findChildViewById(rootView, id);
      if (activityTypePickListImg == null) {
        break missingId;
      }

      id = R.id.activity_type_pick_list_list;
      RecyclerView activityTypePickListList = ViewBindings.findChildViewById(rootView, id);
      if (activityTypePickListList == null) {
        break missingId;
      }

      id = R.id.activity_type_pick_list_title;
      AppCompatTextView activityTypePickListTitle = ViewBindings.findChildViewById(rootView, id);
      if (activityTypePickListTitle == null) {
        break missingId;
      }

      // Runs only after all five lookups succeed; the cast fails if the root is not a
      // ConstraintLayout.
      return new ViewActivityTypePickListBinding((ConstraintLayout) rootView,
          activityTypePickListDivider, activityTypePickListEndIcon, activityTypePickListImg,
          activityTypePickListList, activityTypePickListTitle);
    }
    // For example, if only the title is absent, the first four lookups pass, id is
    // R.id.activity_type_pick_list_title, and that resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
