/*
 * Parses backend envelopes with Gson into CommonJson and checks the code, message, typed Data and
 * Immsgs, for both success and failure.
 */
package com.ag.common.http.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;

import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.List;

/**
 * The backend's envelope: Code above 0 is success, Message the text shown, Data the payload.
 */
public class CommonJsonTest {

    static class Doctor {
        String Name;
    }

    private final Gson gson = new Gson();

    @Test
    public void successEnvelopeCarriesTypedData() {
        // The anonymous TypeToken subclass keeps the generic argument, so Gson builds Data as a
        // Doctor rather than a map.
        Type type = new TypeToken<CommonJson<Doctor>>() {
        }.getType();
        CommonJson<Doctor> json = gson.fromJson(
                "{\"Code\":1,\"Message\":\"成功\",\"Data\":{\"Name\":\"李医生\"},\"Immsgs\":[\"m1\"]}", type);
        assertEquals(1, json.getCode());
        assertEquals("成功", json.getMessage());
        assertEquals("李医生", json.getData().Name);
        assertEquals(Arrays.asList("m1"), json.getImmsgs());
    }

    @Test
    public void listDataAndFailure() {
        Type type = new TypeToken<CommonJson<List<Long>>>() {
        }.getType();
        // Because the type token says Long, the JSON numbers 3 and 4 arrive as 3L and 4L.
        CommonJson<List<Long>> list = gson.fromJson("{\"Code\":2,\"Data\":[3,4]}", type);
        assertEquals(Arrays.asList(3L, 4L), list.getData());

        CommonJson<List<Long>> failed = gson.fromJson("{\"Code\":-2100097,\"Message\":\"请重新登录\"}", type);
        assertEquals(-2100097, failed.getCode());
        assertEquals("请重新登录", failed.getMessage());
        // Fields absent from the JSON stay null; no empty Data or Immsgs list is made.
        assertNull(failed.getData());
        assertNull(failed.getImmsgs());
    }
}
