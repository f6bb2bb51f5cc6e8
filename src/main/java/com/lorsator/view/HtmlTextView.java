package com.lorsator.view;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Shows text marked up with square brackets, e.g. "[font color='#333333'][b]name[/b][/font]",
 * as the HTML it stands for.
 */
public class HtmlTextView extends TextView {

    public HtmlTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        String markup = text == null ? "" : text.toString().replace('[', '<').replace(']', '>');
        super.setText(Html.fromHtml(markup, Html.FROM_HTML_MODE_LEGACY), type);
    }
}
