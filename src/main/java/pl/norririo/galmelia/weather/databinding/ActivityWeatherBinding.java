/*
 * Binds the activity_weather layout, whose root is a drawer, to typed fields for its text, image,
 * list and guideline children, its progress and error views, and an embedded premium section.
 * Creation goes through bind, reached directly or from either inflate overload, which looks up
 * each required child in turn and stops at the first one missing. The premium section is found as
 * a plain view and handed to LayoutBuyPremiumWeatherDetailBinding.bind, which checks that
 * section's own children. The finished binding holds only final references.
 */
package pl.norririo.galmelia.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yarolegovich.discretescrollview.DiscreteScrollView;

import pl.norririo.galmelia.coreAndroid.view.ErrorDetailView;
import pl.norririo.galmelia.coreAndroid.view.ErrorNoInternetConnectionDetailView;
import pl.norririo.galmelia.weather.R;
import pl.norririo.galmelia.weather.weatherView.WeatherView;

public final class ActivityWeatherBinding implements ViewBinding {
    /**
     * Holds the same DrawerLayout as weatherDetailDrawer; both fields come from the view passed to
     * bind.
     */
    @NonNull
    private final DrawerLayout rootView;

    @NonNull
    public final FrameLayout buyPremiumLayout;

    @NonNull
    public final ImageView clouds1;

    @NonNull
    public final ImageView clouds2;

    @NonNull
    public final RecyclerView conditions;

    @NonNull
    public final TextView description;

    @NonNull
    public final Guideline guideline;

    @NonNull
    public final Guideline guidelineSunlight;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final DiscreteScrollView items;

    /**
     * A nested binding rather than a view; its getRoot gives the included section's root view.
     */
    @NonNull
    public final LayoutBuyPremiumWeatherDetailBinding layoutBuyPremiumWeatherDetail;

    @NonNull
    public final ImageView sunlight;

    @NonNull
    public final TextView temperature;

    /**
     * Not looked up: bind stores the root itself here, and the child search it uses for the other
     * views only looks inside the root's children.
     */
    @NonNull
    public final DrawerLayout weatherDetailDrawer;

    @NonNull
    public final ErrorDetailView weatherDetailErrorView;

    @NonNull
    public final ErrorNoInternetConnectionDetailView weatherDetailNoInternetError;

    @NonNull
    public final ProgressBar weatherDetailProgress;

    @NonNull
    public final ConstraintLayout weatherDetailRootView;

    @NonNull
    public final WeatherView weatherView;

    /**
     * Private, so construction goes through bind; every argument has passed its null check, and
     * the two DrawerLayout arguments are the same object.
     */
    private ActivityWeatherBinding(@NonNull DrawerLayout rootView,
                                   @NonNull FrameLayout buyPremiumLayout,
                                   @NonNull ImageView clouds1,
                                   @NonNull ImageView clouds2,
                                   @NonNull RecyclerView conditions,
                                   @NonNull TextView description,
                                   @NonNull Guideline guideline,
                                   @NonNull Guideline guidelineSunlight,
                                   @NonNull ImageView icon,
                                   @NonNull DiscreteScrollView items,
                                   @NonNull LayoutBuyPremiumWeatherDetailBinding layoutBuyPremiumWeatherDetail,
                                   @NonNull ImageView sunlight,
                                   @NonNull TextView temperature,
                                   @NonNull DrawerLayout weatherDetailDrawer,
                                   @NonNull ErrorDetailView weatherDetailErrorView,
                                   @NonNull ErrorNoInternetConnectionDetailView weatherDetailNoInternetError,
                                   @NonNull ProgressBar weatherDetailProgress,
                                   @NonNull ConstraintLayout weatherDetailRootView,
                                   @NonNull WeatherView weatherView) {
        this.rootView = rootView;
        this.buyPremiumLayout = buyPremiumLayout;
        this.clouds1 = clouds1;
        this.clouds2 = clouds2;
        this.conditions = conditions;
        this.description = description;
        this.guideline = guideline;
        this.guidelineSunlight = guidelineSunlight;
        this.icon = icon;
        this.items = items;
        this.layoutBuyPremiumWeatherDetail = layoutBuyPremiumWeatherDetail;
        this.sunlight = sunlight;
        this.temperature = temperature;
        this.weatherDetailDrawer = weatherDetailDrawer;
        this.weatherDetailErrorView = weatherDetailErrorView;
        this.weatherDetailNoInternetError = weatherDetailNoInternetError;
        this.weatherDetailProgress = weatherDetailProgress;
        this.weatherDetailRootView = weatherDetailRootView;
        this.weatherView = weatherView;
    }

