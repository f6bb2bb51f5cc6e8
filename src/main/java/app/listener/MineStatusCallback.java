/*
 * Copies a status reply into MineFragment's fields, setting isFlagged only when data holds a
 * non-empty createTime. When flagged, status, deposit and id become couponCount, giftCardCount and
 * orderCountText; recommend fills extractCount when status is 2; menuItems entry 7 gets one of two
 * labels depending on whether deposit is 1; and message 3 goes to messageHandler. Otherwise entry
 * 7 gets the second label.
 */
package app.listener;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;

import app.update.ResultCallback;

import net.solrolia.ui.fragment.MineFragment;

public class MineStatusCallback implements ResultCallback {
    public final MineFragment mineFragment;

    public MineStatusCallback(MineFragment mineFragment) {
        this.mineFragment = mineFragment;
    }

    @Override
    public void onSuccess(JSONObject response) {
        JSONObject data = response.getJSONObject("data");
        if (data != null && !TextUtils.isEmpty(data.getString("createTime"))) {
            mineFragment.isFlagged = true;
        } else {
            mineFragment.isFlagged = false;
        }
        if (mineFragment.isFlagged) {
            mineFragment.couponCount = String.valueOf(data.getIntValue("status"));
            mineFragment.giftCardCount = String.valueOf(data.getIntValue("deposit"));
            mineFragment.orderCountText = String.valueOf(data.getIntValue("id"));
            if (mineFragment.couponCount.equals("2")) {
                mineFragment.extractCount = data.getString("recommend");
            }
            if (mineFragment.giftCardCount.equals("1")) {
                mineFragment.menuItems.get(7).name = "我是商家";
            } else {
                mineFragment.menuItems.get(7).name = "商家入驻";
            }
            mineFragment.messageHandler.sendEmptyMessage(3);
        } else {
            mineFragment.menuItems.get(7).name = "商家入驻";
        }
    }

    @Override
    public void onFailure(int code) {
    }
}
