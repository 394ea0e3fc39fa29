/*
 * Hands work to ThreadPoolUtils.executeTask. executeGet fills a GetRunnable with the URL, the
 * parameters and the callback. executeRunnable wraps a Runnable and its callback in
 * AsynHttpRequest$TaskWithCallback. InternalHandler separately runs Runnables posted to a Handler
 * with message code 1.
 */
package com.midelor.util;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

/**
 * 异步的http请求助手类,同时也支持传入Runnable执行
 */
public class AsynHttpRequest
{
    public static class InternalHandler extends Handler
    {
        @Override
        public final void handleMessage(Message msg)
        {
            // msg.obj is cast before the switch, so every message sent to this handler must carry
            // a Runnable or null in obj.
            Runnable r = (Runnable) msg.obj;
            switch (msg.what)
            {
                //任务run执行 不需要里面执行回调
                case 1:
                    r.run();
                    break;
            }
        }
    }

    /**
     * get请求
     *
     * @param url      请求地址
     * @param bundle   实体bundle的参数
     * @param callback 回调
     */
    public static void executeGet(String url, Bundle bundle, final ObserverCallBack callback)
    {
        GetRunnable runnable = new GetRunnable();
        runnable.method = url;
        runnable.extras = bundle;
        runnable.callback = callback;

        ThreadPoolUtils.executeTask(runnable);
    }

    /**
     * 调用Runnable run执行
     * 执行结束后以空字符串回调 callback
     *
     * @param runnable 要执行的任务
     * @param callback 任务执行结束时的回调
     */
    public static void executeRunnable(Runnable runnable, final ObserverCallBack callback)
    {
        ThreadPoolUtils.executeTask(new AsynHttpRequest$TaskWithCallback(runnable, callback));
    }
}
