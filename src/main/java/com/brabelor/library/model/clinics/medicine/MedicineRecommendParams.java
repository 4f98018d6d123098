/*
 * Groups a drug store, a user number, an inquiry result and a healthy-type string as private
 * fields of one object.
 */
package com.brabelor.library.model.clinics.medicine;

import com.brabelor.library.model.clinics.drugstore.DrugStoreData;
import com.brabelor.library.model.inquiry_form.InquiryRes;

public class MedicineRecommendParams {

    private DrugStoreData DrugStore;
    private long UserNumber;
    private InquiryRes InquiryInfos;
    private String HealthyType;
}
