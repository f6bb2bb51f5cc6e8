/*
 * Shows the activity_about_us layout and tints the status bar with colorPrimaryDark; it has no
 * other state or behaviour.
 */
package net.solrolia.ui.activity.mysettings;

import android.os.Bundle;

import app.base.BaseActivity;
import app.update.AppUtils;

import net.solrolia.R;

public class AboutUsActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        AppUtils.setStatusBarColor(this, getColor(R.color.colorPrimaryDark));

    }
}
