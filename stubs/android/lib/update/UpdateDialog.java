// Stand-in for the app-update dialog library the release build used (obfuscated as e.q.a.a.j_2; not
// identified, not on Maven Central). It shows the new version's notes; confirming opens the APK's
// address (or the app's market page) with ACTION_VIEW, so the browser or market downloads and
// installs it. A forced update can't be dismissed.
package lib.update;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;

public class UpdateDialog {
    private final Context context;
    private boolean force;
    private boolean gotoMarket;
    private Listener listener;

    // What the user chose
    public interface Listener {
        void onUpdate();

        void onCancel();
    }

    private UpdateDialog(Context context) {
        this.context = context;
    }

    public static UpdateDialog with(Context context) {
        return new UpdateDialog(context);
    }

    public UpdateDialog force(boolean force) {
        this.force = force;
        return this;
    }

    public UpdateDialog gotoMarket(boolean gotoMarket) {
        this.gotoMarket = gotoMarket;
        return this;
    }

    public UpdateDialog callback(Listener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Shows the dialog. The file provider authority was for installing a downloaded APK; here
     * the app that opens the address downloads and installs it.
     */
    public AlertDialog show(String content, String apkUrl, String fileProviderAuthority) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle("发现新版本")
                .setMessage(content)
                .setCancelable(!force)
                .setPositiveButton("立即更新", (dialog, which) -> {
                    String address = gotoMarket ? "market://details?id=" + context.getPackageName() : apkUrl;
                    try {
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(address)));
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                    if (listener != null) {
                        listener.onUpdate();
                    }
                });
        if (!force) {
            builder.setNegativeButton("以后再说", (dialog, which) -> {
                if (listener != null) {
                    listener.onCancel();
                }
            });
        }
        return builder.show();
    }
}
