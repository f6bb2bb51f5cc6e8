/*
 * Copies configuration strings from the response's data object into shared fields of the
 * application object. These are the VIP price through setVipPrice, the group price, the agent
 * picture and four tutorial entries, each read by key with getString. Failures are ignored, so
 * earlier values remain.
 */
package app.ui.callback;

import com.alibaba.fastjson.JSONObject;

import java.util.Objects;

import app.update.ResultCallback;
import net.solrolia.application.SolroliaApplication;
import net.solrolia.ui.activity.MyFarmActivity;

/**
 * MyFarmActivity配置回调
 */
public class MyFarmConfigCallback implements ResultCallback {
    public final MyFarmActivity activity;

    public MyFarmConfigCallback(MyFarmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        JSONObject data = jsonObject.getJSONObject("data");
        activity.application.setVipPrice(data.getString("memberPrice"));
        SolroliaApplication application = activity.application;
        data.getString("agentPrice");
        Objects.requireNonNull(application);
        // groupPrice is filled from the markEnterPrice key, not from a key with a matching name.
        activity.application.groupPrice = data.getString("markEnterPrice");
        activity.application.agentPic = data.getString("agentPic");
        activity.application.formTutorial = data.getString("formTutorial");
        activity.application.formTutorialNew = data.getString("formTutorialNew");
        activity.application.breedingTutorial = data.getString("breedingTutorial");
        activity.application.formTutorialThree = data.getString("formTutorialThree");
    }

    @Override
    public void onFailure(int code) {
    }
}
