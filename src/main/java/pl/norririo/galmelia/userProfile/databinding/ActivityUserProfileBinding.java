/*
 * Binds the views of the user-profile activity layout to typed, final fields, so callers reach
 * each widget without doing their own lookups. Instances come only from the static factories: both
 * inflate overloads inflate the layout and pass its root to bind, which finds each required child
 * by its ID and hands them all to the private constructor. If any child is missing, bind throws a
 * NullPointerException naming that ID, so every binding that does get built holds all of its
 * views. The root must be a DrawerLayout; getRoot returns it, and the userProfileRootDrawer field
 * holds the same object.
 */
package pl.norririo.galmelia.userProfile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;

import de.hdodenhof.circleimageview.CircleImageView;

import pl.norririo.galmelia.coreAndroid.screen.GalmeliaBottomAppBar;
import pl.norririo.galmelia.coreAndroid.view.ErrorDetailView;
import pl.norririo.galmelia.coreAndroid.view.NoInternetConnectionView;
import pl.norririo.galmelia.userProfile.R;

/**
 * Holds no state beyond the view references set once in the constructor; it does not observe or
 * update the views, so all behaviour lives in whatever code reads these fields.
 */
public final class ActivityUserProfileBinding implements ViewBinding {
    /**
     * The top of the inflated hierarchy, kept private and exposed through getRoot; bind casts it
     * to DrawerLayout, so a layout with any other root type fails with a ClassCastException there.
     */
    @NonNull
    private final DrawerLayout rootView;

    @NonNull
    public final ImageView isProIcon;

    @NonNull
    public final RecyclerView tripList;

    @NonNull
    public final AppBarLayout userProfileAppBarLayout;

    @NonNull
    public final GalmeliaBottomAppBar userProfileBottomBar;

    @NonNull
    public final TextView userProfileEmptyContent;

    @NonNull
    public final ConstraintLayout userProfileEmptyLayout;

    @NonNull
    public final TextView userProfileEmptyText;

    @NonNull
    public final TextView userProfileError;

    @NonNull
    public final ErrorDetailView userProfileErrorView;

    @NonNull
    public final MaterialButton userProfileFollow;

    @NonNull
    public final ImageView userProfileGoRecording;

    @NonNull
    public final CircleImageView userProfileImage;

    @NonNull
    public final TextView userProfileJoinedAt;

    @NonNull
    public final ConstraintLayout userProfileLayout;

    @NonNull
    public final TextView userProfileLogin;

    @NonNull
    public final TextView userProfileName;

    @NonNull
    public final NoInternetConnectionView userProfileNoInternetConnection;

    /**
     * Typed as AppCompatTextView rather than plain TextView, so callers get the AppCompat subclass
     * API on this field without casting.
     */
    @NonNull
    public final AppCompatTextView userProfilePoints;

    /**
     * One of two progress bars; this one is found under user_profile_progress, while the one below
     * is found under user_profile_trips_progress.
     */
    @NonNull
    public final ProgressBar userProfileProgress;

    /**
     * Not looked up as a child: bind fills it with the root itself, so this field and getRoot()
     * return the same DrawerLayout instance.
     */
    @NonNull
    public final DrawerLayout userProfileRootDrawer;

    @NonNull
    public final CoordinatorLayout userProfileRootView;

    @NonNull
    public final CollapsingToolbarLayout userProfileToolbarCollapsing;

    @NonNull
    public final ProgressBar userProfileTripsProgress;

