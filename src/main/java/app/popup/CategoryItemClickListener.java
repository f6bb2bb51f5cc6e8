/*
 * Records a tapped grid cell as the CategoryPopup's selection.
 */
package app.popup;

import android.view.View;
import android.widget.AdapterView;

public class CategoryItemClickListener implements AdapterView.OnItemClickListener {
    public final CategoryPopup popup;

    public CategoryItemClickListener(CategoryPopup categoryPopup) {
        popup = categoryPopup;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        popup.selectedIndex = position;
        // The index goes to both the popup and its adapter, then notifyDataSetChanged makes the
        // grid rebind its cells.
        popup.adapter.selectedPosition = position;
        popup.adapter.notifyDataSetChanged();
    }
}
