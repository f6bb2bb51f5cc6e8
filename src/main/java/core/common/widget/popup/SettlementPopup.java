/*
 * Inflates popup_settlement into a full-screen popup and wires its two check boxes to each other
 * so that checking or unchecking either flips the other. The popup only sets the starting choice
 * and the confirm button. Reading the choice and dismissing are left to the listener the caller
 * passes in.
 */
package core.common.widget.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.PopupWindow;

import net.solrolia.R;

/**
 * Bottom popup choosing the settlement account: Alipay or bank card, one at a time. Type "2"
 * starts on bank card, anything else on Alipay. btn_ok goes to the caller's listener, which reads
 * alipayCheckBox and closes the popup.
 */
public class SettlementPopup extends PopupWindow {
    public CheckBox alipayCheckBox;
    public CheckBox bankCheckBox;
    public View contentView;

    public SettlementPopup(Context context, View.OnClickListener listener, String type) {
        super(context);
        contentView = LayoutInflater.from(context).inflate(R.layout.popup_settlement, null);
        alipayCheckBox = contentView.findViewById(R.id.cb_alipay);
        bankCheckBox = contentView.findViewById(R.id.cb_bank);
        // The literal comes first, so a null type is allowed and starts on Alipay, the same as any
        // value other than "2".
        alipayCheckBox.setChecked(!"2".equals(type));
        bankCheckBox.setChecked("2".equals(type));
        alipayCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The flip stops after one hop. Unchecking Alipay checks the bank box, and the
                // bank box's listener then sets Alipay to false, which it already is, so no
                // further change event fires.
                bankCheckBox.setChecked(!isChecked);
            }
        });
        bankCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                alipayCheckBox.setChecked(!isChecked);
            }
        });
        // Only btn_ok gets the caller's listener, and nothing here dismisses the popup.
        contentView.findViewById(R.id.btn_ok).setOnClickListener(listener);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setAnimationStyle(R.style.ShowPopAnimation);
        // Alpha 0x80 is about half opacity, so the full-screen popup dims everything behind it.
        setBackgroundDrawable(new ColorDrawable(0x80000000));
        setOutsideTouchable(false);
        // Turning clipping off lets the popup window extend past the screen bounds.
        setClippingEnabled(false);
    }
}
