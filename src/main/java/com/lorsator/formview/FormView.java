/*
 * A horizontal row built in code, with no layout file: a fixed-size icon, a title that takes the
 * remaining width, and a text arrow at the end. The sizes are in dp, converted with the screen
 * density, and setIco, getTitle and setTitle reach the icon and title directly.
 */
package com.lorsator.formview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A form row: an icon, a title, and an arrow that marks it as selectable.
 */
public class FormView extends LinearLayout {

    private final ImageView imageIco;
    private final TextView textTitle;

    public FormView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // 15 dp in pixels, cut to an int; at density 2.625 this gives 39.375, stored as 39.
        int padding = (int) (15 * getResources().getDisplayMetrics().density);
        setPadding(padding, 0, padding, 0);
        imageIco = new ImageView(context);
        int size = (int) (24 * getResources().getDisplayMetrics().density);
        LayoutParams icoParams = new LayoutParams(size, size);
        // The icon's right gap is half the side padding; with 39 px padding, integer division
        // gives 19.
        icoParams.rightMargin = padding / 2;
        addView(imageIco, icoParams);
        textTitle = new TextView(context);
        textTitle.setTextSize(15);
        textTitle.setTextColor(0xFF333333);
        // Zero width with weight 1 lets the title fill the free space, which pushes the arrow to
        // the row's end.
        addView(textTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        TextView arrow = new TextView(context);
        // The arrow is a text glyph, not an image.
        arrow.setText("›");
        arrow.setTextSize(20);
        addView(arrow, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setIco(int resId) {
        imageIco.setImageResource(resId);
    }

    public String getTitle() {
        return textTitle.getText().toString();
    }

    public void setTitle(String title) {
        textTitle.setText(title);
    }
}
