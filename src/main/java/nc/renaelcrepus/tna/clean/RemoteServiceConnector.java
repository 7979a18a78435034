/*
 * Tracks a bound service's binder. On connect, the ServiceConnection links a death recipient,
 * stores the binder and calls handleConnect; binder death, disconnection and unbind all lead to
 * handleDisconnect. The connected flag's compareAndSet lets each change fire only once, so the
 * listener sees onConnected and onDisconnected alternately. Listener callbacks run on handler's
 * looper, and handler must be set before either event, since both methods use it.
 */
package nc.renaelcrepus.tna.clean;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import java.util.concurrent.atomic.AtomicBoolean;

public class RemoteServiceConnector {
	public IBinder remoteBinder;
	public AtomicBoolean connected = new AtomicBoolean(false);
	public interface ConnectionListener {
		void onConnected(IBinder binder);
		void onDisconnected();
	}
	public Handler handler;
	public ConnectionListener listener;
	public IBinder.DeathRecipient deathRecipient = new IBinder.DeathRecipient() {
		@Override
		public void binderDied() {
			XorDecoder.decodeXor(
				new byte[]{},
				new byte[]{}
			);
			XorDecoder.decodeXor(
				new byte[]{},
				new byte[]{}
			);
			Thread.currentThread().getName();
			RemoteServiceConnector.this.handleDisconnect();
		}
	};
	public ServiceConnection serviceConnection = new ServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			try {
				// Linking first means a binder that is already dead throws here, so it is never
				// stored and handleConnect is not called.
				service.linkToDeath(deathRecipient, 0);
				remoteBinder = service;
				handleConnect();
			} catch (Exception e) {
				e.printStackTrace();
				XorDecoder.decodeXor(
					new byte[]{},
					new byte[]{}
				);
				String message = XorDecoder.decodeXor(
					new byte[]{},
					new byte[]{}
				) + e;
			}
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			XorDecoder.decodeXor(
				new byte[]{},
				new byte[]{}
			);
			String message = XorDecoder.decodeXor(
				new byte[]{},
				new byte[]{}
			) + name + XorDecoder.decodeXor(
				new byte[]{},
				new byte[]{}
			) + Thread.currentThread().getName();
			RemoteServiceConnector.this.handleDisconnect();
		}
	};

	public void unbind() {
		try {
			// Unbinding happens only after a binder was received. The finally block still runs
			// handleDisconnect, which does nothing if already disconnected.
			if (null != serviceConnection && null != remoteBinder && null != BaseApplication.appContext) {
				BaseApplication.appContext.unbindService(serviceConnection);
			}
		} catch (Throwable error) {
			XorDecoder.decodeXor(
				new byte[]{},
				new byte[]{}
			);
			String message = XorDecoder.decodeXor(
				new byte[]{},
				new byte[]{}
			) + error;
		} finally {
			this.handleDisconnect();
		}

	}

	public final void handleDisconnect() {
		// Only one of concurrent death, disconnect or unbind calls gets past this check.
		if (this.connected.compareAndSet(true, false)) {
			try {
				remoteBinder.unlinkToDeath(deathRecipient, 0);
			} catch (Exception ignored) {
			}

			remoteBinder = null;
			// On the handler's own thread the listener is called directly; otherwise the call is
			// posted, and listener is read when the Runnable runs.
			if (handler.getLooper() == Looper.myLooper()) {
				if (listener != null) {
					listener.onDisconnected();
				}
			} else {
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (listener != null) {
							listener.onDisconnected();
						}

					}
				});
			}
		}

	}

	public final void handleConnect() {
		if (this.connected.compareAndSet(false, true)) {
			if (handler.getLooper() == Looper.myLooper()) {
				if (listener != null) {
					listener.onConnected(remoteBinder);
				}
			} else {
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (listener != null) {
							listener.onConnected(remoteBinder);
						}
					}
				});
			}
		}

	}
}