    /**
     * Private so bind is the only path that builds a binding; the arguments are positional, and
     * bind must pass them in this exact order because several share a type (for example seven
     * TextView-typed views and two ProgressBars) and a swap would still compile.
     */
    private ActivityUserProfileBinding(@NonNull DrawerLayout rootView, @NonNull ImageView isProIcon,
            @NonNull RecyclerView tripList, @NonNull AppBarLayout userProfileAppBarLayout,
            @NonNull GalmeliaBottomAppBar userProfileBottomBar,
            @NonNull TextView userProfileEmptyContent,
            @NonNull ConstraintLayout userProfileEmptyLayout, @NonNull TextView userProfileEmptyText,
            @NonNull TextView userProfileError, @NonNull ErrorDetailView userProfileErrorView,
            @NonNull MaterialButton userProfileFollow, @NonNull ImageView userProfileGoRecording,
            @NonNull CircleImageView userProfileImage, @NonNull TextView userProfileJoinedAt,
            @NonNull ConstraintLayout userProfileLayout, @NonNull TextView userProfileLogin,
            @NonNull TextView userProfileName,
            @NonNull NoInternetConnectionView userProfileNoInternetConnection,
            @NonNull AppCompatTextView userProfilePoints, @NonNull ProgressBar userProfileProgress,
            @NonNull DrawerLayout userProfileRootDrawer,
            @NonNull CoordinatorLayout userProfileRootView,
            @NonNull CollapsingToolbarLayout userProfileToolbarCollapsing,
            @NonNull ProgressBar userProfileTripsProgress) {
        this.rootView = rootView;
        this.isProIcon = isProIcon;
        this.tripList = tripList;
        this.userProfileAppBarLayout = userProfileAppBarLayout;
        this.userProfileBottomBar = userProfileBottomBar;
        this.userProfileEmptyContent = userProfileEmptyContent;
        this.userProfileEmptyLayout = userProfileEmptyLayout;
        this.userProfileEmptyText = userProfileEmptyText;
        this.userProfileError = userProfileError;
        this.userProfileErrorView = userProfileErrorView;
        this.userProfileFollow = userProfileFollow;
        this.userProfileGoRecording = userProfileGoRecording;
        this.userProfileImage = userProfileImage;
        this.userProfileJoinedAt = userProfileJoinedAt;
        this.userProfileLayout = userProfileLayout;
        this.userProfileLogin = userProfileLogin;
        this.userProfileName = userProfileName;
        this.userProfileNoInternetConnection = userProfileNoInternetConnection;
        this.userProfilePoints = userProfilePoints;
        this.userProfileProgress = userProfileProgress;
        this.userProfileRootDrawer = userProfileRootDrawer;
        this.userProfileRootView = userProfileRootView;
        this.userProfileToolbarCollapsing = userProfileToolbarCollapsing;
        this.userProfileTripsProgress = userProfileTripsProgress;
    }

