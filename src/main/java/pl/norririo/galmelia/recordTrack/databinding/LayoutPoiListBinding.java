/*
 * Gives typed access to the children of the layout_poi_list layout: a RecyclerView, an image and
 * two text views on a ConstraintLayout root. Both inflate overloads end in bind, which finds the
 * four children by id in a fixed order, keeps each in a final field and fails on the first one
 * absent. Binding sets no content or visibility; all four views must simply exist in the layout.
 */
package pl.norririo.galmelia.recordTrack.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.norririo.galmelia.recordTrack.R;

public final class LayoutPoiListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView emptyPoiList;

  @NonNull
  public final ImageView poiImg;

  @NonNull
  public final RecyclerView poiList;

  @NonNull
  public final TextView poiText;

  private LayoutPoiListBinding(@NonNull ConstraintLayout rootView, @NonNull TextView emptyPoiList,
      @NonNull ImageView poiImg, @NonNull RecyclerView poiList, @NonNull TextView poiText) {
    this.rootView = rootView;
    this.emptyPoiList = emptyPoiList;
    this.poiImg = poiImg;
    this.poiList = poiList;
    this.poiText = poiText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPoiListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPoiListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; with attachToParent true, addView below attaches by hand and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_poi_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPoiListBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id and report it.
    int id;
    missingId: {
      id = R.id.empty_poi_list;
      TextView emptyPoiList = ViewBindings.findChildViewById(rootView, id);
      if (emptyPoiList == null) {
        break missingId;
      }

      id = R.id.poi_img;
      ImageView poiImg = ViewBindings.findChildViewById(rootView, id);
      if (poiImg == null) {
        break missingId;
      }

      id = R.id.poi_list;
      // The view under poi_list must be a RecyclerView or this assignment throws
      // ClassCastException.
      RecyclerView poiList = ViewBindings.findChildViewById(rootView, id);
      if (poiList == null) {
        break missingId;
      }

      id = R.id.poi_text;
      TextView poiText = ViewBindings.findChildViewById(rootView, id);
      if (poiText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new LayoutPoiListBinding((ConstraintLayout) rootView, emptyPoiList, poiImg, poiList,
          poiText);
    }
    // If poi_list is absent, empty_poi_list and poi_img are found first and the message names
    // R.id.poi_list by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
