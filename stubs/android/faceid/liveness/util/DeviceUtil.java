// Stand-in for the Face++ liveness SDK's device helper (faceid.liveness.util.DeviceUtil): the
// device id is Android's ANDROID_ID.
package faceid.liveness.util;

import android.content.Context;
import android.provider.Settings;

public class DeviceUtil {
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
