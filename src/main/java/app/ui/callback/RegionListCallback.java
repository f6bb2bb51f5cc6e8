/*
 * Builds a three-level region tree for RegisterActivity from response.data. Each top-level entry
 * becomes a CustomCityData that holds its cityList, and each city holds its areaList. Every
 * top-level node is appended to activity.cityDataList, and message 3 is sent to the activity's
 * handler after each node rather than once at the end. onFailure does nothing.
 */
package app.ui.callback;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lljjcoder.bean.CustomCityData;

import java.util.ArrayList;

import app.update.ResultCallback;
import net.solrolia.ui.activity.RegisterActivity;

public class RegionListCallback implements ResultCallback {

    public final RegisterActivity activity;
    public RegionListCallback(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject response) {
        JSONArray data = response.getJSONArray("data");
        for(int i=0;i<data.size();i++){
            JSONObject itemTemp1 = data.getJSONObject(i);
            CustomCityData item1 = new CustomCityData(itemTemp1.getString("code"),itemTemp1.getString("name"));
            ArrayList<CustomCityData> cityList = new ArrayList<>();
            JSONArray cityListTemp = itemTemp1.getJSONArray("cityList");
            for(int j=0;j<cityListTemp.size();j++){
                JSONObject itemTemp2 = cityListTemp.getJSONObject(j);
                CustomCityData Item2 = new CustomCityData(itemTemp2.getString("code"),itemTemp2.getString("name"));
                cityList.add(Item2);
                JSONArray areaListTemp = itemTemp2.getJSONArray("areaList");
                ArrayList<CustomCityData> areaList = new ArrayList<>();
                // A city gets a child list only when it has at least one area; with an empty
                // areaList, setList is never called for that city.
                if(areaListTemp.size() > 0){
                    for(int k=0;k<areaListTemp.size();k++){
                        JSONObject itemTemp3 = areaListTemp.getJSONObject(k);
                        areaList.add(new CustomCityData(itemTemp3.getString("code"),itemTemp3.getString("name")));
                    }
                    Item2.setList(areaList);
                }
            }
            // Top-level nodes always receive their city list, even when it is empty.
            item1.setList(cityList);
            activity.cityDataList.add(item1);
            activity.handler.sendEmptyMessage(3);
        }

    }
    @Override
    public void onFailure(int code) {}


}
