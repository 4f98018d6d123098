/*
 * Keeps the state of the prescription being built in one process-wide singleton: the current user
 * number, the chosen drug store, the inquiry, the producer, the herbal package, photos and a
 * two-level sparse array of MedicineData. The outer level of that array is keyed by save type and
 * the inner level by medicine ID. Callers add, remove, query, price and clear these entries.
 * Herbal items are kept in the package's own list instead, and new items are merged into it by ID
 * or by name. Static and instance converters turn the stored data into request objects and
 * prescription parameters.
 */
package com.brabelor.library.utils.helper;

import android.util.LongSparseArray;

import com.ag.common.other.StringUtils;
import com.brabelor.library.model.clinics.drugstore.DrugStoreData;
import com.brabelor.library.model.clinics.medicine.HerbalMedicineInfo;
import com.brabelor.library.model.clinics.medicine.HerbalMedicineInfoReq;
import com.brabelor.library.model.clinics.medicine.HerbalMedicinePackageInfo;
import com.brabelor.library.model.clinics.medicine.HerbalMedicinePackageInfoReq;
import com.brabelor.library.model.clinics.medicine.MedicineData;
import com.brabelor.library.model.clinics.medicine.MedicineInfo;
import com.brabelor.library.model.clinics.medicine.MedicineProducerInfo;
import com.brabelor.library.model.clinics.medicine.OrderMedicineReq;
import com.brabelor.library.model.clinics.prescribe.Prescribe2PatientParams;
import com.brabelor.library.model.inquiry_form.ImageRemarkReq;
import com.brabelor.library.model.inquiry_form.InquiryRes;

import java.util.ArrayList;
import java.util.List;

public class MedicineDataHelper {

    /**
     * Each constant carries an int code that is used as the outer key of medicineArray; only the
     * codes 1 and 2 are created up front, and code 3 gets its inner array the first time
     * addMedicineData stores data under it.
     */
    public enum MedicineSaveType {
        /**
         * 医嘱
         */
        Medicine_Comment(1),
        /**
         * 模版
         */
        Medicine_Template(2),
        /**
         * 处方开药
         */
        Medicine_Prescribing(3);
        private int type;

        MedicineSaveType(int i) {
            this.type = i;
        }

        public int getType() {
            return type;
        }

    }

    /**
     * The public fields are filled by the setters below and can also be read directly;
     * clearAllData resets all of them except mPreviewImages.
     */
    public long mUserNumber;
    public DrugStoreData mDrugStoreData;
    public InquiryRes mInquiryRes;
    public String mClinicsOrderResult;
    public HerbalMedicinePackageInfo mHerbalMedicinePackageInfo;
    public List<ImageRemarkReq> mPrescriptionPhotos;
    public MedicineProducerInfo mMedicineProducerInfo;
    public boolean mCurrentHasMorePrescription;
    /**
     * The outer key is MedicineSaveType.getType() and the inner key is MedicineData.getID();
     * clearOrderMedicines(null) sets this to null, so every reader checks for null and
     * addMedicineData rebuilds it.
     */
    private LongSparseArray<LongSparseArray<MedicineData>> medicineArray = new LongSparseArray<>();



    //预览图片
    public List<String> mPreviewImages;




    /**
     * volatile lets the double-checked lock in getInstance publish a fully built instance to other
     * threads.
     */
    private static volatile MedicineDataHelper instance;

    /**
     * The first null check skips the lock once the instance exists; the second check, made inside
     * the lock, stops two threads that both saw null from each creating an instance.
     */
    public static MedicineDataHelper getInstance() {
        if (instance == null) {
            synchronized (MedicineDataHelper.class) {
                if (instance == null) {
                    instance = new MedicineDataHelper();
                }
            }
        }

        return instance;
    }

    /**
     * Creates empty inner arrays for Medicine_Comment (1) and Medicine_Template (2) so that
     * lookups for those types find a container from the start.
     */
    private MedicineDataHelper() {
        this.medicineArray.put(MedicineSaveType.Medicine_Comment.getType(), new LongSparseArray<>());
        this.medicineArray.put(MedicineSaveType.Medicine_Template.getType(), new LongSparseArray<>());
    }

