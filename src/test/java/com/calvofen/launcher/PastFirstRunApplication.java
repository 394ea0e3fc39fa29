package com.calvofen.launcher;

/**
 * The launcher's application as on a device past its first run: the quick setup wizard's consent
 * is given (LauncherClings), so a started launcher opens no wizard. robolectric.properties sets it
 * for every test; QuickSettingActivityTest takes the mark off to see the first run.
 */
public class PastFirstRunApplication extends LauncherApplication {

    @Override
    public void onCreate() {
        LauncherClings.synchonouslyMarkFirstRunClingDismissed(this);
        super.onCreate();
    }
}
