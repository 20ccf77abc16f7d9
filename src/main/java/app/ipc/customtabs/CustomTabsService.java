/*
 * Client side of a two-call Custom Tabs binder interface, in which the nested Proxy turns warmup
 * and newSession into synchronous transactions on a remote IBinder. Each call writes the interface
 * token and then its one argument into a pooled Parcel, and sends it under a fixed code: 2 for
 * warmup, 3 for newSession. It then rethrows any exception the remote side reported and reads an
 * int reply as a boolean. Both Parcels are recycled in a finally block, so they are released even
 * when the transaction throws.
 */
package app.ipc.customtabs;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface CustomTabsService extends IInterface {

    public abstract boolean warmup(long flags) throws RemoteException;

    /**
     * The callback must be a CustomTabsCallback.Stub, because the Proxy casts it to that type
     * before writing it; any other implementation fails with ClassCastException.
     */
    public abstract boolean newSession(CustomTabsCallback callback) throws RemoteException;

    abstract class Stub extends Binder implements CustomTabsService {

        public static final int NONE = 0;

        public static class Proxy implements CustomTabsService {
            /**
             * Every transaction targets this binder, and asBinder hands it back unchanged.
             */
            public IBinder remote;

            public Proxy(IBinder remote) {
                super();
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public boolean warmup(long flags) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean result = false;
                try {
                    // The descriptor goes first so the receiving side can check which interface
                    // the call is for; both methods write the same string.
                    data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    data.writeLong(flags);
                    // Flags 0 make the call synchronous, so the reply Parcel is filled before
                    // transact returns.
                    boolean status = this.remote.transact(2, data, reply, 0);
                    if (!status) {
                        // transaction not handled remotely; the reply is read as it is
                        int none = Stub.NONE;
                    }
                    // Reads the exception header first; if the remote side wrote an exception, it
                    // is rethrown here and the result int is never read.
                    reply.readException();
                    // Any nonzero int counts as true, e.g. 1 gives true and 0 gives false.
                    result = 0 != reply.readInt();
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean newSession(CustomTabsCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean result = false;
                try {
                    data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    data.writeStrongBinder((CustomTabsCallback.Stub) callback);
                    boolean status = this.remote.transact(3, data, reply, 0);
                    if (!status) {
                        // transaction not handled remotely; the reply is read as it is
                        int none = Stub.NONE;
                    }
                    reply.readException();
                    result = 0 != reply.readInt();
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
