// Stand-in for Baidu location's Address (not served): the parts of a located address.
package com.baidu.location;

public class Address {
    public final String country;
    public final String province;
    public final String city;
    public final String district;
    public final String street;
    public final String address;

    public Address(String country, String province, String city, String district, String street) {
        this.country = country;
        this.province = province;
        this.city = city;
        this.district = district;
        this.street = street;
        StringBuilder full = new StringBuilder();
        for (String part : new String[]{country, province, city, district, street}) if (part != null) full.append(part);
        this.address = full.length() == 0 ? null : full.toString();
    }
}
