/*
 * Groups four views into one holder with value equality, hashing and a readable form built from
 * them.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

public final class WeatherWidget3ViewHolder {
    public final TextView timeView;
    public final ImageView iconView;
    public final TextView highTempView;
    public final TextView lowTempView;

    public WeatherWidget3ViewHolder(TextView timeView, ImageView iconView, TextView highTempView, TextView lowTempView) {
        this.timeView = timeView;
        this.iconView = iconView;
        this.highTempView = highTempView;
        this.lowTempView = lowTempView;
    }

    @Override
    public final boolean equals(Object other) {
        // Views compare by identity, so two holders are equal only when they hold the same four
        // view objects; the first three may be null, the fourth must not be.
        if (this != other) {
            if (other instanceof WeatherWidget3ViewHolder) {
                WeatherWidget3ViewHolder weatherWidget3ViewHolder = (WeatherWidget3ViewHolder) other;
                return java.util.Objects.equals(this.timeView, weatherWidget3ViewHolder.timeView) && java.util.Objects.equals(this.iconView, weatherWidget3ViewHolder.iconView) && java.util.Objects.equals(this.highTempView, weatherWidget3ViewHolder.highTempView) && this.lowTempView.equals(weatherWidget3ViewHolder.lowTempView);
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Requires all four views non-null; with view hashes 1, 2, 3 and 4 it gives
        // ((1*31+2)*31+3)*31+4 = 31810, wrapping on int overflow.
        return this.lowTempView.hashCode() + ((this.highTempView.hashCode() + ((this.iconView.hashCode() + (this.timeView.hashCode() * 31)) * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "WeatherWidget3ViewHolder(timeView=" + this.timeView + ", iconView=" + this.iconView + ", highTempView=" + this.highTempView + ", lowTempView=" + this.lowTempView + ")";
    }
}
