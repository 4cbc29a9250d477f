/*
 * Builds string maps for statistics events. Every builder goes through buildEventParams, which
 * sets type, metric and id and adds a fixed domain "xzj". The tag fields supply the type and
 * metric values. getDeviceId and getVersionName give values a caller can pass to
 * buildActivateParams.
 */
package app.util;

import java.util.HashMap;

import cn.garnevex.jobking.App;
import cn.garnevex.jobking.bean.common.DeviceInfo;

import org.jetbrains.annotations.NotNull;

public final class StatParams {
   @NotNull
   public static String appTag = "app";
   @NotNull
   public static String btnTag = "btn";
   @NotNull
   public static String bannerTag = "banner";
   @NotNull
   public static String productTag = "product";
   @NotNull
   public static String pageTag = "page";
   @NotNull
   public static String viewTag = "view";
   @NotNull
   public static String clickTag = "click";
   @NotNull
   public static String registerTag = "register";
   @NotNull
   public static String activateTag = "activate";
   @NotNull
   public static String shareTag = "share";
   public static final StatParams INSTANCE = new StatParams();

   @NotNull
   public final String getAppTag() {
      return appTag;
   }

   @NotNull
   public final String getBtnTag() {
      return btnTag;
   }

   @NotNull
   public final String getBannerTag() {
      return bannerTag;
   }

   @NotNull
   public final String getProductTag() {
      return productTag;
   }

   @NotNull
   public final String getPageTag() {
      return pageTag;
   }

   @NotNull
   public final String getViewTag() {
      return viewTag;
   }

   @NotNull
   public final String getClickTag() {
      return clickTag;
   }

   @NotNull
   public final String getRegisterTag() {
      return registerTag;
   }

   @NotNull
   public final String getActivateTag() {
      return activateTag;
   }

   @NotNull
   public final String getShareTag() {
      return shareTag;
   }

   @NotNull
   public static HashMap<String, String> buildBtnClickParams(@NotNull String id) {
      // For example, id "login" gives {type=btn, metric=click, id=login, domain=xzj}.
      return buildEventParams(btnTag, clickTag, id);
   }

   @NotNull
   public static HashMap<String, String> buildPageViewParams(@NotNull String pageId) {
      return buildEventParams(pageTag, viewTag, pageId);
   }

   @NotNull
   public static HashMap<String, String> buildPageViewParamsWithExtra(@NotNull String pageId, @NotNull String params) {
      // The extra text is joined to the page id with a colon. Page "detail" with params "42" gives
      // id "detail:42".
      return buildEventParams(pageTag, viewTag, pageId + ":" + params);
   }

   @NotNull
   public static HashMap<String, String> buildEventParams(@NotNull String type, @NotNull String metric, @NotNull String id) {
      // Each call returns a new map, so callers can add keys without affecting other events.
      HashMap<String, String> map = new HashMap<>();
      map.put("type", type);
      map.put("metric", metric);
      map.put("id", id);
      map.put("domain", "xzj");
      return map;
   }

   // The app's first start: which device, which version, which system
   @NotNull
   public static HashMap<String, String> buildActivateParams(String deviceId, @NotNull String versionName, @NotNull String os) {
      // The activation event has type "app" and metric "activate", with the device id as its id,
      // then gains the version and os keys. deviceId carries no NotNull mark, and HashMap accepts
      // a null value.
      HashMap<String, String> map = buildEventParams(appTag, activateTag, deviceId);
      map.put("version", versionName);
      map.put("os", os);
      return map;
   }

   public final String getDeviceId() {
      DeviceInfo deviceInfo = App.getInstance().getDeviceInfo();
      // Falls back to the MAC address from App when the device info has no id.
      return deviceInfo.getId() != null ? deviceInfo.getId() : App.getInstance().getMacAddress();
   }

   @NotNull
   public final String getVersionName() {
      // A fixed string, not read from the installed package.
      return "1.9";
   }

   private StatParams() {
   }
}
