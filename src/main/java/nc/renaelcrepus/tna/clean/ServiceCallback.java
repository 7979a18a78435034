/*
 * Defines a Binder IPC callback with three calls: onInterrupt, onAccessibilityEvent and
 * notifyEvent. Stub is the receiving side, where onTransact reads each transaction code, unpacks
 * the arguments and dispatches to the abstract methods a subclass implements. Proxy is the calling
 * side, which packs arguments into a Parcel, makes a synchronous transact and reads back any
 * exception from the reply. asInterface chooses between them, returning the Stub itself in the
 * same process and a Proxy otherwise. Both sides must agree on the interface token, the
 * transaction codes and the exact order in which arguments are written and read.
 */
package nc.renaelcrepus.tna.clean;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.accessibility.AccessibilityEvent;

@SuppressWarnings("ALL")
public interface ServiceCallback extends IInterface {
    /**
     * Local-side IPC implementation stub class.
     */
    public static abstract class Stub extends Binder implements ServiceCallback {
        /**
         * onTransact checks incoming tokens against this descriptor, so the token each Proxy
         * method writes must equal it or enforceInterface rejects the call.
         */
        public static final String DESCRIPTOR = XorDecoder.decodeXor(new byte[]{}, new byte[]{});

        /**
         * Construct the stub and attach it to the interface.
         */
        public Stub() {
            // Registering the local interface under the descriptor is what lets
            // queryLocalInterface in asInterface find this object in the same process.
            this.attachInterface(this, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        }

        /**
         * Cast an IBinder object into a ServiceCallback interface,
         * generating a proxy if needed.
         */
        public static ServiceCallback asInterface(IBinder obj) {
            // A null binder gives a null interface rather than a Proxy.
            if ((obj == null)) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // A same-process caller gets the Stub itself, so its calls are plain Java calls with
            // no parceling.
            if (((iin != null) && (iin instanceof ServiceCallback))) {
                return ((ServiceCallback) iin);
            }
            // Each call for a remote binder wraps it in a new Proxy.
            return new ServiceCallback.Stub.Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            String descriptor = DESCRIPTOR;
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    // Answers the standard descriptor query with this interface's descriptor.
                    reply.writeString(descriptor);
                    return true;
                }
                case TRANSACTION_onInterrupt: {
                    // enforceInterface reads the token written by the Proxy and throws
                    // SecurityException if it does not match.
                    data.enforceInterface(descriptor);
                    this.onInterrupt();
                    // writeNoException marks success so that readException on the Proxy side
                    // returns normally.
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onAccessibilityEvent: {
                    data.enforceInterface(descriptor);
                    android.view.accessibility.AccessibilityEvent event;
                    // A leading int of 1 means a parcelled event follows, and 0 stands for a null
                    // event, matching what the Proxy writes.
                    if ((0 != data.readInt())) {
                        event = android.view.accessibility.AccessibilityEvent.CREATOR.createFromParcel(data);
                    } else {
                        event = null;
                    }
                    this.onAccessibilityEvent(event);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_notifyEvent: {
                    data.enforceInterface(descriptor);
                    // The int must be read before the string, in the same order the Proxy writes
                    // them.
                    int eventId = data.readInt();
                    String eventData = data.readString();
                    this.notifyEvent(eventId, eventData);
                    reply.writeNoException();
                    return true;
                }
                default: {
                    // Codes not handled here fall back to Binder's default handling.
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        public static class Proxy implements ServiceCallback {
            /**
             * Every call on this Proxy is sent through this remote binder.
             */
            public IBinder mRemote;

            public Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void onInterrupt() {
                try {
                    // Both parcels come from the shared pool and are recycled in the finally
                    // block, even if transact or readException throws.
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    try {
                        _data.writeInterfaceToken(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                        // Flags 0 makes this a blocking call that waits for the reply instead of a
                        // one-way call.
                        mRemote.transact(Stub.TRANSACTION_onInterrupt, _data, _reply, 0);
                        // Rethrows any exception the remote side wrote into the reply.
                        _reply.readException();
                    } finally {
                        _reply.recycle();
                        _data.recycle();
                    }
                } catch (RemoteException e) {
                    // Because the interface methods declare no checked exceptions, callers cannot
                    // catch RemoteException by name and must catch Exception or Throwable to
                    // handle a failed call.
                    throw sneakyThrow(e);
                }
            }

            @Override
            public void onAccessibilityEvent(AccessibilityEvent event) {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    try {
                        _data.writeInterfaceToken(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                        // Writes the null marker before the event, as the Stub reads it.
                        if ((event != null)) {
                            _data.writeInt(1);
                            event.writeToParcel(_data, 0);
                        } else {
                            _data.writeInt(0);
                        }
                        mRemote.transact(Stub.TRANSACTION_onAccessibilityEvent, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        _reply.recycle();
                        _data.recycle();
                    }
                } catch (RemoteException e) {
                    throw sneakyThrow(e);
                }
            }

            @Override
            public void notifyEvent(int eventId, String data) {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    try {
                        _data.writeInterfaceToken(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                        // The int goes before the string, matching the Stub's read order.
                        _data.writeInt(eventId);
                        _data.writeString(data);
                        mRemote.transact(Stub.TRANSACTION_notifyEvent, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        _reply.recycle();
                        _data.recycle();
                    }
                } catch (RemoteException e) {
                    throw sneakyThrow(e);
                }
            }

            /**
             * Rethrows the remote failure unchecked, as the interface methods declare no exceptions.
             */
            @SuppressWarnings("unchecked")
            private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                // T is inferred as RuntimeException at the call site and the cast is erased, so
                // the original checked exception propagates unchanged, and the RuntimeException
                // return type lets callers write throw.
                throw (T) thrown;
            }
        }

        /**
         * The codes run consecutively from FIRST_CALL_TRANSACTION, and both sides must use the
         * same numbering, so reordering them changes the wire protocol.
         */
        static final int TRANSACTION_onInterrupt = (IBinder.FIRST_CALL_TRANSACTION);
        static final int TRANSACTION_onAccessibilityEvent = (IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_notifyEvent = (IBinder.FIRST_CALL_TRANSACTION + 2);
    }

    void onInterrupt();

    void onAccessibilityEvent(android.view.accessibility.AccessibilityEvent event);

    void notifyEvent(int eventId, String data);
}
