/*
 * Uses reflection to install itself as the Handler.Callback of the process's main ActivityThread
 * handler, so that for selected message codes it calls BitmapUtil.cleanAll before the framework
 * handles the message. The callback that was already installed is kept and called afterwards.
 * handleMessage returns false, so the handler still runs its own handling for every message.
 * tryHookActityThreadH wraps whatever callback is current, so each extra call adds another proxy
 * to the chain.
 */
package com.calvofen.launcher.util;

import android.os.Handler;
import android.os.Message;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class ActivityThreadHCallbackProxy implements Handler.Callback {

    /**
     * Callback found in mH before the hook, or null if there was none.
     */
    private Handler.Callback mRawCallback;

    /**
     * Any reflection failure is swallowed, leaving the handler unchanged.
     */
    public static void tryHookActityThreadH() {
        try {
            Class<?> mActivityThreadClass = Class.forName("android.app.ActivityThread");
            Method mMethod = mActivityThreadClass.getMethod("currentActivityThread");
            mMethod.setAccessible(true);
            // currentActivityThread is static, so the receiver argument is ignored.
            Object mActivityThread = mMethod.invoke(mActivityThreadClass);

            if (mActivityThread != null) {
                Field mHField = mActivityThread.getClass().getDeclaredField("mH");
                mHField.setAccessible(true);
                Handler mH = (Handler) mHField.get(mActivityThread);

                if (mH != null) {
                    Field mCallbackField = Class.forName("android.os.Handler").getDeclaredField("mCallback");
                    mCallbackField.setAccessible(true);


                    mCallbackField.setAccessible(true);
                    Handler.Callback originCallBack = (Handler.Callback) mCallbackField.get(mH);

                    ActivityThreadHCallbackProxy mHCallback = new ActivityThreadHCallbackProxy();
                    mHCallback.mRawCallback = originCallBack;

                    // From here on, mH passes every message through handleMessage below.
                    mCallbackField.set(mH, mHCallback);
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public final boolean handleMessage(Message msg) {

        // Drop pending QueuedWork finishers before these ActivityThread messages are handled
        switch (msg.what) {
            case 101:
            case 102:
            case 103:
            case 104:
            case 115:
            case 116:
            case 137:
            case 159:
                BitmapUtil.cleanAll();
                break;
        }

        // The original callback's return value is ignored; returning false lets mH's own
        // handleMessage run even when that callback claimed the message.
        if (null != mRawCallback) {
            mRawCallback.handleMessage(msg);
        }
        return false;
    }
}
