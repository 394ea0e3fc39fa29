/*
 * Builds the main-thread coroutine dispatcher once, in a static initializer: it picks the first
 * entry of a fixed one-entry provider list and, when the main looper exists, wraps that looper in
 * an asynchronous handler; otherwise StateCheck.fail reports the problem.
 */
package unnamed;

import android.os.Looper;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

public abstract class MainDispatcherLoader {
    public static final HandlerDispatcher MainDispatcher;

    static {
        int flag = DebugProps.flag;
        Object factory = null;
        String property = null;
        try {
            // A SecurityException leaves the property unset; the parsed value is not kept, so it
            // does not affect what follows.
            property = System.getProperty("kotlinx.coroutines.fast.service.loader");
        } catch (SecurityException ignored) {
        }
        if (property != null) {
            Boolean.parseBoolean(property);
        }
        Iterator iterator;
        try {
            iterator = Arrays.asList(new AndroidMainProvider[]{new AndroidMainProvider()}).iterator();
        } catch (Throwable th) {
            throw new ServiceConfigurationError(th.getMessage(), th);
        }
        Iterator factories = ((Iterable) SequenceUtils.toList(SequenceUtils.fromIterator(iterator))).iterator();
        if (factories.hasNext()) {
            // The first provider is used; any later ones are only checked for null.
            factory = factories.next();
            if (factories.hasNext()) {
                ((AndroidMainProvider) factory).getClass();
                do {
                    ((AndroidMainProvider) factories.next()).getClass();
                } while (factories.hasNext());
            }
        }
        if ((AndroidMainProvider) factory != null) {
            Looper mainLooper = Looper.getMainLooper();
            if (mainLooper != null) {
                // Messages from an async handler are not held behind the looper's sync barriers,
                // such as those set during layout.
                MainDispatcher = new HandlerDispatcher(HandlerFactory.createAsync(mainLooper));
            } else {
                StateCheck.fail("The main looper is not available");
                MainDispatcher = null;
            }
        } else {
            StateCheck.fail("Module with the Main dispatcher is missing. Add dependency providing the Main dispatcher, e.g. 'kotlinx-coroutines-android' and ensure it has the same version as 'kotlinx-coroutines-core'");
            MainDispatcher = null;
        }
    }
}