    /**
     * 设置当前用户ID
     */
    public void setUserNumber(long userNumber) {
        this.mUserNumber = userNumber;
    }

    /**
     * 设置当前选择药店
     */
    public void setDrugStoreID(DrugStoreData drugStoreData) {
        this.mDrugStoreData = drugStoreData;
    }

    /**
     * 设置询诊信息
     */
    public void setInquiryRes(InquiryRes inquiryRes) {
        this.mInquiryRes = inquiryRes;
    }

    /**
     * 设置接诊结果
     */
    public void setClinicsOrderResult(String clinicsOrderResult) {
        this.mClinicsOrderResult = clinicsOrderResult;
    }

    /**
     * 设置当前中药处方信息
     */
    public void setHerbalMedicinePackageInfo(HerbalMedicinePackageInfo herbalMedicinePackageInfo) {
        this.mHerbalMedicinePackageInfo = herbalMedicinePackageInfo;
    }

    /**
     * 设置当前药品类别
     */
    public void setMedicineProducerInfo(MedicineProducerInfo producerInfo) {
        this.mMedicineProducerInfo = producerInfo;
    }

    /**
     * 获取当前处方类型
     *
     */
    public String getCurrentPrescriptionType() {
        // Falls back to the fixed default type string when no producer has been selected.
        if (mMedicineProducerInfo != null) return mMedicineProducerInfo.getProducerType();
        return "饮片";
    }

    /**
     * 获取当前药品类别
     *
     */
    public long getCurrentMedicineProducerID() {
        // Returns 0 when no producer is selected, and the ID string form below returns an empty
        // string in that case.
        if (mMedicineProducerInfo != null) return mMedicineProducerInfo.getID();
        return 0;
    }

    public String getCurrentMedicineProducerIDStr() {
        if (mMedicineProducerInfo != null) return "" + mMedicineProducerInfo.getID();
        return "";
    }



    /**
     * 设置当前问诊处方照片
     */
    public void setPrescriptionPhotos(List<ImageRemarkReq> prescriptionPhotos) {
        this.mPrescriptionPhotos = prescriptionPhotos;
    }

    /**
     * 批量添加对应类型数据
     */
    public void addMedicineInfos(List<MedicineInfo> list) {
        // Converts every item through ModelConvertHelper and always stores it under
        // Medicine_Comment, replacing any entry with the same ID; the list must not be null.
        for (int i = 0; i < list.size(); i++) {
            MedicineData data = ModelConvertHelper.medicineInfo2MedicineData(list.get(i));
            this.addMedicineData(MedicineSaveType.Medicine_Comment, data);
        }
    }

    /**
     * 批量添加对应类型数据
     */
    public void addMedicineDatas(List<MedicineData> list) {
        // Same as above but stores the given objects without conversion, again under
        // Medicine_Comment only.
        for (int i = 0; i < list.size(); i++) {
            MedicineData data = list.get(i);
            this.addMedicineData(MedicineSaveType.Medicine_Comment, data);
        }
    }

    /**
     * 添加对应类型数据
     *
     * @param type 对应添加的数据模型
     * @param data 需添加的数据模型
     */
    public void addMedicineData(MedicineSaveType type, MedicineData data) {
        // Defaults to replacing an entry that already exists.
        addMedicineData(type, data, true);
    }

    /**
     * 添加对应类型数据
     *
     * @param type           对应添加的数据模型
     * @param data           需添加的数据模型
     * @param replace_finish 已存在时是否替换
     */
    public void addMedicineData(MedicineSaveType type, MedicineData data, boolean replace_finish) {
        // Rebuilds the outer array after clearOrderMedicines(null) nulled it; the rebuilt array
        // lacks the inner arrays the constructor made, so they are created on demand below.
        if (this.medicineArray == null) {
            this.medicineArray = new LongSparseArray<>();
        }
        LongSparseArray<MedicineData> small = null;
        // A type with no inner array yet, such as Medicine_Prescribing, gets a fresh one that is
        // registered before use.
        if (this.medicineArray.indexOfKey(type.getType()) < 0) {
            small = new LongSparseArray<>();
            this.medicineArray.put(type.getType(), small);
        } else {
            small = this.medicineArray.get(type.getType());
        }

        // With replace_finish false an existing ID keeps its old data and the call ends; otherwise
        // the old entry is removed and the new one is stored under the same ID.
        if (small.indexOfKey(data.getID()) >= 0) {
            if (!replace_finish) return;
            removeMedicineData(type, data.getID());
        }

        small.put(data.getID(), data);
        // Re-puts the same inner array reference, so the outer entry is unchanged apart from being
        // sure to exist.
        this.medicineArray.put(type.getType(), small);
    }

