/*
 * Handles keypad taps on the pay password setting screen, filling up to six slots on the activity.
 * selectedIndex marks the last filled slot and is -1 when nothing is entered; passViews hold the
 * digits and passImages show the mask. Digit keys fill the next slot, and position 11 clears the
 * last one.
 */
package app.settings.ui;

import android.view.View;
import android.widget.AdapterView;

import net.solrolia.ui.activity.mysettings.SettingsPayPasswordActivity;

public class SettingsPayPasswordKeypadListener implements AdapterView.OnItemClickListener {
    public final SettingsPayPasswordActivity activity;

    public SettingsPayPasswordKeypadListener(SettingsPayPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
        //0~9,撤退
        if(pos < 11 && pos != 9) {
            // Index 4 advances to 5, filling the sixth and last slot; at 5 further digits are
            // dropped.
            if (activity.selectedIndex >= -1 && activity.selectedIndex < 5) {
                activity.selectedIndex++;
                activity.passViews[activity.selectedIndex].setText((String) activity.valueList.get(pos).get("name"));
                activity.passViews[activity.selectedIndex].setVisibility(View.INVISIBLE);
                activity.passImages[activity.selectedIndex].setVisibility(View.VISIBLE);
            }
        }else if(pos == 11){
            // Same as selectedIndex >= 0, so delete on an empty entry is ignored.
            if (activity.selectedIndex - 1 >= -1){
                activity.passViews[activity.selectedIndex].setText("");
                activity.passViews[activity.selectedIndex].setVisibility(View.VISIBLE);
                activity.passImages[activity.selectedIndex].setVisibility(View.INVISIBLE);
                activity.selectedIndex--;
            }
        }
    }
}
