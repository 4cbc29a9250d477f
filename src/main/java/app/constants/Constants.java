/*
 * Defines the string and numeric codes the app exchanges or compares, grouped by topic into nested
 * interfaces such as verification types, task and audit states, authentication steps, deduction
 * and charge types, and job and education codes. Every field is a compile-time constant, so its
 * value is inlined into callers and changing it requires rebuilding them. String groups hold the
 * exact text to match, which must be compared with equals.
 */
package app.constants;

/**
 * 常量值
 */
public interface Constants {

    /**
     * A branch written as if (FLAG) is compiled out while this stays false, so flipping it takes
     * rebuilding every class that reads it.
     */
    boolean FLAG = false;

    interface VerifyTypes {
        String SMS = "SMS";
        String IMG = "IMG";
        String LOGIN_PWD = "LOGIN_PWD";
        String IDP_PWD = "IDP_PWD";
        String SMS_AND_NEW_IDP_PWD = "SMS_AND_NEW_IDP_PWD";
    }

    interface PositionTypes {
        int VALUE_0 = 0;
        int VALUE_1 = 1;
        int VALUE_2 = 2;
    }


    /**
     * PositionTypes and LevelTypes hold identical values 0 to 2; being plain ints, nothing stops a
     * value from one group being passed where the other is expected.
     */
    interface LevelTypes {
        int VALUE_0 = 0;
        int VALUE_1 = 1;
        int VALUE_2 = 2;
    }

    interface TaskStatuses {
        String LOGIN = "LOGIN";
        String DOING = "DOING";
        String DONE_SUCC = "DONE_SUCC";
        String DONE_FAIL = "DONE_FAIL";
        String GET = "GET";
    }

    interface InOutTypes {
        String IN = "IN";
        String OUT = "OUT";
    }

    interface ClientTypes {
        String APP = "app";
        String WEB = "web";
        String H5 = "h5";
    }

    interface AuthSteps {
        String REAL_NAME = "REAL_NAME";
        String FACE = "FACE";
        String BASE = "BASE";
        String HOME = "HOME";
        String JOB = "JOB";
        String RELATIVES = "RELATIVES";
    }

    interface PaymentChannels {
        String YJRP = "YJRP";
        String QRP = "QRP";
    }

    interface RepaymentTypes {
        String REPAYMENT = "REPAYMENT";
        String OVERDUE_INSTALLMENT = "OVERDUE_INSTALLMENT";
    }

    interface PageCodes {
        int VALUE_1 = 1;
        int VALUE_2 = 2;
        int VALUE_3 = 3;
    }


    /**
     * INVITER_ and INVITEE_ values differ by one letter, so a slip between them still compiles
     * into a valid but different status.
     */
    interface InviteStatuses {
        String INVITER_LOANED = "INVITER_LOANED";
        String INVITER_ADMITTANCE = "INVITER_ADMITTANCE";
        String WITHDRAW = "WITHDRAW";
        String INVITEE_ADMITTANCE = "INVITEE_ADMITTANCE";
    }


    interface InviteStates {
        String CAN_INVITE = "CAN_INVITE";
        String NO_PERMISSION = "NO_PERMISSION";
        String DEPRECATED = "DEPRECATED";
    }

    interface DeviceTypes {
        int VALUE_1 = 1;
        int VALUE_2 = 2;
        int VALUE_3 = 3;
        int VALUE_4 = 4;
    }

    /**
     * Nests two groups: upload payload formats in lowercase and visibility flags in uppercase, so
     * matching must respect case.
     */
    interface UploadKinds {

         interface UploadFormats {
            String BYTE_ARRAY = "byte_array";
            String FILE = "file";
            String BITMAP = "bitmap";
        }

        interface VisibilityTypes {
            String PRIVATE = "PRIVATE";
            String PUBLIC = "PUBLIC";
        }
    }

    interface ImageActionKeys {
        String IMAGE_BEST = "image_best";
        String IMAGE_ENV = "image_env";
        String IMAGE_ACTION1 = "image_action1";
        String IMAGE_ACTION2 = "image_action2";
        String IMAGE_ACTION3 = "image_action3";
    }

    interface SideImageNames {
        String FRONT_SIDE = "front_side.png";
        String BACK_SIDE = "BACK_side.png";
    }

    interface FaceCardKeys {
        String FACE = "face";
        String CARD = "card";
    }

    interface AuditStatuses {
        String PASSED = "PASSED";
        String DENIED = "DENIED";
        String SUBMITING = "SUBMITING";
        String SUBMITTED = "SUBMITTED";
        String UNKNOWN = "UNKNOWN";
        String FAKE = "FAKE";
        String PULL_FAIL = "PULL_FAIL";
    }

