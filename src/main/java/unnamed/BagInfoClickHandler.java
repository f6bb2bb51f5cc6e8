/*
 * One-argument Kotlin function for a click on a BagInfoActivity; the clicked view is ignored.
 * Action 0 opens BagListActivity. Action 1 sends an add-to-bag request with
 * AddToBagHandler.INSTANCE as the handler.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import app.ui.bag.AddToBagHandler;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import net.solrolia.ui.activity.bag.BagInfoActivity;
import net.solrolia.ui.activity.bag.BagListActivity;

public final class BagInfoClickHandler extends Lambda<Unit> implements Function1<View, Unit> {
    public final int action;
    public final Object activity;

    @Override
    public final Unit invoke(View arg) {
        switch (this.action) {
            default: {
                // Any action other than 0 or 1 throws NullPointerException.
                throw null;
            }
            case 0: {
                ((BagInfoActivity)this.activity).startActivity(new Intent((BagInfoActivity)this.activity, BagListActivity.class));
                return Unit.INSTANCE;
            }
            case 1: {
                // Case 1 has no return of its own and leaves the switch to reach the shared Unit
                // return.
                BagInfoActivity.addBagRequest((BagInfoActivity)this.activity, AddToBagHandler.INSTANCE);
            }
        }
        return Unit.INSTANCE;
    }

    public BagInfoClickHandler(int n, Object object) {
        // Arity 1 matches the single View parameter of Function1.
        super(1);
        this.action = n;
        this.activity = object;
    }
}
