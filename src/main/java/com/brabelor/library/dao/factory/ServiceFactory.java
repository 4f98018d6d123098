/*
 * Hands out one shared instance of each Rx*Http client class through a process-wide singleton
 * factory. getInstance creates the factory on first use, and each getter then creates its client
 * on its first call and caches it in the matching field. Every later call to the same getter
 * returns that cached object. All the getters are synchronized on the factory object, so they
 * share one lock. While one thread is constructing any client, calls to the other getters wait.
 * Nothing ever clears a field, so each client lives as long as the factory.
 */
package com.brabelor.library.dao.factory;

import com.brabelor.library.rxjava.http.RxAccountHttp;
import com.brabelor.library.rxjava.http.RxAudioHttp;
import com.brabelor.library.rxjava.http.RxCaseHttp;
import com.brabelor.library.rxjava.http.RxClinicsFreeHttp;
import com.brabelor.library.rxjava.http.RxClinicsHttp;
import com.brabelor.library.rxjava.http.RxClinicsMallHttp;
import com.brabelor.library.rxjava.http.RxCommonHttp;
import com.brabelor.library.rxjava.http.RxDoctorHttp;
import com.brabelor.library.rxjava.http.RxFamilyInquiringHttp;
import com.brabelor.library.rxjava.http.RxFoundHttp;
import com.brabelor.library.rxjava.http.RxIMFriendHttp;
import com.brabelor.library.rxjava.http.RxLIMHttp;
import com.brabelor.library.rxjava.http.RxLuckDrawHttp;
import com.brabelor.library.rxjava.http.RxMavinHttp;
import com.brabelor.library.rxjava.http.RxMedicineHttp;
import com.brabelor.library.rxjava.http.RxPattientHttp;
import com.brabelor.library.rxjava.http.RxPrescriptionHttp;
import com.brabelor.library.rxjava.http.RxShareHttp;
import com.brabelor.library.rxjava.http.RxShopHttp;
import com.brabelor.library.rxjava.http.RxUserHttp;

public class ServiceFactory {
    /**
     * Stays null until the first getInstance call and is never reset after that.
     */
    private static ServiceFactory instance = null;

    /**
     * Uses double-checked locking. The outer null test lets calls after the first skip the class
     * lock entirely, and only the first racing callers pay for synchronization.
     */
    public static ServiceFactory getInstance() {
        if (instance == null) {
            synchronized (ServiceFactory.class) {
                // Two threads can both pass the outer test while instance is null. If A enters
                // first and creates the factory, B then finds it non-null here and returns A's
                // object instead of building a second one.
                if (instance == null) {
                    instance = new ServiceFactory();
                }
            }
        }
        return instance;
    }

    /**
     * These are lazily filled caches, one per client type. Each stays null until its getter is
     * first called and then holds that single object for good.
     */
    private RxCommonHttp mRxCommonHttp;
    private RxDoctorHttp mRxDoctorHttp;
    private RxIMFriendHttp mRxIMFriendHttp;
    private RxPattientHttp mRxPattientHttp;
    private RxClinicsHttp mRxClinicsHttp;
    private RxUserHttp mRxUserHttp;
    private RxMedicineHttp mRxMedicineHttp;
    private RxAccountHttp mRxAccountHttp;
    private RxFoundHttp mRxFoundHttp;
    private RxShopHttp mRxShopHttp;
    private RxShareHttp mRxShareHttp;
    private RxAudioHttp mRxAudioHttp;
    private RxCaseHttp mRxCaseHttp;
    private RxMavinHttp mRxMavinHttp;
    private RxClinicsFreeHttp mClinicsFreeHttp;
    private RxLuckDrawHttp mLuckDrawHttp;
    private RxPrescriptionHttp mPrescriptionHttp;
    private RxFamilyInquiringHttp mFamilyInquiringHttp;
    private RxClinicsMallHttp mRxClinicsMallHttp;
    private RxLIMHttp mRxLIMHttp;
    /**
     * The constructor is private, so getInstance is the only way to obtain a factory. It also
     * builds nothing, which leaves every client field null at the start.
     */
    private ServiceFactory(){}

    /**
     * The null test and the creation happen under the factory's monitor. Two threads calling this
     * at once therefore get the same RxCommonHttp, because the second one sees the field already
     * set.
     */
    public synchronized RxCommonHttp getRxCommonHttp() {
        if (mRxCommonHttp == null) {
            mRxCommonHttp = new RxCommonHttp();
        }
        return mRxCommonHttp;
    }

    public synchronized RxDoctorHttp getRxDoctorHttp() {
        if (mRxDoctorHttp == null) {
            mRxDoctorHttp = new RxDoctorHttp();
        }
        return mRxDoctorHttp;
    }

