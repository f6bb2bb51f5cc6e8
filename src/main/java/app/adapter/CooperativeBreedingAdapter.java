/*
 * Binds cooperative-breeding items into RecyclerView cards that show an image, title, description,
 * cycle length, price and participant count. Tapping a card opens the item's page in
 * CommonHtmlActivity. onCreateViewHolder inflates a new card and getViewHolder wraps an existing
 * root view, and both produce a CooperativeViewHolder. That holder's click handler looks up the
 * item by its current adapter position.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

import net.solrolia.R;
import net.solrolia.ui.activity.CommonHtmlActivity;
import net.solrolia.ui.view.CustomRoundAngleImageView;
import app.model.CooperativeBreedingItem;
import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;

public class CooperativeBreedingAdapter extends BaseRecyclerAdapter {
    public List<CooperativeBreedingItem> items;
    public Context context;
    public CooperativeBreedingAdapter(Context context, List<CooperativeBreedingItem> it){
        this.context = context;
        items = it;
    }

    @Override
    public int getAdapterItemCount() {
        // A null list counts as empty, so the view shows no items.
        return items != null? items.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cooperative_breeding,
                parent, false);
        return new CooperativeViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(View root) {
        return new CooperativeViewHolder(root);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, boolean isItem) {
        CooperativeViewHolder myholder = (CooperativeViewHolder) holder;
        myholder.title.setText(items.get(position).title);
        myholder.description.setText(items.get(position).description);
        // Glide caches the image on disk and scales it to fit within 750 by 750 before it is
        // shown.
        Glide.with(context).load(items.get(position).imageUrl).diskCacheStrategy(DiskCacheStrategy.ALL).
                override(750, 750).fitCenter().into(myholder.image);
        // The cycle length in days sits between a fixed prefix label and a unit suffix.
        myholder.days.setText(new StringBuilder("养殖周期").append(items.get(position).days).append("天").toString());
        myholder.subtitle.setText(items.get(position).price);
        // Counts above 99999 show a fixed capped label, so "120000" shows the cap while "99999"
        // shows the number itself with the suffix; participants must parse as an int or parseInt
        // throws.
        if (Integer.parseInt(items.get(position).participants) > 99999){
            myholder.participants.setText("10万+人参与");
        }else {
            myholder.participants.setText(items.get(position).participants + "人参与");
        }
    }


    public class CooperativeViewHolder extends RecyclerView.ViewHolder{
        public CustomRoundAngleImageView image;
        public TextView title;
        public TextView description;
        public TextView days;
        public TextView subtitle;
        public TextView participants;
        public CooperativeViewHolder(View v) {
            super(v);
            image = v.findViewById(R.id.iv_img);
            title = v.findViewById(R.id.tv_title);
            description = v.findViewById(R.id.tv_desc);
            days = v. findViewById(R.id.tv_days);
            subtitle = v.findViewById(R.id.tv_money);
            participants = v.findViewById(R.id.tv_account);
            // The listener is attached once per holder and reads getAdapterPosition at click time,
            // so it opens the item the holder currently shows.
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    Intent intent = new Intent(context, CommonHtmlActivity.class);
                    intent.putExtra("extraUrl", "https://mall.example/app/#/CooperativeFarming?id=" + items.get(position).id);
                    context.startActivity(intent);
                }
            });
        }
    }
}
