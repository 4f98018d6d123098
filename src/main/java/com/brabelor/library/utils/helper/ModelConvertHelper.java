/*
 * Converts between the app's medicine models (MedicineData, MedicineInfo, MedicineQuickData,
 * MedicineNewInfo, OrderMedicine and the herbal HerbalMedicineInfo) with static methods that build
 * a new target object and copy fields across. One further method fills gaps in a MedicineData from
 * its attached default usage. No state is kept, so the methods can be called in any order. Several
 * conversions rename fields on the way: a herbal item's dosage holds the source's unit, and a
 * quick item's count is an int taken from a dosage number. Most methods dereference their argument
 * directly; only the herbal-to-quick pair accepts null.
 */
package com.brabelor.library.utils.helper;

import android.text.TextUtils;

import com.brabelor.library.model.clinics.medicine.HerbalMedicineInfo;
import com.brabelor.library.model.clinics.medicine.HerbalMedicinePackageInfo;
import com.brabelor.library.model.clinics.medicine.MedicineData;
import com.brabelor.library.model.clinics.medicine.MedicineDefaultUsage;
import com.brabelor.library.model.clinics.medicine.MedicineInfo;
import com.brabelor.library.model.clinics.medicine.MedicineNewInfo;
import com.brabelor.library.model.clinics.medicine.MedicineQuickData;
import com.brabelor.library.model.clinics.medicine.OrderMedicine;

import java.util.ArrayList;
import java.util.List;

public class ModelConvertHelper {

    /**
     * 赋值用法
     *
     * @param data
     */
    public static MedicineData setMedicineDefaultUsage(MedicineData data) {
        // Fills each empty or non-positive field of data from its default usage and keeps values
        // that are already present. Usage may be null; most fields are then left as they are, but
        // the use-time value and unit are cleared. The same object is changed and returned.
        MedicineDefaultUsage usage = data.getDefaultUsage();
        String frequencyEn = data.getFrequencyEn();
        String frequency = data.getFrequency();
        // Frequency and its English form come from usage as a pair, and only when the Chinese
        // frequency is empty. An existing frequency with an empty English form is not topped up
        // from usage.
        if (TextUtils.isEmpty(frequency) && usage != null) {
            frequency = usage.getFrequency();
            frequencyEn = usage.getFrequencyEn();
        }
        // Both values must be non-empty to be written back, so a half-filled pair from usage
        // leaves data unchanged.
        if (!TextUtils.isEmpty(frequencyEn) && !TextUtils.isEmpty(frequency)) {
            data.setFrequency(frequency);
            data.setFrequencyEn(frequencyEn);
        }
        // A dosage number of zero or below counts as unset: 0 with a usage value of 2.0 becomes
        // 2.0, while 1.5 is kept.
        if (data.getDosageNumber() <= 0 && usage != null) {
            double dosageNumer = usage.getDosageNumber();
            data.setDosageNumber(dosageNumer);
        }
        // Dosage, usage text and use time all follow one pattern: take the usage value only when
        // data's own is empty, and write only when the result is non-empty.
        String dosage = data.getDosage();
        if (TextUtils.isEmpty(dosage) && usage != null) {
            dosage = usage.getDosage();
        }
        if (!TextUtils.isEmpty(dosage)) {
            data.setDosage(dosage);
        }

        String dsage = data.getUsage();
        if (TextUtils.isEmpty(dsage) && usage != null) {
            dsage = usage.getUsage();
        }
        if (!TextUtils.isEmpty(dsage)) {
            data.setUsage(dsage);
        }

        String useTime = data.getUseTime();
        if (TextUtils.isEmpty(useTime) && usage != null) {
            useTime = usage.getUseTime();
        }
        if (!TextUtils.isEmpty(useTime)) {
            data.setUseTime(useTime);
        }

        // Unlike the fields above, use-time value and unit are always overwritten from usage.
        // Values already on data are replaced, and they become empty strings when usage is null.
        data.setUseTimeValue(usage == null ? "" : usage.getUseTimeValue());
        data.setUseTimeUnit(usage == null ? "" : usage.getUseTimeUnit());

        // Quantity falls back to usage, then to 1. Data 0 with usage 3 gives 3; data 0 with usage
        // 0, or with no usage, gives 1; data 4 stays 4.
        int quantity = data.getQuantity();
        if (quantity <= 0 && usage != null) {
            quantity = usage.getQuantity();
            data.setQuantity(quantity);
        }

        if (quantity <= 0) {
            data.setQuantity(1);
        }
        // The remark is copied whenever data's own remark is empty and usage exists, even if
        // usage's remark is itself empty.
        if (TextUtils.isEmpty(data.getRemark()) && usage != null) {
            data.setRemark(usage.getRemark());
        }
        return data;
    }


