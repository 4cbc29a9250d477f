/*
 * Holds a position fix and the address parts found for it. Setters cover the first coordinate pair
 * and the address parts, but getters exist only for address, city and latitude; the other values
 * are read as public fields. latitudeGd and longitudeGd have no accessors at all.
 */
package cn.garnevex.jobking.bean.common;

/**
 * One location fix. Latitude and longitude stay Double.MIN_VALUE (the location SDK's "unknown")
 * until a fix sets them; the Gd pair stays 0 unless set.
 */
public class LocationInfo {

    /**
     * Double.MIN_VALUE is the smallest positive double, not a negative number. Test for the unset
     * state with ==, not with a check for values below 0.
     */
    public double latitude = Double.MIN_VALUE;
    public double longitude = Double.MIN_VALUE;
    /**
     * Has no setter; code writes it directly as a public field.
     */
    public double latitudeGd;
    public double longitudeGd;
    public String address;
    public String country;
    public String province;
    public String city;
    public String district;
    public String street;
    public String streetNum;
    public String cityCode;
    public String adCode;

    public LocationInfo() {
    }

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public void setStreetNum(String streetNum) {
        this.streetNum = streetNum;
    }

    /**
     * Prints only the coordinates, the city and the address; it leaves out the Gd pair and the
     * finer address parts.
     */
    @Override
    public String toString() {
        return "LocationInfo{" +
                "latitude=" + latitude +
                ", longitude=" + longitude +
                ", city='" + city + '\'' +
                ", address='" + address + '\'' +
                '}';
    }
}
