/*
 * Groups small event classes for prescription actions. Each one carries only what its receiver
 * needs, such as an order ID, a success flag or an IM access string, and the ones without fields
 * signal by their type alone. All fields are public and set once in the constructor.
 */
package com.brabelor.library.model.prescription;

public class PrescriptionEvent {

    public static class PrescriptionRevokeEvent {
    }

    public static class PrescriptionCommitSuccessEvent {
    }

    public static class PrescriptionCancelEvent {
        public long mOrderID;

        public PrescriptionCancelEvent(long orderID) {
            mOrderID = orderID;
        }
    }

    public static class PrescriptionElectAuthEvent {
        public long mOrderID;
        /**
         * Set from isSuccess at construction; PrescriptionAuthEvent pairs an ID and a flag in the
         * same way.
         */
        public boolean mSuccess;

        public PrescriptionElectAuthEvent(long id, boolean isSuccess) {
            mOrderID = id;
            mSuccess = isSuccess;
        }
    }

    public static class PrescriptionAuthEvent {
        public long mOrderID;
        public boolean mSuccess;

        public PrescriptionAuthEvent(long id, boolean isSuccess) {
            mOrderID = id;
            mSuccess = isSuccess;
        }
    }

    public static class PrescriptionSendSuccessEvent {
    }

    public static class PrescriptionAnswerEvent {
        public String mIMAccess;

        public PrescriptionAnswerEvent(String IMAccess) {
            mIMAccess = IMAccess;
        }
    }

    public static class PrescriptionRejectVideoEvent {
        public long mOrderID;

        public PrescriptionRejectVideoEvent(long orderID) {
            mOrderID = orderID;
        }
    }

    public static class PrescriptionDetailEvent {

        public long mOrderID;

        public PrescriptionDetailEvent(long orderID) {
            mOrderID = orderID;
        }
    }
}
