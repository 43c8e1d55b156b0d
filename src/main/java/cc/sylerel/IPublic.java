/*
 * A hand-written binder interface: each of the four calls travels as its own transaction code. On
 * the receiving side, Stub turns an incoming parcel back into a method call. On the sending side,
 * asInterface returns either a local object or a Proxy. Proxy writes the descriptor token and an
 * optional string, makes a synchronous transact (flags 0), and rethrows any exception the stub
 * reported back. Both sides must use the same code numbers and argument order.
 */
package cc.sylerel;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 宿主与RePlugin插件（AkSDK_Notice、AkSDK_FloatBall等）之间的AIDL接口，手写
 * 每个插件各自加载一份此类，所以调用要走binder（Proxy），与AIDL一样
 */
public interface IPublic extends IInterface {
	void initStyle(String style) throws RemoteException;

	void showFloatBall() throws RemoteException;

	void closeFloat() throws RemoteException;

	void showNotice(String json) throws RemoteException;

	abstract class Stub extends Binder implements IPublic {
		/**
		 * enforceInterface rejects any parcel whose token differs from this string.
		 */
		private static final String DESCRIPTOR = "cc.sylerel.IPublic";
		/**
		 * The codes are consecutive starting at FIRST_CALL_TRANSACTION. The range check in
		 * onTransact depends on showNotice being the highest code, so a new call must be added at
		 * the end and the check widened to include it.
		 */
		static final int TRANSACTION_initStyle = IBinder.FIRST_CALL_TRANSACTION;
		static final int TRANSACTION_showFloatBall = IBinder.FIRST_CALL_TRANSACTION + 1;
		static final int TRANSACTION_closeFloat = IBinder.FIRST_CALL_TRANSACTION + 2;
		static final int TRANSACTION_showNotice = IBinder.FIRST_CALL_TRANSACTION + 3;

		public Stub() {
			attachInterface(this, DESCRIPTOR);
		}

		public static IPublic asInterface(IBinder obj) {
			if (obj == null) {
				return null;
			}
			IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
			// An object that implements another class loader's copy of IPublic fails this check
			// and is wrapped in a Proxy, so the call goes through the binder.
			if (iin instanceof IPublic) {
				return (IPublic) iin;
			}
			return new Proxy(obj);
		}

		@Override
		public IBinder asBinder() {
			return this;
		}

		@Override
		protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
			// Any code outside the four, such as INTERFACE_TRANSACTION, goes to Binder's default
			// handling.
			if (code < TRANSACTION_initStyle || code > TRANSACTION_showNotice) {
				return super.onTransact(code, data, reply, flags);
			}
			data.enforceInterface(DESCRIPTOR);
			if (code == TRANSACTION_initStyle) {
				initStyle(data.readString());
			} else if (code == TRANSACTION_showFloatBall) {
				showFloatBall();
			} else if (code == TRANSACTION_closeFloat) {
				closeFloat();
			} else {
				// Any in-range code not matched above is handled as showNotice.
				showNotice(data.readString());
			}
			// Writing this marker lets Proxy's readException return normally.
			reply.writeNoException();
			return true;
		}

		private static class Proxy implements IPublic {
			private final IBinder mRemote;

			Proxy(IBinder remote) {
				mRemote = remote;
			}

			@Override
			public IBinder asBinder() {
				return mRemote;
			}

			private void call(int code, String arg) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					// A null argument writes nothing, so showFloatBall and closeFloat send only
					// the token.
					if (arg != null) {
						data.writeString(arg);
					}
					mRemote.transact(code, data, reply, 0);
					reply.readException();
				} finally {
					// Both parcels are recycled even when transact or readException throws.
					reply.recycle();
					data.recycle();
				}
			}

			@Override
			public void initStyle(String style) throws RemoteException {
				call(TRANSACTION_initStyle, style);
			}

			@Override
			public void showFloatBall() throws RemoteException {
				call(TRANSACTION_showFloatBall, null);
			}

			@Override
			public void closeFloat() throws RemoteException {
				call(TRANSACTION_closeFloat, null);
			}

			@Override
			public void showNotice(String json) throws RemoteException {
				call(TRANSACTION_showNotice, json);
			}
		}
	}
}
