/*
 * One-argument Kotlin function for a click on a PersonalQrcodeActivity; the clicked view is
 * ignored. Action 0 opens ReceivingQrcodeActivity and finishes the current screen. Action 1
 * reloads the personal code.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import net.solrolia.ui.activity.qrcodpay.PersonalQrcodeActivity;
import net.solrolia.ui.activity.qrcodpay.ReceivingQrcodeActivity;
import com.blankj.utilcode.util.ActivityUtils;

public final class QrcodeNextHandler extends Lambda<Unit> implements Function1<View, Unit> {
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
                Intent intent = new Intent((PersonalQrcodeActivity) this.activity, ReceivingQrcodeActivity.class);
                ActivityUtils.startActivity(intent);
                ((PersonalQrcodeActivity)this.activity).finish();
                return Unit.INSTANCE;
            }
            // Case 1 has no body and falls through to loadPersonalCode after the switch.
            case 1: 
        }
        ((PersonalQrcodeActivity)this.activity).loadPersonalCode();
        return Unit.INSTANCE;
    }

    public QrcodeNextHandler(int n, Object object) {
        // Arity 1 matches the single View parameter of Function1.
        super(1);
        this.action = n;
        this.activity = object;
    }
}
