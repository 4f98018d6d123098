// Stand-in for ShareSDK's PlatformDb (not served): what a platform keeps of the user's authorisation.
package cn.sharesdk.framework;

public class PlatformDb {
    private String token;

    public String getToken() {
        return token;
    }

    void removeAccount() {
        token = null;
    }
}
