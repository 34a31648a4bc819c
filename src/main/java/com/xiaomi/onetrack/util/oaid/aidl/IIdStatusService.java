/*
 * Declares a remote identifier-status service and a client proxy that turns each call into a
 * Binder transaction. Each proxy method writes an interface token, calls transact with a fixed
 * code (2 for isSupported, 3 for getUniqueId, 6 for reset), lets readException rethrow any remote
 * error, then reads the reply. Failures are caught and become false, null or nothing, and never
 * reach the caller. isLimited makes no transaction and always returns false.
 */
package com.xiaomi.onetrack.util.oaid.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.android.lib.string.decrypt.Base64DecryptUtils;

public interface IIdStatusService extends IInterface {
    boolean isSupported();

    String getUniqueId();

    boolean isLimited();

    void reset();

    abstract class IdStatusServiceStub extends Binder implements IIdStatusService {
        public static class IdStatusServiceProxy implements IIdStatusService {
            private IBinder remote;

            /**
             * Keeps the remote binder; every transaction goes through it.
             */
            public IdStatusServiceProxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            /**
             * Returns true only when the reply int is non-zero; a zero reply or any thrown error
             * gives false.
             */
            @Override
            public boolean isSupported() {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                boolean z = false;
                try {
                    obtain.writeInterfaceToken(Base64DecryptUtils.decrypt(new byte[]{}, 41));
                    // Flag 0 makes this a blocking two-way call that waits for the reply parcel.
                    this.remote.transact(2, obtain, obtain2, 0);
                    obtain2.readException();
                    if (obtain2.readInt() != 0) {
                        obtain2.recycle();
                        obtain.recycle();
                        z = true;
                    }
                } catch (Throwable th) {
                    obtain2.recycle();
                    obtain.recycle();
                    th.printStackTrace();
                }
                return z;
            }

            @Override
            public boolean isLimited() {
                return false;
            }

            @Override
            public String getUniqueId() {
                String str;
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                // Any failure, including a remote exception rethrown by readException, makes the
                // result null.
                try {
                    obtain.writeInterfaceToken(Base64DecryptUtils.decrypt(new byte[]{}, 236));
                    this.remote.transact(3, obtain, obtain2, 0);
                    obtain2.readException();
                    str = obtain2.readString();
                } catch (Throwable th) {
                    str = null;
                }
                obtain2.recycle();
                obtain.recycle();
                return str;
            }

            @Override
            public void reset() {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                // Errors are swallowed, so the caller cannot tell whether the reset happened.
                try {
                    obtain.writeInterfaceToken(Base64DecryptUtils.decrypt(new byte[]{}, 9));
                    this.remote.transact(6, obtain, obtain2, 0);
                    obtain2.readException();
                } catch (Throwable th) {
                }
                obtain2.recycle();
                obtain.recycle();
            }
        }
    }
}
