/*
 * Request holder for changing one medicine's price in a mall: the mall, the medicine ID, the price
 * and the pricing type, with getters and setters and no logic of its own.
 */
package com.brabelor.library.model.clinic_mall;

/**
 * 商城修改价格的请求参数
 */

public class EditMallMedicinePriceReq {

    private MallData Mall;
    private long MedicineId;
    /**
     * The price is kept as a String, not a number, so this class does no parsing, rounding or
     * range checks.
     */
    private String Price;
    private String PricingType;

    public MallData getMall() {
        return Mall;
    }

    public void setMall(MallData mall) {
        Mall = mall;
    }

    public long getMedicineId() {
        return MedicineId;
    }

    public void setMedicineId(long medicineId) {
        MedicineId = medicineId;
    }

    public String getPrice() {
        return Price;
    }

    public void setPrice(String price) {
        Price = price;
    }

    public String getPricingType() {
        return PricingType;
    }

    public void setPricingType(String pricingType) {
        PricingType = pricingType;
    }
}
