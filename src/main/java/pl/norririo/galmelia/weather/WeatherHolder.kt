/*
 * Fills one list row from a Weather item: its icon, its text, and a two-line header. The header
 * puts a relative day label above the local time formatted as HH:mm.
 */
package pl.norririo.galmelia.weather

import android.view.View
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.datetime.TimeZone
import pl.norririo.library.photoUtilsLibrary.loadInto
import pl.norririo.library.presentationUtils.text.get
import pl.norririo.library.translationsLibrary.R
import pl.norririo.library.weather.loader.DateType
import pl.norririo.library.weather.loader.Weather
import pl.norririo.galmelia.weather.databinding.RowWeatherItemBinding
import pl.norririo.galmelia.weather.weatherList.BaseItemHolder

class WeatherHolder(itemView: View) : BaseItemHolder<Weather>(itemView) {

    private val viewBinding = RowWeatherItemBinding.bind(itemView)

    override fun onItemBind(item: Weather) {
        // With a null icon nothing is loaded, so a recycled view is cleared here.
        val icon = item.icon
        if (icon != null) icon.loadInto(viewBinding.weatherDetailTodayImg)
        else viewBinding.weatherDetailTodayImg.setImageDrawable(null)
        // The text is resolved with the row's own context.
        viewBinding.weatherDetailTodayText.text = item.text.get(itemView.context)
        // getDateType is called up to three times with the current system zone. Any type other
        // than NOW, TODAY or TOMORROW gets the day-after-tomorrow label.
        val dateType = when {
            item.getDateType(TimeZone.currentSystemDefault()) == DateType.NOW ->
                itemView.context.getString(R.string.now)

            item.getDateType(TimeZone.currentSystemDefault()) == DateType.TODAY ->
                itemView.context.getString(R.string.today)

            item.getDateType(TimeZone.currentSystemDefault()) == DateType.TOMORROW ->
                itemView.context.getString(R.string.tomorrow)

            else ->
                itemView.context.getString(R.string.the_day_after_tomorrow)
        }
        // The instant becomes a java.util.Date, so SimpleDateFormat renders it in the device's
        // default time zone. For example, a time of 12:05 UTC shows as 14:05 on a device set to
        // UTC+2.
        val dateString = Date(item.time.toEpochMilliseconds())
        val simpleDateFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
        // With the NOW label this gives the "now" string on one line and the time, such as 14:05,
        // on the next.
        viewBinding.weatherDetailTodayHeader.text = "$dateType\n${simpleDateFormat.format(dateString)}"
    }
}
