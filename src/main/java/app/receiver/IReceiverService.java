/*
 * Binder interface with one call, process, which sends a Bundle to another binder and gets an int
 * back. asInterface returns the same-process implementation when the binder has one, and otherwise
 * wraps the binder in Proxy, which marshals each call. The proxy writes the interface token, a
 * presence flag and the bundle, then transacts. It reads the reply's exception slot before the int
 * result.
 */
package app.receiver;

public interface IReceiverService extends android.os.IInterface
{
    public static abstract class Stub extends android.os.Binder implements app.receiver.IReceiverService
    {
        private static class Proxy implements app.receiver.IReceiverService
        {
            private android.os.IBinder remote;
            Proxy(android.os.IBinder remote)
            {
                this.remote = remote;
            }
            @Override public android.os.IBinder asBinder()
            {
                return remote;
            }
            @Override public int process(android.os.Bundle data) throws android.os.RemoteException
            {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    // The token identifies the interface to the receiving side, which can check it
                    // before reading the rest of the parcel.
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // A leading 1 or 0 tells the reader whether a bundle follows, so a null bundle
                    // crosses as the flag alone.
                    if ((data!=null)) {
                        _data.writeInt(1);
                        data.writeToParcel(_data, 0);
                    }
                    else {
                        _data.writeInt(0);
                    }
                    boolean _status = remote.transact(Stub.TRANSACTION_process, _data, _reply, 0);
                    // A false return from transact means the call was not handled, and a
                    // registered default implementation then answers in its place.
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().process(data);
                    }
                    // readException rethrows an exception that the remote side wrote into the
                    // reply, so the int is read only after a successful call.
                    _reply.readException();
                    _result = _reply.readInt();
                }
                finally {
                    // Both parcels go back to the pool on every path, including a thrown exception
                    // and the early default-implementation return.
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
            /**
             * Read through getDefaultImpl, and consulted only when transact returns false.
             */
            public static app.receiver.IReceiverService defaultImpl;
        }
        private static final java.lang.String DESCRIPTOR = "com.facebook.ppml.receiver.IReceiverService";
        static final int TRANSACTION_process = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
        public static app.receiver.IReceiverService asInterface(android.os.IBinder obj)
        {
            if ((obj==null)) {
                return null;
            }
            // A local implementation is returned directly and skips parceling; a null binder
            // already returned null above.
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin!=null)&&(iin instanceof app.receiver.IReceiverService))) {
                return ((app.receiver.IReceiverService)iin);
            }
            return new app.receiver.IReceiverService.Stub.Proxy(obj);
        }
        public static app.receiver.IReceiverService getDefaultImpl()
        {
            return Stub.Proxy.defaultImpl;
        }
    }
    public int process(android.os.Bundle req) throws android.os.RemoteException;
}
