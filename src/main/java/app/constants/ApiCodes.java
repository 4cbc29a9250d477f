/*
 * Groups fixed values under three nested interfaces: numeric result codes, the app's identity
 * strings, and a carrier code. Every field is implicitly public, static and final, and each is a
 * compile-time constant, so callers get the value copied in when they compile and must be rebuilt
 * after a value here changes.
 */
package app.constants;

/**
 * 响应码和请求码枚举类
 */

public interface ApiCodes {

    /**
     * Values come in runs 1–9, 16–25, 32–41, 48–57, 64–73, 80–89 and 96–102; a number in a gap,
     * such as 10 or 26, matches no constant here.
     */
    interface ResultCodes {
        int CODE_1 = 1;
        int CODE_2 = 2;
        int CODE_3 = 3;
        int CODE_4 = 4;
        int CODE_5 = 5;
        int CODE_6 = 6;
        int CODE_7 = 7;
        int CODE_8 = 8;
        int CODE_9 = 9;
        int CODE_16 = 16;
        int CODE_17 = 17;
        int CODE_18 = 18;
        int CODE_19 = 19;
        int CODE_20 = 20;
        int CODE_21 = 21;
        int CODE_22 = 22;
        int CODE_23 = 23;
        int CODE_24 = 24;
        int CODE_25 = 25;
        int CODE_32 = 32;
        int CODE_33 = 33;
        int CODE_34 = 34;
        int CODE_35 = 35;
        int CODE_36 = 36;
        int CODE_37 = 37;
        int CODE_38 = 38;
        int CODE_39 = 39;
        int CODE_40 = 40;
        int CODE_41 = 41;
        int CODE_48 = 48;
        int CODE_49 = 49;
        int CODE_50 = 50;
        int CODE_51 = 51;
        int CODE_52 = 52;
        int CODE_53 = 53;
        int CODE_54 = 54;
        int CODE_55 = 55;
        int CODE_56 = 56;
        int CODE_57 = 57;
        int CODE_64 = 64;
        int CODE_65 = 65;
        int CODE_66 = 66;
        int CODE_67 = 67;
        int CODE_68 = 68;
        int CODE_69 = 69;
        int CODE_70 = 70;
        int CODE_71 = 71;
        int CODE_72 = 72;
        int CODE_73 = 73;
        int CODE_80 = 80;
        int CODE_81 = 81;
        int CODE_82 = 82;
        int CODE_83 = 83;
        int CODE_84 = 84;
        int CODE_85 = 85;
        int CODE_86 = 86;
        int CODE_87 = 87;
        int CODE_88 = 88;
        int CODE_89 = 89;
        int CODE_96 = 96;
        int CODE_97 = 97;
        int CODE_98 = 98;
        int CODE_99 = 99;
        int CODE_100 = 100;
        int CODE_101 = 101;
        int CODE_102 = 102;
    }

    /**
     * Held as Strings even though they are digits, so comparisons need equals rather than ==.
     */
    interface ApiAppIds {
        String APP_ID = "10000001";
        String APP_TYPE = "1";
        String APP_CHANNEL = "1";
    }

    interface CarrierCodes {
        int CHINA_MOBILE_CODE = 10086;
    }
}
