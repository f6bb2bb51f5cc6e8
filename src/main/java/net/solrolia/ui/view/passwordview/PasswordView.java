/*
 * Builds a six digit payment password popup from an inflated layout: an amount label, six password
 * text cells with matching images, a cancel image and a virtual keyboard grid. The constructor
 * wires its own key list and a KeyboardItemClickListener onto the keyboard's grid.
 * setOnFinishInput watches the sixth cell. Once that cell holds one character, the six cells are
 * joined and handed with the listener to a PasswordSubmitTask on a new thread.
 */
package net.solrolia.ui.view.passwordview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import app.password.InputFinishListener;
import app.password.KeyboardAdapter;
import app.password.KeyboardItemClickListener;
import app.password.PasswordSubmitTask;
import app.password.PopupFinishListener;

import net.solrolia.R;

public class PasswordView extends RelativeLayout
{

    public Context context;
    public ImageView cancelImage;
    public VirtualKeyboardView keyboardView;
    public GridView gridView;
    public ArrayList<Map<String, String>> keyboardItems;
    public TextView[] passwordViews;
    public ImageView[] passwordImages;
    public TextView amountView;
    /**
     * Set to -1 here; this class never reads or moves it.
     */
    public int inputCursor = -1;

    public PasswordView(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
        context = ctx;
        @SuppressLint("InflateParams")
        View view = inflate(context, R.layout.layout_popup_bottom, null);
        keyboardView = view.findViewById(R.id.virtualKeyboardView);
        cancelImage = view.findViewById(R.id.img_cancel);
        // Reuses the keyboard's grid, so the adapter set below replaces the one
        // VirtualKeyboardView installed.
        gridView = keyboardView.getGridView();
        amountView = view.findViewById(R.id.textAmount);
        keyboardItems = new ArrayList<>();
        // Builds 12 keys in grid order: 1 to 9 in slots 1 to 9, a blank at slot 10, 0 at slot 11
        // and a blank at slot 12.
        for (int i=1;i<13;i++) {
            Map<String, String> map = new HashMap<>();
            if (i < 10) {
                map.put("name", String.valueOf(i));
            } else if (i == 10) {
                map.put("name", "");
            } else if (i == 11) {
                map.put("name", String.valueOf(0));
            } else if (i == 12) {
                map.put("name", "");
            }
            keyboardItems.add(map);
        }
        // Index i in passwordViews and in passwordImages refers to the same digit position.
        passwordViews = new TextView[6];
        passwordImages = new ImageView[6];
        passwordViews[0] = view.findViewById(R.id.tv_pass1);
        passwordViews[1] = view.findViewById(R.id.tv_pass2);
        passwordViews[2] = view.findViewById(R.id.tv_pass3);
        passwordViews[3] = view.findViewById(R.id.tv_pass4);
        passwordViews[4] = view.findViewById(R.id.tv_pass5);
        passwordViews[5] = view.findViewById(R.id.tv_pass6);
        passwordImages[0] = view.findViewById(R.id.img_pass1);
        passwordImages[1] = view.findViewById(R.id.img_pass2);
        passwordImages[2] = view.findViewById(R.id.img_pass3);
        passwordImages[3] = view.findViewById(R.id.img_pass4);
        passwordImages[4] = view.findViewById(R.id.img_pass5);
        passwordImages[5] = view.findViewById(R.id.img_pass6);
        KeyboardAdapter mGridAdapter = new KeyboardAdapter(context, keyboardItems);
        gridView.setAdapter(mGridAdapter);
        gridView.setOnItemClickListener(new KeyboardItemClickListener(this));
        addView(view);
    }

    public ImageView getImgCancel() {
        return cancelImage;
    }

    public VirtualKeyboardView getVirtualKeyboardView() {
        return keyboardView;
    }

    public void setAmount(String amountArr) {
        // Prefixes the yuan sign; the amount string is shown as given, with no formatting.
        amountView.setText("\u00a5"+amountArr);
    }

    public void setOnFinishInput(final InputFinishListener listener) {
        // Only the last cell is watched, so filling the sixth digit is what triggers submission.
        passwordViews[5].addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Length 1 filters out clearing the cell back to empty, so deleting the sixth
                // digit does not submit.
                if (editable.toString().length() == 1) {
                    String psw = "";
                    for (int i = 0; i < 6; i++) {
                        // trim drops whitespace around each cell's text; empty cells add nothing,
                        // so the joined result can be shorter than six characters.
                        psw = String.valueOf(new StringBuilder(psw).append(passwordViews[i].getText().toString().trim()));
                    }
                    // The cast throws ClassCastException if the listener is another
                    // InputFinishListener type; a null listener passes the cast and requireNonNull
                    // then throws.
                    PopupFinishListener finishListener = (PopupFinishListener)listener;
                    Objects.requireNonNull(finishListener);
                    // Submission runs off the UI thread, and a new thread starts for each
                    // completed entry.
                    new Thread(new PasswordSubmitTask(finishListener, psw)).start();
                }
            }
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) { }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) { }
        });
    }
}
