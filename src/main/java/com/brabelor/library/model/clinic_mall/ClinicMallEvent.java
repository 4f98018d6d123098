/*
 * Groups the clinic mall's event messages as static nested classes under one holder type. Some
 * carry a public field that is set once in the constructor, such as a MallData, a mall ID, a
 * medicine ID, an ID list, a submit result, an ImageView or a MallMedicineData. The rest are
 * empty, so they can signal only by their type. Nothing in these classes posts or receives events.
 */
package com.brabelor.library.model.clinic_mall;

import android.widget.ImageView;

import java.util.List;

public class ClinicMallEvent {

    public static class ChangeClinicMallEvent {

        /**
         * Public and not final, so any code that holds the event can replace the mall it carries.
         */
        public MallData mMallData;

        public ChangeClinicMallEvent(MallData mallData) {
            mMallData = mallData;
        }
    }

    public static class ChangeClinicMallSuccessEvent {

    }

    public static class RefreshClinicMallEvent {

        public long mMallID;

        public RefreshClinicMallEvent(long mallID) {
            mMallID = mallID;
        }
    }

    public static class RefreshClinicMallByAutoAddEvent {

    }

    public static class ToMallHomeEvent {

    }

    public static class ToMallCartEvent {

    }

    public static class MallCarUpdateEvent {
        public long mMedicineID;

        public MallCarUpdateEvent(long medicineID) {
            mMedicineID = medicineID;
        }
    }

    public static class MallCartClearEvent {
        /**
         * Holds the caller's list itself rather than a copy, so later changes to that list show
         * through this event.
         */
        public List<Long> ids;

        public MallCartClearEvent(List<Long> ids) {
            this.ids = ids;
        }
    }

    public static class MallCartUIRefreshEvent {

    }

    public static class MallCartDataRefreshEvent {

    }

    public static class MallCartClearCheckedEvent {

    }

    public static class MallCartResponseEvent {

        public MallCartResponseEvent(OrderSubmitAfterRes orderSubmitAfterRes) {
            mOrderSubmitAfterRes = orderSubmitAfterRes;
        }

        public OrderSubmitAfterRes mOrderSubmitAfterRes;
    }

    public static class MallCartAddAnimatorEvent {
        /**
         * Stores a reference to the view, not a copy, so the event keeps that view reachable for
         * as long as the event is held.
         */
        public MallCartAddAnimatorEvent(ImageView startView) {
            mStartView = startView;
        }

        public ImageView mStartView;

    }

    public static class UpdateMallMedicineEvent {

        public UpdateMallMedicineEvent(MallMedicineData mallMedicineData) {
            mMallMedicineData = mallMedicineData;
        }

        public MallMedicineData mMallMedicineData;
    }
}
