/*
 * Binder contract for a remote service that offers start, stop, status queries and callback
 * registration, with a Stub that the service side extends and a Proxy that callers in other
 * processes use. asInterface returns the Stub itself when the binder lives in the same process and
 * otherwise wraps the binder in a Proxy. Each Proxy call writes the interface token and any binder
 * argument into a Parcel and sends it under a fixed transaction code. It then reads an exception
 * header followed by the result, and onTransact reads and writes the same fields in the same
 * order.
 */
package nc.renaelcrepus.tna.clean;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IPlaybackService extends IInterface {
    void start() throws RemoteException;

    boolean isPlaying() throws RemoteException;

    int getPosition() throws RemoteException;

    int getState() throws RemoteException;

    int getDuration() throws RemoteException;

    /**
     * Declared without RemoteException, so the Proxy implementation lets transport failures out as
     * undeclared throwables instead.
     */
    int getVolume();

    int getRepeatMode() throws RemoteException;

    /**
     * Sends the callback as a strong binder reference, which the Stub reads back with
     * readStrongBinder before calling the implementation.
     */
    public void registerCallback(IBinder callback) throws RemoteException;

    public void unregisterCallback(IBinder callback) throws RemoteException;

    public void stop() throws RemoteException;

    /**
     * Service-side base class: a subclass supplies the interface methods, and onTransact unpacks
     * incoming transactions and routes them to those methods.
     */
    public static abstract class Stub extends Binder implements IPlaybackService {
        /**
         * Interface name checked against the token of every incoming call in onTransact and used
         * by asInterface to look up a same-process object.
         */
        public static final String DESCRIPTOR = StringDecoder.decodeXor(
                new byte[] {}, new byte[] {}
        );

        public Stub() {
            // Registers this object under the given name so that queryLocalInterface returns it
            // directly; the name must equal DESCRIPTOR for asInterface to skip the Proxy.
            this.attachInterface(this, StringDecoder.decodeXor(new byte[] {}, new byte[] {}));
        }

        /**
         * Expects a non-null binder. A same-process Stub comes back unchanged, so calls become
         * plain method calls with no parceling; any other binder gets wrapped in a new Proxy each
         * time this is called.
         */
        public static IPlaybackService asInterface(IBinder obj) {
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof IPlaybackService) {
                return (IPlaybackService) iin;
            } else {
                return new Stub.Proxy(obj);
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            String descriptor = DESCRIPTOR;
            switch (code) {
                // Interface query from the framework, answered with the descriptor without
                // checking any token.
                case INTERFACE_TRANSACTION:
                    reply.writeString(descriptor);
                    return true;
                case TRANSACTION_start: {
                    // enforceInterface throws SecurityException when the caller's token differs
                    // from the descriptor, so a mismatched caller never reaches the
                    // implementation.
                    data.enforceInterface(descriptor);
                    this.start();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_isPlaying: {
                    data.enforceInterface(descriptor);
                    boolean _result = this.isPlaying();
                    reply.writeNoException();
                    // Booleans cross as an int: 1 for true, 0 for false.
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_getPosition: {
                    data.enforceInterface(descriptor);
                    int _result = this.getPosition();
                    reply.writeNoException();
                    reply.writeInt(_result);
                }
                // This return sits after the case block rather than inside it but still ends the
                // case, so control never falls into the next label; the same holds for the getter
                // cases below.
                return true;
                case TRANSACTION_getDuration: {
                    data.enforceInterface(descriptor);
                    int _result = this.getDuration();
                    reply.writeNoException();
                    reply.writeInt(_result);
                }
                return true;
                case TRANSACTION_getVolume: {
                    data.enforceInterface(descriptor);
                    int _result = this.getVolume();
                    reply.writeNoException();
                    reply.writeInt(_result);
                }
                return true;
                case TRANSACTION_getState: {
                    data.enforceInterface(descriptor);
                    int _result = this.getState();
                    reply.writeNoException();
                    reply.writeInt(_result);
                }
                return true;
                case TRANSACTION_getRepeatMode: {
                    data.enforceInterface(descriptor);
                    int _result = this.getRepeatMode();
                    reply.writeNoException();
                    reply.writeInt(_result);
                }
                return true;
                case TRANSACTION_registerCallback: {
                    data.enforceInterface(descriptor);
                    // Reads back the binder the Proxy wrote with writeStrongBinder, in the same
                    // position right after the token.
                    this.registerCallback(data.readStrongBinder());
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_unregisterCallback: {
                    data.enforceInterface(descriptor);
                    this.unregisterCallback(data.readStrongBinder());
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_stop: {
                    data.enforceInterface(descriptor);
                    this.stop();
                    reply.writeNoException();
                    return true;
                }
                default:
                    // Codes not listed here fall back to Binder's own handling.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Client-side implementation that turns each method into one blocking transaction on the
         * remote binder. Every method obtains a request and a reply Parcel, writes the token and
         * arguments, transacts, reads the exception header and the result, and recycles both
         * parcels in finally.
         */
        public static class Proxy implements IPlaybackService {
            /**
             * Binder of the remote Stub; every call goes through it, and asBinder returns it so
             * the Proxy can be passed on.
             */
            public IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public void start() throws RemoteException {
                // Parcels come from a shared pool; the finally block returns both even when
                // transact or readException throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // The token must match the Stub's DESCRIPTOR, otherwise enforceInterface on
                    // the receiving side rejects the call.
                    data.writeInterfaceToken(StringDecoder.decodeXor(new byte[] {}, new byte[] {}));

                    // Flags 0 makes this a two-way call: the thread blocks until the remote side
                    // has filled the reply.
                    this.remote.transact(TRANSACTION_start, data, reply, 0);

                    // Rethrows an exception the remote side recorded in the reply, and returns
                    // quietly after writeNoException.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void stop() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(StringDecoder.decodeXor(new byte[] {}, new byte[] {}));
                    this.remote.transact(TRANSACTION_stop, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void unregisterCallback(IBinder callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(StringDecoder.decodeXor(new byte[] {}, new byte[] {}));
                    // The binder is written after the token, matching where onTransact reads it.
                    data.writeStrongBinder(callback);
                    this.remote.transact(TRANSACTION_unregisterCallback, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void registerCallback(IBinder callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(StringDecoder.decodeXor(new byte[] {}, new byte[] {}));
                    data.writeStrongBinder(callback);
                    this.remote.transact(TRANSACTION_registerCallback, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public int getPosition() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(StringDecoder.decodeXor(new byte[] {}, new byte[] {}));

                    this.remote.transact(TRANSACTION_getPosition, data, reply, 0);

                    reply.readException();
                    // The int follows the exception header; reading it before readException would
                    // take the header as the value.
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean isPlaying() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(StringDecoder.decodeXor(new byte[] {
                            -60, 84, -54, 21, -56, 83, -119, 89, -58, 79,
                            -45, 94, -43, 66, -54, 84, -55, 82, -45, 84,
                            -43, 21, -18, 118, -56, 85, -50, 79, -56, 73,
                            -22, 90, -55, 90, -64, 94, -43
                    }, new byte[] {}));
                    this.remote.transact(TRANSACTION_isPlaying, data, reply, 0);

                    reply.readException();
                    // Any nonzero int counts as true, so this accepts the Stub's 1 and also any
                    // other nonzero value.
                    return 0 != reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public int getDuration() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(StringDecoder.decodeXor(new byte[] {}, new byte[] {}));

                    this.remote.transact(TRANSACTION_getDuration, data, reply, 0);

                    reply.readException();
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public int getState() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(StringDecoder.decodeXor(new byte[] {}, new byte[] {}));
                    this.remote.transact(TRANSACTION_getState, data, reply, 0);

                    reply.readException();
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public int getVolume() {
                // The outer catch is needed because this method declares no checked exceptions: a
                // RemoteException from transact or readException is caught here and rethrown
                // unchanged through sneakyThrow.
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    try {
                        data.writeInterfaceToken(StringDecoder.decodeXor(new byte[] {}, new byte[] {}));

                        this.remote.transact(TRANSACTION_getVolume, data, reply, 0);

                        reply.readException();
                        return reply.readInt();
                    } finally {
                        reply.recycle();
                        data.recycle();
                    }
                } catch (Throwable thrown) {
                    // The throw keyword only satisfies Java's rule that the method must return or
                    // throw; sneakyThrow itself throws and never returns.
                    throw sneakyThrow(thrown);
                }
            }

            @Override
            public int getRepeatMode() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(StringDecoder.decodeXor(new byte[] {}, new byte[] {}));
                    this.remote.transact(TRANSACTION_getRepeatMode, data, reply, 0);

                    reply.readException();
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            // Rethrows any throwable, checked ones included, without declaring it.
            @SuppressWarnings("unchecked")
            private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                // The cast to T is unchecked and erased at run time, so nothing is actually cast
                // and the original throwable leaves as it is.
                throw (T) thrown;
            }
        }

        /**
         * Codes are consecutive offsets from FIRST_CALL_TRANSACTION and are the contract between
         * Proxy and Stub, so both sides must use the same values. Their order differs from the
         * interface's declaration order; the code, not the position of the method, picks the case.
         */
        static final int TRANSACTION_start = FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_isPlaying = FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_getPosition = FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_getDuration = FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_getVolume = FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_getState = FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_getRepeatMode = FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_registerCallback = FIRST_CALL_TRANSACTION + 7;
        static final int TRANSACTION_unregisterCallback = FIRST_CALL_TRANSACTION + 8;
        static final int TRANSACTION_stop = FIRST_CALL_TRANSACTION + 9;
    }
}
