/*
 * A ListView that ignores the height spec from its parent and always measures with a large AT_MOST
 * limit, so it grows to fit its rows.
 */
package net.solrolia.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

public class NoScrollListView extends ListView
{
	public NoScrollListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Integer.MAX_VALUE >> 2：以最大的 AT_MOST 高度测量，使列表完整展开，不再滚动
	 */
	public void onMeasure(int widthSpec, int heightSpec) {
		super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}
}
