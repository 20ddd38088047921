package pl.norririo.galmelia.weather;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import pl.norririo.library.weather.loader.Weather;
import pl.norririo.galmelia.weather.weatherList.BaseItemHolder;
import pl.norririo.galmelia.weather.weatherList.BaseListAdapter;

public class WeatherAdapter extends BaseListAdapter<Weather> {
    private Context context;

    public WeatherAdapter(Context context, BaseItemHolder.OnItemClickListener<Weather> listener) {
        super(listener);
        this.context = context;
    }

    @Override
    public BaseItemHolder<Weather> createBaseItemHolder(ViewGroup parent, int viewType) {
        // The row is inflated against parent for its layout params and nothing is attached here.
        // viewType goes unused, so every row gets a WeatherHolder.
        View rowItemView = LayoutInflater.from(context).inflate(R.layout.row_weather_item, parent, false);
        return new WeatherHolder(rowItemView);
    }

}
