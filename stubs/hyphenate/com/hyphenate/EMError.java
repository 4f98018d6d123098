// Stand-in for the Hyphenate IM SDK's EMError (native SDK not rebuilt): the error codes the in-memory client reports.
package com.hyphenate;

public class EMError {
    public static final int EM_NO_ERROR = 0;
    public static final int GENERAL_ERROR = 1;
    public static final int INVALID_USER_NAME = 101;
    public static final int USER_NOT_LOGIN = 201;
    public static final int USER_LOGIN_ANOTHER_DEVICE = 206;
    public static final int USER_REMOVED = 207;
    public static final int USER_KICKED_BY_OTHER_DEVICE = 217;
    public static final int FILE_NOT_FOUND = 401;
    public static final int FILE_DOWNLOAD_FAILED = 402;
    public static final int GROUP_INVALID_ID = 600;
    public static final int GROUP_NOT_JOINED = 602;
    public static final int GROUP_PERMISSION_DENIED = 603;
}
