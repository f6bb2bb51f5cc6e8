/*
 * Dismisses the owning StrategyPopup when its button is tapped, and changes nothing else.
 */
package app.popup;

import android.view.View;

public class StrategyCloseListener implements View.OnClickListener {
    public final StrategyPopup popup;

    public StrategyCloseListener(StrategyPopup strategyPopup) {
        popup = strategyPopup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
    }
}
