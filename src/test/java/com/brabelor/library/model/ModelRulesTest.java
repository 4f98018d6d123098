/*
 * Tests model rules in the library: AppHelper mapping stored values back to enum constants, launch
 * action strings that cannot contain one another, and parcel round trips of launch parameters,
 * order doctors and share requests.
 */
package com.brabelor.library.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;
import android.os.Parcelable;

import com.brabelor.library.LibTestApplication;
import com.brabelor.library.model.common.ShareRequestParams;
import com.brabelor.library.model.enums.AppLaunchActionType;
import com.brabelor.library.model.enums.ChatType;
import com.brabelor.library.model.enums.FriendType;
import com.brabelor.library.model.enums.SubscribeType;
import com.brabelor.library.model.prescription.OrderDoctorListRes;
import com.brabelor.library.model.usercenter.AppLaunchParams;
import com.brabelor.library.rxjava.model.OrderDoctorInfo;
import com.brabelor.library.utils.helper.AppHelper;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Rules the models carry: enum values map back to their constants, screens' parcels keep every
 * field (a subclass keeps its parent's), and the share request takes its object name from the type.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LibTestApplication.class)
public class ModelRulesTest {

    /**
     * Writes the value into a fresh Parcel, rewinds it and reads a copy through the CREATOR.
     * Without setDataPosition(0) the read would start at the end of the written data. The parcel
     * is recycled after the read.
     */
    private static <T extends Parcelable> T roundTrip(T value, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        T copy = creator.createFromParcel(parcel);
        parcel.recycle();
        return copy;
    }

    @Test
    public void enumValuesMapBackToTheirConstants() {
        // Only Doctor and Suffer are checked for a round trip; an unrecognised string such as "其他"
        // maps to Empty.
        for (FriendType type : new FriendType[]{FriendType.Doctor, FriendType.Suffer}) {
            assertSame(type, AppHelper.getFriendType(type.getTypeValue()));
        }
        assertSame(FriendType.Empty, AppHelper.getFriendType("其他"));
        // Every ChatType constant maps back to itself, and an unknown value gives null.
        for (ChatType type : ChatType.values()) {
            assertSame(type, AppHelper.getChatType(type.getChatValue()));
        }
        assertNull(AppHelper.getChatType(-1));
        assertSame(SubscribeType.Subscribed, AppHelper.getSubscribeType(SubscribeType.Subscribed.getType()));
        assertSame(SubscribeType.UnSubscribed, AppHelper.getSubscribeType(SubscribeType.UnSubscribed.getType()));
        // An unknown subscribe value such as 99 gives All rather than null, unlike the chat type.
        assertSame(SubscribeType.All, AppHelper.getSubscribeType(99));
    }

    @Test
    public void launchActionTypesDoNotContainEachOther() {
        // The launcher matches a link with contains() in declaration order.
        for (AppLaunchActionType a : AppLaunchActionType.values()) {
            // The assertion message names the pair, so a failure shows which type's string lies
            // inside the other's.
            for (AppLaunchActionType b : AppLaunchActionType.values()) {
                if (a != b) {
                    assertFalse(a + " in " + b, b.getType().contains(a.getType()));
                }
            }
        }
    }

    @Test
    public void launchParamsSurviveTheBundle() {
        AppLaunchParams params = new AppLaunchParams();
        // The action type travels as its string, so the copy compares against "adduser".
        params.setActionType(AppLaunchActionType.AddUser.getType());
        params.setActionValue("1001");
        params.setChatType(ChatType.Doctor.getChatValue());
        params.setToChatUsername("u1001");
        params.setOpenMusicPlayer(true);

        AppLaunchParams copy = roundTrip(params, AppLaunchParams.CREATOR);

        assertEquals("adduser", copy.getActionType());
        assertEquals("1001", copy.getActionValue());
        // The value 2 is what ChatType.Doctor.getChatValue() returned when the field was set.
        assertEquals(2, copy.getChatType());
        assertEquals("u1001", copy.getToChatUsername());
        // The push info was never set, so the null nested object must survive writing and reading.
        assertNull(copy.getImPushInfo());
        assertTrue(copy.isOpenMusicPlayer());
    }

    @Test
    public void orderDoctorKeepsItsExpertFieldsThroughAParcel() {
        // Gson fills the nested Doctor from the JSON, so the parcel round trip starts from
        // server-shaped data.
        OrderDoctorListRes res = new Gson().fromJson("{\"Doctor\":{\"UserNumber\":7,\"TrueName\":\"李四\","
                + "\"LicensedScope\":\"内科\",\"IMAccess\":\"d7\",\"DoctorType\":\"导师\",\"BeforeCount\":3}}",
                OrderDoctorListRes.class);

        // The outer response is parcelled, so the doctor goes through the nested parcel code
        // rather than being parcelled on its own.
        OrderDoctorInfo doctor = roundTrip(res, OrderDoctorListRes.CREATOR).getDoctor();

        assertEquals(7, doctor.getUserNumber());
        assertEquals("李四", doctor.getTrueName());
        assertEquals("内科", doctor.getLicensedScope());
        assertEquals("d7", doctor.getIMAccess());
        assertEquals("导师", doctor.getDoctorType());
        assertEquals(3, doctor.getBeforeCount());
    }

    @Test
    public void shareRequestTakesTheObjectNameFromItsType() {
        // The constructor takes only the type and the ID, and the object name comes from the type.
        ShareRequestParams params = new ShareRequestParams(ShareRequestParams.ShareObjectType.Study, 12L);

        ShareRequestParams copy = roundTrip(params, ShareRequestParams.CREATOR);

        assertEquals(ShareRequestParams.ShareObjectType.Study.getType(), copy.getShareObject());
        assertEquals(12L, copy.getShareObjectID());
    }
}
