/*
 * Holds the two fixed web page addresses for the user agreement and privacy policy screens.
 */
package app.constants;

public interface AgreementUrls {
    //用户协议
    String USER_AGREEMENT_URL = "https://h5.example/agreement/user-agreement.html";
    //隐私政策
    String PRIVACY_POLICY_URL = "https://h5.example/agreement/privacy-policy.html";
}