    /**
     * 中医处方默认值
     *
     * @return
     */
    public static HerbalMedicinePackageInfo getDefaultHerbalPackageInfo() {
        // A new object is built on each call, so a caller can change it without affecting later
        // defaults. The five counts are fixed starting values.
        HerbalMedicinePackageInfo packageInfo = new HerbalMedicinePackageInfo();
        packageInfo.setUsageDay(1);
        packageInfo.setUsageDayAgent(1);
        packageInfo.setUsageAgent(1);
        packageInfo.setUsageAgentTime(2);
        packageInfo.setDrugsNumber(5);
        return packageInfo;
    }


    /**
     * 中药 MedicineData转HerbalMedicineInfo
     *
     * @param data
     * @return
     */
    public static HerbalMedicineInfo medicineData2herbalMedicineInfo(MedicineData data) {
        // The herbal item's dosage is set from the source's unit. Its dosage number comes from the
        // source's quantity, not its dosage number.
        HerbalMedicineInfo info = new HerbalMedicineInfo();
        info.setMedicineID(data.getID());
        info.setUnit(data.getUnit());
        info.setNorms(data.getNorms());
        info.setProducer(data.getProducer());
        info.setProductName(data.getProductName());
        info.setName(data.getName());
        info.setHideName(data.getHideName());
        info.setDosage(data.getUnit());
        info.setInventoryState(data.getInventoryState());
        info.setDosageNumber(data.getQuantity());
        info.setFaceImage(data.getFaceImage());
        info.setPrice(data.getPrice());
        info.setUnitNumber(data.getUnitNumber());
        return info;
    }


    /**
     * 中药 MedicineQuickData转HerbalMedicineInfo
     *
     * @param data
     * @return
     */
    public static HerbalMedicineInfo medicineQuickData2HerbalMedicine(MedicineQuickData data) {

        // Same shape as medicineData2herbalMedicineInfo for quick data: dosage takes the unit,
        // dosage number takes count, inventory state takes the quick item's state, and price comes
        // from get_Price.
        HerbalMedicineInfo info = new HerbalMedicineInfo();
        info.setMedicineID(data.getID());
        info.setNorms(data.getNorms());
        info.setProducer(data.getProducer());
        info.setProductName(data.getProductName());
        info.setName((data.getName()));
        info.setHideName(data.getHideName());
        info.setDosage((data.getUnit()));
        info.setInventoryState(data.getState());
        info.setHideName(data.getHideName());
        info.setUnit(data.getUnit());
        info.setDosageNumber(data.getCount());

        info.setUnitNumber(data.getUnitNumber());
        info.setPrice(data.get_Price());

        return info;
    }


    /**
     * MedicineData转MedicineQuickData
     *
     * @param data
     * @return
     */
    public static MedicineQuickData medicineData2MedicineQuickData(MedicineData data) {
        // Count is the dosage number cast to int, which drops the fraction, so 2.9 becomes 2.
        MedicineQuickData data1 = new MedicineQuickData();
        data1.setID(data.getID());
        data1.setUnit(data.getUnit());
        data1.setNorms(data.getNorms());
        data1.setProducer(data.getProducer());
        data1.setProductName(data.getProductName());
        data1.setName(data.getName());
        data1.setHideName(data.getHideName());
        data1.setCount((int) data.getDosageNumber());
        data1.setUnitNumber(data.getUnitNumber());
        data1.set_Price(data.getPrice());

        return data1;
    }


