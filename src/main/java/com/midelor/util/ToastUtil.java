/*
 * Creates Toasts and, on API 24 and 25 only, wraps the Toast's internal handler so that a
 * WindowManager.BadTokenException thrown while it handles a message is swallowed instead of
 * propagating. hookToast reaches the private mTN field and its mHandler by reflection and swaps in
 * a HandlerProxy that forwards every message.
 */
package com.midelor.util;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.WindowManager;
import android.widget.Toast;

import java.lang.reflect.Field;

public class ToastUtil {

    /**
     * delegate must be set before any message arrives; messages go straight to its handleMessage
     * rather than through its own queue.
     */
    public static class HandlerProxy extends Handler {
        public Handler delegate;

        @Override
        public final void handleMessage(Message msg) {
            try {
                delegate.handleMessage(msg);
            } catch (WindowManager.BadTokenException ignored) {
            }
        }
    }

    public static Toast makeToastByResId(Context context, int textId, int duration) {
        Toast toast = Toast.makeText(context, textId, duration);
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1 || Build.VERSION.SDK_INT == Build.VERSION_CODES.N){
            hookToast(toast);
        }
        return toast;
    }

    public static Toast makeToastByText(Context context, int duration, String text) {
        Toast toast = Toast.makeText(context, text, duration);
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1 || Build.VERSION.SDK_INT == Build.VERSION_CODES.N){
            hookToast(toast);
        }
        return toast;
    }

    public static void hookToast(Toast toast) {
    try {
        Field field = Toast.class.getDeclaredField("mTN");
        field.setAccessible(true);
        // 获取Toast的mTN属性
        Object tn = field.get(toast);
        // 获取obj对象的mHandler属性
        field = tn.getClass().getDeclaredField("mHandler");
        field.setAccessible(true);
        Handler handler = (Handler) field.get(tn);
        // 设置mHandler属性为自定义的HandlerProxy
        HandlerProxy handlerProxy = new HandlerProxy();
        handlerProxy.delegate = handler;
        field.set(tn, handlerProxy);
    } catch (NoSuchFieldException e) {
        e.printStackTrace();
    } catch (IllegalAccessException e) {
        e.printStackTrace();
    }
}
}
