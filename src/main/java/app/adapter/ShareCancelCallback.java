/*
 * Cancel action of the pickup popup. When the farm has posterEnabled and posterFlag "1" it asks
 * for external storage write permission and hands the outcome to PosterSaveCallback; otherwise it
 * shares the same invite payload the row's speed button sends through the adapter's JsBridge.
 */
package app.adapter;

import android.Manifest;

import com.alibaba.fastjson.JSONObject;

import com.blankj.utilcode.util.PermissionUtils;
import com.lxj.xpopup.interfaces.OnCancelListener;

public class ShareCancelCallback implements OnCancelListener {

	public final FarmQueryClickListener clickListener;

	public ShareCancelCallback(FarmQueryClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public void onCancel() {
		if (clickListener.adapter.farms.get(clickListener.position).posterEnabled
				&& clickListener.adapter.farms.get(clickListener.position).posterFlag.equals("1")) {
			String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
			PermissionUtils request = PermissionUtils.permission(permissions);
			// PosterSaveCallback keeps this object to reach the adapter's context and userId when
			// drawing the poster.
			request.callback(new PosterSaveCallback(this));
			request.request();
		} else {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("title", clickListener.adapter.farms.get(clickListener.position).productName);
			jsonObject.put("content", "新人注册，立送100元购物券");
			jsonObject.put("activeUrl", "https://mall.example/app/#/Share?userId=" + clickListener.adapter.app.userId
					+ "&clId=" + clickListener.adapter.farms.get(clickListener.position).clId);
			jsonObject.put("iconUrl", clickListener.adapter.farms.get(clickListener.position).imageUrl);
			clickListener.adapter.shareHelper.shareActive(jsonObject.toJSONString());
		}
	}

}
