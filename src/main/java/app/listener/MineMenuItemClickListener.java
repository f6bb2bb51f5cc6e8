/*
 * Maps the position of a tapped item in the Mine menu to a screen. Positions 0 to 6 open fixed
 * activities or a web page. Position 7 chooses among three screens based on fragment state, and
 * position 8 opens the facilitator screen with the app's agentPic; any other position does
 * nothing. The menu's item order must therefore match these case numbers.
 */
package app.listener;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import net.solrolia.ui.activity.CommonHtmlActivity;
import net.solrolia.ui.activity.ShareListActivity;
import net.solrolia.ui.activity.myservice.ApplyProcessActivity;
import net.solrolia.ui.activity.myservice.BecomeFacilitatorActivity;
import net.solrolia.ui.activity.myservice.BusinessApplyActivity;
import net.solrolia.ui.activity.myservice.HelpActivity;
import net.solrolia.ui.activity.myservice.MyFavListActivity;
import net.solrolia.ui.activity.myservice.MySaleActivity;
import net.solrolia.ui.activity.myservice.MyWalletActivity;
import net.solrolia.ui.activity.myservice.OperationActivity;
import net.solrolia.ui.fragment.MineFragment;
import com.blankj.utilcode.util.ActivityUtils;

public class MineMenuItemClickListener implements AdapterView.OnItemClickListener {
    public final MineFragment fragment;

    public MineMenuItemClickListener(MineFragment mineFragment) {
        this.fragment = mineFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long j) {
        Intent intent;
        switch (position) {
            case 0:
                Intent reflectCount = new Intent(fragment.context, MyFavListActivity.class);
                reflectCount.putExtra("type", "0");
                ActivityUtils.startActivity(reflectCount);
                return;
            case 1:
                ActivityUtils.startActivity(new Intent(fragment.context, MyWalletActivity.class));
                return;
            case 2:
                ActivityUtils.startActivity(new Intent(fragment.context, MySaleActivity.class));
                return;
            case 3:
                ActivityUtils.startActivity(new Intent(fragment.context, ShareListActivity.class));
                return;
            case 4:
                // Web pages open in CommonHtmlActivity, with the address passed in the extraUrl
                // extra.
                intent = new Intent(fragment.context, CommonHtmlActivity.class);
                intent.putExtra("extraUrl", "https://shop.example/app/#/thOrderList");
                ActivityUtils.startActivity(intent);
                return;
            case 5:
                ActivityUtils.startActivity(new Intent(fragment.context, HelpActivity.class));
                return;
            case 6:
                ActivityUtils.startActivity(new Intent(fragment.context, OperationActivity.class));
                return;
            case 7:
                // If isFlagged is false, the user goes straight to BusinessApplyActivity. If it is
                // true, giftCardCount decides between the web page and ApplyProcessActivity.
                if (fragment.isFlagged) {
                    // When isFlagged is true, giftCardCount must be non-null, or equals throws.
                    // Only the exact string "1" opens the web page.
                    if (fragment.giftCardCount.equals("1")) {
                        intent = new Intent(fragment.context, CommonHtmlActivity.class);
                        intent.putExtra("extraUrl", "https://shop.example/app/#/mystore");
                        ActivityUtils.startActivity(intent);
                        return;
                    }
                    // The fragment fields travel under these keys: couponCount as applyStatus,
                    // extractCount as responseReason, giftCardCount as deposit and orderCountText
                    // as applyId. Intent extras are looked up by key, so a renamed key on either
                    // side loses the value.
                    intent = new Intent(fragment.context, ApplyProcessActivity.class);
                    intent.putExtra("applyStatus", fragment.couponCount);
                    intent.putExtra("responseReason", fragment.extractCount);
                    intent.putExtra("deposit", fragment.giftCardCount);
                    intent.putExtra("applyId", fragment.orderCountText);
                    ActivityUtils.startActivity(intent);
                    return;
                }
                ActivityUtils.startActivity(new Intent(fragment.context, BusinessApplyActivity.class));
                return;
            case 8:
                intent = new Intent(fragment.context, BecomeFacilitatorActivity.class);
                // agentPic is read at tap time, so the screen gets whatever value the app object
                // holds at that moment.
                intent.putExtra("agentPic", fragment.app.agentPic);
                ActivityUtils.startActivity(intent);
                return;
            // Positions above 8, or below 0, fall through here and are ignored.
            default:
                return;
        }
    }
}