    /**
     * 删除对应类型数据
     *
     * @param type       对应类型数据
     * @param medicineID 药品编码
     */
    public void removeMedicineData(MedicineSaveType type, long medicineID) {
        // Each early return makes removal a silent no-op when nothing is stored for the type; an
        // absent ID is also a no-op for LongSparseArray.remove.
        if (this.medicineArray == null || this.medicineArray.size() == 0) return;
        if (this.medicineArray.indexOfKey(type.getType()) < 0)
            return;
        LongSparseArray<MedicineData> small = this.medicineArray.get(type.getType());
        if (small == null || small.size() == 0)
            return;
        small.remove(medicineID);
        this.medicineArray.put(type.getType(), small);
    }

    /**
     * 是否包含指定对应数据
     *
     * @param data 药品数据
     * @return true：包含 false：不包含
     */
    public boolean containMedicineDatas(MedicineSaveType type, MedicineData data) {
        // Wraps the single ID in a list and reuses the list check, so the same positive-ID rule
        // applies here.
        List<Long> list = new ArrayList<>();
        list.add(data.getID());
        return this.containMedicineDatas(type, list);
    }

    /**
     * 批量是否包含指定对应数据
     *
     * @return true：包含 false：不包含
     */
    public boolean containMedicineInfos(MedicineSaveType type, List<MedicineInfo> list) {
        // A null or empty list gives false; otherwise the MedicineInfo medicine IDs are collected
        // and checked against the stored entries of the type.
        if (list == null || list.size() == 0) return false;
        List<Long> medicineIDs = new ArrayList<>();
        for (MedicineInfo info : list) {
            medicineIDs.add(info.getMedicineID());
        }
        return this.containMedicineDatas(type, medicineIDs);
    }

