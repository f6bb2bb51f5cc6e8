/*
 * Click handler for a farm row's query button, bound to one adapter and row position that the
 * popup callbacks read back through its public fields.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import com.lxj.xpopup.impl.ConfirmPopupView;

import com.lxj.xpopup.core.PopupInfo;
import net.solrolia.R;
import net.solrolia.ui.activity.CommonHtmlActivity;

public class FarmQueryClickListener implements View.OnClickListener {

	public final FarmListAdapter adapter;

	public final int position;

	public FarmQueryClickListener(FarmListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// The pickup popup appears only for type "3" lists whose item has status "2"; every other
		// case opens the item's detail page directly.
		if (adapter.type.equals("3") && adapter.farms.get(position).status.equals("2")) { //可提货,显示去提货
			String msg = "不提货,继续邀请";
			// Same test ShareCancelCallback uses, so the cancel label matches the action it
			// starts: making a poster instead of continuing to invite.
			if (adapter.farms.get(position).posterEnabled
					&& adapter.farms.get(position).posterFlag.equals("1")) {
				msg = "生成专属海报";
			}
			PopupInfo popupListener = new PopupInfo();
			// Touching outside the popup does not close it.
			popupListener.isDismissOnTouchOutside = false;
			ConfirmPopupView popupView = new ConfirmPopupView(adapter.context, R.layout.popup_farm_alert);
			popupView.title = "";
			popupView.content = adapter.farms.get(position).alertContent;
			popupView.hint = null;
			popupView.cancelText = msg;
			popupView.confirmText = "去提货";
			popupView.cancelListener = new ShareCancelCallback(this);
			popupView.confirmListener = new ConfirmOrderCallback(this);
			popupView.isHideCancel = false;
			popupView.popupInfo = popupListener;
			popupView.show();
		} else {
			Intent intent = new Intent(adapter.context, CommonHtmlActivity.class);
			intent.putExtra("extraUrl", "https://mall.example/app/#/qdDetil?id="
					+ adapter.farms.get(position).detailId);
			adapter.context.startActivity(intent);
		}
	}

}
