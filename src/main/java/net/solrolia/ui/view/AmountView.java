/*
 * Lets the user pick a quantity by typing or by tapping minus and plus images, with every change
 * passing through afterTextChanged. That callback parses the field, rewrites out-of-range text,
 * swaps the minus icon and notifies the listener. Rewriting the field from inside the callback
 * re-enters it with the corrected text.
 */
package net.solrolia.ui.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.update.AppUtils;

import net.solrolia.R;

/**
 * Quantity stepper. It keeps `amount` within 1..maxAmount and reports each change to the listener.
 */
public class AmountView
        extends LinearLayout
        implements View.OnClickListener, TextWatcher {

    public interface OnAmountChangeListener {
        void onAmountChanged(View view, int amount);
    }

    public EditText amountInput;

    public ImageView decreaseButton;

    public ImageView increaseButton;

    /**
     * Last value parsed from the field; onClick steps from it, so it must match what the field
     * shows.
     */
    public int amount = 1;
    public OnAmountChangeListener
            listener;
    /**
     * Replaced by setGoods_storage; a new bound is checked only on the next text change, not
     * against the current amount.
     */
    public int maxAmount = 99;

    public AmountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_amount, this);
        amountInput = (EditText) findViewById(R.id.etAmount);
        decreaseButton = (ImageView) findViewById(R.id.btnDecrease);
        increaseButton = (ImageView) findViewById(R.id.btnIncrease);
        decreaseButton.setOnClickListener(this);
        increaseButton.setOnClickListener(this);

        amountInput.addTextChangedListener(this);
    }

    @Override
    public void afterTextChanged(Editable s) {
        // An emptied field is reset to 1 rather than parsed.
        if (s.toString().isEmpty()) {
            amountInput.setText("1");
            if (listener != null) {
                listener.onAmountChanged(this, 1);
            }
            return;
        }
        // Text that isn't a valid int, such as more digits than fit, becomes Integer.MAX_VALUE so
        // the over-maximum branch below clamps it.
        try {
            amount = Integer.valueOf(s.toString());
        } catch (NumberFormatException e) {
            amount = Integer.MAX_VALUE;
        }
        if (amount == 0) {
            amountInput.setText("1");
        }

        // With maxAmount 99, typing 150 rewrites the field to 99, puts the cursor at the end and
        // returns; the nested call for 99 then updates the icon and notifies.
        if (amount > maxAmount) {
            amountInput.setText(maxAmount + "");
            amountInput.setSelection(amountInput.getText().length());
            AppUtils.runOnUiThread("超出数量范围!");
            return;
        }
        if (amount == 1) {
            decreaseButton.setImageResource(R.mipmap.jian_1);
        } else {
            decreaseButton.setImageResource(R.mipmap.jian_0);
        }
        if (listener != null) {
            listener.onAmountChanged(this, amount);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void onClick(View v) {
        // Each step writes the new amount to the field, which runs afterTextChanged; at a bound
        // the text stays put, but the listener below still gets the current amount.
        switch (v.getId()) {
            case R.id.btnDecrease:
                if (amount > 1) amountInput.setText((--amount) + "");
                break;
            case R.id.btnIncrease:
                if (amount < maxAmount) amountInput.setText((++amount) + "");
                break;
        }
        amountInput.clearFocus();
        if (listener != null) {
            listener.onAmountChanged(this, amount);
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {

    }

    /**
     * Parsed and clamped like typed input.
     */
    public void setAmountCount(String count) {
        amountInput.setText(count);
    }

    /**
     * The plus image and the grey text colour are applied whatever the argument; only the enabled
     * flags follow it.
     */
    public void setEnable(boolean enabled) {
        decreaseButton.setEnabled(enabled);
        amountInput.setEnabled(enabled);
        increaseButton.setImageResource(R.mipmap.add_amout0);
        increaseButton.setEnabled(enabled);
        amountInput.setTextColor(getResources().getColor(
                R.color.text_grey2, null));
    }

    public void setGoods_storage(int goods_storage) {
        this.maxAmount = goods_storage;
    }

    public void setOnAmountChangeListener(
            OnAmountChangeListener onAmountChangeListener) {
        this.listener = onAmountChangeListener;
    }
}
