/*
 * Reads the doctor list of a clinic order to tell whether a Teacher-type doctor is attached and to
 * pick out a user number or the Doctor-type entry; type strings are compared case-insensitively.
 */
package com.brabelor.library.utils.helper;

import com.brabelor.library.model.enums.ClinicsUserType;
import com.brabelor.library.rxjava.model.ClinicsOrderInfo;
import com.brabelor.library.rxjava.model.OrderDoctorInfo;

import java.util.List;

public class BaseOrderHelper {
    /**
     * Returns the user number of the first Teacher-type entry, or the given orderDoctorID when the
     * list is null, empty or has no Teacher.
     */
    public long getDoctorUserNumber(long orderDoctorID, List<OrderDoctorInfo> infos) {
        if (infos == null || infos.size() == 0) {
            return orderDoctorID;
        }
        for (OrderDoctorInfo doctorInfo : infos) {
            if (doctorInfo.getDoctorType().equalsIgnoreCase(ClinicsUserType.Teacher.getType())) {
                orderDoctorID = doctorInfo.getUserNumber();
                break;
            }
        }
        return orderDoctorID;
    }

    /**
     * 判断是否是助教模式，就看当前医生的属性，如果type的类型是ClinicsUserType.Teacher，说明就是助教模式
     */
    public boolean isAssistantMode(ClinicsOrderInfo info) {
        if (info != null && info.getDoctor() != null && info.getDoctor().size() != 0) {
            for (OrderDoctorInfo doctorInfo : info.getDoctor()) {
                if (doctorInfo.getDoctorType().equalsIgnoreCase(ClinicsUserType.Teacher.getType()))
                    return true;
            }
        }
        return false;
    }


    /**
     * 如果是助教模式，获取主责医生的OrderDoctorInfo
     */
    public OrderDoctorInfo getAssistantDoctor(ClinicsOrderInfo info) {
        // Returns the first Doctor-type entry only when the order also has a Teacher; without a
        // Teacher, or with no Doctor entry, it returns null.
        if (!isAssistantMode(info))
            return null;
        for (OrderDoctorInfo doctorInfo : info.getDoctor()) {
            if (doctorInfo.getDoctorType().equalsIgnoreCase(ClinicsUserType.Doctor.getType()))
                return doctorInfo;
        }
        return null;
    }
}