    /**
     * 中药转MedicineQuickData
     *
     * @param data
     * @return
     */
    public static MedicineQuickData herbalMedicine2MedicineQuick(HerbalMedicineInfo data) {
        // Null input gives null, so the list conversion below maps null entries to null entries.
        if (data == null)
            return null;
        MedicineQuickData data1 = new MedicineQuickData();
        data1.setID(data.getMedicineID());
        data1.setName(data.getName());
        data1.setProductName(data.getProductName());
        data1.setProducer(data.getProducer());
        data1.setNorms(data.getNorms());
        // Reverses the herbal conversions above: the herbal dosage, which they fill from the unit,
        // becomes the quick item's unit. The dosage number is truncated to an int count, so 3.5
        // becomes 3.
        data1.setUnit(data.getDosage());
        data1.setCount((int) data.getDosageNumber());
        data1.setState(data.getInventoryState());
        data1.setHideName(data.getHideName());
        data1.setUnitNumber(data.getUnitNumber());
        data1.set_Price(data.getPrice());
        return data1;
    }


    /**
     * MedicineNewInfo转HerbalMedicineInfo
     *
     * @param data
     * @return
     */
    public static HerbalMedicineInfo medicineNewInfo2HerbalMedicine(MedicineNewInfo data) {

        // Same field mapping as medicineQuickData2HerbalMedicine, except that inventory state and
        // price come from MedicineNewInfo's own getters and the producer record ID is also carried
        // over. No dosage number is set here.
        HerbalMedicineInfo info = new HerbalMedicineInfo();
        info.setMedicineID(data.getID());
        info.setNorms(data.getNorms());
        info.setProducer(data.getProducer());
        info.setProductName(data.getProductName());
        info.setName((data.getName()));
        info.setHideName(data.getHideName());
        info.setDosage((data.getUnit()));
        info.setInventoryState(data.getInventoryState());
        info.setHideName(data.getHideName());
        info.setUnit(data.getUnit());
        info.setUnitNumber(data.getUnitNumber());
        info.setMedicineProducerID(data.getMedicineProducerID());
        info.setPrice(data.getPrice());
        return info;
    }


    /**
     * MedicineNewInfo转MedicineQuickData
     *
     * @param data
     * @return
     */
    public static MedicineQuickData medicineNewInfo2MedicineQuickData(MedicineNewInfo data) {
        // Only identity, packaging and price fields are copied; count and state are not set here.
        MedicineQuickData data1 = new MedicineQuickData();
        data1.setID(data.getID());
        data1.setUnit(data.getUnit());
        data1.setNorms(data.getNorms());
        data1.setProducer(data.getProducer());
        data1.setProductName(data.getProductName());
        data1.setName(data.getName());
        data1.setHideName(data.getHideName());
        data1.setUnitNumber(data.getUnitNumber());
        data1.set_Price(data.getPrice());

        return data1;
    }


    /**
     * OrderMedicine转成Medicine
     *
     * @param medicine
     * @return
     */
    public static MedicineData orderMedicine2MedicineData(OrderMedicine medicine) {
        // Copies the order line's prescribing fields into a new MedicineData, with the order's
        // medicine ID becoming the data's ID. Fields not listed keep whatever a new MedicineData
        // starts with.
        MedicineData data = new MedicineData();
        data.setID(medicine.getMedicineID());
        data.setName(medicine.getName());
        data.setFaceImage(medicine.getFaceImage());
        data.setUsage(medicine.getUsage());
        data.setFrequency(medicine.getFrequency());
        data.setDosage(medicine.getDosage());
        data.setQuantity(medicine.getQuantity());
        data.setUnit(medicine.getUnit());
        data.setPrice(medicine.getPrice());
        data.setUseTime(medicine.getUseTime());
        data.setDosageNumber(medicine.getDosageNumber());
        data.setNorms(medicine.getNorms());
        data.setUseTimeUnit(medicine.getUseTimeUnit());
        data.setUseTimeValue(medicine.getUseTimeValue());
        return data;
    }


