// Stand-in for HorizontalRefreshLayout's RefreshHeader (library not served): the view shown beside the content while it is pulled sideways.
package xiao.free.horizontalrefreshlayout;

import android.view.View;
import android.view.ViewGroup;

public interface RefreshHeader {
    /** Creates the header's view for the layout. */
    View getView(ViewGroup container);

    /** The pull goes on: distance in px, percent of the distance that triggers a refresh. */
    void onDragging(float distance, float percent, View headerView);

    /** Released past the trigger distance: the refresh runs. */
    void onRefreshing(View headerView);

    /** Back at rest. */
    void onReset(View headerView);
}
