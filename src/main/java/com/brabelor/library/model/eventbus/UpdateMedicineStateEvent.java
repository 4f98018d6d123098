/*
 * Event carrying a medicine ID, an inventory state string and a long arrival time, each copied
 * unchanged from the constructor.
 */
package com.brabelor.library.model.eventbus;

/**
 * 药品库存状态更新事件
 */
public class UpdateMedicineStateEvent {

    public long MedicineID;
    public String InventoryState;
    public long ArrivalTime;

    public UpdateMedicineStateEvent(long medicineID, String inventoryState, long arrivalTime) {
        this.MedicineID = medicineID;
        this.InventoryState = inventoryState;
        this.ArrivalTime = arrivalTime;
    }
}
