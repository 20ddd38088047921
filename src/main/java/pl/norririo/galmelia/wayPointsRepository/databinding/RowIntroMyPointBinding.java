/*
 * Gives typed access to the views of the row_intro_my_point layout: a photo card, a photo, a
 * category image, a name and a location view. A row is built either by inflating the layout or by
 * binding a view that is already inflated. Both paths go through bind, which checks the five
 * required children before it creates the binding.
 */
package pl.norririo.galmelia.wayPointsRepository.databinding;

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

import pl.norririo.galmelia.coreAndroid.view.LocationView;
import pl.norririo.galmelia.wayPointsRepository.R;

/**
 * Instances are immutable holders; the private constructor sets every field once, and none of them
 * may be null.
 */
public final class RowIntroMyPointBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LocationView locationInfo;

    @NonNull
    public final MaterialCardView photoCardLayout;

    @NonNull
    public final ImageView pointCategory;

    @NonNull
    public final TextView pointName;

    @NonNull
    public final ImageView pointPhoto;

    private RowIntroMyPointBinding(@NonNull ConstraintLayout rootView,
                                   @NonNull LocationView locationInfo,
                                   @NonNull MaterialCardView photoCardLayout,
                                   @NonNull ImageView pointCategory,
                                   @NonNull TextView pointName,
                                   @NonNull ImageView pointPhoto) {
        this.rootView = rootView;
        this.locationInfo = locationInfo;
        this.photoCardLayout = photoCardLayout;
        this.pointCategory = pointCategory;
        this.pointName = pointName;
        this.pointPhoto = pointPhoto;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RowIntroMyPointBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the row's root gets no layout params from a container; use the
        // three-argument overload when the row goes into a list or another parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowIntroMyPointBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so bind always gets the row's own root and never the parent;
        // addView attaches it when asked, which needs a non-null parent.
        View root = inflater.inflate(R.layout.row_intro_my_point, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowIntroMyPointBinding bind(@NonNull View rootView) {
        int id;
        // Any null lookup breaks out of this block with id naming the missing child, so the
        // constructor is skipped and the exception below is thrown instead.
        missingId:
        {
            id = R.id.location_info;
            LocationView locationInfo = ViewBindings.findChildViewById(rootView, id);
            if (locationInfo == null) {
                break missingId;
            }

            id = R.id.photo_card_layout;
            MaterialCardView photoCardLayout = ViewBindings.findChildViewById(rootView, id);
            if (photoCardLayout == null) {
                break missingId;
            }

            id = R.id.point_category;
            ImageView pointCategory = ViewBindings.findChildViewById(rootView, id);
            if (pointCategory == null) {
                break missingId;
            }

            id = R.id.point_name;
            TextView pointName = ViewBindings.findChildViewById(rootView, id);
            if (pointName == null) {
                break missingId;
            }

            id = R.id.point_photo;
            ImageView pointPhoto = ViewBindings.findChildViewById(rootView, id);
            if (pointPhoto == null) {
                break missingId;
            }

            // The root is cast, not looked up, so a root that is not a ConstraintLayout fails here
            // with a ClassCastException even when every child was found.
            return new RowIntroMyPointBinding((ConstraintLayout) rootView, locationInfo, photoCardLayout,
                    pointCategory, pointName, pointPhoto);
        }
        // Only the first missing id is reported, since lookups stop at the first null; its
        // resource name makes the message readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
