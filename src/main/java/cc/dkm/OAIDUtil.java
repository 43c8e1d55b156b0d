/*
 * Fetches the device OAID through MdidSdkHelper and passes it to a caller's AppIdsUpdater.
 * JLibrary is initialized once per process under a lock. Each getOAID call then starts the SDK,
 * and the listener receives the OAID, or an empty string when no supplier is given.
 */
package cc.dkm;

import android.content.Context;

import com.bun.miitmdid.core.IIdentifierListener;
import com.bun.miitmdid.core.JLibrary;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.supplier.IdSupplier;

public class OAIDUtil {
    private static byte[] lock = new byte[0];
    private static boolean isInit = false;

    public interface AppIdsUpdater {
        void OnIdsAvalid(String oaid);
    }

    public static int getOAID(Context ctx, final AppIdsUpdater listener){
        if (!isInit) {
            synchronized (lock) {
                // Checked again inside the lock so that two threads passing the outer test
                // together don't both call InitEntry.
                if (!isInit) {
                    JLibrary.InitEntry(ctx);
                    isInit = true;
                }
            }
        }
        // The int returned is InitSdk's own result; the OAID is delivered only through OnSupport,
        // never in this return value.
        return MdidSdkHelper.InitSdk(ctx, true, new IIdentifierListener() {
            @Override
            public void OnSupport(boolean isSupport, IdSupplier supplier) {
                if (listener != null) {
                    // A null supplier is reported as an empty OAID, so a non-null listener always
                    // gets a call.
                    if (supplier == null) {
                        listener.OnIdsAvalid("");
                    } else {
                        listener.OnIdsAvalid(supplier.getOAID());
                    }
                }
            }
        });
    }
}
