/*
 * Declares a Binder contract of fourteen one-way-looking but synchronous operations, each taking
 * IBinder references or strings, and pairs it with the usual stub and proxy. RemoteControllerStub
 * is the service-side base: asInterface hands back the in-process implementation when the binder
 * lives locally, and otherwise wraps the binder in RemoteControllerProxy. A proxy call writes an
 * interface token and its arguments into a Parcel, transacts with a code from the TRANSACTION_
 * table, then reads back any exception. On the service side, onTransact checks the token, reads
 * the arguments in the same order and calls the matching method. Both sides must agree on the
 * codes and on argument order for every call to land correctly.
 */
package nc.renaelcrepus.tna.clean;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface CleanerService extends IInterface {

	/**
	 * Proxy versions of the methods without a throws clause still let a RemoteException escape,
	 * rethrown unchanged through sneakyThrow, so callers may see it even though the compiler does
	 * not require handling it.
	 */
	void addObserver(IBinder provider);

	void addWatcher(IBinder watcher) throws RemoteException;

	void removeWatcher(IBinder watcher) throws RemoteException;

	void addHandler(IBinder handler);

	void setTargetName(String name) throws RemoteException;

	void setWatcher(IBinder watcher) throws RemoteException;

	void attachListener(IBinder listener);

	void detachListener(IBinder listener);

	void removeObserver(IBinder provider);

	void registerCallback(IBinder callback);

	void removeHandler(IBinder handler);

	void unregisterCallback(IBinder callback);

	void registerNamedCallback(String someName, IBinder callback);

	void clearCallbacks() throws RemoteException;

	// 从binder对象中，快速获取接口的直接引用，如果是同进程的，直接返回接口实现对象的引用，如果远程的，则包装成代理返回
	// Cast an IBinder object into a CleanerService interface,
	// generating a proxy if needed.
	abstract class RemoteControllerStub extends Binder implements CleanerService {
		/**
		 * Identity string used three ways: the lookup key for queryLocalInterface, the answer to
		 * INTERFACE_TRANSACTION, and the token that enforceInterface checks. The proxy writes its
		 * token from a separate decodeXor call, so both must produce the same string or
		 * enforceInterface throws SecurityException.
		 */
		public static final String descriptor = XorDecoder.decodeXor(
			new byte[]{},
			new byte[]{}
		);

		public RemoteControllerStub() {
			// Registering this object under the descriptor is what lets queryLocalInterface in
			// asInterface return it directly for same-process callers; the string passed here must
			// equal descriptor.
			this.attachInterface(this, XorDecoder.decodeXor(
				new byte[]{},
				new byte[]{}
			));
		}

		public static CleanerService asInterface(IBinder obj) {
			// This is non-null only when the binder belongs to this process and was attached under
			// the same descriptor.
			IInterface iin = obj.queryLocalInterface(descriptor);
			//如果是本地的，转换一下，直接返回im对象,这个很好理解，里面的方法在本地实现就是了。
			if (iin != null && iin instanceof CleanerService) {
				return (CleanerService) iin;
			}
			// not a local object: return a Proxy Object
			return new RemoteControllerProxy(obj);
		}


		@Override
		public IBinder asBinder() {
			// The stub is itself the Binder, so it returns itself; the proxy instead returns the
			// remote binder it wraps.
			return this;
		}

		@Override
		public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
			throws android.os.RemoteException {
			// Each case first enforces the token, then reads arguments in exactly the order the
			// proxy wrote them, calls the method, and writes the no-exception header so the
			// proxy's readException returns normally.
			switch (code) {
				case INTERFACE_TRANSACTION:
					// This case is answered without enforceInterface, since it only reports the
					// descriptor.
					reply.writeString(descriptor);
					return true;
				case TRANSACTION_registerNamedCallback:
					data.enforceInterface(descriptor);
					// The string is read before the binder, matching the write order in the
					// proxy's registerNamedCallback.
					String callbackName = data.readString();
					IBinder namedCallback = data.readStrongBinder();
					this.registerNamedCallback(callbackName, namedCallback);
					reply.writeNoException();
					return true;
				case TRANSACTION_registerCallback:
					data.enforceInterface(descriptor);
					IBinder callback = data.readStrongBinder();
					this.registerCallback(callback);
					reply.writeNoException();
					return true;
				case TRANSACTION_unregisterCallback:
					data.enforceInterface(descriptor);
					IBinder unregisteredCallback = data.readStrongBinder();
					this.unregisterCallback(unregisteredCallback);
					reply.writeNoException();
					return true;
				case TRANSACTION_addObserver:
					data.enforceInterface(descriptor);
					IBinder observer = data.readStrongBinder();
					this.addObserver(observer);
					reply.writeNoException();
					return true;
				case TRANSACTION_clearCallbacks:
					// The call carries no arguments, only the token.
					data.enforceInterface(descriptor);
					this.clearCallbacks();
					reply.writeNoException();
					return true;
				case TRANSACTION_removeObserver:
					data.enforceInterface(descriptor);
					IBinder removedObserver = data.readStrongBinder();
					this.removeObserver(removedObserver);
					reply.writeNoException();
					return true;
				case TRANSACTION_setWatcher:
					data.enforceInterface(descriptor);
					IBinder watcher = data.readStrongBinder();
					this.setWatcher(watcher);
					reply.writeNoException();
					return true;
				case TRANSACTION_addWatcher:
					data.enforceInterface(descriptor);
					IBinder addedWatcher = data.readStrongBinder();
					this.addWatcher(addedWatcher);
					reply.writeNoException();
					return true;
				case TRANSACTION_removeWatcher:
					data.enforceInterface(descriptor);
					IBinder removedWatcher = data.readStrongBinder();
					this.removeWatcher(removedWatcher);
					reply.writeNoException();
					return true;
				case TRANSACTION_attachListener:
					data.enforceInterface(descriptor);
					IBinder listener = data.readStrongBinder();
					this.attachListener(listener);
					reply.writeNoException();
					return true;
				case TRANSACTION_detachListener:
					data.enforceInterface(descriptor);
					IBinder detachedListener = data.readStrongBinder();
					this.detachListener(detachedListener);
					reply.writeNoException();
					return true;
				case TRANSACTION_addHandler:
					data.enforceInterface(descriptor);
					IBinder handler = data.readStrongBinder();
					this.addHandler(handler);
					reply.writeNoException();
					return true;
				case TRANSACTION_removeHandler:
					data.enforceInterface(descriptor);
					IBinder removedHandler = data.readStrongBinder();
					this.removeHandler(removedHandler);
					reply.writeNoException();
					return true;
				case TRANSACTION_setTargetName:
					data.enforceInterface(descriptor);
					// This case reads a string rather than a binder, mirroring writeString in the
					// proxy's setTargetName.
					String targetName = data.readString();
					this.setTargetName(targetName);
					reply.writeNoException();
					return true;
				default:
					break;
			}
			// Unknown codes are passed to Binder, which handles framework codes such as ping and
			// dump and returns false for anything else.
			return super.onTransact(code, data, reply, flags);
		}

		/**
		 * Client-side implementation used when the service runs in another process; every method
		 * marshals its call into a transaction on remote.
		 */
		public static class RemoteControllerProxy implements CleanerService {

			/**
			 * Binder of the remote service, which is also what asBinder returns.
			 */
			public IBinder remote;

			public RemoteControllerProxy(IBinder obj) {
				this.remote = obj;
			}

			@Override
			public IBinder asBinder() {
				return remote;
			}


			@Override
			public void registerNamedCallback(String someName, IBinder callback) {
				try {
					// Both parcels come from the platform pool; the finally block returns them
					// even when transact or readException throws.
					android.os.Parcel _data = android.os.Parcel.obtain();
					android.os.Parcel _reply = android.os.Parcel.obtain();
					try {
						_data.writeInterfaceToken(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
						_data.writeString(someName);
						_data.writeStrongBinder(callback);
						// Flags 0 makes this a two-way call, so it blocks until the service's
						// onTransact has finished and filled _reply.
						remote.transact(TRANSACTION_registerNamedCallback, _data, _reply, 0);
						// This rethrows any exception the service wrote into the reply, and
						// returns normally after writeNoException.
						_reply.readException();
					} finally {
						_reply.recycle();
						_data.recycle();
					}
				} catch (Throwable thrown) {
					// Any Throwable, checked ones included, is rethrown as is rather than wrapped,
					// since this method declares no checked exceptions.
					throw sneakyThrow(thrown);
				}
			}

			@Override
			public void registerCallback(IBinder callback) {
				try {
					Parcel _data = android.os.Parcel.obtain();
					Parcel _reply = android.os.Parcel.obtain();
					try {
						_data.writeInterfaceToken(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
						_data.writeStrongBinder(callback);
						remote.transact(TRANSACTION_registerCallback, _data, _reply, 0);
						_reply.readException();
					} finally {
						_reply.recycle();
						_data.recycle();
					}
				} catch (Throwable thrown) {
					throw sneakyThrow(thrown);
				}
			}


			@Override
			public void unregisterCallback(IBinder callback) {
				try {
					android.os.Parcel _data = android.os.Parcel.obtain();
					android.os.Parcel _reply = android.os.Parcel.obtain();
					try {
						_data.writeInterfaceToken(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
						_data.writeStrongBinder(callback);
						remote.transact(TRANSACTION_unregisterCallback, _data, _reply, 0);
						_reply.readException();
					} finally {
						_reply.recycle();
						_data.recycle();
					}
				} catch (Throwable thrown) {
					throw sneakyThrow(thrown);
				}
			}


			@Override
			public void addObserver(IBinder provider) {
				try {
					android.os.Parcel _data = android.os.Parcel.obtain();
					android.os.Parcel _reply = android.os.Parcel.obtain();
					try {
						_data.writeInterfaceToken(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
						_data.writeStrongBinder(provider);
						remote.transact(TRANSACTION_addObserver, _data, _reply, 0);
						_reply.readException();
					} finally {
						_reply.recycle();
						_data.recycle();
					}
				} catch (Throwable thrown) {
					throw sneakyThrow(thrown);
				}
			}


			@Override
			public void clearCallbacks() throws android.os.RemoteException {
				android.os.Parcel _data = android.os.Parcel.obtain();
				android.os.Parcel _reply = android.os.Parcel.obtain();
				try {
					_data.writeInterfaceToken(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
					remote.transact(TRANSACTION_clearCallbacks, _data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			@Override
			public void removeObserver(IBinder provider) {
				try {
					android.os.Parcel _data = android.os.Parcel.obtain();
					android.os.Parcel _reply = android.os.Parcel.obtain();
					try {
						_data.writeInterfaceToken(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
						_data.writeStrongBinder(provider);
						remote.transact(TRANSACTION_removeObserver, _data, _reply, 0);
						_reply.readException();
					} finally {
						_reply.recycle();
						_data.recycle();
					}
				} catch (Throwable thrown) {
					throw sneakyThrow(thrown);
				}
			}

			@Override
			public void setWatcher(IBinder watcher) throws RemoteException {
				android.os.Parcel _data = android.os.Parcel.obtain();
				android.os.Parcel _reply = android.os.Parcel.obtain();
				try {
					_data.writeInterfaceToken(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
					_data.writeStrongBinder(watcher);
					remote.transact(TRANSACTION_setWatcher, _data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			@Override
			public void addWatcher(IBinder watcher) throws RemoteException {
				android.os.Parcel _data = android.os.Parcel.obtain();
				android.os.Parcel _reply = android.os.Parcel.obtain();
				try {
					_data.writeInterfaceToken(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
					_data.writeStrongBinder(watcher);
					remote.transact(TRANSACTION_addWatcher, _data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			@Override
			public void removeWatcher(IBinder watcher) throws RemoteException {
				android.os.Parcel _data = android.os.Parcel.obtain();
				android.os.Parcel _reply = android.os.Parcel.obtain();
				try {
					_data.writeInterfaceToken(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
					_data.writeStrongBinder(watcher);
					remote.transact(TRANSACTION_removeWatcher, _data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			@Override
			public void attachListener(IBinder listener) {
				try {
					android.os.Parcel _data = android.os.Parcel.obtain();
					android.os.Parcel _reply = android.os.Parcel.obtain();
					try {
						_data.writeInterfaceToken(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
						_data.writeStrongBinder(listener);
						remote.transact(TRANSACTION_attachListener, _data, _reply, 0);
						_reply.readException();
					} finally {
						_reply.recycle();
						_data.recycle();
					}
				} catch (Throwable thrown) {
					throw sneakyThrow(thrown);
				}
			}

			@Override
			public void detachListener(IBinder listener) {
				try {
					android.os.Parcel _data = android.os.Parcel.obtain();
					android.os.Parcel _reply = android.os.Parcel.obtain();
					try {
						_data.writeInterfaceToken(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
						_data.writeStrongBinder(listener);
						remote.transact(TRANSACTION_detachListener, _data, _reply, 0);
						_reply.readException();
					} finally {
						_reply.recycle();
						_data.recycle();
					}
				} catch (Throwable thrown) {
					throw sneakyThrow(thrown);
				}
			}

			@Override
			public void addHandler(IBinder handler) {
				try {
					android.os.Parcel _data = android.os.Parcel.obtain();
					android.os.Parcel _reply = android.os.Parcel.obtain();
					try {
						_data.writeInterfaceToken(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
						_data.writeStrongBinder(handler);
						remote.transact(TRANSACTION_addHandler, _data, _reply, 0);
						_reply.readException();
					} finally {
						_reply.recycle();
						_data.recycle();
					}
				} catch (Throwable thrown) {
					throw sneakyThrow(thrown);
				}
			}

			@Override
			public void removeHandler(IBinder handler) {
				try {
					android.os.Parcel _data = android.os.Parcel.obtain();
					android.os.Parcel _reply = android.os.Parcel.obtain();
					try {
						_data.writeInterfaceToken(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
						_data.writeStrongBinder(handler);
						remote.transact(TRANSACTION_removeHandler, _data, _reply, 0);
						_reply.readException();
					} finally {
						_reply.recycle();
						_data.recycle();
					}
				} catch (Throwable thrown) {
					throw sneakyThrow(thrown);
				}
			}

			@Override
			public void setTargetName(String name) throws RemoteException {
				android.os.Parcel _data = android.os.Parcel.obtain();
				android.os.Parcel _reply = android.os.Parcel.obtain();
				try {
					_data.writeInterfaceToken(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
					// Unlike the other proxies, this one sends a string argument, which the stub
					// reads back with readString.
					_data.writeString(name);
					remote.transact(TRANSACTION_setTargetName, _data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			// Rethrows a checked exception without declaring it
			private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
				throw (T) thrown;
			}
		}

		/**
		 * Codes run consecutively from FIRST_CALL_TRANSACTION, so for example setTargetName is
		 * FIRST_CALL_TRANSACTION + 13. Inserting an entry in the middle shifts every later code
		 * and breaks peers built against the old numbering.
		 */
		static final int TRANSACTION_registerNamedCallback = (IBinder.FIRST_CALL_TRANSACTION);
		static final int TRANSACTION_registerCallback = (IBinder.FIRST_CALL_TRANSACTION + 1);
		static final int TRANSACTION_unregisterCallback = (IBinder.FIRST_CALL_TRANSACTION + 2);
		static final int TRANSACTION_addObserver = (IBinder.FIRST_CALL_TRANSACTION + 3);
		static final int TRANSACTION_clearCallbacks = (IBinder.FIRST_CALL_TRANSACTION + 4);
		static final int TRANSACTION_removeObserver = (IBinder.FIRST_CALL_TRANSACTION + 5);
		static final int TRANSACTION_setWatcher = (IBinder.FIRST_CALL_TRANSACTION + 6);
		static final int TRANSACTION_addWatcher = (IBinder.FIRST_CALL_TRANSACTION + 7);
		static final int TRANSACTION_removeWatcher = (IBinder.FIRST_CALL_TRANSACTION + 8);
		static final int TRANSACTION_attachListener = (IBinder.FIRST_CALL_TRANSACTION + 9);
		static final int TRANSACTION_detachListener = (IBinder.FIRST_CALL_TRANSACTION + 10);
		static final int TRANSACTION_addHandler = (IBinder.FIRST_CALL_TRANSACTION + 11);
		static final int TRANSACTION_removeHandler = (IBinder.FIRST_CALL_TRANSACTION + 12);
		static final int TRANSACTION_setTargetName = (IBinder.FIRST_CALL_TRANSACTION + 13);


	}
}
