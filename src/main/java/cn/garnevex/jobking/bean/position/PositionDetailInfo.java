/*
 * Holds every field of one position as the server sends it, from the list-card basics to the
 * detail screen's income types, cash-back stages and marked-up texts; nothing here parses or
 * checks them. Getters exist only for the few fields read through them, and every other read goes
 * straight to the public field.
 */
package cn.garnevex.jobking.bean.position;

import cn.garnevex.jobking.bean.common.TagInfo;

import java.util.ArrayList;

/**
 * A position as the lists, the search and the detail screen show it. Texts marked up with HTML
 * (requirement, content, ...) are shown through Html; money values are kept as text.
 */
public class PositionDetailInfo {

    /**
     * id names the position itself and recruitId its recruitment; PositionApplyBody carries both.
     */
    public String id;
    public String recruitId;
    public String positionName;
    public String companyName;
    public String staffSize;
    public String area;
    public String address;
    public String interviewDate;
    public ArrayList<String> images;
    /**
     * Each TagInfo carries its own highlight flag, so the style is chosen per tag.
     */
    public ArrayList<TagInfo> tags;
    public String slogan;
    public boolean sop;
    public boolean active;
    public boolean canSign;
    public boolean rx;
    public String minSalary;
    public String maxSalary;
    public String salaryDesc;
    public String hnCommission;
    public String maleToll;
    public String femaleToll;
    public boolean toll;
    public String tollDesc;
    /**
     * Each of the flags rxl, zx and rrf comes with a condition text and a description text of its
     * own.
     */
    public boolean rxl;
    public String rxlCondition;
    public String rxlDesc;
    public boolean zx;
    public String zxCondition;
    public String zxDesc;
    public boolean rrf;
    public String rrfCondition;
    public String rrfDesc;
    public boolean assure;
    public String assureDesc;
    public String assureDescFull;
    public String userMaleFee;
    public String userFemaleFee;
    public String returnConditions;
    public String returnConditionTypeDesc1;
    public String returnConditionTypeDesc2;
    /**
     * Stages of the entry cash-back, each a name, a condition and an amount, kept in the order the
     * server sends them.
     */
    public ArrayList<ReturnStageInfo> returnStages;
    public String hourlyWage;
    public String subsidy;
    public String rxlWage;
    public String rxlSubsidy;
    public String rxlPrepaidSalary;
    public String zxPrepaidSalary;
    public String requirement;
    public String shisuDesc;
    public String content;
    public String workTime;
    public String interviewRequirement;
    public String notice;
    public String corpInfo;

    public PositionDetailInfo() {
    }

    public String getHnCommission() {
        return hnCommission;
    }

    public String getId() {
        return id;
    }

    public String getPositionName() {
        return positionName;
    }

    public String getTollDesc() {
        return tollDesc;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isRx() {
        return rx;
    }
}
