/*
 * Maps taps on the keypad grid to the pay password slots of ChangePayPasswordActivity. A digit key
 * fills the next slot and shows its mask image; the key at position 11 clears the last filled
 * slot. The activity's pwdIndex, pwdTextViews, pwdImageViews and keyboardData are read and changed
 * here.
 */
package app.settings.ui;

import android.view.View;
import android.widget.AdapterView;

import net.solrolia.ui.activity.mysettings.ChangePayPasswordActivity;

/**
 * Six-digit pay password keypad; pwdIndex is the last filled slot, -1 when empty.
 */
public class ChangePayPasswordKeypadListener implements AdapterView.OnItemClickListener {
    public final ChangePayPasswordActivity activity;

    public ChangePayPasswordKeypadListener(ChangePayPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
        //0~9,撤退
        if(pos < 11 && pos != 9) {
            // At index 5 all six slots are full and further digits are ignored; index 2, for
            // example, advances to 3 and fills the fourth slot.
            if (activity.pwdIndex >= -1 && activity.pwdIndex < 5) {
                activity.pwdIndex++;
                // The digit becomes the text of a TextView that is then hidden, and the image is
                // shown in its place.
                activity.pwdTextViews[activity.pwdIndex].setText((String) activity.keyboardData.get(pos).get("name"));
                activity.pwdTextViews[activity.pwdIndex].setVisibility(View.INVISIBLE);
                activity.pwdImageViews[activity.pwdIndex].setVisibility(View.VISIBLE);
            }
        }else if(pos == 11){
            // Equivalent to pwdIndex >= 0, so delete on an empty password does nothing.
            if (activity.pwdIndex - 1 >= -1){
                activity.pwdTextViews[activity.pwdIndex].setText("");
                activity.pwdTextViews[activity.pwdIndex].setVisibility(View.VISIBLE);
                activity.pwdImageViews[activity.pwdIndex].setVisibility(View.INVISIBLE);
                activity.pwdIndex--;
            }
        }
    }
}
