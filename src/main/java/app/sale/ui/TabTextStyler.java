/*
 * Styles a tab's TextView by selection state through TabPage's onSelected and onUnselected hooks.
 * A selected tab gets the selected colour at 16 in bold. An unselected tab gets the normal colour
 * at 12 in the default typeface.
 */
package app.sale.ui;

import android.graphics.Typeface;
import android.widget.TextView;

import androidx.fragment.app.Fragment;


public class TabTextStyler extends TabPage {
    public TextView textView;
    public int normalColor;
    public int selectedColor;

    public TabTextStyler(Fragment fragment, TextView textView, int normalColor, int selectedColor) {
        super(fragment);
        // The same TextView is also stored in the inherited field tabView.
        this.tabView = textView;
        this.textView = textView;
        this.normalColor = normalColor;
        this.selectedColor = selectedColor;
    }

    //选中样式
    @Override
    public void onSelected() {
        textView.setTextColor(selectedColor);
        // setTextSize(float) uses scaled pixels, so 16 here and 12 below follow the user's
        // font-scale setting.
        textView.setTextSize(16);
        textView.setTypeface(Typeface.DEFAULT_BOLD);
    }

    //未选中样式
    @Override
    public void onUnselected() {
        textView.setTextColor(normalColor);
        textView.setTextSize(12);
        textView.setTypeface(Typeface.DEFAULT);
    }
}
