/*
 * Plain holder for a single user name; unlike its neighbours it is not Parcelable.
 */
package com.brabelor.library.model.im_friend;

public class UserStatusReq {

    private String UserName;

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

}
