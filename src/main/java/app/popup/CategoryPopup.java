/*
 * Shows a grid of PairText categories in a full-screen popup and tracks which one is selected.
 * Taps go through CategoryItemClickListener, which writes the index to this popup and to the
 * adapter. The constructor replays a tap so the initial index is applied at once. The confirm
 * button goes to the caller's listener, which can read selectedIndex, and the close image only
 * dismisses.
 */
package app.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;

import java.util.List;

import app.adapter.BillGridAdapter;
import app.model.PairText;
import net.solrolia.R;

public class CategoryPopup extends PopupWindow {
    public GridView gridView;
    public Button confirmButton;
    public ImageView closeView;
    public BillGridAdapter adapter;
    public Context context;
    public List<PairText> categories;
    public View.OnClickListener listener;
    public View contentView;
    /**
     * Index into categories of the current choice, mirrored in adapter.selectedPosition by the
     * click listener.
     */
    public int selectedIndex = 0;

    /**
     * The selectedIndex passed in is kept: the simulated click below sets it, and the adapter
     * highlight, to that same index.
     */
    public CategoryPopup(Context context, View.OnClickListener listener, List<PairText> categories, int selectedIndex) {
        super(context);
        this.listener = listener;
        this.context = context;
        this.categories = categories;
        this.selectedIndex = selectedIndex;
        contentView = LayoutInflater.from(context).inflate(R.layout.popup_choice_category, null);
        confirmButton = contentView.findViewById(R.id.btn_ok);
        closeView = contentView.findViewById(R.id.iv_close);
        gridView = contentView.findViewById(R.id.gv_type);
        adapter = new BillGridAdapter(this.categories, this.context);
        gridView.setAdapter(adapter);
        // This must be set before performItemClick below, or the replayed click would reach no
        // listener and neither index would be written.
        gridView.setOnItemClickListener(new CategoryItemClickListener(this));
        // Runs the item-click listener for selectedIndex. The view passed is a new one from the
        // adapter, not a child of the grid.
        gridView.performItemClick(adapter.getView(this.selectedIndex, null, null), this.selectedIndex, adapter.getItemId(this.selectedIndex));
        // Confirm does not dismiss the popup here, so closing after a confirm is left to the
        // caller's listener.
        confirmButton.setOnClickListener(this.listener);
        closeView.setOnClickListener(new CategoryCloseListener(this));
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setAnimationStyle(R.style.ShowPopAnimation);
        ColorDrawable dw = new ColorDrawable(0x80000000);
        setBackgroundDrawable(dw);
        setOutsideTouchable(true);
        setClippingEnabled(false);
    }
}
