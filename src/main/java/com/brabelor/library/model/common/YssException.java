/*
 * A checked exception whose message and detailMessage both come from the given type's string
 * value.
 */
package com.brabelor.library.model.common;

public class YssException extends Exception
{
    String detailMessage;

    public YssException(YssExceptionType type)
    {
        super(type.getStringValue());
        detailMessage = type.getStringValue();
    }

    public String getDetailMessage()
    {
        return detailMessage;
    }
}
