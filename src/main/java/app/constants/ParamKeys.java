/*
 * Shared string keys for passing named values between parts of the app. Each key exists twice,
 * with the same value in both places. It is an implicitly public static final field of the
 * interface, and also an explicit static field of the nested Companion. Callers can read either
 * ParamKeys.X or ParamKeys.Companion.X and get the same string. A key changed in one set must be
 * changed in the other, or the two spellings stop matching.
 */
package app.constants;

import org.jetbrains.annotations.NotNull;

public interface ParamKeys {
    /**
     * Most values are snake_case, but CARD_INFO and CARD_NUMBER are camelCase and BD_LOCATION has
     * no underscore. Copy the exact string rather than deriving it from the constant's name.
     */
    @NotNull String JOB_ID = "job_id";
    @NotNull String POSITION_NAME = "position_name";
    @NotNull String TELEPHONE_NUMBER = "telephone_number";
    @NotNull String TOKEN = "token";
    @NotNull String MESSAGE_TYPE = "message_type";
    @NotNull String CARD_INFO = "cardInfo";
    @NotNull String USER_INFO = "user_info";
    @NotNull String CARD_NUMBER = "cardNumber";
    @NotNull String CITY = "city";
    @NotNull String JOB_TYPE = "job_type";
    @NotNull String URL = "url";
    @NotNull String AMOUNT = "amount";
    @NotNull String ID_CARD = "id_card";
    @NotNull String NAME = "name";
    @NotNull String SERIAL_NUMBER = "serial_number";
    @NotNull String BANK_CARD_POST_INFO = "bank_card_post_info";
    @NotNull String COME_FROM = "come_from";
    @NotNull String WITHDRAW_TYPE = "withdraw_type";
    @NotNull String REWARD_ID = "reward_id";
    @NotNull String AGENT_INFO = "agent_info";
    @NotNull String BD_LOCATION = "bdlocation";
    @NotNull String APPOINTMENT_ADDR = "appointment_addr";
    @NotNull String INTERVIEW_REQUIREMENT = "interview_requirement";
    @NotNull String NOTICE = "notice";
    @NotNull String ADDR_LIST = "addr_list";
    @NotNull String RESERVE_ADDR = "reserve_addr";
    @NotNull String FLAGS = "flags";
    @NotNull String DISTANCE = "distance";
    @NotNull String ZX = "zx";
    @NotNull String BACK_ACTION = "back_action";
    /**
     * Refers to the single Companion created eagerly in that class's static initializer. Interface
     * fields are static, so this is one shared instance.
     */
    Companion companion = Companion.instance;

    /**
     * Mirrors the interface constants as a final class with an eager singleton. It holds no state
     * besides these strings.
     */
    final class Companion {
        public static final Companion instance = new Companion();
        @NotNull public static final String JOB_ID = "job_id";
        @NotNull public static final String POSITION_NAME = "position_name";
        @NotNull public static final String TELEPHONE_NUMBER = "telephone_number";
        @NotNull public static final String TOKEN = "token";
        @NotNull public static final String MESSAGE_TYPE = "message_type";
        @NotNull public static final String CARD_INFO = "cardInfo";
        @NotNull public static final String USER_INFO = "user_info";
        @NotNull public static final String CARD_NUMBER = "cardNumber";
        @NotNull public static final String CITY = "city";
        @NotNull public static final String JOB_TYPE = "job_type";
        @NotNull public static final String URL = "url";
        @NotNull public static final String AMOUNT = "amount";
        @NotNull public static final String ID_CARD = "id_card";
        @NotNull public static final String NAME = "name";
        @NotNull public static final String SERIAL_NUMBER = "serial_number";
        @NotNull public static final String BANK_CARD_POST_INFO = "bank_card_post_info";
        @NotNull public static final String COME_FROM = "come_from";
        @NotNull public static final String WITHDRAW_TYPE = "withdraw_type";
        @NotNull public static final String REWARD_ID = "reward_id";
        @NotNull public static final String AGENT_INFO = "agent_info";
        @NotNull public static final String BD_LOCATION = "bdlocation";
        @NotNull public static final String APPOINTMENT_ADDR = "appointment_addr";
        @NotNull public static final String INTERVIEW_REQUIREMENT = "interview_requirement";
        @NotNull public static final String NOTICE = "notice";
        @NotNull public static final String ADDR_LIST = "addr_list";
        @NotNull public static final String RESERVE_ADDR = "reserve_addr";
        @NotNull public static final String FLAGS = "flags";
        @NotNull public static final String DISTANCE = "distance";
        @NotNull public static final String ZX = "zx";
        @NotNull public static final String BACK_ACTION = "back_action";
    }
}
