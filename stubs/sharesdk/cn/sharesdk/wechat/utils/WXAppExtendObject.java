// Stand-in for ShareSDK's WeChat WXAppExtendObject (not served): app data carried in a WeChat message.
package cn.sharesdk.wechat.utils;

public class WXAppExtendObject implements WXMediaMessage.IMediaObject {
    public static final int TYPE_APPDATA = 7;

    public String extInfo;
    public String filePath;

    @Override
    public int type() {
        return TYPE_APPDATA;
    }
}
