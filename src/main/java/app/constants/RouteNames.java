/*
 * Lists the route name strings that identify app pages, each a compile-time constant inlined into
 * callers. Values mix kebab-case, camelCase and plain lowercase, and string matching is
 * case-sensitive, so each must be used exactly as written rather than rebuilt from the constant
 * name.
 */
package app.constants;

public interface RouteNames {
    //app广告
    String OPEN_AD = "openAD";
    /**
     * Styles differ even between neighbours: the ad route before this is camelCase openAD with an
     * uppercase AD, while this one is plain lowercase.
     */
    String SPLASH = "splash";
    String HOME = "home";
    String CITY_LIST = "city-list";
    String CITY_SELECT = "city-select";
    String BAIDU_MAP = "baidu-map";
    String LOGIN = "login";
    String BANNER = "banner";
    String BANK_LIST = "bank-list";
    String BANK_ADD = "bank-add";
    String BANK_CAPTCHA = "bank-captcha";
    String APPLY = "apply";
    String APPLY_LIST = "apply-list";
    String BALANCE_LIST = "balance-list";
    String BALANCE_VIEW = "balance-view";
    String PAYMENT = "payment";
    String RESERVE_SUCCESS = "reserve-success";
    String PAYMENT_DETAIL = "payment-detail";
    String JOB_LIST = "job-list";
    String COMPANY_SELECT = "company-select";
    String BANKCARD_MANAGE = "bankcard-manage";
    String USER_INFO = "user-info";
    String MESSAGE_LIST = "message-list";
    String ATTENTION_LIST = "attention-list";
    String MESSAGE_TYPE = "message-type";
    /**
     * Written as one word without a hyphen, unlike most kebab-case routes here.
     */
    String RECOMMEND_FRIENDS = "recommendfriends";
    String USER_BROKER = "user-broker";
    String AWARD_LIST = "award-list";
    String FACE_ID = "faceID";
    String ADD_USER = "addUser";
    String EXPERIENCE_ADD = "experience-add";
    String EXPERIENCE_LIST = "experience-list";
    String ADD_WORK_EXP = "add-workExp";
    String MEMBER_CENTER = "memberCenter";
    String STORE_IMGS_DISPLAY = "store-imgs-display";
    /**
     * ABOUT_US and ABOUT are distinct strings, aboutus and about, so they name two separate
     * routes.
     */
    String ABOUT_US = "aboutus";
    String ABOUT = "about";
    //推广
    String ACTIVITY_INVITE = "activity-invite";

    String SERVICE_STORE_LIST = "serviceStoreList";

    //任务列表
    String TASK_LIST = "task-list";
    String TASK_QUESTIONNAIRE = "task-questionnaire";
    String TASK_BIND_ACCOUNT = "task-bind-account";

    String ACTIVITY_INVITE_LIST = "activity-invite-list";

    String ACTIVITY_SIGN_IN = "activity-sign-in";
    String ACTIVITY_SIGN_SUCCESS = "activity-sign-success";

    String AGREEMENT_PRIVACY = "agreement-privacy";
    String AGREEMENT_USER = "agreement-user";

    //周周领
    String WEEKMONEY_HOME = "weekmoney-home";
    String WEEKMONEY_SIGN = "weekmoney-sign";
    String WEEKMONEY_SALARYCARD = "weekmoney-salarycard";
    String WEEKMONEY_SALARYRECORD = "weekmoney-salaryrecord";
    String WEEKMONEY_SIGNTIPS = "weekmoney-signtips";
    String WEEKMONEY_SIGNRECORD = "weekmoney-signrecord";

    //订单相关路由
    String ORDER_POSITION_PAGE = "orderPositionPage";
    /**
     * The value is myOrderList, which differs from MY_ORDERS (my-orders); the constant name does
     * not predict the value.
     */
    String ORDER_LIST = "myOrderList";
    String CHOOSE_ORDER_ADDRESS = "chooseOrderAddress";
    String SEARCH_SUMMARY = "search-summary";
    String POSITION_SEARCH = "position-search";
    String MY_HOURLY_WAGE ="my-hourlywage";
    String SALARY_CARD = "salary-card";
    String USER_PROFILE = "user-profile";
    String DAKA = "daka";
    String CLOCK_SETTING = "clock-setting";
    String USER_AUTH = "user-auth";
    String MY_ORDERS = "my-orders";
    String ORDER_DETAIL = "order-detail";
    /**
     * Contains uppercase IOU, so a lowercased lookup key would not match it.
     */
    String WHITE_IOU = "white-IOU";
    String SIGN_AGREEMENT = "sign-agreement";
    String WAGE_RULES = "wage-rules";
    String MY_DAILY_RETURN = "my-dailyreturn";
    /**
     * Holds the same string as USER_PROFILE, so the two names are interchangeable and reach one
     * route.
     */
    String USER_PROFILE_PAGE = "user-profile";
    String WAGE_RECORDS = "wage-records";
    String JOB_DETAIL = "job-detail";
    String WITHDRAW = "withdraw";
    String WEBVIEW = "webview";
    String LOGIN_INFO = "login-info";
}
