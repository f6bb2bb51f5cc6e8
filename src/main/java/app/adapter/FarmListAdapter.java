/*
 * Shows the user's farm items in a ListView, each row with image, product name, progress bar,
 * notice and timing text, plus three click targets. How progress and texts are worked out depends
 * on the adapter-wide type, each item's inviteFarm flag and, for new users, the helpCount and
 * targetCount shared by all rows. Tapping the row opens the detail page, the query button hands
 * off to FarmQueryClickListener, and the speed button shares an invite link through JsBridge. The
 * public fields are read directly by FarmQueryClickListener and the popup callbacks it creates.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;

import java.util.List;
import java.util.Locale;

import app.api.JsBridge;
import app.model.FarmItem;
import app.update.AppUtils;
import net.solrolia.R;
import net.solrolia.application.SolroliaApplication;
import net.solrolia.ui.activity.CommonHtmlActivity;

/**
 * 描述:    我的农场列表适配器
 */
public class FarmListAdapter extends BaseAdapter
{
    public List<FarmItem> farms;
    public Context context;
    public JsBridge shareHelper;
    public SolroliaApplication app;
    /**
     * Invite counts for the whole list, kept as strings and parsed only when a row needs them.
     */
    public String helpCount ="";
    public String targetCount ="";
    /**
     * "3" switches every row to the recommend-based layout; any other value uses the day-based
     * one.
     */
    public String type = "";
    public boolean newUserFlag = false;

    public FarmListAdapter(List<FarmItem> farms, Context context,String helpCount,String targetCount,
                           boolean newUserFlag,String type)
    {
        this.farms = farms;
        this.context = context;
        this.helpCount = helpCount;
        this.targetCount = targetCount;
        this.newUserFlag = newUserFlag;
        shareHelper = new JsBridge(context);
        app = SolroliaApplication.instance;
        this.type = type;
    }

    @Override
    public int getCount()
    {
        return farms.size();
    }

