/*
 * Represents one named configuration entry grouped under a module name, with a string value that
 * isOpen interprets as an on/off switch. Instances are built either from the three-argument
 * constructor or from a Parcel, where the three strings are read in the same order writeToParcel
 * writes them.
 */
package com.brabelor.library.model.common;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class UserConfigInfo implements Parcelable
{
    private String ModularName;
    private String Name;
    private String Value;

    public UserConfigInfo(String modularName, String name, String value)
    {
        this.ModularName = modularName;
        this.Name = name;
        this.Value = value;
    }

    /**
     * Treats the value as on only when it equals "true" ignoring case, so "TRUE" or "True" give
     * true, while "yes", "1", an empty string or null give false. The emptiness check runs first,
     * so a null value never reaches toLowerCase.
     */
    public boolean isOpen()
    {
        if (TextUtils.isEmpty(Value))
        {
            return false;
        }
        else
        {
            return Value.toLowerCase().equals("true");
        }
    }

    public String getModularName()
    {
        return ModularName;
    }

    public void setModularName(String modularName)
    {
        ModularName = modularName;
    }

    public String getName()
    {
        return Name;
    }

    public void setName(String name)
    {
        Name = name;
    }

    public String getValue()
    {
        return Value;
    }

    public void setValue(String value)
    {
        Value = value;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(this.ModularName);
        dest.writeString(this.Name);
        dest.writeString(this.Value);
    }

    public UserConfigInfo()
    {
    }

    protected UserConfigInfo(Parcel in)
    {
        this.ModularName = in.readString();
        this.Name = in.readString();
        this.Value = in.readString();
    }

    public static final Creator<UserConfigInfo> CREATOR = new Creator<UserConfigInfo>()
    {
        @Override
        public UserConfigInfo createFromParcel(Parcel source)
        {
            return new UserConfigInfo(source);
        }

        @Override
        public UserConfigInfo[] newArray(int size)
        {
            return new UserConfigInfo[size];
        }
    };
}
