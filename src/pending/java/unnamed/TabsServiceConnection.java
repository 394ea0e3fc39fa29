/*
 * Turns the binder from a Custom Tabs service connection into a service interface and hands
 * subclasses a session wrapping it together with the component name. setApplicationContext must be
 * called before the connection arrives; otherwise the subclass callback is skipped and the problem
 * is reported through StateCheck.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;

public abstract class TabsServiceConnection implements ServiceConnection {
    private Context mApplicationContext;

    public abstract void onCustomTabsServiceConnected(ComponentName componentName, TabsSession tabsSession);

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        TabsServiceInterface tabsService;
        if (this.mApplicationContext != null) {
            int i = ServiceHolder.initFlag;
            if (iBinder == null) {
                tabsService = null;
            } else {
                // A binder in the same process yields its local object directly, a remote binder
                // is wrapped in a ServiceProxy, and a null binder gives a null service inside the
                // session.
                IInterface localInterface = iBinder.queryLocalInterface(TabsServiceInterface.DESCRIPTOR);
                if (localInterface == null || !(localInterface instanceof TabsServiceInterface)) {
                    ServiceProxy serviceProxy = new ServiceProxy();
                    serviceProxy.binder = iBinder;
                    tabsService = serviceProxy;
                } else {
                    tabsService = (TabsServiceInterface) localInterface;
                }
            }
            onCustomTabsServiceConnected(componentName, new SessionHolder(tabsService, componentName));
            return;
        }
        StateCheck.report("Custom Tabs Service connected before an applicationcontext has been provided.");
    }

    public void setApplicationContext(Context context) {
        this.mApplicationContext = context;
    }
}
