/*
 * Handler callback that routes messages to the launcher. Codes 2013 to 2015 update three fixed
 * count targets with arg1, 2016 and 2017 update the count of a package named in obj, and 100 to
 * 102 drive the live weather effect. The two dispatch blocks use separate codes, so at most one of
 * them acts, and every message is reported as handled by returning true.
 */
package com.calvofen.launcher;

import android.os.Handler;
import android.os.Message;

final class Launcher$CountAndWeatherHandler implements Handler.Callback {
    final Launcher launcher;

    public Launcher$CountAndWeatherHandler(final Launcher launcher) {
        this.launcher = launcher;
    }

    public boolean handleMessage(Message message) {
        if (message.what == 2013) {
            Launcher.updateTargetCount(launcher, Launcher.getFirstCountTarget(), message.arg1);
        } else if (message.what == 2014) {
            Launcher.updateTargetCount(launcher, Launcher.getSecondCountTarget(), message.arg1);
        } else if (message.what == 2015) {
            Launcher.updateTargetCount(launcher, Launcher.getThirdCountTarget(), message.arg1);
        } else if (message.what == 2016) {
            int arg1 = message.arg1;
            // A 2016 message with a zero count is ignored, while 2017 sets the package count to 0.
            if (arg1 != 0) {
                Launcher.updatePackageCount(launcher, (String) message.obj, arg1);
            }
        } else if (message.what == 2017) {
            Launcher.updatePackageCount(launcher, (String) message.obj, 0);
        }
        switch (message.what) {
            case 100:
                launcher.dealRealWeatherChanged(message.arg1);
                break;
            case 101:
                launcher.fadeInLiveWeather();
                break;
            // For 102, the weather is paused when shouldPauseLiveWeather is true, and faded out
            // otherwise.
            case 102:
                if(Launcher.shouldPauseLiveWeather(launcher)) {
                    launcher.pauseLiveWeather();
                    break;
                }
                launcher.fadeOutLiveWeather();
                break;
        }
        return true;
    }
}
