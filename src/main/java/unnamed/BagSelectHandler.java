/*
 * Handles an integer event from a BagListActivity, with action choosing the meaning. With action 0
 * the integer is an adapter position: that bag's selection flag is flipped, the list is redrawn
 * and the totals are recomputed. With action 1 the integer is a payway index. Every selected bag
 * in CartStore.cart is saved as JSON under "web_storegoods", and a web page is opened whose
 * address ends with that index.
 */
package unnamed;

import android.content.Intent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.ui.bag.CartStore;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import net.solrolia.application.SolroliaApplication;
import net.solrolia.bean.BagBean;
import net.solrolia.ui.activity.CommonHtmlActivity;
import net.solrolia.ui.activity.bag.BagListActivity;
import app.json.JsonUtils;

public final class BagSelectHandler extends Lambda<Unit> implements Function1<Integer, Unit> {
    public final int action;
    public final Object activity;

    @Override
    public final Unit invoke(Integer arg) {
        int payway_idx;
        switch (this.action) {
            default: {
                throw null;
            }
            case 0: {
                // Unboxing a null arg throws NullPointerException.
                payway_idx = ((Number)arg).intValue();
                Object object = ((BagListActivity)this.activity).adapter.getItem(payway_idx);
                BagBean bag = (BagBean)object;
                boolean bl = bag.isSelect();
                // XOR with true flips the flag, so each click toggles the bag between selected and
                // unselected.
                bag.setSelect(bl ^= true);
                ((BagListActivity)this.activity).adapter.notifyDataSetChanged();
                ((BagListActivity)this.activity).updateTotals();
                return Unit.INSTANCE;
            }
            // Case 1 has no body and falls through to the code after the switch.
            case 1: 
        }
        payway_idx = ((Number) arg).intValue();
        Iterable cart = CartStore.cart;
        // The filter keeps cart order; if no bag is selected, an empty list is serialised.
        List list = new ArrayList();
        Iterator iterator = cart.iterator();
        while (iterator.hasNext()) {
            Object next = iterator.next();
            boolean isSelect = ((BagBean)next).isSelect();
            if (isSelect) {
                list.add(next);
            }
        }
        // Saved before the page starts; the page URL carries only the payway index, not the goods.
        SolroliaApplication.putStringPref("web_storegoods", JsonUtils.toJson(list));
        // A payway_idx of 2 makes the URL end with "payway=2".
        Intent bagIntent = new Intent((BagListActivity)this.activity, CommonHtmlActivity.class).putExtra("extraUrl", "https://shop.example/app/#/store/sureOrder?payway=" + payway_idx);
        ((BagListActivity)this.activity).startActivity(bagIntent);
        return Unit.INSTANCE;
    }

    public BagSelectHandler(int n, Object object) {
        super(1);
        this.action = n;
        this.activity = object;
    }
}
