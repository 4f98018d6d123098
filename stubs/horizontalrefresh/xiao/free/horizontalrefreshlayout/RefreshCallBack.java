// Stand-in for HorizontalRefreshLayout's RefreshCallBack (library not served): told when a pull past the left or right end is released.
package xiao.free.horizontalrefreshlayout;

public interface RefreshCallBack {
    void onLeftRefreshing();

    void onRightRefreshing();
}