    /**
     * Returns the DrawerLayout that bind received, which is what a host activity would pass to
     * setContentView.
     */
    @Override
    @NonNull
    public DrawerLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and nothing is
     * attached; the caller adds the returned root where it needs it.
     */
    @NonNull
    public static ActivityUserProfileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityUserProfileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach even when attachToParent is true, because with
        // attachment it would return the parent rather than the inflated root; the parent is still
        // used to build the root's layout params.
        View root = inflater.inflate(R.layout.activity_user_profile, parent, false);
        // Attaching by hand here keeps the returned root equal to the layout's own root, which
        // bind needs in order to cast it to DrawerLayout.
        if (attachToParent) {
            parent.addView(root);
        }
        // Any missing required view surfaces from bind as an exception, so inflate either returns
        // a complete binding or throws.
        return bind(root);
    }

    /**
     * Works on any already-inflated view, not only one from inflate, as long as it is a
     * DrawerLayout whose descendants carry all the required IDs.
     */
    @NonNull
    public static ActivityUserProfileBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its ID.
        int id;
        // Every break jumps to the code after this block, and the only normal exit from the block
        // is the return, so the code after it runs only when a lookup failed and id still holds
        // the failing ID.
        missingId:
        {
            id = R.id.is_pro_icon;
            // findChildViewById searches the descendants of the root, not the root itself; the
            // result is cast to the declared type on assignment, so a view that exists but has the
            // wrong class throws ClassCastException here instead of reaching the missing-ID
            // message.
            ImageView isProIcon = ViewBindings.findChildViewById(rootView, id);
            if (isProIcon == null) {
                break missingId;
            }

            // Lookup order decides which ID is reported: if both trip_list and user_profile_name
            // are absent, the break here fires first and the exception names trip_list.
            id = R.id.trip_list;
            RecyclerView tripList = ViewBindings.findChildViewById(rootView, id);
            if (tripList == null) {
                break missingId;
            }

            id = R.id.user_profile_app_bar_layout;
            AppBarLayout userProfileAppBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (userProfileAppBarLayout == null) {
                break missingId;
            }

            id = R.id.user_profile_bottom_bar;
            GalmeliaBottomAppBar userProfileBottomBar = ViewBindings.findChildViewById(rootView, id);
            if (userProfileBottomBar == null) {
                break missingId;
            }

            id = R.id.user_profile_empty_content;
            TextView userProfileEmptyContent = ViewBindings.findChildViewById(rootView, id);
            if (userProfileEmptyContent == null) {
                break missingId;
            }

            id = R.id.user_profile_empty_layout;
            ConstraintLayout userProfileEmptyLayout = ViewBindings.findChildViewById(rootView, id);
            if (userProfileEmptyLayout == null) {
                break missingId;
            }

            id = R.id.user_profile_empty_text;
            TextView userProfileEmptyText = ViewBindings.findChildViewById(rootView, id);
            if (userProfileEmptyText == null) {
                break missingId;
            }

            id = R.id.user_profile_error;
            TextView userProfileError = ViewBindings.findChildViewById(rootView, id);
            if (userProfileError == null) {
                break missingId;
            }

            id = R.id.user_profile_error_view;
            ErrorDetailView userProfileErrorView = ViewBindings.findChildViewById(rootView, id);
            if (userProfileErrorView == null) {
                break missingId;
            }

            id = R.id.user_profile_follow;
            MaterialButton userProfileFollow = ViewBindings.findChildViewById(rootView, id);
            if (userProfileFollow == null) {
                break missingId;
            }

            id = R.id.user_profile_go_recording;
            ImageView userProfileGoRecording = ViewBindings.findChildViewById(rootView, id);
            if (userProfileGoRecording == null) {
                break missingId;
            }

            id = R.id.user_profile_image;
            CircleImageView userProfileImage = ViewBindings.findChildViewById(rootView, id);
            if (userProfileImage == null) {
                break missingId;
            }

            id = R.id.user_profile_joined_at;
            TextView userProfileJoinedAt = ViewBindings.findChildViewById(rootView, id);
            if (userProfileJoinedAt == null) {
                break missingId;
            }

            id = R.id.user_profile_layout;
            ConstraintLayout userProfileLayout = ViewBindings.findChildViewById(rootView, id);
            if (userProfileLayout == null) {
                break missingId;
            }

            id = R.id.user_profile_login;
            TextView userProfileLogin = ViewBindings.findChildViewById(rootView, id);
            if (userProfileLogin == null) {
                break missingId;
            }

            id = R.id.user_profile_name;
            TextView userProfileName = ViewBindings.findChildViewById(rootView, id);
            if (userProfileName == null) {
                break missingId;
            }

            id = R.id.user_profile_no_internet_connection;
            NoInternetConnectionView userProfileNoInternetConnection = ViewBindings.findChildViewById(rootView, id);
            if (userProfileNoInternetConnection == null) {
                break missingId;
            }

            id = R.id.user_profile_points;
            AppCompatTextView userProfilePoints = ViewBindings.findChildViewById(rootView, id);
            if (userProfilePoints == null) {
                break missingId;
            }

            id = R.id.user_profile_progress;
            ProgressBar userProfileProgress = ViewBindings.findChildViewById(rootView, id);
            if (userProfileProgress == null) {
                break missingId;
            }

            // The root is taken directly rather than searched for, since the child search cannot
            // return the root; this cast throws ClassCastException, not the missing-ID error, when
            // the root is another type.
            DrawerLayout userProfileRootDrawer = (DrawerLayout) rootView;

            id = R.id.user_profile_root_view;
            CoordinatorLayout userProfileRootView = ViewBindings.findChildViewById(rootView, id);
            if (userProfileRootView == null) {
                break missingId;
            }

            id = R.id.user_profile_toolbar_collapsing;
            CollapsingToolbarLayout userProfileToolbarCollapsing = ViewBindings.findChildViewById(rootView, id);
            if (userProfileToolbarCollapsing == null) {
                break missingId;
            }

            id = R.id.user_profile_trips_progress;
            ProgressBar userProfileTripsProgress = ViewBindings.findChildViewById(rootView, id);
            if (userProfileTripsProgress == null) {
                break missingId;
            }

            // Reached only after all the lookups succeed, so every argument is non-null; rootView
            // is cast a second time here for the private root field.
            return new ActivityUserProfileBinding((DrawerLayout) rootView, isProIcon, tripList,
                    userProfileAppBarLayout, userProfileBottomBar, userProfileEmptyContent, userProfileEmptyLayout,
                    userProfileEmptyText, userProfileError, userProfileErrorView, userProfileFollow,
                    userProfileGoRecording, userProfileImage, userProfileJoinedAt, userProfileLayout,
                    userProfileLogin, userProfileName, userProfileNoInternetConnection, userProfilePoints,
                    userProfileProgress, userProfileRootDrawer, userProfileRootView, userProfileToolbarCollapsing,
                    userProfileTripsProgress);
        }
        // Gives the full resource name, such as "pl.norririo.galmelia.userProfile:id/trip_list",
        // which is easier to trace than the raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        // The message is the fixed prefix followed by the resource name, so a missing trip_list
        // reads "Missing required view with ID: " plus that view's full name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
