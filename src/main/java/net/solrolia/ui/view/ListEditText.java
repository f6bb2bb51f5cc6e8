package net.solrolia.ui.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * An edit text for list rows: its one text listener can be swapped (or cleared) when the row is
 * rebound, so a recycled row reports to the current item only.
 */
public class ListEditText extends EditText {

    public interface TextAfterListener {
        void onTextChanged(String s);
    }

    private TextAfterListener textAfterListener;

    public ListEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (textAfterListener != null) {
                    textAfterListener.onTextChanged(s.toString());
                }
            }
        });
    }

    public void setTextAfterListener(TextAfterListener listener) {
        textAfterListener = listener;
    }
}
