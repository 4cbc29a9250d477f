package cn.garnevex.jobking.bean.user;

/**
 * Request body of submitRealNameIdentity: the ID card's fields and the uploaded images of its
 * two sides.
 */
public class RealNameIdentityInfo {

    public String address;
    public String birthday;
    public String backFileName;
    public String backImgUrl;
    public String idCardNumber;
    public String validEnd;
    public String validStart;
    public String frontFileName;
    public String frontImgUrl;
    public String issuedBy;
    public String name;
    public String race;
    public String gender;

    public RealNameIdentityInfo(String address, String birthday, String backFileName, String backImgUrl, String idCardNumber, String validEnd, String validStart, String frontFileName, String frontImgUrl, String issuedBy, String name, String race, String gender) {
        this.address = address;
        this.birthday = birthday;
        this.backFileName = backFileName;
        this.backImgUrl = backImgUrl;
        this.idCardNumber = idCardNumber;
        this.validEnd = validEnd;
        this.validStart = validStart;
        this.frontFileName = frontFileName;
        this.frontImgUrl = frontImgUrl;
        this.issuedBy = issuedBy;
        this.name = name;
        this.race = race;
        this.gender = gender;
    }

    public String getAddress() {
        return address;
    }

    public String getBackFileName() {
        return backFileName;
    }

    public String getBackImgUrl() {
        return backImgUrl;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getFrontFileName() {
        return frontFileName;
    }

    public String getFrontImgUrl() {
        return frontImgUrl;
    }

    public String getGender() {
        return gender;
    }

    public String getIdCardNumber() {
        return idCardNumber;
    }

    public String getIssuedBy() {
        return issuedBy;
    }

    public String getName() {
        return name;
    }

    public String getRace() {
        return race;
    }

    public String getValidEnd() {
        return validEnd;
    }

    public String getValidStart() {
        return validStart;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBackFileName(String backFileName) {
        this.backFileName = backFileName;
    }

    public void setBackImgUrl(String backImgUrl) {
        this.backImgUrl = backImgUrl;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setFrontFileName(String frontFileName) {
        this.frontFileName = frontFileName;
    }

    public void setFrontImgUrl(String frontImgUrl) {
        this.frontImgUrl = frontImgUrl;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setIdCardNumber(String idCardNumber) {
        this.idCardNumber = idCardNumber;
    }

    public void setIssuedBy(String issuedBy) {
        this.issuedBy = issuedBy;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRace(String race) {
        this.race = race;
    }

    public void setValidEnd(String validEnd) {
        this.validEnd = validEnd;
    }

    public void setValidStart(String validStart) {
        this.validStart = validStart;
    }
}
