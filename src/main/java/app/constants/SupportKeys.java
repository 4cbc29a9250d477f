/*
 * One string key naming a support phone entry, as a constant.
 */
package app.constants;

public interface SupportKeys {
    String hnSupportPhone = "HN_SUPPORT_PHONE";
}
