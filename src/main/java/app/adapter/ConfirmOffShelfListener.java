/*
 * Runs when the user confirms the off-shelf dialog. It sends an update with status "0" and the
 * row's id, then removes that row from the adapter's items and redraws the list. The adapter and
 * the row position come from the OffShelfClickListener that built the dialog.
 */
package app.adapter;

import android.content.Context;
import android.content.DialogInterface;

import com.alibaba.fastjson.JSONObject;

import java.util.Objects;

import app.api.ApiService;
import app.update.ApiClient;

public class ConfirmOffShelfListener implements DialogInterface.OnClickListener {
    public final OffShelfClickListener listener;

    public ConfirmOffShelfListener(OffShelfClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 下架操作
        ApiService presenter = this.listener.adapter.presenter;
        Context context = this.listener.adapter.context;
        // The id is read before the row is removed below, because removing a row shifts every
        // later row down by one index.
        String id = this.listener.adapter.items.get(this.listener.position).id;
        Objects.requireNonNull(presenter);
        JSONObject params = new JSONObject();
        params.put("status", "0");
        params.put("id", id);
        ApiClient.postJson(context, "https://shop.example/api/app/agentSale/updatePublish",
                params, true, null);

        // 下架后从列表中移除该项
        MySaleAdapter adapter = listener.adapter;
        int position = listener.position;
        // 删除list中的内容
        if (adapter.items != null) {
            // The int argument selects List.remove(int), so the row at this index is removed, not
            // an element equal to it.
            adapter.items.remove(position);
        }
        // notifyDataSetChanged makes the ListView call getCount and getView again. Each visible
        // row is rebound, and each button gets a new listener with its updated position.
        adapter.notifyDataSetChanged();
    }
}
