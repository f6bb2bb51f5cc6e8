/*
 * Turns number-pad taps into input on a PasswordView by moving its shared inputCursor across six
 * slots, where -1 means no digit has been entered.
 */
package app.password;

import android.view.View;
import android.widget.AdapterView;

import net.solrolia.ui.view.passwordview.PasswordView;

public class KeyboardItemClickListener implements AdapterView.OnItemClickListener {

    public final PasswordView passwordView;

    public KeyboardItemClickListener(PasswordView passwordView) {
        this.passwordView = passwordView;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Positions below 11, other than 9, are digit keys. The cursor advances before it writes,
        // so slots 0 to 5 fill in turn and a seventh digit is ignored. Each filled slot hides its
        // text and shows a mask image in its place.
        if (position < 11 && position != 9) {
            if (passwordView.inputCursor >= -1 && passwordView.inputCursor < 5) {
                passwordView.inputCursor += 1;
                passwordView.passwordViews[passwordView.inputCursor].setText(passwordView.keyboardItems.get(position).get("name"));
                passwordView.passwordViews[passwordView.inputCursor].setVisibility(View.INVISIBLE);
                passwordView.passwordImages[passwordView.inputCursor].setVisibility(View.VISIBLE);
            }
        } else if (position == 11) {
            // Delete clears the slot at the cursor and then steps back. At -1 the check fails, so
            // deleting when nothing is entered does nothing. For example, with the cursor at 2,
            // slot 2 is cleared and the cursor becomes 1.
            if ((passwordView.inputCursor - 1) >= -1) {
                passwordView.passwordViews[passwordView.inputCursor].setText("");
                passwordView.passwordViews[passwordView.inputCursor].setVisibility(View.VISIBLE);
                passwordView.passwordImages[passwordView.inputCursor].setVisibility(View.INVISIBLE);
                passwordView.inputCursor -= 1;
            }
        }
    }
}
