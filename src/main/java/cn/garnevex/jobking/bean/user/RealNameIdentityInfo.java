/*
 * Collects the recognised ID-card fields and both sides' uploaded file names and URLs into one
 * real-name identity request.
 */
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

    /**
     * Takes thirteen strings by position, in an order unlike the card's own layout; since all are
     * String, swapping two arguments still compiles and sends the wrong field, so callers must
     * match this exact order.
     */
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
}
