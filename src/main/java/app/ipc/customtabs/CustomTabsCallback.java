package app.ipc.customtabs;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Callback side of a Custom Tabs session (descriptor "android.support.customtabs.ICustomTabsCallback").
 * CustomTabsService.Proxy.newSession sends its Stub to the service as a strong binder.
 */
public interface CustomTabsCallback extends IInterface {

    abstract class Stub extends Binder implements CustomTabsCallback {

        public Stub() {
            super();
            this.attachInterface(this, "android.support.customtabs.ICustomTabsCallback");
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
