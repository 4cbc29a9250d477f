/*
 * Mutable pair of strings, abbr and shortName, reachable directly as public fields or through the
 * matching getters and setters.
 */
package cn.garnevex.jobking.bean.bankcard;

public class BankInfo {

    public String abbr;
    public String shortName;

    public String getAbbr() {
        return abbr;
    }

    public String getShortName() {
        return shortName;
    }

    public void setAbbr(String abbr) {
        this.abbr = abbr;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }
}
