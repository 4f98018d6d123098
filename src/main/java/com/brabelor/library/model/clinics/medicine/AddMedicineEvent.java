/*
 * Holds one MedicineData in a public field; the no-argument constructor leaves it null.
 */
package com.brabelor.library.model.clinics.medicine;

public class AddMedicineEvent {
    public MedicineData mMedicineData;

    public AddMedicineEvent(MedicineData medicineData) {
        mMedicineData = medicineData;
    }

    public AddMedicineEvent() {
    }
}
