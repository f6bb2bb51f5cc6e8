/*
 * Drives the live detail pager. The first page selection only starts playback. Each later
 * selection loads the product for the new position, posts a viewer-count update to the shop API
 * and then plays again. When a page is released, playback in the row left behind is stopped. The
 * activity's initialized flag is the shared state that separates the first call from the later
 * ones.
 */
package app.live.listeners;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.VideoView;

import app.api.JsCallbacks;
import app.update.ApiClient;

import com.alibaba.fastjson.JSONObject;

import net.solrolia.R;
import net.solrolia.ui.activity.live.LiveDetailActivity;

public class LiveDetailPageListener implements JsCallbacks {
    public final LiveDetailActivity activity;

    public LiveDetailPageListener(LiveDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgress(int pos, boolean isNext) {
        Log.e("wenbo", "选择位置:" + pos + " 下一页:" + isNext);
        // The flag is cleared here, so only the first selection skips the product load and the
        // viewer update.
        if (activity.initialized) {
            activity.initialized = false;
            //初始化播放器
            LiveDetailActivity.playVideoAt(activity, 0);
        } else {
            //加载商品信息
            activity.index = pos;
            activity.loadProduct(pos);
            //设置直播人数
            Context context = activity.context;
            // The index assigned above picks the product, so it must be set before this lookup;
            // the product's unit field is sent as the live id.
            String liveId = activity.products.get(activity.index).unit;
            JSONObject params = new JSONObject();
            params.put("id", liveId);
            // Posted with a null callback, so nothing here reacts to the response.
            ApiClient.post(context, "https://shop.example/api/app/home/updateLiveViewers", params, false, null);
            LiveDetailActivity.playVideoAt(activity, 0);
        }
    }

    @Override
    public void onStatus(boolean isNext, int pos) {
        Log.e("wenbo", "释放位置:" + pos + " 下一页:" + isNext);
        // isNext true stops child 0; otherwise child 1 is stopped.
        View preView = activity.recyclerView.getChildAt(isNext ? 0 : 1);
        VideoView preVideoView = preView.findViewById(R.id.video_view);
        preVideoView.stopPlayback();
    }
}