    @Override
    @NonNull
    public DrawerLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityWeatherBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the drawer root takes default layout params and stays
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWeatherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is fixed to false, so a parent, when given, only supplies layout params;
        // attaching happens through addView, which needs a non-null parent whenever attachToParent
        // is true.
        View root = inflater.inflate(R.layout.activity_weather, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The view must be the root of this layout, not a parent of it: it is cast to DrawerLayout and
     * only its children are searched.
     */
    @NonNull
    public static ActivityWeatherBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup jumps past the constructor to the throw below with id still holding
        // the missing resource; the nested premium binding reports its own missing children by
        // throwing from its bind, outside this block.
        missingId:
        {
            // Lookup order decides which id is named when several are absent; only the first
            // missing one is reported.
            id = R.id.buy_premium_layout;
            FrameLayout buyPremiumLayout = ViewBindings.findChildViewById(rootView, id);
            if (buyPremiumLayout == null) {
                break missingId;
            }

            id = R.id.clouds1;
            ImageView clouds1 = ViewBindings.findChildViewById(rootView, id);
            if (clouds1 == null) {
                break missingId;
            }

            id = R.id.clouds2;
            ImageView clouds2 = ViewBindings.findChildViewById(rootView, id);
            if (clouds2 == null) {
                break missingId;
            }

            id = R.id.conditions;
            RecyclerView conditions = ViewBindings.findChildViewById(rootView, id);
            if (conditions == null) {
                break missingId;
            }

            id = R.id.description;
            TextView description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }

            id = R.id.guideline;
            Guideline guideline = ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }

            id = R.id.guideline_sunlight;
            Guideline guidelineSunlight = ViewBindings.findChildViewById(rootView, id);
            if (guidelineSunlight == null) {
                break missingId;
            }

            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.items;
            DiscreteScrollView items = ViewBindings.findChildViewById(rootView, id);
            if (items == null) {
                break missingId;
            }

            id = R.id.layout_buy_premium_weather_detail;
            // The included section must first exist as a plain view here, so a missing include is
            // reported with this id before its inner views are checked.
            View layoutBuyPremiumWeatherDetail = ViewBindings.findChildViewById(rootView, id);
            if (layoutBuyPremiumWeatherDetail == null) {
                break missingId;
            }
            // Hands the check of the section's children to the nested bind; a missing inner view
            // raises that binding's exception naming the inner id, and a section root that is not
            // a ConstraintLayout fails its cast.
            LayoutBuyPremiumWeatherDetailBinding _layoutBuyPremiumWeatherDetail = LayoutBuyPremiumWeatherDetailBinding.bind(layoutBuyPremiumWeatherDetail);

            id = R.id.sunlight;
            ImageView sunlight = ViewBindings.findChildViewById(rootView, id);
            if (sunlight == null) {
                break missingId;
            }

            id = R.id.temperature;
            TextView temperature = ViewBindings.findChildViewById(rootView, id);
            if (temperature == null) {
                break missingId;
            }

            // The cast happens here, before the remaining lookups, so a root that is not a
            // DrawerLayout throws ClassCastException even if the later views are present.
            DrawerLayout weatherDetailDrawer = (DrawerLayout) rootView;

            id = R.id.weather_detail_error_view;
            ErrorDetailView weatherDetailErrorView = ViewBindings.findChildViewById(rootView, id);
            if (weatherDetailErrorView == null) {
                break missingId;
            }

            id = R.id.weather_detail_no_internet_error;
            ErrorNoInternetConnectionDetailView weatherDetailNoInternetError = ViewBindings.findChildViewById(rootView, id);
            if (weatherDetailNoInternetError == null) {
                break missingId;
            }

            id = R.id.weather_detail_progress;
            ProgressBar weatherDetailProgress = ViewBindings.findChildViewById(rootView, id);
            if (weatherDetailProgress == null) {
                break missingId;
            }

            id = R.id.weather_detail_root_view;
            ConstraintLayout weatherDetailRootView = ViewBindings.findChildViewById(rootView, id);
            if (weatherDetailRootView == null) {
                break missingId;
            }

            id = R.id.weather_view;
            WeatherView weatherView = ViewBindings.findChildViewById(rootView, id);
            if (weatherView == null) {
                break missingId;
            }

            // Reached only after all seventeen child lookups and the nested bind have succeeded;
            // the root is passed twice, as rootView and as weatherDetailDrawer.
            return new ActivityWeatherBinding((DrawerLayout) rootView, buyPremiumLayout, clouds1, clouds2,
                    conditions, description, guideline, guidelineSunlight, icon, items,
                    _layoutBuyPremiumWeatherDetail, sunlight, temperature, weatherDetailDrawer,
                    weatherDetailErrorView, weatherDetailNoInternetError, weatherDetailProgress,
                    weatherDetailRootView, weatherView);
        }
        // Converts the numeric id into its package:type/entry resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws rather than returning null, which keeps the non-null contract of bind.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
