/*
 * Binds the card, header, image and text views of the row_weather_item layout. Unlike the other
 * row layouts here, its root is a ConstraintLayout, and getRoot returns it as that type. Inflation
 * goes through bind, which checks four IDs in order, starting with the card; the first one it
 * cannot find stops it with a NullPointerException naming it. All fields are final, so each
 * instance stays tied to the views found when bind ran.
 */
package pl.norririo.galmelia.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.norririo.galmelia.weather.R;

public final class RowWeatherItemBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout to match the layout's root; bind depends on this through its cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView weatherDetailToday;

  @NonNull
  public final TextView weatherDetailTodayHeader;

  @NonNull
  public final ImageView weatherDetailTodayImg;

  @NonNull
  public final TextView weatherDetailTodayText;

  private RowWeatherItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView weatherDetailToday, @NonNull TextView weatherDetailTodayHeader,
      @NonNull ImageView weatherDetailTodayImg, @NonNull TextView weatherDetailTodayText) {
    this.rootView = rootView;
    this.weatherDetailToday = weatherDetailToday;
    this.weatherDetailTodayHeader = weatherDetailTodayHeader;
    this.weatherDetailTodayImg = weatherDetailTodayImg;
    this.weatherDetailTodayText = weatherDetailTodayText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowWeatherItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowWeatherItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the row's own root is returned; it is added to parent
    // only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.row_weather_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowWeatherItemBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block by break means a lookup returned null; reaching its return means all four
    // views were found.
    missingId: {
      id = R.id.weather_detail_today;
      CardView weatherDetailToday = ViewBindings.findChildViewById(rootView, id);
      if (weatherDetailToday == null) {
        break missingId;
      }

      id = R.id.weather_detail_today_header;
      TextView weatherDetailTodayHeader = ViewBindings.findChildViewById(rootView, id);
      if (weatherDetailTodayHeader == null) {
        break missingId;
      }

      id = R.id.weather_detail_today_img;
      ImageView weatherDetailTodayImg = ViewBindings.findChildViewById(rootView, id);
      if (weatherDetailTodayImg == null) {
        break missingId;
      }

      id = R.id.weather_detail_today_text;
      TextView weatherDetailTodayText = ViewBindings.findChildViewById(rootView, id);
      if (weatherDetailTodayText == null) {
        break missingId;
      }

      // Throws a ClassCastException if the root element of row_weather_item is not a
      // ConstraintLayout.
      return new RowWeatherItemBinding((ConstraintLayout) rootView, weatherDetailToday,
          weatherDetailTodayHeader, weatherDetailTodayImg, weatherDetailTodayText);
    }
    // Converts the last attempted ID into its resource name, so the message points to the exact
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
