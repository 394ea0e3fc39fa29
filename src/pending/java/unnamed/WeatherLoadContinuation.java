/*
 * Coroutine continuation for WeatherViewBuilder.buildViews. Its fields hold the function's local
 * views, layout objects, forecast data and sizes across suspension points, so buildViews can pick
 * up where it left off. invokeSuspend stores the resumed result, sets the top bit of resultState
 * and calls buildViews again with this object.
 */
package unnamed;

import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrovan.cmnwidgetsdk.bean.ViewInfo;
import com.weather.widget.WeatherData;

import java.util.List;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class WeatherLoadContinuation extends ContinuationImpl {
    public Object result;
    public int resultState;
    public ViewInfo currentViewInfo;
    public WeatherData.Forecast currentForecast;
    public List forecastList;
    public LayoutInflater layoutInflater;
    public LinearLayout headerLayout;
    public LinearLayout firstRowLayout;
    public LinearLayout secondRowLayout;
    public LinearLayout thirdRowLayout;
    public ViewInfo detailViewInfo;
    public ImageView iconView;
    public TextView temperatureView;
    public TextView descriptionView;
    public String cityName;
    public ViewInfo forecastViewInfo;
    public int heightPx;
    public int widthPx;
    public final WeatherViewBuilder owner;

    public WeatherLoadContinuation(WeatherViewBuilder owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The top bit is set before re-entry so that this object, passed as the continuation
        // argument, can be distinguished from a fresh call.
        this.resultState |= Integer.MIN_VALUE;
        return owner.buildViews(null, this);
    }
}