    /**
     * MedicineInfo转成medicineData
     *
     * @param info
     * @return
     */
    public static MedicineData medicineInfo2MedicineData(MedicineInfo info) {
        // Field-by-field inverse of medicineData2MedicineInfo, with MedicineInfo's medicine ID
        // mapped to MedicineData's ID. When a field is added, keep the two mappings in step.
        MedicineData data = new MedicineData();
        data.setID(info.getMedicineID());
        data.setDosage(info.getDosage());
        data.setDosageNumber(info.getDosageNumber());
        data.setFrequency(info.getFrequency());
        data.setFrequencyEn(info.getFrequencyEn());
        data.setName(info.getName());
        data.setFaceImage(info.getFaceImage());
        data.setNorms(info.getNorms());
        data.setPrice(info.getPrice());
        data.setQuantity(info.getQuantity());
        data.setRemark(info.getRemark());
        data.setUnit(info.getUnit());
        data.setUsage(info.getUsage());
        data.setUrl(info.getUrl());
        data.setProducer(info.getProducer());
        data.setLevelImage(info.getLevelImage());
        data.setProductName(info.getProductName());
        data.setInventoryState(info.getInventoryState());
        data.setPrescription(info.getPrescription());
        data.setMedicineForm(info.getMedicineForm());
        data.setPrice(info.getPrice());
        data.setHideName(info.getHideName());
        data.setUseTimeUnit(info.getUseTimeUnit());
        data.setUseTimeValue(info.getUseTimeValue());
        data.setUnitNumber(info.getUnitNumber());
        return data;
    }

    /**
     * MedicineData转成MedicineInfo
     *
     * @param data
     * @return
     */
    public static MedicineInfo medicineData2MedicineInfo(MedicineData data) {
        // Inverse of medicineInfo2MedicineData: data's ID becomes the info's medicine ID.
        MedicineInfo info = new MedicineInfo();
        info.setMedicineID(data.getID());
        info.setDosage(data.getDosage());
        info.setDosageNumber(data.getDosageNumber());
        info.setFrequency(data.getFrequency());
        info.setFrequencyEn(data.getFrequencyEn());
        info.setName(data.getName());
        info.setFaceImage(data.getFaceImage());
        info.setNorms(data.getNorms());
        info.setPrice(data.getPrice());
        info.setQuantity(data.getQuantity());
        info.setRemark(data.getRemark());
        info.setUnit(data.getUnit());
        info.setUsage(data.getUsage());
        info.setUrl(data.getUrl());
        info.setProducer(data.getProducer());
        info.setLevelImage(data.getLevelImage());
        info.setProductName(data.getProductName());
        info.setInventoryState(data.getInventoryState());
        info.setPrescription(data.getPrescription());
        info.setMedicineForm(data.getMedicineForm());
        info.setPrice(data.getPrice());
        info.setHideName(data.getHideName());
        info.setUseTimeUnit(data.getUseTimeUnit());
        info.setUseTimeValue(data.getUseTimeValue());
        info.setUnitNumber(data.getUnitNumber());
        return info;
    }

    /**
     * HerbalMedicineInfo转成MedicineQuickData
     *
     * @param list
     * @return
     */
    public static List<MedicineQuickData> herbalMedicine2MedicineQuickList(List<HerbalMedicineInfo> list) {
        // A null or empty input list returns null rather than an empty list, so callers must check
        // for null. Otherwise the result has one entry per input item, in the same order, with a
        // null entry for each null item.
        if (list == null || list.size() == 0)
            return null;
        List<MedicineQuickData> dataList = new ArrayList<>();
        for (HerbalMedicineInfo info : list)
            dataList.add(herbalMedicine2MedicineQuick(info));
        return dataList;
    }


}
