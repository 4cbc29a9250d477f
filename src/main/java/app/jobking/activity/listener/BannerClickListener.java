/*
 * Its OnBannerClick body is empty, so a tap at any banner position does nothing.
 */
package app.jobking.activity.listener;

import com.youth.banner.listener.OnBannerListener;

/**
 * The position banner's images open nothing when tapped.
 */
public final class BannerClickListener implements OnBannerListener {
    @Override
    public void OnBannerClick(int position) {
    }
}
