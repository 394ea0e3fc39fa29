/*
 * Before certain message codes are handled, moves the tasks waiting in the framework's QueuedWork
 * finisher collection into a local list and passes them to ThreadPoolUtils.executeTask. The first
 * matching message finds that collection by reflection and stores it in the static fields of
 * QuenedWorkProxy; on API 26 and later it also stores the collection's lock. A single failure
 * turns reflection off for good. handleMessage returns false, so the Handler still processes every
 * message itself.
 */
package com.midelor.util;

import android.os.Build;
import android.os.Handler;
import android.os.Message;

import java.lang.reflect.Field;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.concurrent.ConcurrentLinkedQueue;


/**
 * 设置ActivityThreadHandler的callback，在处理指定消息前，取出 QueuedWork 中挂起的任务交给线程池执行
 */
public class ActivityThreadHCallbackProxy implements Handler.Callback
{
    @Override
    public final boolean handleMessage(Message msg)
    {
        // Only the eight listed what codes trigger the drain; any other message goes straight to
        // return false.
        switch (msg.what)
        {
            case 116:
            case 115:
            case 137:
            case 159:
            case 101:
            case 102:
            case 103:
            case 104:
                // Resolution is retried only until it either succeeds or fails once: a non-null
                // pendingWork or a false reflectionEnabled skips it on later messages.
                if (QuenedWorkProxy.pendingWork == null && QuenedWorkProxy.reflectionEnabled) {
                    try {
                        // From API 26 the collection is read from sFinishers together with sLock;
                        // earlier versions read sPendingWorkFinishers and keep the default lock
                        // object.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            Class<?> clz = Class.forName("android.app.QueuedWork");
                            Field field = clz.getDeclaredField("sFinishers");
                            field.setAccessible(true);
                            try {
                                Field lockField = clz.getDeclaredField("sLock");
                                lockField.setAccessible(true);
                                // The lock is read before the collection, so if sLock cannot be
                                // read, pendingWork stays null and no drain happens on this
                                // branch.
                                QuenedWorkProxy.lock = lockField.get(null);
                                QuenedWorkProxy.pendingWork = (LinkedList<Runnable>) field.get(clz);
                            } catch (Exception e) {
                                QuenedWorkProxy.reflectionEnabled = false;
                            }
                        } else {
                            Class<?> clz = Class.forName("android.app.QueuedWork");
                            Field field = clz.getDeclaredField("sPendingWorkFinishers");
                            field.setAccessible(true);
                            QuenedWorkProxy.pendingWork = (ConcurrentLinkedQueue<Runnable>) field.get(clz);
                        }
                    } catch (Exception e) {
                        QuenedWorkProxy.reflectionEnabled = false;
                    }
                }
                // An empty or unresolved collection skips the drain, so nothing is handed to the
                // pool.
                Collection<Runnable> collection = QuenedWorkProxy.pendingWork;
                if (collection != null && collection.size() > 0)
                {
                    try {
                        // The tasks are moved out one by one under the framework's lock. The shared
                        // collection is then empty when the message itself is handled.
                        ArrayList<Runnable> pw = new ArrayList<>();
                        synchronized (QuenedWorkProxy.lock) {
                            for (Iterator<Runnable> it = QuenedWorkProxy.pendingWork.iterator(); it.hasNext(); ) {
                                pw.add(it.next());
                                it.remove();
                            }
                        }
                        if (pw.size() > 0) {
                            // The drained tasks run one after another inside a single pool task,
                            // in the order the iterator returned them.
                            ThreadPoolUtils.executeTask(() -> { for (Runnable r : pw) r.run(); });
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                break;
        }
        return false;
    }


    public static class QuenedWorkProxy {

        //android8以前使用为ConcurrentLinkedQueue的集合，android8及以后使用LinkedList
        public static AbstractCollection<Runnable> pendingWork = null;
        //仅仅用到一次反射机制，如果确认反射失败，则不需要去重复反射，防止浪费资源
        public static boolean reflectionEnabled = true;
        /**
         * Monitor held during the drain; it is replaced by the framework's sLock only on the API
         * 26+ branch.
         */
        private static Object lock = new Object();
    }

}
