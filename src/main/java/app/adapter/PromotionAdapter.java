/*
 * Binds each MerchantItem to a row with an avatar, a name, a record time, a level badge and a
 * merchant mark. The holder is stored in the view tag for recycled rows. The level and shopFlag
 * fields must be non-null, because equals is called on them directly, while memberFlag is checked
 * for null first.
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
import app.model.MerchantItem;

/**
 * 推广列表适配器
 */
public class PromotionAdapter extends BaseAdapter {

    public List<MerchantItem> data;
    public Context context;

    public PromotionAdapter(List<MerchantItem> data, Context context) {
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
        PromotionHolder holder = null;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_promotion, viewGroup, false);

            holder = new PromotionHolder();

            holder.avatar = view.findViewById(R.id.iv_icon);
            holder.userName = view.findViewById(R.id.tv_username);
            holder.recordTime = view.findViewById(R.id.tv_recordTime);
            holder.levelIcon = view.findViewById(R.id.iv_logo);
            holder.shopIcon = view.findViewById(R.id.iv_shangjia);
            view.setTag(holder);
        } else {
            holder = (PromotionHolder) view.getTag();
        }
        Glide.with(context).load(data.get(i).avatarUrl).into(holder.avatar);
        holder.userName.setText(data.get(i).userName);
        holder.recordTime.setText(data.get(i).recordTime);
        //推广等级
        if(data.get(i).level.equals("0")){//推广用户
            holder.levelIcon.setImageResource(R.mipmap.tuijian_icon);
        }else if(data.get(i).level.equals("1")){//消费会员
            if(data.get(i).memberFlag != null && data.get(i).memberFlag.equals("1")){
                holder.levelIcon.setImageResource(R.mipmap.huiyuan_icon);
            }else{
                holder.levelIcon.setImageResource(R.mipmap.huiyuan_icon2);
            }
        }else if(data.get(i).level.equals("2")){//社区商家
            holder.levelIcon.setImageResource(R.mipmap.shequ_icon);
        }else if(data.get(i).level.equals("3")){//区域商家
            holder.levelIcon.setImageResource(R.mipmap.quyu_icon);
        }else if(data.get(i).level.equals("4")){//社区合伙人
            holder.levelIcon.setImageResource(R.mipmap.shequ_icon1);
        }else if(data.get(i).level.equals("5")){//区域合伙人
            holder.levelIcon.setImageResource(R.mipmap.shequ_icon2);
        }
        //商家标识
        if(data.get(i).shopFlag.equals("1")){
            holder.shopIcon.setVisibility(View.VISIBLE);
        }else{
            holder.shopIcon.setVisibility(View.GONE);
        }
        //是否消费会员
        if(data.get(i).memberFlag != null && data.get(i).memberFlag.equals("1") && data.get(i).level.equals("1")){
            holder.levelIcon.setImageResource(R.mipmap.huiyuan_icon);
        }
        return view;
    }

    /**
     * Caches the row's views so recycled rows skip the lookups.
     */
    public class PromotionHolder {
        public ImageView avatar;
        public TextView userName;
        public TextView recordTime;
        public ImageView levelIcon;
        public ImageView shopIcon;
    }
}
