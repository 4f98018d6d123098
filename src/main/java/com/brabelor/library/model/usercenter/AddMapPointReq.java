/*
 * Carries a map point request: latitude and longitude, the ID and type of the item the point is
 * attached to, a map type, an address and an area name. Each field has a plain getter and setter,
 * and the class holds no logic and does not implement Parcelable.
 */
package com.brabelor.library.model.usercenter;

public class AddMapPointReq {
    /**
     * Lat and Lng are primitive doubles, so a point never given coordinates reports 0.0, 0.0
     * rather than null.
     */
    private double Lat;
    private double Lng;
    /**
     * SourceID is a boxed Long, so unlike the coordinates it stays null until set.
     */
    private Long SourceID;
    private String SourceType;
    /**
     * MapType starts as a fixed string literal rather than null, so a request built without
     * calling setMapType still carries that value.
     */
    private String MapType="百度";
    private String Address;
    private String AreasName;

    public double getLat() {
        return Lat;
    }

    public void setLat(double lat) {
        Lat = lat;
    }

    public double getLng() {
        return Lng;
    }

    public void setLng(double lng) {
        Lng = lng;
    }

    public String getMapType() {
        return MapType;
    }

    public void setMapType(String mapType) {
        MapType = mapType;
    }

    public String getSourceType() {
        return SourceType;
    }

    public void setSourceType(String sourceType) {
        SourceType = sourceType;
    }

    public Long getSourceID() {
        return SourceID;
    }

    public void setSourceID(Long sourceID) {
        SourceID = sourceID;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getAreasName() {
        return AreasName;
    }

    public void setAreasName(String areasName) {
        AreasName = areasName;
    }
}
