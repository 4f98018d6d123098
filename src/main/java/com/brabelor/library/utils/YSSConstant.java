/*
 * Holds shared constants: storage keys for saved login, IM, token and settings data, and the retry
 * interval and count for API calls. It also holds page sizes and the activity result and request
 * codes used by screens and permission prompts. A helper builds the FileProvider authority from
 * the package name.
 */
package com.brabelor.library.utils;

import android.content.Context;

/**
 * Every member is static and the class holds no state, so values are read directly through the
 * class name.
 */
public class YSSConstant {
    public static final String YSS_DIR = "YSS";
    //登录页面配置信息
    public static final String IndexSetting_Key = "IndexSetting_Key";
    //登录用户信息
    public static final String User_Base_Key = "A4E5D690D7544";
    //登录用户IM信息
    public static final String IM_Key = "B4E5D690D7544XX";
    //联系医生号码
    public static final String Doctor_Key = "A45128D35";
    //登录用户信息
    public static final String User_Key = "AB60115C";
    //登录访问token
    public static final String Token_Key = "BB4E5D690D7544";
    //设置信息
    public static final String Setting_Key = "Setting_Key";
    //快速上传 号码
    public static final String Quick_Input_Key = "Quick_Input_Key";
    // 接口重试间隔
    public static final int RetryMillisSecond = 3000;
    // 接口重试次数
    public static final int RetryCount = 3;

    public static final String ClinicsGroupName = "医随身会诊";

    /**
     * 推荐好友
     */
    public static final String RecommendFriend_Key = "RecommendFriend_Key";

    /**
     * 联系人本地 mobile key
     */
    public static final String Contact_Mobile_Key = "Contact_Mobile_Key";

    //调用与返回结果
    // 返回调用码定义
    public final static int Scan_Success = 99;//扫一扫
    /**
     * Result and request codes are plain ints compared by value. Each one here stays below 65536,
     * the 16-bit limit that FragmentActivity places on request codes.
     */
    public final static int Result_OK = 111;
    public final static int Result_Cancel = 112;
    public final static int Login_Success = 113;
    public final static int Crop_Success = 115;
    public final static int Get_Image_Success = 116;
    public final static int Update_Pwd_Success = 117;
    public final static int Update_Success = 118;
    public final static int Update_Success2 = 119;
    public final static int Update_Group_Success = 119;
    public final static int Delete_Friend_Success = 120;
    public final static int Add_Black_Success = 121;
    public final static int Remove_Black_Success = 122;
    public final static int Add_Group_Success = 123;
    public final static int Delete_Group_Success = 124;
    public final static int Group_Member_Add_Success = 125;
    public final static int Group_member_Delete_Success = 126;
    public final static int Result_Send = 127;
    public final static int Delete_Success = 139;
    public final static int Collect_Change_Success = 140;
    public final static int DeleteImageSuccess = 444;
    public final static int Get_Friends_Success = 300;
    public final static int Chat_Call_Back_Code = 229;
    public final static int Order_Confirm_Request = 230;
    public final static int Music_Play_Update_Success = 233;
    public final static int Pay_Success = 299;
    public final static int PERMISSION_REQUEST_TAKE_PHOTO = 2000;
    //分页
    public final static int Page_Size_10 = 10;
    public final static int Page_Size_20 = 20;
    public final static int Page_Size_30 = 30;

    /**
     * Appends ".fileprovider" to the running package name, so each app id gets its own authority.
     * FileProvider finds its provider by this authority, so it must equal the one the provider is
     * registered under.
     */
    public final static String getFileProviderName(Context context) {
        return context.getPackageName() + ".fileprovider";
    }

    public final static int CAMERA_REQUEST_CODE = 101; // 相机请求码

    //相机请求码
    public static final int RC_CAMERA_PERM = 123;
    //位置定位请求码
    public static final int RC_LOCATION_CONTACTS_PERM = 124;

    /**
     * 裁剪
     */
    public static final int RC_CROP = 1001;
    /**
     * The picture-picking codes after RC_CROP run from 1002 to 1008, one for each source (capture,
     * documents, gallery) with or without cropping, plus multiple selection. A result handler can
     * tell both source and mode from the code alone.
     */
    public static final int RC_PICK_PICTURE_FROM_CAPTURE_CROP = 1002;
    public static final int RC_PICK_PICTURE_FROM_CAPTURE = 1003;
    public static final int RC_PICK_PICTURE_FROM_DOCUMENTS_ORIGINAL = 1004;
    public static final int RC_PICK_PICTURE_FROM_DOCUMENTS_CROP = 1005;
    public static final int RC_PICK_PICTURE_FROM_GALLERY_ORIGINAL = 1006;
    public static final int RC_PICK_PICTURE_FROM_GALLERY_CROP = 1007;
    public static final int RC_PICK_MULTIPLE = 1008;
}