    @Override
    public Object getItem(int position)
    {
        return null;
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        FarmItemHolder holder;
        if(convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_myfarm_list,parent,false);
            holder = new FarmItemHolder();
            holder.rootLayout = convertView.findViewById(R.id.rl_farmlist);
            holder.image = convertView.findViewById(R.id.iv_image);
            holder.name = convertView.findViewById(R.id.tv_productName);
            holder.queryButton = convertView.findViewById(R.id.btn_query);
            holder.speedButton = convertView.findViewById(R.id.btn_jiasu);
            holder.recentTime = convertView.findViewById(R.id.tv_recent_time);
            holder.progress = convertView.findViewById(R.id.pb_progress);
            holder.notice = convertView.findViewById(R.id.tv_showNotice);
            // Keeps the layout's original notice text in the tag so rows that leave the new-user
            // invite case can restore it.
            holder.notice.setTag(holder.notice.getText());
            holder.recentIcon = convertView.findViewById(R.id.iv_recent);
            convertView.setTag(holder);
        } else {
            holder = (FarmItemHolder) convertView.getTag();
        }
        Glide.with(context).load(farms.get(position).imageUrl).into(holder.image);
        holder.name.setText(farms.get(position).productName);
        // totalDays and remainDays must hold integer strings, or parseInt throws; a null waitDays
        // counts as 0 extra days.
        int totalDay = Integer.parseInt(farms.get(position).totalDays);
        int remainDay = Integer.parseInt(farms.get(position).remainDays);
        int extraDay = farms.get(position).waitDays == null ? 0 : Integer.parseInt(farms.get(position).waitDays);
        // The ratio is rounded to two decimals through a US-locale string so the decimal point
        // parses back; e.g. 20 total and 15 remaining days give 5/20 = 0.25, shown as 25.
        Double currentProgress = Double.valueOf(String.format(Locale.US,"%.2f",(totalDay - remainDay)*1.0/totalDay));
        if(type.equals("3")) {
            holder.speedButton.setText("立即推荐");
            holder.recentIcon.setImageResource(R.mipmap.recent_person);
            if(farms.get(position).inviteFarm) { //按推荐人数计算进度
                // For invite farms the day variables are reused as counts: the item's targetCount
                // becomes the total and the adapter's helpCount the amount done, e.g. 1 of 4 gives
                // 0.25, so 25.
                totalDay = Integer.parseInt(farms.get(position).targetCount);
                remainDay = Integer.parseInt(helpCount);
                currentProgress = Double.valueOf(String.format(Locale.US,"%.2f",remainDay*1.0/totalDay));
                holder.notice.setText(farms.get(position).notice);
                holder.recentTime.setText(farms.get(position).timeText);
                if(farms.get(position).status.equals("2")) { //可提货,显示去提货
                    holder.queryButton.setText("去提货");
                } else {
                    holder.queryButton.setText("查看详情");
                }
            } else {
                holder.notice.setText("*推荐新用户可减1天");
                holder.recentTime.setText("剩余" + remainDay + "天成熟");
                holder.queryButton.setText("查看详情");
            }
            // When the amount done passes the total, as with 5 helpers against a target of 4, the
            // bar is pinned at 100 instead of the ratio.
            if(totalDay < remainDay) { //进度超过100%时按100%显示
                holder.progress.setProgress(100);
            } else {
                holder.progress.setProgress((int) (currentProgress * 100));
            }
        } else {
            // With no days left the notice and speed button are hidden, the text shows waitDays
            // instead, and the query button sits 15dp from the right edge; the other branch
            // restores all three and uses 95dp, since recycled rows move between both states.
            if(remainDay == 0) { //加速已完成
                holder.notice.setVisibility(View.GONE);
                holder.progress.setProgress(100);
                holder.speedButton.setVisibility(View.GONE);
                holder.recentTime.setText("加速已完成，请耐心等待"+extraDay+"天");
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.queryButton.getLayoutParams();
                params.rightMargin = AppUtils.dpToPx(context,15.0F);
                holder.queryButton.setLayoutParams(params);
            } else {
                holder.notice.setVisibility(View.VISIBLE);
                holder.progress.setProgress((int) (currentProgress * 100));
                holder.speedButton.setVisibility(View.VISIBLE);
                holder.recentTime.setText("剩余" + remainDay + "天成熟");
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.queryButton.getLayoutParams();
                params.rightMargin = AppUtils.dpToPx(context,95.0F);
                holder.queryButton.setLayoutParams(params);
            }
            if(newUserFlag) {
                // Only the first row, and only when it is an invite farm, gets the newcomer target
                // text; with helpCount 1 and targetCount 3 the time text says 2 people are still
                // missing.
                if(position == 0 && farms.get(position).inviteFarm) { //推荐新用户农场
                    holder.notice.setText(new StringBuilder().append("*推荐").append(targetCount).append("名新人可提").toString());
                    holder.recentIcon.setImageResource(R.mipmap.recent_person);
                    // With no helpCount the time text keeps the remaining-days value set above.
                    if(helpCount != null && helpCount.length() != 0) {
                        if(Integer.parseInt(helpCount) < Integer.parseInt(targetCount)) {
                            holder.recentTime.setText(new StringBuilder().append("还差").append(Integer.parseInt(targetCount) - Integer.parseInt(helpCount)).append("人达标").toString());
                        } else {
                            holder.recentTime.setText("恭喜您已达标");
                        }
                    }
                } else {
                    // Restores the notice text saved in the tag, undoing invite text a recycled
                    // first row may still carry.
                    holder.notice.setText((CharSequence) holder.notice.getTag());
                    holder.recentIcon.setImageResource(R.mipmap.recent_time);
                }
            }
        }
        // Listeners are set again on every bind so they use this call's position; a recycled row
        // would otherwise act on the farm it showed before.
        holder.rootLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(context,CommonHtmlActivity.class);
                intent.putExtra("extraUrl","https://mall.example/app/#/qdDetil?id="+farms.get(position).detailId);
                context.startActivity(intent);
            }
        });
        holder.queryButton.setOnClickListener(new FarmQueryClickListener(this, position));
        holder.speedButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("title",farms.get(position).productName);
                jsonObject.put("content","新人注册，立送100元购物券");
                // The share link carries the app's userId and the farm's clId;
                // JsBridge.shareActive receives the whole payload as one JSON string.
                jsonObject.put("activeUrl", "https://mall.example/app/#/Share?userId="+app.userId+"&clId="+farms.get(position).clId);
                jsonObject.put("iconUrl", farms.get(position).imageUrl);
                shareHelper.shareActive(jsonObject.toJSONString());
            }
        });
        return convertView;
    }

    /**
     * Holds the row's child views, created once per inflated row and read back from the view's
     * tag.
     */
    public class FarmItemHolder
    {
        public ImageView image,recentIcon;
        public TextView name,recentTime,notice;
        public Button queryButton,speedButton;
        public ProgressBar progress;
        public RelativeLayout rootLayout;
    }
}
