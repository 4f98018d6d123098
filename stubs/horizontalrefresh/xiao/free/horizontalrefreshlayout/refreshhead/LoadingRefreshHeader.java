// Stand-in for HorizontalRefreshLayout's LoadingRefreshHeader (library not served): a spinner with a short text shown beside the pulled content.
package xiao.free.horizontalrefreshlayout.refreshhead;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import xiao.free.horizontalrefreshlayout.RefreshHeader;

public class LoadingRefreshHeader implements RefreshHeader {
    private final Context context;
    private ProgressBar progressBar;
    private TextView textView;

    public LoadingRefreshHeader(Context context) {
        this.context = context;
    }

    @Override
    public View getView(ViewGroup container) {
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setLayoutParams(new ViewGroup.LayoutParams((int) (56 * density), ViewGroup.LayoutParams.MATCH_PARENT));
        progressBar = new ProgressBar(context);
        progressBar.setLayoutParams(new LinearLayout.LayoutParams((int) (24 * density), (int) (24 * density)));
        progressBar.setVisibility(View.INVISIBLE);
        textView = new TextView(context);
        textView.setTextSize(11);
        textView.setEms(1);
        textView.setGravity(Gravity.CENTER);
        layout.addView(progressBar);
        layout.addView(textView);
        onReset(layout);
        return layout;
    }

    @Override
    public void onDragging(float distance, float percent, View headerView) {
        textView.setText(percent >= 1f ? "释放查看" : "查看更多");
    }

    @Override
    public void onRefreshing(View headerView) {
        progressBar.setVisibility(View.VISIBLE);
        textView.setText("加载中");
    }

    @Override
    public void onReset(View headerView) {
        progressBar.setVisibility(View.INVISIBLE);
        textView.setText("查看更多");
    }
}
