/*
 * Gathers app-wide settings (authentication state and flags, update parameters, contact, system
 * and URL info, chat, face-comparison and test configuration) and carries them through a Parcel.
 * Nested objects are written with writeParcelable and read back with their own class loaders, and
 * the three flags travel as single bytes, all in one fixed order. isMustUpdate derives its answer
 * from AuthState alone, comparing it with the verify values of two VerifyState constants.
 * ChatConfig is a nested Parcelable holding a single Voice string.
 */
package com.brabelor.library.model.common;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.brabelor.library.model.enums.VerifyState;
import com.brabelor.library.ui.common.TestConfigData;

public class SystemSettingInfo implements Parcelable
{
    /**
     * 认证状态
     */
    private String AuthState;
    /**
     * 更新参数
     */
    private AppUpdateInfo UpdateParam;
    /**
     * 联系方式
     */
    private AppContactInfo Contact;
    /**
     * 系统信息
     */
    private AppSystemInfo SystemInfo;

    /**
     * url设置
     */
    private UrlInfo UrlInfo;
    /**
     * 认证是否通过
     */
    private boolean CertificationPassed;

    /**
     * 是否显示去认证窗口标识
     */
    private boolean ShowGoToAuthWindows;

    /**
     * 是否启用多点练习 签名
     */
    private boolean MultiPointPracticeRecordConfig;

    /**
     * The field and the nested type share the name ChatConfig; the Parcel constructor names the
     * type as SystemSettingInfo.ChatConfig when taking its class loader.
     */
    private ChatConfig ChatConfig;
    /**
     * 人脸対比
     */
    private FaceContrastData FaceContrast;

    /**
     * 测验
     */
    private TestConfigData TestConfig;

    public TestConfigData getTestConfig()
    {
        return TestConfig;
    }

    public void setTestConfig(TestConfigData testConfig)
    {
        TestConfig = testConfig;
    }

    public FaceContrastData getFaceContrast()
    {
        return FaceContrast;
    }

    public void setFaceContrast(FaceContrastData faceContrast)
    {
        FaceContrast = faceContrast;
    }

    public ChatConfig getChatConfig()
    {
        return ChatConfig;
    }

    public void setChatConfig(ChatConfig chatConfig)
    {
        ChatConfig = chatConfig;
    }

    public boolean isMultiPointPracticeRecordConfig()
    {
        return MultiPointPracticeRecordConfig;
    }

    public void setMultiPointPracticeRecordConfig(boolean multiPointPracticeRecordConfig)
    {
        MultiPointPracticeRecordConfig = multiPointPracticeRecordConfig;
    }

    public boolean isShowGoToAuthWindows()
    {
        return ShowGoToAuthWindows;
    }

    public void setShowGoToAuthWindows(boolean showGoToAuthWindows)
    {
        ShowGoToAuthWindows = showGoToAuthWindows;
    }

    public boolean isCertificationPassed()
    {
        return CertificationPassed;
    }

    public void setCertificationPassed(boolean certificationPassed)
    {
        CertificationPassed = certificationPassed;
    }


    public UrlInfo getUrlInfo()
    {
        return UrlInfo;
    }

    public void setUrlInfo(UrlInfo urlInfo)
    {
        UrlInfo = urlInfo;
    }

    public AppContactInfo getContact()
    {
        return Contact;
    }

    public void setContact(AppContactInfo contact)
    {
        Contact = contact;
    }

    public AppSystemInfo getSystemInfo()
    {
        return SystemInfo;
    }

    public void setSystemInfo(AppSystemInfo systemInfo)
    {
        SystemInfo = systemInfo;
    }

    public String getAuthState()
    {
        return AuthState;
    }

    public void setAuthState(String authState)
    {
        AuthState = authState;
    }

    public AppUpdateInfo getUpdateParam()
    {
        return UpdateParam;
    }

    public void setUpdateParam(AppUpdateInfo updateParam)
    {
        UpdateParam = updateParam;
    }

