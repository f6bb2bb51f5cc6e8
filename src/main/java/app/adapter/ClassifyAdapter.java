/*
 * Binds each GoodsItem to a list row. It loads the image with Glide, shows the subtitle, picks a
 * VIP or supply price with its label, toggles a flash-sale badge and formats the payment count. A
 * new row inflates the layout and stores a ClassifyHolder in its tag, while a reused row reads
 * that holder back. Because of this reuse, every field is set again on each call.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

import net.solrolia.R;
import app.model.GoodsItem;

/**
 * 分类的ListView适配器
 */
public class ClassifyAdapter extends BaseAdapter {

    public List<GoodsItem> data;
    public Context context;

    public ClassifyAdapter(List<GoodsItem> data, Context context) {
        this.data = data;
        this.context = context;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ClassifyHolder holder = null;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_classify_list, viewGroup, false);

            holder = new ClassifyHolder();

            holder.icon = view.findViewById(R.id.iv_icon);
            holder.title = view.findViewById(R.id.tv_title);
            holder.price = view.findViewById(R.id.tv_price);
            TextView unitView = view.findViewById(R.id.tv_unit);
            holder.salesCount = view.findViewById(R.id.tv_sale);
            holder.priceLabel = view.findViewById(R.id.tv_price_type);
            holder.qgIcon = view.findViewById(R.id.qg_icon);

            view.setTag(holder);
        } else {
            holder = (ClassifyHolder) view.getTag();
        }
        //字段赋值
        Glide.with(context).load(data.get(i).imageUrl).into(holder.icon);
        holder.title.setText(data.get(i).subTitle);
        // claimStatus "0" selects the VIP label and price. A null or any other value falls to the
        // supply price.
        if(data.get(i).claimStatus!=null&&data.get(i).claimStatus.equals("0")){//是会员
            holder.priceLabel.setText("VIP会员价");
            holder.price.setText(data.get(i).membershipPrice);
        }else{
            holder.priceLabel.setText("产地直供价");
            holder.price.setText(data.get(i).adoptPrice);
        }

        // Only the exact string "0" shows the badge. A null or any other value hides it, which
        // also clears a badge left on a recycled row.
        if(data.get(i).seckillFlag != null && data.get(i).seckillFlag.equals("0")){//是否秒杀
            holder.qgIcon.setVisibility(View.VISIBLE);
        }else{
            holder.qgIcon.setVisibility(View.GONE);
        }
        // sale must be an integer string. A null or non-numeric value throws
        // NumberFormatException here.
        int purchases = Integer.parseInt(data.get(i).sale);
        // From 10000 up, the count is shown in units of 万 with one decimal: 12345 becomes 1.2345,
        // formatted as "1.2". String.format uses the default locale, so the decimal mark follows
        // the device setting.
        if(purchases >= 10000){
            double p = purchases/10000d;
            holder.salesCount.setText(String.format("%.1f", p)+"万人付款");
        }else{
            // Below 10000 the original string is shown as it is, not the parsed number.
            holder.salesCount.setText(data.get(i).sale+"人付款");
        }
        return view;
    }
    /**
     * Keeps the row's views so a recycled row skips findViewById.
     */
    public class ClassifyHolder {
        public ImageView icon;
        public ImageView qgIcon;
        public TextView title;
        public TextView price;
        public TextView priceLabel;
        public TextView salesCount;//付款人数
    }
}
