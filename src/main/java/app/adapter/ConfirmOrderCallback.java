/*
 * Confirm action of the farm pickup popup: it opens CommonHtmlActivity on the order confirmation
 * page for the farm's orderId, reaching the context, farm list and row position through the
 * FarmQueryClickListener that created it.
 */
package app.adapter;

import android.content.Intent;

import com.lxj.xpopup.interfaces.OnConfirmListener;
import net.solrolia.ui.activity.CommonHtmlActivity;

public class ConfirmOrderCallback implements OnConfirmListener {

	public final FarmQueryClickListener clickListener;

	public ConfirmOrderCallback(FarmQueryClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public void onConfirm() {
		Intent intent = new Intent(clickListener.adapter.context, CommonHtmlActivity.class);
		intent.putExtra("extraUrl", "https://mall.example/app/#/ThConfirmorder?id="
				+ clickListener.adapter.farms.get(clickListener.position).orderId);
		clickListener.adapter.context.startActivity(intent);
	}

}
