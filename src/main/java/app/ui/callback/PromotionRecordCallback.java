/*
 * Turns one page of promotion records from a JSON response into MerchantItem objects, appends them
 * to PromotionRecordActivity.records and then signals the activity's handler. onSuccess reads
 * data.list and sets the activity's loading flag when the page holds fewer than 20 entries. It
 * copies each entry's fields and a derived level into a MerchantItem, and sends message 0 once
 * items were added. It always ends by sending message 2 if the shared records list is non-empty,
 * and 3 otherwise. onFailure does nothing.
 */
package app.ui.callback;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import app.model.MerchantItem;
import app.update.ResultCallback;
import net.solrolia.ui.activity.PromotionRecordActivity;

public class PromotionRecordCallback implements ResultCallback {


    public final PromotionRecordActivity activity;
    public PromotionRecordCallback(PromotionRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        if (jsonObject.containsKey("data")) {
            JSONArray list = jsonObject.getJSONObject("data").getJSONArray("list");
            // A page shorter than 20 sets activity.loading to true, so 12 entries set it while 20
            // leave it as it was; nothing here resets it.
            if(list.size() < 20){
                activity.loading = true;
            }
            if(list.size() > 0){
                for(int i=0;i<list.size();i++){
                    JSONObject objTemp = list.getJSONObject(i);
                    MerchantItem item = new MerchantItem();
                    // level starts as "1" when vip is "1" and "0" otherwise; agentLevel below
                    // can overwrite it.
                    if(objTemp.getString("vip") != null && objTemp.getString("vip").equals("1")){
                        item.level = "1";
                    }else{
                        item.level = "0";
                    }

                    // When agentLevel is present it overrides the vip-based level: agentLevel "1"
                    // maps agentGetType 2, 3 or 4 to "4", 0 to "5" and 1 to "2", agentLevel "2"
                    // gives "3", and any other value keeps the vip result.
                    if(objTemp.getString("agentLevel") != null){
                        if(objTemp.getString("agentLevel").equals("1")){
                            if(objTemp.getString("agentGetType").equals("2") || objTemp.getString("agentGetType").equals("3") || objTemp.getString("agentGetType").equals("4")){
                                item.level = "4";
                            }else if(objTemp.getString("agentGetType").equals("0")){
                                item.level = "5";
                            }else if(objTemp.getString("agentGetType").equals("1")){
                                item.level = "2";
                            }
                        }else if(objTemp.getString("agentLevel").equals("2")){
                            item.level = "3";
                        }
                    }

                    // The remaining fields are copied as strings straight from the entry, so an
                    // absent key leaves its field null.
                    item.avatarUrl = objTemp.getString("icon");
                    item.userName = objTemp.getString("mobile");
                    item.recordTime = objTemp.getString("bindingTime");
                    item.shopFlag = objTemp.getString("merchantStatus");
                    item.memberFlag = objTemp.getString("vipGetType");
                    activity.records.add(item);
                }
                activity.handler.sendEmptyMessage(0);
            }

        }
        // This check runs even when the response has no data, because records build up across
        // calls; a list that already has items still yields message 2.
        if(activity.records.size() > 0){
            activity.handler.sendEmptyMessage(2);
        }else{
            activity.handler.sendEmptyMessage(3);
        }
    }

    @Override
    public void onFailure(int i) {}
}
