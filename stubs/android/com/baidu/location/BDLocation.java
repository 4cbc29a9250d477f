// Stand-in for com.baidu.location.BDLocation (Baidu location SDK, not on Maven Central): one
// position and its address. Without a position the coordinates are Double.MIN_VALUE, as the SDK
// reports a failed fix.
package com.baidu.location;

public class BDLocation {
    double latitude = Double.MIN_VALUE;
    double longitude = Double.MIN_VALUE;
    String locationDescribe;
    String country;
    String province;
    String city;
    String district;
    String street;
    String streetNumber;
    String cityCode;
    String adCode;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getLocationDescribe() {
        return locationDescribe;
    }

    public String getCountry() {
        return country;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getStreet() {
        return street;
    }

    public String getStreetNumber() {
        return streetNumber;
    }

    /**
     * This stub never sets this field, so it is always null, whereas the Baidu SDK gives the city
     * code along with the address.
     */
    public String getCityCode() {
        return cityCode;
    }

    public String getAdCode() {
        return adCode;
    }
}
