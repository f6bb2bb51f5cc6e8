/*
 * Full-screen popup that shows the given map of gift lists. It inflates the gift layout and binds
 * the map to a RecyclerView through GiftPopupAdapter with a ScaleLayoutManager. A
 * GiftPopupDismissListener on the close icon dismisses it.
 */
package app.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.leochuan.ScaleLayoutManager;

import java.util.List;
import java.util.Map;

import app.adapter.GiftPopupAdapter;
import app.model.ListTextModel;
import net.solrolia.R;

public class GiftPopup extends PopupWindow {

    public View contentView;

    public ImageView closeView;
    public RecyclerView recycler;
    public GiftPopupAdapter adapter;

    public Map<String, List<ListTextModel>> giftMap;
    public View.OnClickListener clickListener;
    public Context context;


    public GiftPopup(Context context, Map<String, List<ListTextModel>> map) {
        super(context);

        this.clickListener = clickListener;
        this.giftMap = map;
        this.context = context;

        contentView = LayoutInflater.from(context).inflate(R.layout.popup_gift_next, null);

        closeView = contentView.findViewById(R.id.iv_close);
        recycler = contentView.findViewById(R.id.recycler);

        // The adapter receives the same map object, so later changes to the map are seen only
        // after the adapter is told about them.
        adapter = new GiftPopupAdapter(this.context, this.giftMap);

        recycler.setLayoutManager(new ScaleLayoutManager(this.context, 0));
        recycler.setAdapter(adapter);

        closeView.setOnClickListener(new GiftPopupDismissListener(this));

        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        // The window is neither focusable nor outside-touchable, so it takes no key input and
        // outside touches do not close it; the close icon is the way out this class sets up.
        setFocusable(false);
        setAnimationStyle(R.style.ShowPopAnimation);
        // Integer.MIN_VALUE read as an ARGB colour is 0x80000000, which is black at about half
        // alpha and dims what lies under the window.
        setBackgroundDrawable(new ColorDrawable(Integer.MIN_VALUE));
        setOutsideTouchable(false);
        // With clipping off, the window may extend past the screen edges instead of being cut to
        // them.
        setClippingEnabled(false);
    }
}