    /**
     * 批量是否包含中药处方指定对应数据
     *
     * @return true：包含 false：不包含
     */
    public boolean containsHerbalMedicineInfos(List<HerbalMedicineInfo> list) {
        // Returns true as soon as any given item matches any item in the current package by ID or
        // by name; calling getName() on stored items means their names must be non-null.
        if (list == null || list.size() == 0) return false;
        if (mHerbalMedicinePackageInfo == null || mHerbalMedicinePackageInfo.getHerbalMedicineInfo() == null
                || mHerbalMedicinePackageInfo.getHerbalMedicineInfo().size() == 0)
            return false;
        for (HerbalMedicineInfo herbalMedicineInfo : list) {
            for (HerbalMedicineInfo data : mHerbalMedicinePackageInfo.getHerbalMedicineInfo()) {
                if (data.getMedicineID() == herbalMedicineInfo.getMedicineID() || data.getName().equals(herbalMedicineInfo.getName())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Creates a package if none exists, then copies only the settings set below from the argument;
     * the current herbal list is left as it is.
     */
    public void convertHerbalMedicinePackageInfo(HerbalMedicinePackageInfo herbalMedicinePackageInfo) {
        if (mHerbalMedicinePackageInfo == null) {
            mHerbalMedicinePackageInfo = new HerbalMedicinePackageInfo();
        }
        mHerbalMedicinePackageInfo.setWholePackage(herbalMedicinePackageInfo.getWholePackage());
        mHerbalMedicinePackageInfo.setDrugsNumber(herbalMedicinePackageInfo.getDrugsNumber());
        mHerbalMedicinePackageInfo.setFrequency(herbalMedicinePackageInfo.getFrequency());
        mHerbalMedicinePackageInfo.setInventoryState(herbalMedicinePackageInfo.getInventoryState());
        mHerbalMedicinePackageInfo.setReferencePrice(herbalMedicinePackageInfo.getReferencePrice());
        mHerbalMedicinePackageInfo.setRemark(herbalMedicinePackageInfo.getRemark());
        mHerbalMedicinePackageInfo.setShowInList(herbalMedicinePackageInfo.isShowInList());
        mHerbalMedicinePackageInfo.setUsage(herbalMedicinePackageInfo.getUsage());
        mHerbalMedicinePackageInfo.setUsageAgent(herbalMedicinePackageInfo.getUsageAgent());
        mHerbalMedicinePackageInfo.setUsageAgentTime(herbalMedicinePackageInfo.getUsageAgentTime());
        mHerbalMedicinePackageInfo.setUsageDay(herbalMedicinePackageInfo.getUsageDay());
        mHerbalMedicinePackageInfo.setUsageDayAgent(herbalMedicinePackageInfo.getUsageDayAgent());
        mHerbalMedicinePackageInfo.setUseTime(herbalMedicinePackageInfo.getUseTime());
        mHerbalMedicinePackageInfo.setUseTimeValue(herbalMedicinePackageInfo.getUseTimeValue());
        mHerbalMedicinePackageInfo.setUseTimeUnit(herbalMedicinePackageInfo.getUseTimeUnit());
    }

    /**
     * Returns the package's own list object, so callers who change it change the stored
     * prescription; the result is null when there is no package.
     */
    public List<HerbalMedicineInfo> getHerbalMedicineDataList() {
        if (mHerbalMedicinePackageInfo == null)
            return null;
        return mHerbalMedicinePackageInfo.getHerbalMedicineInfo();
    }

    /**
     * Single-item form; it always replaces a matching existing entry.
     */
    public void appendHerbalMedicines(HerbalMedicineInfo herbalMedicineInfo) {
        List<HerbalMedicineInfo> data = new ArrayList<HerbalMedicineInfo>();
        data.add(herbalMedicineInfo);
        appendHerbalMedicines(data, true);
    }

    public void appendHerbalMedicines(List<HerbalMedicineInfo> data) {
        appendHerbalMedicines(data, true);
    }

    /**
     * With no current package the argument object itself becomes the package; otherwise only its
     * herbal list is taken and the current settings are kept.
     */
    public void setHerbalMedicines(HerbalMedicinePackageInfo packageInfo) {
        if (mHerbalMedicinePackageInfo == null) {
            mHerbalMedicinePackageInfo = packageInfo;
            return;
        }
        mHerbalMedicinePackageInfo.setHerbalMedicineInfo(packageInfo.getHerbalMedicineInfo());
    }

    /**
     * The first call stores the given list as is, with no deduplication; later calls merge through
     * appendHerbalMedicines2.
     */
    public void appendHerbalMedicines(List<HerbalMedicineInfo> data, boolean replace) {
        if (mHerbalMedicinePackageInfo == null) {
            mHerbalMedicinePackageInfo = new HerbalMedicinePackageInfo();
            mHerbalMedicinePackageInfo.setHerbalMedicineInfo(data);
            return;
        }
        appendHerbalMedicines2(data, replace);
    }

    /**
     * Merges by ID or name. A new item matching an existing one overwrites that slot when replace
     * is true and is dropped when it is false. Unmatched items are appended after the existing
     * ones. For example, existing [A(1), B(2)] plus new [B'(2), C(3)] gives [A, B', C] with
     * replace and [A, B, C] without. New items are not checked against each other.
     */
    private void appendHerbalMedicines2(List<HerbalMedicineInfo> data, boolean replace) {
        // This is the package's live list, so cloneData.set below changes it in place before the
        // merged list is set.
        List<HerbalMedicineInfo> cloneData = mHerbalMedicinePackageInfo.getHerbalMedicineInfo();
        if (cloneData == null)
            cloneData = new ArrayList<HerbalMedicineInfo>();
        List<HerbalMedicineInfo> tempData = new ArrayList<HerbalMedicineInfo>();
        for (HerbalMedicineInfo newData : data) {
            boolean ishas = false;
            for (int i = 0; i < cloneData.size(); i++) {
                HerbalMedicineInfo data2 = cloneData.get(i);
                if (newData.getMedicineID() == data2.getMedicineID() || newData.getName().equals(data2.getName())) {
                    ishas = true;
                    if (replace) cloneData.set(i, newData);
                    break;
                }
            }

            if (!ishas) tempData.add(newData);
        }

        if (cloneData.size() > 0) {
            tempData.addAll(0, cloneData);
        }
        mHerbalMedicinePackageInfo.setHerbalMedicineInfo(tempData);
    }

    /**
     * Ignores a null package or null or empty data. With no current package it copies the
     * argument's settings and takes data as the list. With an empty current list it takes data as
     * is. Otherwise it merges, and the argument's settings are not used.
     */
    public void appendHerbalMedicines(HerbalMedicinePackageInfo herbalMedicinePackageInfo, List<HerbalMedicineInfo> data, boolean replace) {
        if (herbalMedicinePackageInfo == null || data == null || data.size() == 0) return;
        if (mHerbalMedicinePackageInfo == null) {
            convertHerbalMedicinePackageInfo(herbalMedicinePackageInfo);
            mHerbalMedicinePackageInfo.setHerbalMedicineInfo(data);
            return;
        }
        if (mHerbalMedicinePackageInfo.getHerbalMedicineInfo() == null || mHerbalMedicinePackageInfo.getHerbalMedicineInfo().size() == 0) {
            mHerbalMedicinePackageInfo.setHerbalMedicineInfo(data);
            return;
        }
        appendHerbalMedicines2(data, replace);
    }

    public void removeHerbal(long medicineID) {
        if (mHerbalMedicinePackageInfo == null || mHerbalMedicinePackageInfo.getHerbalMedicineInfo() == null
                || mHerbalMedicinePackageInfo.getHerbalMedicineInfo().size() == 0)
            return;
        // Removes only the first entry with that ID; returning right after remove keeps the
        // for-each loop from going on over a modified list.
        for (HerbalMedicineInfo info : mHerbalMedicinePackageInfo.getHerbalMedicineInfo()) {
            if (info.getMedicineID() == medicineID) {
                mHerbalMedicinePackageInfo.getHerbalMedicineInfo().remove(info);
                return;
            }
        }

    }

    /**
     * Sets the list to null but keeps the package's other settings; does nothing when the list is
     * already absent or empty.
     */
    public void clearHerbal() {
        if (mHerbalMedicinePackageInfo == null || mHerbalMedicinePackageInfo.getHerbalMedicineInfo() == null
                || mHerbalMedicinePackageInfo.getHerbalMedicineInfo().size() == 0)
            return;
        mHerbalMedicinePackageInfo.setHerbalMedicineInfo(null);
    }

    /**
     * Matches by ID only; the overload below also accepts a name match and may be passed a null
     * name, since equals is called on the stored name.
     */
    public boolean containHerbalDatas(long medicineID) {
        if (mHerbalMedicinePackageInfo == null || mHerbalMedicinePackageInfo.getHerbalMedicineInfo() == null
                || mHerbalMedicinePackageInfo.getHerbalMedicineInfo().size() == 0)
            return false;
        for (HerbalMedicineInfo info : mHerbalMedicinePackageInfo.getHerbalMedicineInfo()) {
            if (info.getMedicineID() == medicineID) {
                return true;
            }
        }
        return false;
    }

    public boolean containHerbalDatas(long medicineID, String name) {
        if (mHerbalMedicinePackageInfo == null || mHerbalMedicinePackageInfo.getHerbalMedicineInfo() == null
                || mHerbalMedicinePackageInfo.getHerbalMedicineInfo().size() == 0)
            return false;
        for (HerbalMedicineInfo info : mHerbalMedicinePackageInfo.getHerbalMedicineInfo()) {
            if (info.getMedicineID() == medicineID || info.getName().equals(name)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 批量是否包含指定对应数据
     *
     * @param medicineIDs 药品编码列表
     * @return true：包含 false：不包含
     */
    public boolean containMedicineDatas(MedicineSaveType type, List<Long> medicineIDs) {
        // True when any stored entry of the type with an ID above 0 appears in medicineIDs;
        // entries with an ID of 0 or less never match, and the long ID is boxed so that
        // List.contains compares Long values.
        if (this.medicineArray == null || this.medicineArray.size() == 0) return false;

        if (this.medicineArray.indexOfKey(type.getType()) < 0)
            return false;
        LongSparseArray<MedicineData> small = this.medicineArray.get(type.getType());
        if (small == null || small.size() == 0)
            return false;
        MedicineData data = null;
        for (int i = 0; i < small.size(); i++) {
            data = small.get(small.keyAt(i));
            if (data.getID() > 0 && medicineIDs.contains(data.getID())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 清空对应类型数据，类型为空时清空全部
     */
    public void clearOrderMedicines(MedicineSaveType type) {
        // Only Medicine_Comment also drops the herbal package, and this happens before the empty
        // check, so it takes effect even when no medicines are stored; a null type keeps the
        // package.
        if (type == MedicineSaveType.Medicine_Comment) {
            setHerbalMedicinePackageInfo(null);
        }
        if (this.medicineArray == null || this.medicineArray.size() == 0)
            return;
        // A null type clears every type and nulls the array, so the next addMedicineData rebuilds
        // it without the constructor's pre-created inner arrays.
        if (type == null) {
            this.medicineArray.clear();
            medicineArray = null;
            return;
        }

        // Uses get rather than indexOfKey, so an absent type yields null and nothing happens; a
        // non-empty inner array is cleared and swapped for a fresh one.
        LongSparseArray<MedicineData> small = this.medicineArray.get(type.getType());
        if (small != null && small.size() > 0) {
            small.clear();
            this.medicineArray.put(type.getType(), new LongSparseArray<>());
        }

    }

    /**
     * 用户变更时清空全部数据
     */
    public void clearOrderMedicines(long userNumber) {
        // The data is kept only when userNumber is non-zero and equal to the stored one. With a
        // stored 42, passing 42 keeps everything, while 7 or 0 clears all medicine types.
        // mUserNumber and the herbal package are not changed here.
        if (userNumber != 0) {
            if (userNumber == this.mUserNumber) {
                return;
            }
        }
        this.clearOrderMedicines(null);
    }

    /**
     * 获取对应类型列表
     */
    public List<MedicineData> getMedicineDataList(MedicineSaveType type) {
        // Always returns a new list, never null, ordered by ascending medicine ID because
        // LongSparseArray keeps its keys sorted.
        List<MedicineData> datas = new ArrayList<>();
        if (this.medicineArray == null || this.medicineArray.size() == 0) return datas;
        if (this.medicineArray.indexOfKey(type.getType()) < 0)
            return datas;
        LongSparseArray<MedicineData> small = this.medicineArray.get(type.getType());
        if (small == null || small.size() == 0) return datas;
        for (int i = 0; i < small.size(); i++) {
            datas.add(small.get(small.keyAt(i)));
        }
        return datas;
    }

    /**
     * 获取对应类型的数据数量
     */
    public int getMedicineDataCount(MedicineSaveType type) {
        if (this.medicineArray == null || this.medicineArray.size() == 0) return 0;
        if (this.medicineArray.indexOfKey(type.getType()) < 0)
            return 0;
        LongSparseArray<MedicineData> small = this.medicineArray.get(type.getType());
        if (small == null || small.size() == 0) return 0;
        return small.size();
    }

    /**
     * 对应类型数据的总价
     */
    public double getMedicinesPrice(MedicineSaveType type) {
        // Sums price times quantity over the type's entries, returning 0 when none exist.
        if (this.medicineArray == null || this.medicineArray.size() == 0) return 0;

        if (this.medicineArray.indexOfKey(type.getType()) < 0)
            return 0;
        LongSparseArray<MedicineData> small = this.medicineArray.get(type.getType());
        if (small == null || small.size() == 0)
            return 0;
        MedicineData data = null;
        double price = 0;
        double tempPrice = 0;
        double total = 0;
        for (int i = 0; i < small.size(); i++) {
            data = small.valueAt(i);
            // Price is parsed from its stored form through StringUtils.SafeDouble with 0 as the
            // fallback.
            price = StringUtils.SafeDouble(data.getPrice(), 0);
            // With a producer selected, quantity becomes whole packs via getKLNumber: price 2.5,
            // quantity 25 and unitNumber 10 gives 3 packs and 7.5. Without a producer the same
            // entry gives 62.5.
            tempPrice = (mMedicineProducerInfo != null) ? getKLNumber(data.getQuantity(), data.getUnitNumber()) : data.getQuantity();
            total += price * tempPrice;
        }
        return total;
    }

    public static double getKLNumber(double quantity, double unitNumber) {
        // A unitNumber of 1 or less returns quantity unchanged, including any fraction, which also
        // avoids dividing by zero.
        if (unitNumber <= 1) return quantity;
        // Rounds up to whole units by adding unitNumber minus 0.01 and truncating. Quantity 20
        // with unit 10 gives 29.99/10, so 2, and 21 gives 30.99/10, so 3. An excess below 0.01
        // over a multiple is not rounded up.
        return (int) ((quantity + unitNumber - 0.01) / unitNumber);
    }

    /**
     * 转换为OrderMedicineReq
     */
    public OrderMedicineReq medicineData2OrderMedicineReq(MedicineData data) {
        // Builds a new request and copies the listed fields one to one from the MedicineData.
        OrderMedicineReq req = new OrderMedicineReq();
        req.setName(data.getName());
        req.setMedicineID(data.getID());
        req.setQuantity(data.getQuantity());
        req.setUnit(data.getUnit());
        req.setUsage(data.getUsage());
        req.setFrequency(data.getFrequency());
        req.setDosage(data.getDosage());
        req.setDosageNumber(data.getDosageNumber());
        req.setRemark(data.getRemark());
        req.setUseTime(data.getUseTime());
        req.setUseTimeUnit(data.getUseTimeUnit());
        req.setUseTimeValue(data.getUseTimeValue());
        return req;
    }

    /**
     * Copies the identifying and dosage fields and parses the price with 0 as the fallback.
     */
    public static HerbalMedicineInfoReq convertHerbalMedicineInfoReq(HerbalMedicineInfo data) {
        HerbalMedicineInfoReq req = new HerbalMedicineInfoReq();
        req.setDosage(data.getDosage());
        req.setDosageNumber(data.getDosageNumber());
        req.setMedicineID(data.getMedicineID());
        req.setName(data.getName());
        req.setOrderNumber(data.getOrderNumber());
        req.setPrice(StringUtils.SafeDouble(data.getPrice(), 0));
        return req;
    }

    /**
     * Returns null for null input; the herbal list is set only when there are items, so an empty
     * package leaves that request field at its default.
     */
    public static HerbalMedicinePackageInfoReq convertHerbalPackageInfoReq(HerbalMedicinePackageInfo data) {
        HerbalMedicinePackageInfoReq req = null;
        if (data == null) return null;
        req = new HerbalMedicinePackageInfoReq();
        req.setDrugsNumber(data.getDrugsNumber());
        List<HerbalMedicineInfoReq> herbalMedicineInfos = new ArrayList<HerbalMedicineInfoReq>();
        if (data.getHerbalMedicineInfo() != null && data.getHerbalMedicineInfo().size() > 0) {
            for (HerbalMedicineInfo data2 : data.getHerbalMedicineInfo()) {
                herbalMedicineInfos.add(convertHerbalMedicineInfoReq(data2));
            }
            req.setHerbalMedicineInfo(herbalMedicineInfos);
        }
        req.setMedicineProducerID(data.getMedicineProducerID());
        req.setMedicineProducerName(data.getMedicineProducerName());
        req.setRemark(data.getRemark());
        req.setUsage(data.getUsage());
        req.setUsageAgent(data.getUsageAgent());
        req.setUsageAgentTime(data.getUsageAgentTime());
        req.setUsageDay(data.getUsageDay());
        req.setUsageDayAgent(data.getUsageDayAgent());
        req.setUseTime(data.getUseTime());
        req.setUseTimeUnit(data.getUseTimeUnit());
        req.setUseTimeValue(data.getUseTimeValue());
        req.setWholePackage(data.getWholePackage());
        return req;
    }

	/**
	 * Returns a one-element list tagged with the fixed finished-medicine type, holding a fresh
	 * copy of the Medicine_Comment entries in ascending ID order.
	 */
	public List<Prescribe2PatientParams.PrescriptionMedicineParam> getPatentParams(){
        List<Prescribe2PatientParams.PrescriptionMedicineParam> prescriptionMedicineParams = new ArrayList<>();
        Prescribe2PatientParams.PrescriptionMedicineParam prescriptionMedicineParam = new Prescribe2PatientParams.PrescriptionMedicineParam();
        prescriptionMedicineParam.setPrescriptionType("成药");
        prescriptionMedicineParam.setFinishMedicines(getMedicineDataList(MedicineSaveType.Medicine_Comment));
        prescriptionMedicineParams.add(prescriptionMedicineParam);
        return prescriptionMedicineParams;
    }

    /**
     * 获取中药或者颗粒处方参数
     */
    public List<Prescribe2PatientParams.PrescriptionMedicineParam> getHerbalParams(String prescriptionType){
        // The grain type string fills the grain field and any other string fills the herbal field;
        // prescriptionType must not be null, and the current package, which may be null, is passed
        // by reference.
        List<Prescribe2PatientParams.PrescriptionMedicineParam> prescriptionMedicineParams = new ArrayList<>();
        Prescribe2PatientParams.PrescriptionMedicineParam prescriptionMedicineParam = new Prescribe2PatientParams.PrescriptionMedicineParam();
        prescriptionMedicineParam.setPrescriptionType(prescriptionType);
        if (prescriptionType.equals("颗粒")){
            prescriptionMedicineParam.setGrainMedicines(mHerbalMedicinePackageInfo);
        }else {
            prescriptionMedicineParam.setHerbalMedicines(mHerbalMedicinePackageInfo);
        }
        prescriptionMedicineParams.add(prescriptionMedicineParam);
        return prescriptionMedicineParams;
    }

    /** *******预览图片******** */

    public void setPreviewImages(List<String> paths) {
        // Stores the caller's list reference; none of the clear methods reset it.
        mPreviewImages = paths;
    }

    public void setCurrentHasMorePrescription(boolean hasMorePrescription) {
        this.mCurrentHasMorePrescription = hasMorePrescription;
    }

    /**
     * Resets every field except mPreviewImages. The outer array is emptied rather than nulled, so
     * its pre-created inner arrays are gone and addMedicineData recreates them on demand.
     */
    public void clearAllData() {
        this.mUserNumber = 0;
        this.mDrugStoreData = null;
        this.mInquiryRes = null;
        this.mClinicsOrderResult = null;
        this.mHerbalMedicinePackageInfo = null;
        this.mPrescriptionPhotos = null;
        if (this.medicineArray != null) {
            this.medicineArray.clear();
        }
        this.mMedicineProducerInfo = null;
        this.mCurrentHasMorePrescription = false;
    }

    /**
     * Drops the medicines, herbal package and photos but keeps the user, inquiry, producer, drug
     * store and order result.
     */
    public void clearDataByChangeDrugStore(){
        if (this.medicineArray != null) {
            this.medicineArray.clear();
        }

        this.mHerbalMedicinePackageInfo = null;
        this.mPrescriptionPhotos = null;
    }

    /**
     * 清空药品类别
     */
    public void clearMedicineProducer(){
        this.mMedicineProducerInfo = null;
    }

    /**
     * 清空处方
     */
    public void clearMedicineData(){
        // Drops only the prescription contents, the herbal package and the medicine entries, and
        // keeps photos and all other selections.
        this.mHerbalMedicinePackageInfo = null;
        if (this.medicineArray != null) {
            this.medicineArray.clear();
        }
    }

}