    /**
     * Values skip from 4 to 9; 5 to 8 have no constant.
     */
    interface CertStates {
        int VALUE_0 = 0;
        int VALUE_1 = 1;
        int VALUE_2 = 2;
        int VALUE_3 = 3;
        int VALUE_4 = 4;
        int VALUE_9 = 9;
    }

    /**
     * Values 0, 19, 21 and 29 also appear in OrderStates, so the same int can belong to either
     * group.
     */
    interface RiskStates {
        int VALUE_0 = 0;
        int VALUE_19 = 19;
        int VALUE_21 = 21;
        int VALUE_29 = 29;
    }

    /**
     * Six display labels listed in the same order as the six codes in JobCategoryCodes, though
     * nothing in this interface links an entry to its partner.
     */
    interface JobCategories {
        String CATEGORY_1 = "上班族";
        String CATEGORY_2 = "个体";
        String CATEGORY_3 = "军警/警察";
        String CATEGORY_4 = "兼职/自由职业";
        String CATEGORY_5 = "学生";
        String CATEGORY_6 = "待业/无业";
    }

    /**
     * Numbers stored as Strings, so they compare and sort as text: "10" sorts before "2", and a
     * parsed int must be turned back into a String before lookup.
     */
    interface EducationLevels {
        String LEVEL_0 = "0";
        String LEVEL_1 = "1";
        String LEVEL_2 = "2";
        String LEVEL_3 = "3";
        String LEVEL_4 = "4";
        String LEVEL_5 = "5";
        String LEVEL_6 = "6";
        String LEVEL_7 = "7";
        String LEVEL_8 = "8";
        String LEVEL_9 = "9";
        String LEVEL_10 = "10";
        String LEVEL_11 = "11";
        String LEVEL_12 = "12";
        String LEVEL_13 = "13";
        String LEVEL_14 = "14";
        String LEVEL_15 = "15";
    }

    interface JobCategoryCodes {
        String WORKER = "WORKER";
        String INDIVIDUAL = "INDIVIDUAL";
        String POLICE = "POLICE";
        String LIBERAL_PROFESSIONS = "LIBERAL_PROFESSIONS";
        String STUDENT = "STUDENT";
        String UNEMPLOYED = "UNEMPLOYED";
    }

    /**
     * Declared out of numeric order, with 11 after 21; sorted, the values are 0, 11, 19, 21, 22,
     * 23, 29, 31, 89, 99.
     */
    interface OrderStates {
        int VALUE_0 = 0;
        int VALUE_19 = 19;
        int VALUE_21 = 21;
        int VALUE_11 = 11;
        int VALUE_22 = 22;
        int VALUE_23 = 23;
        int VALUE_29 = 29;
        int VALUE_31 = 31;
        int VALUE_89 = 89;
        int VALUE_99 = 99;
    }

    interface CellphoneRules {
        String CELLPHONE_RULE = "cellphone_rule";
    }

    interface DeductTypes {
        String AUTO_DEDUCT = "AUTO_DEDUCT";
        String MANUAL_DEDUCT = "MANUAL_DEDUCT";
        String URGE_DEDUCT = "URGE_DEDUCT";
        String ONLINE_APP = "ONLINE_APP";
        String ONLINE_H5 = "ONLINE_H5";
        String OFFLINE = "OFFLINE";
        String ONLINE_QUICK_APP = "ONLINE_QUICK_APP";
        String ONLINE_QUICK_H5 = "ONLINE_QUICK_H5";
    }
    interface BoolFlags {
        int VALUE_0 = 0;
        int VALUE_1 = 1;
    }

    interface BankIconKeys {
        String BANK_ICON = "bank_icon";
        String BANK_BACKGROUND = "bank_background";
    }

    /**
     * Charge names are lowercase with underscores, unlike most groups here, whose values are
     * uppercase.
     */
    interface ChargeTypes {
        String CAPITAL = "capital";
        String SERVICE_CHARGE = "service_charge";
        String INTEREST = "interest";
        String OVERDUE_INTEREST = "overdue_interest";
        String OVERDUE_SERVICE = "overdue_service";
        String ROLL_OVER_CHARGE = "roll_over_charge";
    }

    interface LoginActions {
        String REGISTER = "REGISTER";
        String LOGIN = "LOGIN";
        String BOOT = "BOOT";
        String APPLICATION = "APPLICATION";
        String WITHDRAW = "WITHDRAW";
        String AUTH = "AUTH";
    }

    interface CarrierNames {
        String CARRIER_1 = "中国移动";
        String CARRIER_2 = "中国联通";
        String CARRIER_3 = "中国电信";
    }

    interface ErrorCodesA {
        int VALUE_1 = 1;
        int VALUE_2 = 2;
        int VALUE_10086 = 10086;
    }

    interface PayloadKeys {
        String POSITION = "position";
        String PACKET = "packet";
    }
}
