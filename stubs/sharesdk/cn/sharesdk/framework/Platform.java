// Stand-in for ShareSDK's Platform (not served): a share/login platform whose app client is not installed on this device, so logins and
// shares report an error to the listener.
package cn.sharesdk.framework;

public abstract class Platform {
    public static final int ACTION_AUTHORIZING = 1;
    public static final int ACTION_USER_INFOR = 8;
    public static final int SHARE_WEBPAGE = 4;
    public static final int ACTION_SHARE = 9;

    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;
    /** Whether login goes through the platform's client (SSO) rather than a web page */
    private boolean sso = true;

    public abstract String getName();

    /** Whether the platform's app is installed; never here */
    public boolean isClientValid() {
        return false;
    }

    public boolean isAuthValid() {
        return db.getToken() != null;
    }

    public void removeAccount(boolean removeCookie) {
        db.removeAccount();
    }

    public void SSOSetting(boolean disable) {
        sso = !disable;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public PlatformActionListener getPlatformActionListener() {
        return listener;
    }

    public PlatformDb getDb() {
        return db;
    }

    /** Asks for the user's info (logging in first): fails, the client is missing. */
    public void showUser(String account) {
        if (listener != null) listener.onError(this, ACTION_USER_INFOR, new Throwable(getName() + " client is not installed"));
    }

    /** Shares: fails, the client is missing. */
    public void share() {
        if (listener != null) listener.onError(this, ACTION_SHARE, new Throwable(getName() + " client is not installed"));
    }
}
