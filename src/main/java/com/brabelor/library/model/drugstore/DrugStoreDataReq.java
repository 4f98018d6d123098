/*
 * Holds one DrugStoreData under the property name DrugStore, exposed only through a plain getter
 * and setter.
 */
package com.brabelor.library.model.drugstore;

import com.brabelor.library.model.clinics.drugstore.DrugStoreData;

public class DrugStoreDataReq {

	private DrugStoreData DrugStore;

	public DrugStoreData getDrugStore() {
		return DrugStore;
	}

	public void setDrugStore(DrugStoreData DrugStore) {
		this.DrugStore = DrugStore;
	}

}
