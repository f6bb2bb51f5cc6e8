/*
 * Binds goods into a two-column grid for a RecyclerView, built on a refresh-view base adapter.
 * Each cell's image height is scaled from the item's own width and height so the picture keeps its
 * aspect ratio at the fixed column width. When either size is empty, the height is reset to the
 * layout's default. Tapping a cell opens a web page for the item's id, and a recycled cell has its
 * Glide request cleared.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

import app.model.GoodsItem;
import app.update.AppUtils;
import net.solrolia.R;
import net.solrolia.ui.activity.CommonHtmlActivity;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;

/**
 * 商品适配器
 */
public class GridGoodsAdapter extends BaseRecyclerAdapter {

    public Context context;
    public List<GoodsItem> items;
    public float cellWidth; //每列宽度（两列）


    public GridGoodsAdapter(Context context, List<GoodsItem> items) {
        this.context = context;
        this.items = items;
        // Column width in pixels is the screen width minus 30dp of margins, halved. On a 1080px
        // screen at density 3, 30dp is 90px, so each column is (1080 - 90) / 2 = 495px.
        cellWidth = (ScreenUtils.getScreenWidth() - AppUtils.dpToPx(this.context, 30.0F)) / 2;
    }


    @Override
    public int getAdapterItemCount() {
        // A null list counts as empty here, but onBindViewHolder still needs a non-null list.
        return items != null ? items.size() : 0;
    }


    @Override
    public RecyclerView.ViewHolder getViewHolder(View parent) {
        // Wraps the given view without inflating it. If that view has no image, the holder takes 0
        // as the default height.
        return new GridViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position, boolean isEmpty) {

        GridViewHolder viewHolder = (GridViewHolder) holder;
        // height and width must be non-null and either empty or numeric text. Empty falls to the
        // default height, and non-numeric text makes the parse throw NumberFormatException.
        // Example: cellWidth 495 with a 750 x 1000 image gives scale 0.66 and a height of 660px.
        if (!items.get(position).height.equals("") && !items.get(position).width.equals("")) {
            float scale = (cellWidth+0.0f) / Float.parseFloat(items.get(position).width);
            int height = Integer.parseInt(items.get(position).height);
            ViewGroup.LayoutParams layoutParams = viewHolder.image.getLayoutParams();
            // The int cast truncates, so a scaled height of 659.9 becomes 659.
            layoutParams.height = (int) (height*scale);
            viewHolder.image.setLayoutParams(layoutParams);
            Glide.with(context).load(items.get(position).imageUrl).placeholder(R.mipmap.loading3).into(viewHolder.image);
        }else {
            // A recycled holder keeps the height set for its last item, so the default captured at
            // creation is restored explicitly.
            ViewGroup.LayoutParams layoutParams = viewHolder.image.getLayoutParams();
            layoutParams.height = viewHolder.defaultImageHeight;
            viewHolder.image.setLayoutParams(layoutParams);
            Glide.with(context).load(items.get(position).imageUrl).placeholder(R.mipmap.loading3).into(viewHolder.image);
        }

        viewHolder.title.setText(items.get(position).subTitle);
        viewHolder.originalPrice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        viewHolder.originalPrice.setText(items.get(position).originalPrice);

        // claimStatus must be non-null. Only "0" shows the VIP price; every other value shows the
        // supply price.
        if (items.get(position).claimStatus.equals("0")) { //vip商品
            viewHolder.priceType.setText("VIP会员价");
            viewHolder.price.setText(items.get(position).membershipPrice);

        } else { // 产地直供商品
            viewHolder.priceType.setText("产地直供价");
            viewHolder.price.setText(items.get(position).adoptPrice);

        }

    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isContentView) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_goods_gridview_item, parent, false);
        return new GridViewHolder(v);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        GridViewHolder vh= (GridViewHolder) holder;
        super.onViewRecycled(vh);
        // Clearing the Glide request releases the image and stops a pending load from landing in
        // this view after it is rebound.
        if (vh.image != null) {
            Glide.with(context).clear(vh.image);
        }
    }

    public class GridViewHolder extends RecyclerView.ViewHolder {

        public ImageView image;
        public TextView title;
        public TextView price;
        public TextView originalPrice;

        public TextView priceType;
        public int defaultImageHeight;

        public GridViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.iv_goods);
            // Read before any bind changes it, so it holds the height from the inflated layout, or
            // 0 when there is no image view.
            defaultImageHeight = image != null ? image.getLayoutParams().height : 0;
            title = (TextView) itemView.findViewById(R.id.tv_goods);
            price = (TextView) itemView.findViewById(R.id.tv_price);
            originalPrice = (TextView) itemView.findViewById(R.id.tv_price2);

            priceType = (TextView) itemView.findViewById(R.id.tv_price_type);
            TextView textView = (TextView) itemView.findViewById(R.id.tv_price3);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // getAdapterPosition returns NO_POSITION (-1) while the holder is detached
                        // or its data is changing. On an ArrayList, get(-1) then throws an
                        // IndexOutOfBoundsException subclass, which is caught here, so the tap
                        // does nothing.
                        int position = getAdapterPosition();
                        Intent descIntent = new Intent(context, CommonHtmlActivity.class);
                        // The item id is appended to the page address passed to CommonHtmlActivity
                        // under extraUrl.
                        descIntent.putExtra("extraUrl", "https://shop.example/app/#/?id=" + items.get(position).id);
                        ActivityUtils.startActivity(descIntent);
                    }catch (IndexOutOfBoundsException e) {
                        e.printStackTrace();
                    }

                }
            });
        }
    }



}
