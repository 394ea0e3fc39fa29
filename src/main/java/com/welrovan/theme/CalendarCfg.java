/*
 * Mutable value holders with no logic beyond getters, setters and toString. CalendarCfg pairs two
 * Cfg records, week and day, and either may be null. Each Cfg holds a text size, a colour int, a
 * font string, two centring flags and x/y floats. @Keep stops code shrinking from removing or
 * renaming these classes or their members.
 */
package com.welrovan.theme;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

@Keep
public final class CalendarCfg {

    private Cfg week;
    private Cfg day;

    @Keep
    public static final class Cfg {
        private float x, y;
        private boolean centerX, centerY;
        private String textFont;
        private int textSize, textColor;

        /**
         * The arguments come in a different order from the field declarations (size, colour, font,
         * centerX, centerY, x, y), so check positions when adding a parameter.
         */
        public Cfg(int textSize, int textColor, @NonNull String textFont, boolean centerX, boolean centerY, float x, float y) {
            this.textSize=textSize;
            this.textColor=textColor;
            this.textFont=textFont;
            this.centerX=centerX;
            this.centerY=centerY;
            this.x=x;
            this.y=y;
        }

        public boolean getCenterX() {
            return centerX;
        }

        public boolean getCenterY() {
            return centerY;
        }

        public int getTextColor() {
            return textColor;
        }

        public String getTextFont() {
            return textFont;
        }

        public int getTextSize() {
            return textSize;
        }

        public float getX() {
            return x;
        }

        public float getY() {
            return y;
        }

        public void setCenterX(boolean centerX) {
            this.centerX=centerX;
        }

        public void setCenterY(boolean centerY) {
            this.centerY=centerY;
        }

        public void setTextColor(int textColor) {
            this.textColor=textColor;
        }

        public void setTextFont(@NonNull String textFont) {
            this.textFont=textFont;
        }

        public void setTextSize(int textSize) {
            this.textSize=textSize;
        }

        public void setX(float x) {
            this.x=x;
        }

        public void setY(float y) {
            this.y=y;
        }

        @Override
        public String toString() {
            return "Cfg { textSize=" + textSize +
                    " texColor=" + textColor +
                    " textFont=" + textFont +
                    " centerX=" + centerX +
                    " centerY=" + centerY +
                    " x=" + x +
                    " y=" + y +
                    '}';
        }
    }

    public Cfg getDay() {
        return day;
    }

    public Cfg getWeek() {
        return week;
    }

    public void setDay(Cfg day) {
        this.day=day;
    }

    public void setWeek(Cfg week) {
        this.week=week;
    }

    @NonNull
    @Override
    public String toString() {
        // The day part is printed before the week part, and a missing half prints as the word null
        // through string concatenation; with only week set the result is "null Cfg { ... }".
        return (day==null ? null : day.toString()) + " " + (week==null ? null : week.toString());
    }
}
