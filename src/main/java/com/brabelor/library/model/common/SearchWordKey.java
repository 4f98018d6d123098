/*
 * Names each search-history or hot-search list and maps it to the string returned by getKey.
 */
package com.brabelor.library.model.common;

public enum SearchWordKey
{
    /**
     * 药物搜索记录
     */
    MedicineSearchHistory("MedicineSearchHistory"),
    /**
     * 商城搜索热搜
     */
    MedicineHotSearch("MallMedicineHotSearch"),
    /**
     * 商城医生搜索历史
     */
    MallDoctorSearchHistory("MallDoctorSearch"),

    /**
     * 药房搜索历史
     */
    DrugStoreSearch("DrugStoreSearch"),

    /**
     * 档案搜索历史
     */
    RecordUnitsSearch("RecordUnitsSearch"),

    /**
     * 工作搜索历史
     */
    WorkSearch("WorkSearch"),

    /**
     * 问诊客户搜索
     */
    InspectionSearch("InspectionSearch"),

    /***
     * 问诊常用选项搜索
     */
    InspectionReportSearch("InspectionReportSearch");


    private String key;

    SearchWordKey(String key)
    {
        this.key = key;
    }

    /**
     * Returns the string passed to the constructor, which differs from name() for some constants:
     * MedicineHotSearch gives "MallMedicineHotSearch" and MallDoctorSearchHistory gives
     * "MallDoctorSearch".
     */
    public String getKey()
    {
        return key;
    }

}