    /**
     * 是否需要强制更新
     */
    public boolean isMustUpdate()
    {
        // TextUtils.isEmpty is true for both null and "", so a missing AuthState returns true here
        // before equals is ever called on it.
        if (TextUtils.isEmpty(AuthState))
        {
            return true;
        }
        else if (AuthState.equals(VerifyState.NoPerfect.getVerifyValue()))
        {
            // Reached when AuthState equals the verify value of NoPerfect; the Verify_NoPass check
            // below works the same way.
            return true;
        }
        else if (AuthState.equals(VerifyState.Verify_NoPass.getVerifyValue()))
        {
            return true;
        }

        // Any other AuthState returns false, including one that differs from both verify values
        // only by case, since equals is case-sensitive.
        return false;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // Wire order is AuthState, UpdateParam, Contact, SystemInfo, UrlInfo, the three flag
        // bytes, then ChatConfig, FaceContrast and TestConfig; the Parcel constructor must follow
        // it exactly.
        dest.writeString(this.AuthState);
        // Each writeParcelable stores the object's class name before its content, and a null field
        // is written as a null marker that reads back as null.
        dest.writeParcelable(this.UpdateParam, flags);
        dest.writeParcelable(this.Contact, flags);
        dest.writeParcelable(this.SystemInfo, flags);
        dest.writeParcelable(this.UrlInfo, flags);
        // Booleans become 1 or 0 bytes; reading treats any nonzero byte as true.
        dest.writeByte(CertificationPassed ? (byte) 1 : (byte) 0);
        dest.writeByte(ShowGoToAuthWindows ? (byte) 1 : (byte) 0);
        dest.writeByte(MultiPointPracticeRecordConfig ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.ChatConfig, flags);
        dest.writeParcelable(this.FaceContrast, flags);
        // TestConfig is written last, so a field added after it must also be read after TestConfig
        // in the constructor.
        dest.writeParcelable(this.TestConfig, flags);
    }

    public SystemSettingInfo()
    {
    }

    protected SystemSettingInfo(Parcel in)
    {
        // Each readParcelable gets the class loader of the expected type, which resolves the class
        // name stored by writeParcelable.
        this.AuthState = in.readString();
        this.UpdateParam = in.readParcelable(AppUpdateInfo.class.getClassLoader());
        this.Contact = in.readParcelable(AppContactInfo.class.getClassLoader());
        this.SystemInfo = in.readParcelable(AppSystemInfo.class.getClassLoader());
        // The fully qualified name points at the UrlInfo type, which shares its name with the
        // field assigned here.
        this.UrlInfo = in.readParcelable(com.brabelor.library.model.common.UrlInfo.class.getClassLoader());
        CertificationPassed = in.readByte() != 0;
        ShowGoToAuthWindows = in.readByte() != 0;
        MultiPointPracticeRecordConfig = in.readByte() != 0;
        ChatConfig = in.readParcelable(SystemSettingInfo.ChatConfig.class.getClassLoader());
        FaceContrast = in.readParcelable(FaceContrastData.class.getClassLoader());
        TestConfig = in.readParcelable(TestConfigData.class.getClassLoader());
    }

    public static final Parcelable.Creator<SystemSettingInfo> CREATOR = new Parcelable.Creator<SystemSettingInfo>()
    {
        @Override
        public SystemSettingInfo createFromParcel(Parcel source)
        {
            return new SystemSettingInfo(source);
        }

        @Override
        public SystemSettingInfo[] newArray(int size)
        {
            return new SystemSettingInfo[size];
        }
    };

    /**
     * Nested Parcelable with one Voice string, written and read as that single string;
     * SystemSettingInfo parcels it through writeParcelable.
     */
    public static class ChatConfig implements Parcelable
    {
        /**
         * 语音识别
         */
        private String Voice;

        public String getVoice()
        {
            return Voice;
        }

        public void setVoice(String voice)
        {
            Voice = voice;
        }

        @Override
        public int describeContents()
        {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags)
        {
            // A null Voice is written and read back as null.
            dest.writeString(this.Voice);
        }

        public ChatConfig()
        {
        }

        protected ChatConfig(Parcel in)
        {
            this.Voice = in.readString();
        }

        public static final Parcelable.Creator<ChatConfig> CREATOR = new Parcelable.Creator<ChatConfig>()
        {
            @Override
            public ChatConfig createFromParcel(Parcel source)
            {
                return new ChatConfig(source);
            }

            @Override
            public ChatConfig[] newArray(int size)
            {
                return new ChatConfig[size];
            }
        };
    }

}
