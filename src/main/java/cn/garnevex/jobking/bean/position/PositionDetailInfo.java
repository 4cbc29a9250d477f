package cn.garnevex.jobking.bean.position;

import cn.garnevex.jobking.bean.common.TagInfo;

import java.util.ArrayList;

/**
 * A position as the lists, the search and the detail screen show it. Texts marked up with HTML
 * (requirement, content, ...) are shown through Html; money values are kept as text.
 */
public class PositionDetailInfo {

    public String id;
    public String recruitId;
    public String positionName;
    public String companyName;
    public String staffSize;
    public String area;
    public String address;
    public String interviewDate;
    public ArrayList<String> images;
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

    public String getAddress() {
        return address;
    }

    public String getArea() {
        return area;
    }

    public boolean getAssure() {
        return assure;
    }

    public String getAssureDesc() {
        return assureDesc;
    }

    public String getAssureDescFull() {
        return assureDescFull;
    }

    public boolean getCanSign() {
        return canSign;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getContent() {
        return content;
    }

    public String getCorpInfo() {
        return corpInfo;
    }

    public String getFemaleToll() {
        return femaleToll;
    }

    public String getHnCommission() {
        return hnCommission;
    }

    public String getHourlyWage() {
        return hourlyWage;
    }

    public String getId() {
        return id;
    }

    public ArrayList<String> getImages() {
        return images;
    }

    public String getInterviewDate() {
        return interviewDate;
    }

    public String getInterviewRequirement() {
        return interviewRequirement;
    }

    public String getMaleToll() {
        return maleToll;
    }

    public String getMaxSalary() {
        return maxSalary;
    }

    public String getMinSalary() {
        return minSalary;
    }

    public String getNotice() {
        return notice;
    }

    public String getPositionName() {
        return positionName;
    }

    public String getRecruitId() {
        return recruitId;
    }

    public String getRequirement() {
        return requirement;
    }

    public String getReturnConditionTypeDesc1() {
        return returnConditionTypeDesc1;
    }

    public String getReturnConditionTypeDesc2() {
        return returnConditionTypeDesc2;
    }

    public String getReturnConditions() {
        return returnConditions;
    }

    public ArrayList<ReturnStageInfo> getReturnStages() {
        return returnStages;
    }

    public boolean getRrf() {
        return rrf;
    }

    public String getRrfCondition() {
        return rrfCondition;
    }

    public String getRrfDesc() {
        return rrfDesc;
    }

    public boolean getRxl() {
        return rxl;
    }

    public String getRxlCondition() {
        return rxlCondition;
    }

    public String getRxlDesc() {
        return rxlDesc;
    }

    public String getRxlPrepaidSalary() {
        return rxlPrepaidSalary;
    }

    public String getRxlSubsidy() {
        return rxlSubsidy;
    }

    public String getRxlWage() {
        return rxlWage;
    }

    public String getSalaryDesc() {
        return salaryDesc;
    }

    public String getShisuDesc() {
        return shisuDesc;
    }

    public String getSlogan() {
        return slogan;
    }

    public boolean getSop() {
        return sop;
    }

    public String getStaffSize() {
        return staffSize;
    }

    public String getSubsidy() {
        return subsidy;
    }

    public ArrayList<TagInfo> getTags() {
        return tags;
    }

    public boolean getToll() {
        return toll;
    }

    public String getTollDesc() {
        return tollDesc;
    }

    public String getUserFemaleFee() {
        return userFemaleFee;
    }

    public String getUserMaleFee() {
        return userMaleFee;
    }

    public String getWorkTime() {
        return workTime;
    }

    public boolean getZx() {
        return zx;
    }

    public String getZxCondition() {
        return zxCondition;
    }

    public String getZxDesc() {
        return zxDesc;
    }

    public String getZxPrepaidSalary() {
        return zxPrepaidSalary;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isRx() {
        return rx;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setAssure(boolean assure) {
        this.assure = assure;
    }

    public void setAssureDesc(String assureDesc) {
        this.assureDesc = assureDesc;
    }

    public void setAssureDescFull(String assureDescFull) {
        this.assureDescFull = assureDescFull;
    }

    public void setCanSign(boolean canSign) {
        this.canSign = canSign;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCorpInfo(String corpInfo) {
        this.corpInfo = corpInfo;
    }

    public void setFemaleToll(String femaleToll) {
        this.femaleToll = femaleToll;
    }

    public void setHnCommission(String hnCommission) {
        this.hnCommission = hnCommission;
    }

    public void setHourlyWage(String hourlyWage) {
        this.hourlyWage = hourlyWage;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImages(ArrayList<String> images) {
        this.images = images;
    }

    public void setInterviewDate(String interviewDate) {
        this.interviewDate = interviewDate;
    }

    public void setInterviewRequirement(String interviewRequirement) {
        this.interviewRequirement = interviewRequirement;
    }

    public void setMaleToll(String maleToll) {
        this.maleToll = maleToll;
    }

    public void setMaxSalary(String maxSalary) {
        this.maxSalary = maxSalary;
    }

    public void setMinSalary(String minSalary) {
        this.minSalary = minSalary;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public void setPositionName(String positionName) {
        this.positionName = positionName;
    }

    public void setRecruitId(String recruitId) {
        this.recruitId = recruitId;
    }

    public void setRequirement(String requirement) {
        this.requirement = requirement;
    }

    public void setReturnConditionTypeDesc1(String returnConditionTypeDesc1) {
        this.returnConditionTypeDesc1 = returnConditionTypeDesc1;
    }

    public void setReturnConditionTypeDesc2(String returnConditionTypeDesc2) {
        this.returnConditionTypeDesc2 = returnConditionTypeDesc2;
    }

    public void setReturnConditions(String returnConditions) {
        this.returnConditions = returnConditions;
    }

    public void setReturnStages(ArrayList<ReturnStageInfo> returnStages) {
        this.returnStages = returnStages;
    }

    public void setRrf(boolean rrf) {
        this.rrf = rrf;
    }

    public void setRrfCondition(String rrfCondition) {
        this.rrfCondition = rrfCondition;
    }

    public void setRrfDesc(String rrfDesc) {
        this.rrfDesc = rrfDesc;
    }

    public void setRx(boolean rx) {
        this.rx = rx;
    }

    public void setRxl(boolean rxl) {
        this.rxl = rxl;
    }

    public void setRxlCondition(String rxlCondition) {
        this.rxlCondition = rxlCondition;
    }

    public void setRxlDesc(String rxlDesc) {
        this.rxlDesc = rxlDesc;
    }

    public void setRxlPrepaidSalary(String rxlPrepaidSalary) {
        this.rxlPrepaidSalary = rxlPrepaidSalary;
    }

    public void setRxlSubsidy(String rxlSubsidy) {
        this.rxlSubsidy = rxlSubsidy;
    }

    public void setRxlWage(String rxlWage) {
        this.rxlWage = rxlWage;
    }

    public void setSalaryDesc(String salaryDesc) {
        this.salaryDesc = salaryDesc;
    }

    public void setShisuDesc(String shisuDesc) {
        this.shisuDesc = shisuDesc;
    }

    public void setSlogan(String slogan) {
        this.slogan = slogan;
    }

    public void setSop(boolean sop) {
        this.sop = sop;
    }

    public void setStaffSize(String staffSize) {
        this.staffSize = staffSize;
    }

    public void setSubsidy(String subsidy) {
        this.subsidy = subsidy;
    }

    public void setTags(ArrayList<TagInfo> tags) {
        this.tags = tags;
    }

    public void setToll(boolean toll) {
        this.toll = toll;
    }

    public void setTollDesc(String tollDesc) {
        this.tollDesc = tollDesc;
    }

    public void setUserFemaleFee(String userFemaleFee) {
        this.userFemaleFee = userFemaleFee;
    }

    public void setUserMaleFee(String userMaleFee) {
        this.userMaleFee = userMaleFee;
    }

    public void setWorkTime(String workTime) {
        this.workTime = workTime;
    }

    public void setZx(boolean zx) {
        this.zx = zx;
    }

    public void setZxCondition(String zxCondition) {
        this.zxCondition = zxCondition;
    }

    public void setZxDesc(String zxDesc) {
        this.zxDesc = zxDesc;
    }

    public void setZxPrepaidSalary(String zxPrepaidSalary) {
        this.zxPrepaidSalary = zxPrepaidSalary;
    }
}
