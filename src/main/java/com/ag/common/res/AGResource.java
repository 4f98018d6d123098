/*
 * Resolves resource names to ids in this app's own package through getIdentifier, with a shorthand
 * for mipmap images.
 */
package com.ag.common.res;

import android.content.Context;

/**
 * 按名称取资源id，不存在返回0
 */
public class AGResource {

    public static int getValueIntByName(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getMipMapByName(Context context, String name) {
        return getValueIntByName(context, name, "mipmap");
    }
}
