package app.listener;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import app.model.BalanceRecord;
import app.update.ResultCallback;
import net.solrolia.ui.fragment.BalanceFragment;

/**
 * A loadType of 1 clears the existing records first, so that page replaces the list. Any other
 * value appends.
 */
public class BalanceListCallback implements ResultCallback {
    public final BalanceFragment fragment;
    public final int loadType;

    public BalanceListCallback(BalanceFragment balanceFragment, int num) {
        this.fragment = balanceFragment;
        this.loadType = num;
    }

    @Override
    public void onSuccess(JSONObject obj) {
        // the list's rows change on the main thread, where the ListView reads them
        fragment.handler.post(() -> show(obj));
    }

    public void show(JSONObject obj) {
        JSONArray datas = obj.getJSONObject("data").getJSONArray("list");
        if (loadType == 1) {
            fragment.records.clear();
        }
        // Fewer than 20 rows marks the end of the data, and the refresh listener then stops
        // requesting pages.
        if (datas.size() < 20) {
            fragment.noMoreData = true;
        }
        if (datas.size() > 0) {
            for (int idx = 0; idx < datas.size(); ++idx) {
                BalanceRecord record = new BalanceRecord();
                JSONObject item = datas.getJSONObject(idx);
                item.getJSONObject("map");
                record.remark = item.getString("remark");
                record.type = item.getString("type");
                record.title = item.getString("content");
                // Only the first 10 characters of createTime are kept. The value must be at least
                // that long, or substring throws.
                record.time = item.getString("createTime").substring(0, 10);
                record.amount = item.getString("money");
                record.orderNumber = item.getString("orderSn");
                record.status = item.getString("status");

                fragment.records.add(record);
            }
        }
        // Hands the fragment message 2 when any records exist and 3 when the list is empty, so the
        // fragment can tell the two cases apart. It is handled at once, so the list hears of its
        // changed rows before any layout reads them.
        if (fragment.records.size() > 0) {
            fragment.handler.handleMessage(fragment.handler.obtainMessage(2));
        } else {
            fragment.handler.handleMessage(fragment.handler.obtainMessage(3));
        }
    }

    @Override
    public void onFailure(int errorCode) {

    }
}
