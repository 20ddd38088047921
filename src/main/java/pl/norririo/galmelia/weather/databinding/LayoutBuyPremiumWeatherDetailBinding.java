/*
 * Wraps the premium section of the weather detail screen in typed fields for a guideline, an
 * action button, a text and a logo image. It is created either on its own through inflate or from
 * ActivityWeatherBinding.bind, which binds the section already present in the weather layout. Both
 * routes end in bind, which checks each child and throws on the first one missing.
 */
package pl.norririo.galmelia.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.norririo.galmelia.coreAndroid.view.GalmeliaActionButton;
import pl.norririo.galmelia.weather.R;

public final class LayoutBuyPremiumWeatherDetailBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A Guideline is a layout helper that draws nothing; it is kept as a field because bind
     * requires it.
     */
    @NonNull
    public final Guideline bottomGuideline;

    @NonNull
    public final GalmeliaActionButton signInMyPointsSignInButton;

    @NonNull
    public final TextView signInMyPointsSignInText;

    @NonNull
    public final ImageView signInMyPointsGalmeliaLogo;

    private LayoutBuyPremiumWeatherDetailBinding(@NonNull ConstraintLayout rootView,
                                                 @NonNull Guideline bottomGuideline,
                                                 @NonNull GalmeliaActionButton signInMyPointsSignInButton,
                                                 @NonNull TextView signInMyPointsSignInText,
                                                 @NonNull ImageView signInMyPointsGalmeliaLogo) {
        this.rootView = rootView;
        this.bottomGuideline = bottomGuideline;
        this.signInMyPointsSignInButton = signInMyPointsSignInButton;
        this.signInMyPointsSignInText = signInMyPointsSignInText;
        this.signInMyPointsGalmeliaLogo = signInMyPointsGalmeliaLogo;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutBuyPremiumWeatherDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root gets no container layout params and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutBuyPremiumWeatherDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Never attaches during inflation, so the returned root is the section itself; addView
        // attaches it afterwards when asked, and then needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_buy_premium_weather_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutBuyPremiumWeatherDetailBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out of this labeled block and skips the constructor, with id left
        // on the missing child for the message below.
        missingId:
        {
            // When called from ActivityWeatherBinding, rootView is the included section found
            // there, so these lookups search only inside that section.
            id = R.id.bottom_guideline;
            Guideline bottomGuideline = ViewBindings.findChildViewById(rootView, id);
            if (bottomGuideline == null) {
                break missingId;
            }

            id = R.id.sign_in_my_points_sign_in_button;
            GalmeliaActionButton signInMyPointsSignInButton = ViewBindings.findChildViewById(rootView, id);
            if (signInMyPointsSignInButton == null) {
                break missingId;
            }

            id = R.id.sign_in_my_points_sign_in_text;
            TextView signInMyPointsSignInText = ViewBindings.findChildViewById(rootView, id);
            if (signInMyPointsSignInText == null) {
                break missingId;
            }

            id = R.id.sign_in_my_points_galmelia_logo;
            ImageView signInMyPointsGalmeliaLogo = ViewBindings.findChildViewById(rootView, id);
            if (signInMyPointsGalmeliaLogo == null) {
                break missingId;
            }

            // The cast needs the section root to be a ConstraintLayout; otherwise a
            // ClassCastException escapes instead of the missing-view message.
            return new LayoutBuyPremiumWeatherDetailBinding((ConstraintLayout) rootView, bottomGuideline,
                    signInMyPointsSignInButton, signInMyPointsSignInText, signInMyPointsGalmeliaLogo);
        }
        // If the logo is missing, for example, the message ends with the resource name of
        // sign_in_my_points_galmelia_logo, which getResourceName produces from id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
