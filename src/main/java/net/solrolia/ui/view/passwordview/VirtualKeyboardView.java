/*
 * Inflates a keyboard layout with a back area and a grid, and fills the grid through a
 * KeyboardAdapter with 12 keys: 1 to 9, a blank, 0 and a blank. The getters expose the grid, the
 * back layout and the key list so an owner can attach click handling; the view itself handles no
 * key press.
 */
package net.solrolia.ui.view.passwordview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.password.KeyboardAdapter;

import net.solrolia.R;

public class VirtualKeyboardView extends RelativeLayout
{
    public Context context;
    public RelativeLayout backLayout;
    public GridView gridView;
    public ArrayList<Map<String, String>> items;

    public VirtualKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // With a null parent, the root's layout attributes from the XML are not applied; addView
        // at the end gives it this layout's default params instead.
        @SuppressLint("InflateParams") View v = inflate(this.context, R.layout.layout_virtual_keyboard, null);
        items = new ArrayList<>();
        backLayout = v.findViewById(R.id.layoutBack);
        gridView = v.findViewById(R.id.gv_keybord);
        // Slots 10 and 12 get an empty name, so 0 sits between two blank keys.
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
            items.add(map);
        }
        KeyboardAdapter keyboardAdapter = new KeyboardAdapter(this.context, items);
        gridView.setAdapter(keyboardAdapter);
        addView(v);
    }

    public GridView getGridView() {
        return gridView;
    }

    public RelativeLayout getLayoutBack() {
        return backLayout;
    }

    /**
     * Returns the list itself, not a copy.
     */
    public ArrayList<Map<String, String>> getValueList() {
        return items;
    }

}
