/*
 * Shows current weather and six hourly slots inside a launcher toolbox widget, and opens the
 * weather settings when tapped. Construction and every listener callback go through onUpdated,
 * which uses the given weather or the stored one. If it has weather, it fetches a forecast on a
 * background thread and posts updateViews back to the view's thread; if not, it shows the no-data
 * state at once. updateViews fills the slots from forecast entries later than now. Without a
 * forecast it estimates hourly temperatures from the day's low and high, kept in dailyTempMap,
 * which is cleared whenever the unit or the description changes.
 */
package com.welrovan.toolboxlib.views

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.midelor.util.AsynHttpRequest
import com.weather.widget.Forecast
import com.weather.widget.WeatherRepository
import com.weather.widget.WidgetWeatherActivity
import com.calvofen.launcher.R
import com.welrovan.toolboxlib.databinding.WeatherWidgetBinding
import java.util.Calendar
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.min

class ToolboxWeatherView(
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int
) : ToolboxWidgetView(context, attrs, defStyle), WidgetWeatherActivity.WeatherUpdateListener {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Groups one hourly slot's hour label, icon and temperature views so updateViews can fill the
     * slots by index.
     */
    class HourlyItemViews(val hourTV: TextView, val logoIV: ImageView, val tempTV: TextView)

    var binding: WeatherWidgetBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.weather_widget, this, true)
    /**
     * The slots in display order: slot i shows the hour i after the current one. init must fill it
     * before onUpdated runs.
     */
    var mWeatherDailyBeans = ArrayList<HourlyItemViews>()
    var containerHeight: Int = 0
    /**
     * Caches estimated temperatures by hour of day (0 to 23). It is only valid for one low/high
     * pair, so updateViews clears it when the unit or the description changes.
     */
    var dailyTempMap = HashMap<Int, Int>()
    /**
     * Unit used by the last update with weather. updateViews uses it to detect a unit switch and
     * to decide whether forecast temperatures are converted.
     */
    var mUseUnitC = false

    init {
        // Measuring with UNSPECIFIED specs gives the layout's natural size, which is kept as
        // containerHeight.
        measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED)
        containerHeight = measuredHeight

        setOnClickListener { onWidgetClicked(this, it) }
        // Plain grey background until an update with weather replaces it with the gradient.
        binding.weatherContainer.setBackgroundColor(resources.getColor(R.color.material_grey_300))
        mWeatherDailyBeans.add(HourlyItemViews(binding.dailyHour1Tv,binding.dailyHour1Iv,binding.dailyHour1Temp))
        mWeatherDailyBeans.add(HourlyItemViews(binding.dailyHour2Tv,binding.dailyHour2Iv,binding.dailyHour2Temp))
        mWeatherDailyBeans.add(HourlyItemViews(binding.dailyHour3Tv,binding.dailyHour3Iv,binding.dailyHour3Temp))
        mWeatherDailyBeans.add(HourlyItemViews(binding.dailyHour4Tv,binding.dailyHour4Iv,binding.dailyHour4Temp))
        mWeatherDailyBeans.add(HourlyItemViews(binding.dailyHour5Tv,binding.dailyHour5Iv,binding.dailyHour5Temp))
        mWeatherDailyBeans.add(HourlyItemViews(binding.dailyHour6Tv,binding.dailyHour6Iv,binding.dailyHour6Temp))
        // Runs the first update from stored data. It comes after the slots are added because
        // updateViews iterates them.
        onUpdated(null)
    }

    /**
     * Besides opening the settings, registers this view as a WeatherUpdateListener so it receives
     * onUpdated when the weather changes.
     */
    private fun onWidgetClicked(view : ToolboxWeatherView, it: View?) {
        WidgetWeatherActivity.openWeatherSettings(view.context)
        WidgetWeatherActivity.registerListener(view)
    }

    /**
     * Called from onUpdated on a background thread. Both outcomes are posted, so views are only
     * touched on the view's thread.
     */
    private fun fetchWeather(view : ToolboxWeatherView, current : WeatherRepository.CurrentWeather) {

        // The !! requires a stored city key; if none is stored it throws NullPointerException on
        // the background thread.
        val cityKey = WidgetWeatherActivity.getCityKey(WidgetWeatherActivity.getPrefs(view.context), null)

        val forecast = WeatherRepository.getForecast(cityKey!!, current)

        if (forecast != null) {
            view.post {
                applyForecast(view, forecast, current)
            }
        } else {
            view.post {
                view.updateViews(null, current)
            }
        }
    }

    private fun applyForecast(view : ToolboxWeatherView, forecast: Forecast, current : WeatherRepository.CurrentWeather) {
        // Any exception from a forecast-based update is swallowed here. The null-forecast path in
        // fetchWeather is not wrapped like this.
        runCatching {
            view.updateViews(forecast, current)
        }
    }


    /**
     * Estimates the temperature at an hour from the day's low and high. The low is set at 23, 0
     * and 1, the high at 14 and 15, rising values fill 2 to 13 and falling values fill 16 to 22. A
     * miss recomputes all of these hours at once. For example, low 10 and high 23 give rising 1.0,
     * so hour 2 is 11, and falling 13/7, so hour 16 is floor(21.14) = 21 and hour 22 is max(10,
     * 10) = 10.
     */
    protected fun interpolateHourlyTemp(low: Int, high: Int, hour: Int): Int {
        val day = hour % 24
        var v = dailyTempMap[day]
        if (v == null) {
            val delta = high - low
            // The endpoints are only written when the requested hour is one of them, so a first
            // call for hour 2 leaves 14, 15, 23, 0 and 1 uncached.
            if (day == 14 || day == 15) {
                dailyTempMap[14] = high
                dailyTempMap[15] = high
            }
            if (day == 0 || day == 1 || day == 23) {
                dailyTempMap[0] = low
                dailyTempMap[1] = low
                dailyTempMap[23] = low
            }
            // 2 - 13
            val rising = delta / 13.0f
            //16 - 22
            val falling = delta / 7.0f
            dailyTempMap[2] = ceil(low + 1 * rising).toInt()
            dailyTempMap[3] = ceil(low + 2 * rising).toInt()
            dailyTempMap[4] = ceil(low + 3 * rising).toInt()
            dailyTempMap[5] = ceil(low + 4 * rising).toInt()
            dailyTempMap[6] = ceil(low + 5 * rising).toInt()
            dailyTempMap[7] = ceil(low + 6 * rising).toInt()
            dailyTempMap[8] = ceil(low + 8 * rising).toInt()
            dailyTempMap[9] = ceil(low + 9 * rising).toInt()
            dailyTempMap[10] = floor(low + 10 * rising).toInt()
            dailyTempMap[11] = floor(low + 11 * rising).toInt()
            dailyTempMap[12] = floor(low + 12 * rising).toInt()
            dailyTempMap[13] = min(high.toFloat(), floor(low + 13 * rising)).toInt()

            dailyTempMap[16] = floor(high - 1 * falling).toInt()
            dailyTempMap[17] = floor(high - 2 * falling).toInt()
            dailyTempMap[18] = floor(high - 3 * falling).toInt()
            dailyTempMap[19] = ceil(high - 4 * falling).toInt()
            dailyTempMap[20] = ceil(high - 5 * falling).toInt()
            dailyTempMap[21] = ceil(high - 6 * falling).toInt()
            dailyTempMap[22] = max(low.toFloat(), ceil(high - 7 * falling)).toInt()

            // Looks up by hour, not day, so callers must pass 0 to 23. updateViews wraps hour to 0
            // after 23.
            v = dailyTempMap[hour]
        }
        return v!!
    }

    /**
     * Removes every C and F character, so "72°F" becomes "72°" and "°C" becomes "°". An empty
     * string is returned unchanged.
     */
    fun stripTempUnit(temp: String): String {
        return if(!TextUtils.isEmpty(temp)){
            temp.replace("C", "").replace("F", "")
        }else temp
    }
    fun updateViews(forecast: Forecast?, currentWeather:WeatherRepository.CurrentWeather?) {

        // Starting hour for the slot labels. It advances by one per slot no matter which forecast
        // entry is shown.
        var hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)

        if(currentWeather != null){

            binding.weatherContainer.setBackgroundResource(R.drawable.weather_gradient)
            binding.weatherNoData.visibility = View.GONE
            binding.weatherTempLayout.setVisibility(View.VISIBLE)
            binding.weatherHourLayout.setVisibility(View.VISIBLE)
            binding.weatherIcon.setVisibility(View.VISIBLE)

            var unit = WidgetWeatherActivity.getPrefs(context)
                .getString("unit", "F")

            val unitString: String
            if (unit == "C") {
                if (!mUseUnitC) {
                    dailyTempMap.clear()
                    // Swapping to C
                    mUseUnitC = true
                }
                unitString = "\u00B0C"
            } else {
                if (mUseUnitC) {
                    dailyTempMap.clear()
                    // Swapping to F
                    mUseUnitC = false
                }
                unitString = "\u00B0F"
            }

            // Always "°": the unit letter is dropped and only the degree sign is appended to slot
            // temperatures.
            var unitDegree = stripTempUnit(unitString)

            val desc = currentWeather.description
            // Compares against the description still on screen, which is why it runs before the
            // new text is set.
            if(binding.weatherDesc.text != currentWeather.description){
                // If description is different, clear daily temp map
                dailyTempMap.clear()
            }
            binding.weatherDesc.text = desc

            runCatching{
                // Any exception thrown while setting the current icon falls back to the weather_na
                // image.
                binding.weatherIcon.setImageResource(currentWeather.iconRes)

            }.getOrElse { binding.weatherIcon.setImageResource(R.drawable.weather_na) }

            // show current temp
            binding.weatherTemp.text = stripTempUnit(currentWeather.temperature)

            // show min/max temp
            val maxTemp = stripTempUnit(currentWeather.hightT)
            val minTemp = stripTempUnit(currentWeather.lowT)

            binding.weatherHighLow.text = "$maxTemp/$minTemp"

            binding.weatherCity?.text = currentWeather.city

            // Epoch seconds. The first entry whose time is later than this starts the hourly
            // slots.
            var currTime = System.currentTimeMillis() / 1000


            if(forecast != null){

                var entries = forecast.entries
                var count = entries.size - 1

                var hour_entry = -1
                for (i in 0..count) {
                    if (currTime < entries[i].time) {
                        hour_entry = i
                        break
                    }
                }
                // No upcoming forecast entry: leave the hourly views as they are
                if (hour_entry < 0) {
                    return
                }

                // Fills at most six slots. If too few entries remain, it stops early and the
                // remaining slots keep their previous content.
                for(i in 0 until mWeatherDailyBeans.size){
                    if(hour_entry + i >= forecast.entries.size){
                        break
                    }
                    val weatherInfo: Forecast.Entry = forecast.entries[hour_entry + i]
                    val item = mWeatherDailyBeans[i]

                    // When the unit is C, the entry's temp goes through convertTemp before the
                    // degree sign is appended.
                    item.tempTV.text = (if(mUseUnitC) WidgetWeatherActivity.convertTemp(weatherInfo.temp) else weatherInfo.temp)+unitDegree
                    var resource = weatherInfo.iconRes
                    // An icon id of -1 in an entry falls back to the current weather's icon.
                    if(resource == -1){
                        resource = currentWeather.iconRes
                    }
                    item.logoIV.setImageResource(resource)
                    item.hourTV.text = hour.toString()+":00"
                    hour += 1
                    if(hour == 24){
                        hour = 0
                    }
                }
            }else{

                var low = 0
                var high = 0

                try {
                    // Removes "°C" or "°F" and trims blanks and control characters before parsing,
                    // so " 58°F" becomes 58.
                    low = currentWeather.lowT.replace("\u00B0C", "").replace("\u00B0F", "").trim { it <= ' ' }.toInt()
                    high = currentWeather.hightT.replace("\u00B0C", "").replace("\u00B0F", "").trim { it <= ' ' }.toInt()
                }catch (e:java.lang.Exception){
                    // keep the values parsed so far, the rest stays 0
                }

                for(item in mWeatherDailyBeans){
                    // Slots past hour 23 wrap to 0, so six slots starting at 21 use hours 21, 22,
                    // 23, 0, 1 and 2.
                    var temp = interpolateHourlyTemp(low, high, hour)
                    item.tempTV.text = temp.toString()+unitDegree
                    item.logoIV.setImageResource(currentWeather.iconRes)
                    item.hourTV.text = hour.toString()+":00"
                    hour += 1
                    if(hour == 24){
                        hour = 0
                    }
                }

            }
        }else{

            // No weather: clears the texts and slots, shows the no-data view and hides the icon.
            binding.weatherDesc.text = resources.getString(R.string.no_data)
            binding.weatherTemp.text = ""
            binding.weatherHighLow.text = ""
            binding.weatherCity?.text = ""

            for(item in mWeatherDailyBeans){
                item.hourTV.text = ""
                item.logoIV.setImageDrawable(null)
                item.tempTV.text = ""
            }

            binding.weatherNoData.visibility = View.VISIBLE
            binding.weatherIcon.visibility = View.GONE

        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    /**
     * Called from init and as the WeatherUpdateListener callback. A null argument falls back to
     * the weather stored in prefs.
     */
    override fun onUpdated(currentWeather: WeatherRepository.CurrentWeather?) {

        var weatherInfo = currentWeather ?: WidgetWeatherActivity.getCurrentWeather(WidgetWeatherActivity.getPrefs(context), null)

        if (weatherInfo != null){
            AsynHttpRequest.runInBackground {
                fetchWeather(this, weatherInfo)
            }
        }else{
            // Nothing stored either, so the no-data state is shown at once on the calling thread.
            updateViews(null, null)
        }

    }


}
