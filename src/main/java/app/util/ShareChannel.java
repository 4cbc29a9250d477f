/*
 * Names the share targets as static string fields on a singleton, with getters that return the
 * fields' current values. The fields are not final, so an assignment anywhere changes what the
 * getters return. The QZone value starts with capitals, unlike the others.
 */
package app.util;

import org.jetbrains.annotations.NotNull;

public final class ShareChannel {
   @NotNull
   public static String qq = "qq";
   @NotNull
   public static String weChat = "weChat";
   @NotNull
   public static String wxMoments = "wxMoments";
   @NotNull
   public static String qZone = "QZone";
   @NotNull
   public static String sina = "sina";
   public static final ShareChannel INSTANCE = new ShareChannel();

   @NotNull
   public final String getQQ() {
      return qq;
   }

   @NotNull
   public final String getWeChat() {
      return weChat;
   }

   @NotNull
   public final String getWxMoments() {
      return wxMoments;
   }

   @NotNull
   public final String getQZone() {
      return qZone;
   }

   @NotNull
   public final String getSina() {
      return sina;
   }

   private ShareChannel() {
   }
}
