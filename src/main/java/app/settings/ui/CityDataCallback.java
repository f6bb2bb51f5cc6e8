/*
 * Builds a three-level province, city and area tree of CustomCityData from the response. Each
 * province gets its cities as children, and each city gets its areas only when it has some. Every
 * finished province is appended to the activity's cityDataList, and message 2 is sent after each
 * one, so the handler runs once per province.
 */
package app.settings.ui;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lljjcoder.bean.CustomCityData;

import java.util.ArrayList;

import app.update.ResultCallback;

import net.solrolia.ui.activity.mysettings.PersonalSettingActivity;

public class CityDataCallback implements ResultCallback {
    public final PersonalSettingActivity activity;

    public CityDataCallback(PersonalSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject result) {
        JSONArray addr1List = result.getJSONArray("data");
        // An empty data array adds nothing and sends no message.
        for (int i = 0; i < addr1List.size(); i++) {
            JSONObject item = addr1List.getJSONObject(i);
            CustomCityData province = new CustomCityData(item.getString("code"), item.getString("name"));
            ArrayList<CustomCityData> childList = new ArrayList<>();
            JSONArray addr2List = item.getJSONArray("cityList");
            for (int ii = 0; ii < addr2List.size(); ii++) {
                JSONObject obj = addr2List.getJSONObject(ii);
                CustomCityData cityData = new CustomCityData(obj.getString("code"), obj.getString("name"));
                childList.add(cityData);
                JSONArray addr3List = obj.getJSONArray("areaList");
                ArrayList<CustomCityData> areaList = new ArrayList<>();
                if (addr3List.size() > 0) {
                    for (int iii = 0; iii < addr3List.size(); iii++) {
                        JSONObject obj2 = addr3List.getJSONObject(iii);
                        CustomCityData areaData = new CustomCityData(obj2.getString("code"), obj2.getString("name"));
                        areaList.add(areaData);
                    }
                    // Skipped for an empty area array, so such a city gets no setList call at all.
                    cityData.setList(areaList);
                }
            }
            // Set after the city loop, so each province receives all of its cities at once.
            province.setList(childList);
            activity.cityDataList.add(province);
            // Sent inside the province loop: a reply with 34 provinces sends 34 messages, each
            // after one more province is in the list.
            activity.handler.sendEmptyMessage(2);
        }
    }

    @Override
    public void onFailure(int code) {

    }
}
