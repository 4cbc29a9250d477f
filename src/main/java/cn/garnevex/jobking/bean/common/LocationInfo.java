package cn.garnevex.jobking.bean.common;

/**
 * One location fix. Latitude and longitude stay Double.MIN_VALUE (the location SDK's "unknown")
 * until a fix sets them; the Gd pair stays 0 unless set.
 */
public class LocationInfo {

    public double latitude = Double.MIN_VALUE;
    public double longitude = Double.MIN_VALUE;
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

    public String getAdCode() {
        return adCode;
    }

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getCountry() {
        return country;
    }

    public String getDistrict() {
        return district;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLatitudeGd() {
        return latitudeGd;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLongitudeGd() {
        return longitudeGd;
    }

    public String getProvince() {
        return province;
    }

    public String getStreet() {
        return street;
    }

    public String getStreetNum() {
        return streetNum;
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

    public void setLatitudeGd(double latitudeGd) {
        this.latitudeGd = latitudeGd;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setLongitudeGd(double longitudeGd) {
        this.longitudeGd = longitudeGd;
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
