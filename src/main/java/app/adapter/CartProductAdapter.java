/*
 * Adapts one store's cart products into rows of the nested list that CartStoreAdapter places
 * inside each store row. A row's checkbox flips its entry in checked, which then sets this store's
 * entry in the outer adapter's checkedStates and the screen's select-all box. A quantity change is
 * sent to the cart API and followed by a total refresh. Tapping the spec area fetches the
 * product's SKUs and, through a main-thread Handler, opens a StandardPopup for that row. Host
 * calls go to the CartFragment when cartType is "1" and to the CartActivity otherwise, so the
 * matching one must be non-null.
 */
package app.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.solrolia.R;
import net.solrolia.ui.activity.CartActivity;
import net.solrolia.ui.activity.CommonHtmlActivity;
import net.solrolia.ui.fragment.CartFragment;
import net.solrolia.ui.view.AmountView;
import app.api.ApiService;
import app.update.ApiClient;
import app.update.ResultCallback;
import app.model.CartProduct;
import app.model.SkuItem;
import app.popup.StandardPopup;

public class CartProductAdapter extends BaseAdapter {

    /**
     * Rows of one store; checked is sized from this list at construction, so both lists must keep
     * the same length and index order.
     */
    public List<CartProduct> products;
    public CartFragment fragment;
    public CartActivity activity;
    public String cartType = "";
    /**
     * image, spec, pro and position2 record the row whose spec area was tapped last; handler reads
     * them when the SKU response arrives, so a second tap before then makes the popup use the
     * later row.
     */
    public String image = "";
    public String spec = "";
    public CartProduct pro;
    public int position2 = 0;
    /**
     * One flag per row, all false at start; CartStoreAdapter overwrites every flag when its store
     * box is toggled.
     */
    public final List<Boolean> checked = new ArrayList<>();//保存内层选中状态checked
    public final List<Boolean> cCheckedStates = checked;//CartFragment's name for checked
    public List<SkuItem> list = null;
    /**
     * Index of this store in the outer adapter, used to write this store's entry in
     * adapter.checkedStates.
     */
    public int position;
    public StandardPopup pop = null;
    public CartStoreAdapter adapter = null;
    public ApiService cartManager = ApiService.getInstance();

    public CartProductAdapter() {
    }

    public CartProductAdapter(CartStoreAdapter adapter, List<CartProduct> products, CartFragment fragment,
                              CartActivity activity, String cartType, int position){
        this.products = products;
        this.cartType = cartType;
        this.fragment = fragment;
        this.activity = activity;
        this.adapter = adapter;
        this.position = position;

        // Adds one false per product so every row starts unchecked; an empty product list gives an
        // empty checked list and no rows.
        for (int i = 0; i < products.size(); i++) {
            checked.add(false);   //默认为不选择
        }
    }

    @Override
    public int getCount() {
        return products.size();
    }

