/*
 * Receiving side of a result-callback binder. Stub registers itself under a descriptor and unpacks
 * incoming send transactions, passing the code and the optional Bundle to the ResultReceiver that
 * owns it. Proxy only wraps a remote binder.
 */
package app.ipc.resultreceiver;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IResultReceiver extends IInterface {

    public abstract static class Stub extends Binder implements IResultReceiver {

        public static final int NONE = 0;
        private static final int TRANSACTION_send = 1;

        public Stub() {
            super();
            // With the descriptor attached, queryLocalInterface on this binder returns the object
            // itself within the same process, and ResultReceiver's parcel constructor relies on
            // that to skip the Proxy.
            this.attachInterface(this, "android.support.v4.os.IResultReceiver");
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case IBinder.INTERFACE_TRANSACTION: {
                    reply.writeString("android.support.v4.os.IResultReceiver");
                    return true;
                }
                case TRANSACTION_send: {
                    // Throws SecurityException if the caller's interface token differs from this
                    // descriptor, before any payload is read.
                    data.enforceInterface("android.support.v4.os.IResultReceiver");
                    int resultCode = data.readInt();
                    // A leading int says whether a Bundle follows: nonzero means one is read from
                    // the parcel, zero gives null.
                    Bundle resultData = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
                    ((ResultReceiver.LocalStub) this).outer.send(resultCode, resultData);
                    // This branch only works when the Stub is a ResultReceiver.LocalStub, since
                    // the cast above fails for any other subclass.
                    return true;
                }
                default: {
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        public static class Proxy implements IResultReceiver {
            public IBinder remote;

            public Proxy(IBinder remote) {
                super();
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }
        }
    }
}
