/*
 * Defines a Binder interface whose one call, receive, sends an optional Bundle and gets an int
 * back. Stub.asInterface returns the local object when the binder lives in this process, and
 * otherwise a Proxy that marshals each call into a Parcel transaction.
 */
package ipc.receiver;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ReceiverService extends IInterface {

    int receive(Bundle options) throws RemoteException;

    abstract public static class Stub extends Binder implements ReceiverService {
        /**
         * A null binder yields null, and a local interface that is not a ReceiverService falls
         * through to a new Proxy.
         */
        public static ReceiverService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }

            String interfaceName = "com.facebook.ppml.receiver.IReceiverService";
            IInterface localInterface = binder.queryLocalInterface(interfaceName);

            if (localInterface != null && (localInterface instanceof ReceiverService)) {
                return (ReceiverService) localInterface;
            }

            return new Proxy(binder);
        }

        public static ReceiverService getDefaultImpl() {
            return Proxy.defaultImpl;
        }

        private static class Proxy implements ReceiverService {
            private IBinder remote;

            Proxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public int receive(Bundle options) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    String descriptor = "com.facebook.ppml.receiver.IReceiverService";
                    _data.writeInterfaceToken(descriptor);
                    // The leading 1 or 0 tells the receiver whether a Bundle follows, so null
                    // options still produce a well-formed request.
                    if (options != null) {
                        _data.writeInt(1);
                        options.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }

                    // Code 1 with flags 0 is a synchronous call that waits for the reply.
                    // readException rethrows any exception the remote side wrote before the int
                    // result is read.
                    boolean success = remote.transact(1, _data, _reply, 0);
                    if (success || getDefaultImpl() == null) {
                        _reply.readException();
                        return _reply.readInt();
                    }

                    // The remote side did not handle the call; delegate to the default implementation
                    return getDefaultImpl().receive(options);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Stays null unless assigned. When set, it answers calls that the remote binder
             * reports as unhandled.
             */
            public static ReceiverService defaultImpl;
        }
    }
}