    @Override
    public Object getItem(int position) {
        return products.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Row views are recycled: child views are looked up once, on first inflation, and cached
        // as the view's tag for later binds.
        ProductViewHolder viewHolder = null;
        if (convertView == null) {
            if (cartType.equals("1")){
                convertView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.item_product_listview, parent, false);
            }else {
                convertView = LayoutInflater.from(activity).inflate(R.layout.item_product_listview, parent, false);
            }
            viewHolder = new ProductViewHolder();
            viewHolder.image = (ImageView) convertView.findViewById(R.id.iv_img);
            viewHolder.name = (TextView) convertView.findViewById(R.id.tv_title);
            viewHolder.spec = (TextView) convertView.findViewById(R.id.tv_guige);
            viewHolder.price = (TextView) convertView.findViewById(R.id.tv_money);
            viewHolder.amountView = (AmountView) convertView.findViewById(R.id.amount_view);
            viewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.checkbox_dian);
            viewHolder.specLayout = (LinearLayout) convertView.findViewById(R.id.ll_guige);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ProductViewHolder) convertView.getTag();
        }

        if (cartType.equals("1")){
            Glide.with(fragment).load(products.get(position).imageUrl).into(viewHolder.image); // 网络加载图片
        }else {
            Glide.with(activity).load(products.get(position).imageUrl).into(viewHolder.image); // 网络加载图片
        }
        viewHolder.name.setText(products.get(position).name);
        viewHolder.spec.setText(products.get(position).skuName);
        // The listener is replaced on each bind because a recycled row view may now show a
        // different product; it captures this bind's position.
        viewHolder.amountView.setOnAmountChangeListener(new AmountView.OnAmountChangeListener() {
            @Override
            public void onAmountChanged(View view, int amount) {
                // The product's quantity is stored as a string before the update call and before
                // the total is refreshed; the update is passed a null callback, so its result is
                // not waited for.
                products.get(position).quantity = "" + amount;

                if (cartType.equals("1")){
                    cartManager.updateCartItem(fragment.getActivity(), products.get(position).cartId, products.get(position).skuId,
                            "" + amount, products.get(position).skuCode, products.get(position).price, null);

                    fragment.refreshTotal();
                }else {
                    cartManager.updateCartItem(activity, products.get(position).cartId, products.get(position).skuId,
                            "" + amount, products.get(position).skuCode, products.get(position).price, null);

                    activity.refreshTotal();
                }
            }
        });
        viewHolder.amountView.setAmountCount(products.get(position).quantity);

        // Price is a numeric string shown with two decimals, e.g. "12.5" becomes "12.50"; a
        // non-numeric price makes parseDouble throw.
        Double db = Double.parseDouble(products.get(position).price);
        viewHolder.price.setText(String.format("%.2f", db));

        // Binding from checked rather than from the view keeps a recycled row from showing another
        // row's box state.
        viewHolder.checkBox.setChecked(checked.get(position));

        final ProductViewHolder finalViewHolder = viewHolder;
        viewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips this row's flag, then derives the store flag, which is true only when no
                // row in this store is false. E.g. three rows with two checked: tapping the third
                // leaves no false, so the store entry becomes true.
                checked.set(position, !checked.get(position));
                if (cartType.equals("1")){
                    if (checked.contains(false)){
                        adapter.checkedStates.set(CartProductAdapter.this.position, false);
                        fragment.checkbox_all.setChecked(false);
                    }else {
                        adapter.checkedStates.set(CartProductAdapter.this.position, true);
                    }

                    // Select-all follows the stores: it is checked only when every store entry is
                    // true.
                    if (adapter.checkedStates.contains(false)){
                        fragment.checkbox_all.setChecked(false);
                    }else {
                        fragment.checkbox_all.setChecked(true);
                    }

                    // Rewrites this row's amount control from the stored quantity before the
                    // totals are refreshed.
                    finalViewHolder.amountView.setAmountCount(products.get(position).quantity);

                    fragment.refreshTotal();
                }else {
                    if (checked.contains(false)){
                        adapter.checkedStates.set(CartProductAdapter.this.position, false);
                        activity.checkbox_all.setChecked(false);
                    }else {
                        adapter.checkedStates.set(CartProductAdapter.this.position, true);
                    }

                    if (adapter.checkedStates.contains(false)){
                        activity.checkbox_all.setChecked(false);
                    }else {
                        activity.checkbox_all.setChecked(true);
                    }

                    finalViewHolder.amountView.setAmountCount(products.get(position).quantity);

                    activity.refreshTotal();
                }

                // Redraws the store rows so the store checkbox shows the value just derived; the
                // store adapter sets this adapter on its nested list again while binding.
                adapter.notifyDataSetChanged();
            }
        });

        // Tapping the image opens the product page in CommonHtmlActivity, with the product id
        // appended to the page address.
        viewHolder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cartType.equals("1")) {
                    Intent intent = new Intent(fragment.getActivity(), CommonHtmlActivity.class);
                    intent.putExtra("extraUrl", "https://mall.example/app/#/?id=" +
                            products.get(position).productId);
                    fragment.getActivity().startActivity(intent);
                } else {
                    Intent intent = new Intent(activity, CommonHtmlActivity.class);
                    intent.putExtra("extraUrl", "https://mall.example/app/#/?id=" +
                            products.get(position).productId);
                    activity.startActivity(intent);
                }
            }
        });

        viewHolder.specLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records the tapped row before the request, because the response arrives later
                // and carries only SKU data.
                image = products.get(position).imageUrl;
                spec = products.get(position).skuName;
                pro = products.get(position);
                position2 = position;

                Map<String, String> params = new HashMap<>();
                params.put("productId", products.get(position).productId);
                // Requests the product's SKU list; onSuccess hands the JSON to handler as message
                // code 1 so the popup is built on the main thread, while onFailure does nothing.
                ApiClient.request(host(), "https://mall.example/api/app/CartItem/getProductSku", params,
                        false, new ResultCallback() {
                    @Override
                    public void onSuccess(JSONObject data) {
                        Message message = new Message();
                        message.obj = data;
                        message.what = 1;
                        handler.sendMessage(message);
                    }

                    @Override
                    public void onFailure(int errorCode) {

                    }
                });
            }
        });

        return convertView;
    }
    //规格数据返回后弹出规格选择窗口
    public Handler handler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only message code 1 is handled. list is replaced, not cleared, so a popup already
            // holding the old list keeps it.
            if (msg.what == 1) {
                list = new ArrayList<>();
                JSONObject postdata = (JSONObject) msg.obj;
                JSONArray ja = postdata.getJSONArray("data");
                // Each element of the data array becomes one SkuItem; an empty array yields an
                // empty list and the popup still opens.
                if (ja.size() > 0){
                    for (int i = 0; i < ja.size(); i++){
                        JSONObject jo = ja.getJSONObject(i);
                        SkuItem item = new SkuItem();
                        item.price = jo.getString("price");
                        item.name = jo.getString("skuName");
                        item.skuId = jo.getString("id");
                        item.skuCode = jo.getString("skuCode");
                        item.vipPrice = jo.getString("vipPrice");
                        list.add(item);
                    }
                }

                // Closes a popup left open by an earlier tap, so this adapter shows at most one
                // spec popup at a time.
                if (pop != null && pop.isShowing()){
                    pop.dismiss();
                }
                // The popup receives this adapter and the recorded row index along with the
                // recorded image, spec and product.
                pop = new StandardPopup(host(), list, image, spec, pro, CartProductAdapter.this, position2);

                //显示popWindow窗口
                View rootview = host().getWindow().getDecorView();
                if (!host().isFinishing()){//activity未销毁时弹出弹窗
                    //在底部显示
                    pop.showAtLocation(rootview, Gravity.BOTTOM,0,0);
                }
            }
        }
    };


    // The screen that shows the list: the fragment's activity for cartType "1", else CartActivity
    public Activity host() {
        return cartType.equals("1") ? fragment.getActivity() : activity;
    }

    /**
     * Holds one row's child views once they are found, so rebinding a recycled row skips
     * findViewById.
     */
    public class ProductViewHolder {
        public ImageView image;
        public TextView name;
        public TextView spec;
        public TextView price;
        public AmountView amountView;
        public LinearLayout specLayout;
        public CheckBox checkBox;
    }
}
