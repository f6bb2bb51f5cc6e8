/*
 * Lets the user pick one SKU for a cart item from a row of option buttons, and shows its price.
 * The constructor finds the option whose name equals standard, builds one RadioButton per SkuItem
 * in a FlowLayout and checks that default, which fires SelectionListener. The listener unchecks
 * the previous button and copies the chosen SKU's name, code, id and price into the shared cart
 * item. StandardConfirmListener then sends that item on.
 */
package app.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.nex3z.flowlayout.FlowLayout;

import java.util.List;

import app.adapter.CartProductAdapter;
import app.api.ApiService;
import app.model.CartProduct;
import app.model.SkuItem;
import common.util.StringUtils;
import net.solrolia.R;
import net.solrolia.application.SolroliaApplication;
import com.blankj.utilcode.util.SizeUtils;

public class StandardPopup extends PopupWindow {
    /**
     * The CartProduct reference the caller passed, edited in place on each selection.
     */
    public CartProduct selectedItem;
    public Context context;
    public CartProductAdapter adapter;
    public Button confirmButton;
    public FlowLayout flowLayout;
    public ImageView imageView;
    public TextView priceView, standardView;
    public List<SkuItem> options;
    /**
     * -1 means no button is checked yet; otherwise it is the tag, and the child index, of the
     * checked button.
     */
    public int selectedIndex = -1;
    public String imageUrl = "";
    /**
     * Stays 0 when no option name equals standard. skuList must then be non-empty, or buildOptions
     * fails on the missing child.
     */
    public int defaultIndex = 0;
    public SolroliaApplication app = SolroliaApplication.instance;
    /**
     * Index of the cart item in the adapter's product list, where the confirm listener writes it
     * back.
     */
    public int position = 0;
    public ApiService cartService = ApiService.getInstance();
    public View contentView, aboveView;

    public StandardPopup(Context context, List<SkuItem> skuList, String image,
                         String standard, CartProduct cartItem, CartProductAdapter cartProductAdapter, int index) {
        super(context);
        this.context = context;
        options = skuList;
        this.imageUrl = image;
        this.selectedItem = cartItem;
        this.adapter = cartProductAdapter;
        position = index;
        // Names are compared with equals, so if two options share a name the last matching index
        // wins. An option with a null name throws.
        for (int i = 0; i < options.size(); i++) {
            if (options.get(i).name.equals(standard)) {
                defaultIndex = i;
            }
        }
        contentView = LayoutInflater.from(context).inflate(R.layout.popup_standard, null);
        confirmButton = contentView.findViewById(R.id.btn_confirm);
        flowLayout = contentView.findViewById(R.id.fl_standard);
        imageView = contentView.findViewById(R.id.iv_standard);
        priceView = contentView.findViewById(R.id.tv_price);
        aboveView = contentView.findViewById(R.id.view_above);
        standardView = contentView.findViewById(R.id.tv_standard);
        Glide.with(this.context).load(this.imageUrl).into(imageView);
        // This needs priceView and standardView set first. Checking the default runs
        // SelectionListener, which writes to both views and overwrites the cart item's SKU fields
        // and price with the default option's values.
        buildOptions(defaultIndex);
        confirmButton.setOnClickListener(new StandardConfirmListener(this));
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setAnimationStyle(R.style.ShowPopAnimation);
        ColorDrawable dw = new ColorDrawable(0x80000000);
        setBackgroundDrawable(dw);
        setOutsideTouchable(true);
        setClippingEnabled(false);
        // Tapping above the panel closes it without confirming. The close listener checks the
        // default option again first, so cartItem goes back to the values it held when the popup
        // opened.
        aboveView.setOnClickListener(new StandardCloseListener(this));
    }

    // Keeps a single option checked and copies the chosen SKU into the cart item
    public class SelectionListener implements RadioButton.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Only checked events do any work. Unchecking the old button below fires this again
            // with false, which is ignored. For example, with button 1 selected and button 3
            // tapped, button 1 is unchecked, selectedIndex becomes 3, and option 3's values are
            // copied.
            if (isChecked) {
                // The buttons sit in a FlowLayout, not a RadioGroup, so nothing else unchecks the
                // previous one.
                if (selectedIndex != -1 && ((int) buttonView.getTag() != selectedIndex)) {
                    setItemChecked(flowLayout, selectedIndex, false);
                    selectedIndex = (int) buttonView.getTag();
                    setItemChecked(flowLayout, selectedIndex, true);
                } else if (selectedIndex == -1) {
                    selectedIndex = (int) buttonView.getTag();
                    setItemChecked(flowLayout, selectedIndex, true);
                }
                selectedItem.skuName = options.get(selectedIndex).name;
                selectedItem.skuCode = options.get(selectedIndex).skuCode;
                selectedItem.skuId = options.get(selectedIndex).skuId;
                // A vip flag of "1" picks vipPrice for both the label and the item; any other
                // value picks price. The flag must be non-null.
                if (app.vip.equals("1")) {
                    priceView.setText(options.get(selectedIndex).vipPrice);
                    selectedItem.price = options.get(selectedIndex).vipPrice;
                } else {
                    priceView.setText(options.get(selectedIndex).price);
                    selectedItem.price = options.get(selectedIndex).price;
                }
                // The label becomes the fixed prefix followed by the chosen option's name.
                StringUtils.appendAndSetText(StringUtils.newBuilder("已选："), options.get(selectedIndex).name, standardView);
            }
        }

        /**
         * position is a flowLayout child index, which equals the tag that buildOptions gave the
         * button.
         */
        public final void setItemChecked(FlowLayout flowLayout, int position, boolean checked) {
            if (flowLayout != null) {
                ((RadioButton) flowLayout.getChildAt(position)).setChecked(checked);
            }
        }
    }

    /**
     * position must be a valid index into options; its button is checked once all buttons exist.
     */
    private void buildOptions(int position) {
        // Clearing earlier buttons keeps child index i equal to option index i.
        flowLayout.removeAllViews();
        for (int i = 0; i < options.size(); i++) {
            String textName = options.get(i).name;
            RadioButton button = new RadioButton(context);
            button.setText(textName);
            button.setButtonDrawable(null);
            button.setTextColor(
                    context.getResources().getColorStateList(R.color.standard_textcolor_selector));//设置textview的颜色
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            // SelectionListener reads this tag back as the option index.
            button.setTag(i);
            button.setPadding(SizeUtils.dp2px(16.0F), SizeUtils.dp2px(8.0F),
                    SizeUtils.dp2px(16.0F), SizeUtils.dp2px(8.0F));
            button.setBackgroundResource(R.drawable.standard_bg_selector);// 选择器
            button.setOnCheckedChangeListener(new SelectionListener());//radiobutton的选择事件监听器
            flowLayout.addView(button);
        }
        // Checking here, after every button has been added, fires SelectionListener for position,
        // which becomes selectedIndex and fills the cart item.
        if (this.flowLayout != null) {
            ((RadioButton) this.flowLayout.getChildAt(position)).setChecked(true);
        }
    }
}
