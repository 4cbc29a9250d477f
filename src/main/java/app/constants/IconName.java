/*
 * Holds icon file names as string constants and one shared Companion2 instance of an empty nested
 * Companion class, created when IconName is first initialized; reading a string constant alone
 * does not trigger that, since such values are inlined.
 */
package app.constants;

public final class IconName {
    public static final Companion Companion2 = new Companion();
    public static final String KFB_SMALL_ICON = "kfb-small.png";
    public static final String KFB_MIDDLE_ICON = "kfb-middle.png";
    public static final String RRF_SMALL_ICON = "rrf-small.png";
    public static final String RRF_MIDDLE_ICON = "rrf-middle.png";
    public static final String CALL_ICON = "call.png";
    public static final String ZX_MIDDLE_ICON = "zx-middle.png";
    public static final String ZX_SMALL_ICON = "zx-small.png";
    public static final String RX_SMALL_ICON = "rx-small.png";
    public static final String RX_MIDDLE_ICON = "rx-middle.png";
    public static final String SHIBEI_FANXIAN_ICON = "miniapp/member/shibeifanxian.png";

    public static final class Companion {
        public Companion() {
        }
    }
}