    public synchronized RxIMFriendHttp getRxIMFriendHttp() {
        if (mRxIMFriendHttp == null) {
            mRxIMFriendHttp = new RxIMFriendHttp();
        }
        return mRxIMFriendHttp;
    }

    public synchronized RxPattientHttp getRxPattientHttp() {
        if (mRxPattientHttp == null) {
            mRxPattientHttp = new RxPattientHttp();
        }
        return mRxPattientHttp;
    }

    public synchronized RxUserHttp getRxUserHttp() {
        if (mRxUserHttp == null) {
            mRxUserHttp = new RxUserHttp();
        }
        return mRxUserHttp;
    }

    /**
     * This getter caches its client in mRxClinicsHttp. Callers must use the method name exactly as
     * it is spelled here.
     */
    public synchronized RxClinicsHttp getRxCLinicsHttp() {
        if (mRxClinicsHttp == null) {
            mRxClinicsHttp = new RxClinicsHttp();
        }
        return mRxClinicsHttp;
    }

    public synchronized RxMedicineHttp getRxMedicineHttp() {
        if (mRxMedicineHttp == null) {
            mRxMedicineHttp = new RxMedicineHttp();
        }
        return mRxMedicineHttp;
    }

    public synchronized RxAccountHttp getRxAccountHttp() {
        if (mRxAccountHttp == null) {
            mRxAccountHttp = new RxAccountHttp();
        }
        return mRxAccountHttp;
    }

    public synchronized RxFoundHttp getRxFoundHttp() {
        if (mRxFoundHttp == null) {
            mRxFoundHttp = new RxFoundHttp();
        }
        return mRxFoundHttp;
    }

    public synchronized RxShopHttp getRxShopHttp() {
        if (mRxShopHttp == null) {
            mRxShopHttp = new RxShopHttp();
        }
        return mRxShopHttp;
    }

    public synchronized RxShareHttp getRxShareHttp() {
        if (mRxShareHttp == null) {
            mRxShareHttp = new RxShareHttp();
        }
        return mRxShareHttp;
    }

    public synchronized RxAudioHttp getRxAudioHttp() {
        if (mRxAudioHttp == null) {
            mRxAudioHttp = new RxAudioHttp();
        }
        return mRxAudioHttp;
    }

    public synchronized RxCaseHttp getRxCaseHttp() {
        if (mRxCaseHttp == null) {
            mRxCaseHttp = new RxCaseHttp();
        }
        return mRxCaseHttp;
    }

    public synchronized RxMavinHttp getRxMavinHttp() {
        if (mRxMavinHttp == null) {
            mRxMavinHttp = new RxMavinHttp();
        }
        return mRxMavinHttp;
    }

    /**
     * This getter's cache field is mClinicsFreeHttp, not an mRx-prefixed name. Keep that field in
     * mind if the getter is edited.
     */
    public synchronized RxClinicsFreeHttp getRxClinicsFreeHttp() {
        if (mClinicsFreeHttp == null) {
            mClinicsFreeHttp = new RxClinicsFreeHttp();
        }
        return mClinicsFreeHttp;
    }

    public synchronized RxLuckDrawHttp getRxLuckDrawHttp() {
        if (mLuckDrawHttp == null) {
            mLuckDrawHttp = new RxLuckDrawHttp();
        }
        return mLuckDrawHttp;
    }

    /**
     * This getter and the three below it drop the Rx prefix from their method names but follow the
     * same create-once, return-cached pattern.
     */
    public synchronized RxPrescriptionHttp getPrescriptionHttp() {
        if (mPrescriptionHttp == null) {
            mPrescriptionHttp = new RxPrescriptionHttp();
        }
        return mPrescriptionHttp;
    }

    public synchronized RxFamilyInquiringHttp getFamilyInquiringHttp() {
        if (mFamilyInquiringHttp == null) {
            mFamilyInquiringHttp = new RxFamilyInquiringHttp();
        }
        return mFamilyInquiringHttp;
    }

    public synchronized RxClinicsMallHttp getClinicsMallHttp() {
        if (mRxClinicsMallHttp == null) {
            mRxClinicsMallHttp = new RxClinicsMallHttp();
        }
        return mRxClinicsMallHttp;
    }

    /**
     * This is the last lazy getter. It takes the same lock as the others, so constructing an
     * RxLIMHttp blocks every other getter until it finishes.
     */
    public synchronized RxLIMHttp getLIMHttp() {
        if (mRxLIMHttp == null) {
            mRxLIMHttp = new RxLIMHttp();
        }
        return mRxLIMHttp;
    }
}
