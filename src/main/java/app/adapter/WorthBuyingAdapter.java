/*
 * Feeds WorthBuyingItem entries to a RecyclerView through BaseRecyclerAdapter, in cells half as
 * wide as the screen less 30dp. Binding sizes each image from its stated width and height so the
 * cell keeps the picture's aspect, shows or hides the avatar, and caps large view counts in the
 * label. Tapping a cell opens its detail page in CommonHtmlActivity, and recycled cells have their
 * Glide loads cleared.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

import app.model.WorthBuyingItem;
import app.update.AppUtils;
import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import net.solrolia.R;
import net.solrolia.ui.activity.CommonHtmlActivity;
import com.blankj.utilcode.util.ScreenUtils;

/**
 * 描述: 值得买适配器
 */
public class WorthBuyingAdapter extends BaseRecyclerAdapter
{
    public List<WorthBuyingItem> items;
    public Context context;
    public float itemWidth;
    public WorthBuyingAdapter(Context context, List<WorthBuyingItem> items)
    {
        this.context = context;
        this.items = items;
        int screenWidth = ScreenUtils.getScreenWidth();
        // Cell width is fixed at construction: e.g. a 1080 px screen where 30dp is 90 px gives
        // (1080 - 90) / 2 = 495.
        itemWidth = (screenWidth - AppUtils.dpToPx(this.context, 30.0F)) / 2;
    }
    @Override
    public int getAdapterItemCount()
    {
        // A null list counts as zero items.
        return items != null ? items.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(View view)
    {
        return new WorthBuyingHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position, boolean isItem)
    {
        WorthBuyingHolder buyingHolder = (WorthBuyingHolder) holder;
        // Width and height come as strings and equals is called on them, so they must be non-null;
        // only when both are non-empty is the cell given an explicit size.
        if(!items.get(position).imageHeight.equals("") && !items.get(position).imageWidth.equals("")) {
            // Scale maps the image's width onto the cell width and the height follows, e.g. a 990
            // x 1320 image in a 495 px cell gives scale 0.5 and height 660.
            float scale = (itemWidth + 0.0f) / Float.parseFloat(items.get(position).imageWidth);
            int height = Integer.parseInt(items.get(position).imageHeight);
            ViewGroup.LayoutParams layoutParams = buyingHolder.image.getLayoutParams();
            layoutParams.width = (int)itemWidth;
            layoutParams.height = (int)(height * scale);
            buyingHolder.image.setLayoutParams(layoutParams);
            // Glide is asked for exactly the cell's size and skips its memory cache; the else
            // branch loads at the view's own size with the same placeholder.
            Glide.with(context).load(items.get(position).imageUrl).override(layoutParams.width,layoutParams.height)
                    .skipMemoryCache(true).placeholder(R.mipmap.loading3).into(buyingHolder.image);
        } else {
            Glide.with(context).load(items.get(position).imageUrl).skipMemoryCache(true).
                    placeholder(R.mipmap.loading3).into(buyingHolder.image);
        }
        if(items.get(position).avatarFlag.equals("1")) {
            buyingHolder.avatar.setVisibility(View.VISIBLE);
        } else {
            buyingHolder.avatar.setVisibility(View.GONE);
        }
        buyingHolder.title.setText(items.get(position).title);
        buyingHolder.userName.setText(items.get(position).userName);
        // viewCount must hold an integer string; 100000 and above show as "10万+", while 99999 is
        // shown as is.
        if(Integer.parseInt(items.get(position).viewCount) > 99999) { //超过10w 转换为10W+
            buyingHolder.viewCount.setText("10万+");
        } else {
            buyingHolder.viewCount.setText(items.get(position).viewCount);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.worth_buying_gridview_item,parent,false);
        return new WorthBuyingHolder(view);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder)
    {
        WorthBuyingHolder viewHolder = (WorthBuyingHolder) holder;
        // Clearing the Glide request on recycle stops a load for an old item from landing in a
        // view now bound to another.
        super.onViewRecycled(viewHolder);
        if (viewHolder.image != null) {
            Glide.with(context).clear(viewHolder.image);
        }
    }

    public class WorthBuyingHolder extends RecyclerView.ViewHolder
    {
        public ImageView image,avatar;
        public TextView title,userName,viewCount;
        public WorthBuyingHolder(View itemView)
        {
            super(itemView);
            image = itemView.findViewById(R.id.iv_worth_buying);
            title = itemView.findViewById(R.id.tv_worth_buying);
            avatar = itemView.findViewById(R.id.iv_smallhead);
            userName = itemView.findViewById(R.id.tv_username);
            viewCount = itemView.findViewById(R.id.tv_look);
            itemView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Position is read at click time from the holder, so the listener set once in
                    // the constructor follows whatever item the cell currently shows.
                    int position = getAdapterPosition();
                    Intent intent = new Intent(context,CommonHtmlActivity.class);
                    intent.putExtra("extraUrl","https://mall.example/app/#/zdmInfo?id="+items.get(position).id);
                    context.startActivity(intent);
                }
            });
        }
    }
}
