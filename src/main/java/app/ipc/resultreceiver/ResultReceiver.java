/*
 * Parcelable callback handle. Writing it sends a binder, creating on first use a LocalStub that
 * routes incoming sends back to this object. Reading it back resolves that binder either to the
 * local object or to a Proxy.
 */
package app.ipc.resultreceiver;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

@SuppressLint("BanParcelableUsage")
public class ResultReceiver implements Parcelable {
    /**
     * Null until the parcel constructor sets it or the first writeToParcel creates a LocalStub.
     */
    public IResultReceiver callback;

    public class LocalStub extends IResultReceiver.Stub {

        /**
         * Passed in explicitly; it is the object that Stub.onTransact dispatches send to.
         */
        final ResultReceiver outer;

        public LocalStub(ResultReceiver outer) {
            this.outer = outer;
        }
    }

    public ResultReceiver(Parcel in) {
        super();
        IBinder binder = in.readStrongBinder();
        int none = IResultReceiver.Stub.NONE;
        IResultReceiver receiver;
        if (binder == null) {
            receiver = null;
        } else {
            // reuse the local object when the binder lives in this process
            IInterface local = binder.queryLocalInterface("android.support.v4.os.IResultReceiver");
            // From another process queryLocalInterface gives null, so the binder is wrapped in a
            // Proxy; a null binder read from the parcel leaves callback null.
            receiver = local instanceof IResultReceiver
                    ? (IResultReceiver) local
                    : new IResultReceiver.Stub.Proxy(binder);
        }
        this.callback = receiver;
    }

    public void send(int resultCode, Bundle resultData) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Locking on this keeps two concurrent writes from each creating a LocalStub, so every
        // parcel carries the same binder.
        synchronized (this) {
            if (this.callback == null) {
                this.callback = new LocalStub(this);
            }
            dest.writeStrongBinder(this.callback.asBinder());
        }
    }

    public static final Parcelable.Creator<ResultReceiver> CREATOR = new Parcelable.Creator<ResultReceiver>() {

        @Override
        public ResultReceiver createFromParcel(Parcel in) {
            return new ResultReceiver(in);
        }

        @Override
        public ResultReceiver[] newArray(int size) {
            return new ResultReceiver[size];
        }
    };
}
