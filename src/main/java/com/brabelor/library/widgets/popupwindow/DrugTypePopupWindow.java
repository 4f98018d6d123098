/*
 * Declares only the callback that reports a chosen UnitData.
 */
package com.brabelor.library.widgets.popupwindow;

import com.brabelor.library.model.clinics.medicine.UnitData;

/**
 * 药品分类选择的回调（MallTypePopup 使用）
 */
public class DrugTypePopupWindow {

    public interface ITypeSelectListener {
        void selected(UnitData unitData);
    }
}
