/*
 * Message handler for the clock-in fragment. It ignores code 1 and shows a network authorisation
 * failure toast for code 2; LicenseCheckTask sends both. For the fragment's own codes, which
 * ClockTask sends, it either dismisses loading and opens the clock-in confirmation or shows
 * loading.
 */
package app.fragment.listener;

import android.os.Handler;
import android.os.Message;

import cn.garnevex.jobking.fragment.DakaFragment;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class DakaHandler extends Handler {
    public final DakaFragment fragment;

    public DakaHandler(DakaFragment f) {
        fragment = f;
    }

    @Override
    public void handleMessage(@NotNull Message msg) {
        Intrinsics.checkParameterIsNotNull(msg, "msg");
        // The literal codes are tested first, so the fragment's own message codes must differ from
        // 1 and 2 to reach their branches.
        if (msg.what != 0x01) {
            if (msg.what == 0x02) {
                fragment.showToast("联网授权失败！请检查网络或找服务商");
            } else if (msg.what == DakaFragment.getMsgDakaExecute(fragment)) {
                fragment.getMBaseActivity().dismissLoading();
                DakaFragment.invokeDakaConfirm(fragment);
            } else if (msg.what == DakaFragment.getMsgShowLoading(fragment)) {
                fragment.getMBaseActivity().showLoading();
            }
        }
    }
}
