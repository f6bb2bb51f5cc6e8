/*
 * Shows one row per group of promotion cards, where groups maps a key to that group's cards and
 * each row displays one card at a time. The constructor fills groupKeys, currentCards and
 * pageIndexes in the map's key order with each group's first card and page 0, and onBindViewHolder
 * draws each row from currentCards and pageIndexes. Tapping the next area cycles a row's page. The
 * share button acts on the shown card's remark: "1" shares through JsBridge, while "0" and "2"
 * post a turn-off request and drop the card, its row or the whole popup, with "2" also opening the
 * wallet.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.api.ApiService;
import app.api.JsBridge;
import app.model.ListTextModel;
import app.update.ApiClient;
import app.update.AppUtils;
import com.blankj.utilcode.util.ActivityUtils;
import net.solrolia.R;
import net.solrolia.application.SolroliaApplication;
import net.solrolia.ui.activity.myservice.MyWalletActivity;
import common.util.StringUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * One row per group key. currentCards, pageIndexes and groupKeys are parallel lists indexed by row
 * position, and getItemCount reads groups, so removing a row must shrink groups, currentCards and
 * pageIndexes together.
 */
public class GiftPopupAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * Each row finds its group again through the shown card's subtitle, so every card's subtitle
     * must equal the key of the group that holds it.
     */
    public Map<String, List<ListTextModel>> groups;
    public List<String> groupKeys = new ArrayList<>();

    /**
     * The card currently shown in each row, taken from that row's group list at the row's page
     * index.
     */
    public List<ListTextModel> currentCards;
    public List<Integer> pageIndexes = new ArrayList<>();

    /**
     * This is replaced on every bind of a row that has items, so it refers only to the inner grid
     * adapter of the most recently bound row.
     */
    public GiftAmountAdapter innerAdapter;

    public SolroliaApplication app = SolroliaApplication.instance;
    public ApiService apiClient = ApiService.getInstance();
    public JsBridge shareBridge;

    public GiftPopupAdapter(Context context, Map<String, List<ListTextModel>> groups) {
        this.context = context;
        this.groups = groups;
        currentCards = new ArrayList<>();
        shareBridge = new JsBridge(context);

        groupKeys.clear();
        for (String key : groups.keySet()) {
            groupKeys.add(key);
            // get(0) requires every group list to be non-empty when the adapter is built.
            currentCards.add(groups.get(key).get(0));// 默认显示第一页数据
        }
        for (int i = 0; i < groupKeys.size(); i++) {
            pageIndexes.add(0);
            List<ListTextModel> groupCards = groups.get(groupKeys.get(i));
            groupCards.size();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.popup_gift_child, parent, false);
        return new GiftPopupViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        GiftPopupViewHolder viewHolder = (GiftPopupViewHolder) holder;
        // 给该组数据指定数据集合
        List<ListTextModel> cardList = groups.get(currentCards.get(position).subtitle);

        viewHolder.timeText.setText(currentCards.get(position).code);

        // The page is shown one-based; for example, page index 1 in a group of 3 gives
        // "查看下一张(2/3)".
        viewHolder.nextText.setText(StringUtils.startBuilder("查看下一张(").append(pageIndexes.get(position) + 1).append("/").append(cardList.size()).append(")").toString());
        viewHolder.countText.setText(StringUtils.startBuilder("元 (共").append(cardList.size()).append("张)").toString());
        viewHolder.denominationText.setText(currentCards.get(position).subtitle);

        // A card whose items list is empty shows the rebate image instead of the amount grid.
        // Otherwise a new GiftAmountAdapter over its items fills the grid.
        if (currentCards.get(position).items.size() == 0) {
            // 隐藏组币面值子列表
            viewHolder.tableLayout.setVisibility(View.GONE);
            viewHolder.nextGrid.setVisibility(View.GONE);
            // 显示返现图
            viewHolder.rebateIcon.setVisibility(View.VISIBLE);
        } else {
            innerAdapter = new GiftAmountAdapter(context, currentCards.get(position).items);
            viewHolder.nextGrid.setAdapter(innerAdapter);
            viewHolder.nextGrid.setVisibility(View.VISIBLE);

            viewHolder.tableLayout.setVisibility(View.VISIBLE);
            viewHolder.rebateIcon.setVisibility(View.GONE);
        }
        // remark is the card's promotion state. 0 shows the expired notice and a grey button, 1
        // offers to promote now, and 2 reports success and points to the wallet. remark must be
        // non-null because equals is called on it.
        if (currentCards.get(position).remark.equals("0")) {
            viewHolder.noticeText.setText("限定时间内，您推广未满5张！");
            viewHolder.noticeText.setVisibility(View.VISIBLE);

            viewHolder.shareButton.setText("活动失效，谢谢参与");
            viewHolder.shareButton.setBackground(context.getResources().getDrawable(R.mipmap.gift_grey, null));
        } else if (currentCards.get(position).remark.equals("1")) {
            viewHolder.noticeText.setVisibility(View.GONE);

            viewHolder.shareButton.setText("立即推广");
            viewHolder.shareButton.setBackground(context.getResources().getDrawable(R.mipmap.yellow_btn_gift, null));
        } else if (currentCards.get(position).remark.equals("2")) {
            viewHolder.noticeText.setText("推广成功，快去我的钱包看看吧！");
            viewHolder.noticeText.setVisibility(View.VISIBLE);

            viewHolder.shareButton.setText("我的钱包");
            viewHolder.shareButton.setBackground(context.getResources().getDrawable(R.mipmap.yellow_btn_gift, null));
        }
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }


    public class GiftPopupViewHolder extends RecyclerView.ViewHolder {
        public Button shareButton;

        public GridView nextGrid;

        public TextView timeText, noticeText, countText, nextText, denominationText;
        public LinearLayout tableLayout;
        public RelativeLayout nextLayout;
        // 显示返现图
        public ImageView rebateIcon;

        public GiftPopupViewHolder(@NonNull View itemView) {
            super(itemView);
            shareButton = itemView.findViewById(R.id.btn_tg);

            nextGrid = itemView.findViewById(R.id.gv_next);
            timeText = itemView.findViewById(R.id.tv_time);
            noticeText = itemView.findViewById(R.id.tv_notice);
            tableLayout = itemView.findViewById(R.id.ll_table);
            rebateIcon = itemView.findViewById(R.id.iv_fanxian);

            countText = itemView.findViewById(R.id.tv_count);
            nextText = itemView.findViewById(R.id.tv_next);
            denominationText = itemView.findViewById(R.id.tv_cardDenomination);
            nextLayout = itemView.findViewById(R.id.rl_next);
            nextLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (AppUtils.isRapidClick())
                        return;
                    // 1、点击查看下一张获取当前点击的位置，然后在pageIndexes中取出当前卡片的页数
                    // 2、根据组名取出上一个页面的数据集合
                    // 3、如果该数据集合如果只有一张面值，则不做任何操作
                    // 4、判断当前显示面值页数是否溢出数据集的大小，如不溢出则数量加一
                    // 5、如果页数大小跟数据集相等，则将该页数重置为0
                    // 6、修改该集合某个位置的面值
                    // 7、更新某个位置的列表
                    int pos = getAdapterPosition();
                    List<ListTextModel> list = groups.get(currentCards.get(pos).subtitle);

                    if (list.size() == 1)
                        return;

                    for (int i = 0; i < list.size(); i++) {
                        ListTextModel card = list.get(i);
                        list.size();
                    }
                    // With a group of 3 the page goes 0, 1, 2 and then reaches 3, which equals the
                    // size and is reset to 0, so the row wraps around.
                    if (pageIndexes.get(pos) <= list.size()) {
                        pageIndexes.set(pos, pageIndexes.get(pos) + 1);
                    }
                    if (pageIndexes.get(pos) == list.size()) {
                        pageIndexes.set(pos, 0);
                    }
                    // The row's shown card is replaced and only this row is rebound.
                    currentCards.set(pos, list.get(pageIndexes.get(pos)));

                    notifyItemChanged(pos);
                }
            });
            shareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // cardList.get(pageIndexes.get(pos)) is the card this row currently shows, so
                    // its remark decides the action.
                    int pos = getAdapterPosition();
                    List<ListTextModel> cardList = groups.get(currentCards.get(pos).subtitle);

                    if (cardList.get(pageIndexes.get(pos)).remark.equals("1")) {
                        JSONObject jsonObject = StringUtils.createJsonObject("title", "“优选汇”现金礼卡",
                                "content", "传递你我情谊 任你随性消费");
                        // The share payload carries a title, content text, a link whose pid is the
                        // current user id from the application instance, and an icon marker. It is
                        // serialised as JSON for JsBridge.shareActive.
                        jsonObject.put("activeUrl", StringUtils.startBuilder("https://shop.example/app/#/giftcardExtension?pid=").append(app.userId).toString());
                        jsonObject.put("iconUrl", "fromGift");
                        shareBridge.shareActive(jsonObject.toJSONString());
                    } else if (cardList.get(pageIndexes.get(pos)).remark.equals("2")) {
                        JSONObject params = new JSONObject();
                        params.put("promoteId", cardList.get(pageIndexes.get(pos)).title);
                        // The promote id is the card's title, and the request goes through
                        // ApiClient.postJson with no callback passed.
                        ApiClient.postJson(context, "https://shop.example/api/app/cardPromote/turnOffPopup", params, false, null);
                        // If this is the last card of the last group, a closePopupWindow event is
                        // posted on the default EventBus instead of changing the list.
                        if (cardList.size() == 1 && groups.size() == 1) {
                            StringUtils.postEvent(StringUtils.createEvent("closePopupWindow", "1"), EventBus.getDefault());
                        } else if (cardList.size() == 1 && groups.size() > 1) {
                            // With one card left but other groups present, the whole row goes. Its
                            // map entry, shown card and page index are all removed so the parallel
                            // lists stay aligned with groups.
                            groups.remove(currentCards.get(pos).subtitle);
                            currentCards.remove(pos);
                            cardList.remove(pageIndexes.get(pos));
                            pageIndexes.remove(pos);
                            notifyItemRemoved(pos);
                            notifyItemRangeChanged(0, currentCards.size() - pos);
                        } else {

                            // Otherwise intValue picks List.remove(int), so the card at the
                            // current page is deleted and the list is stored back under the same
                            // key.
                            cardList.remove(pageIndexes.get(pos).intValue());
                            groups.put(currentCards.get(pos).subtitle, cardList);
                            // If the removed card was on the last page, the index wraps to 0. For
                            // example, size 3 at page 2 becomes size 2, and page 2 is reset to 0.
                            if (pageIndexes.get(pos) >= cardList.size()) {
                                pageIndexes.set(pos, 0);
                            }
                            currentCards.set(pos, cardList.get(pageIndexes.get(pos)));

                            pageIndexes.set(pos, pageIndexes.get(pos));
                            notifyItemChanged(pos);
                        }
                        // For remark 2 the wallet screen opens after the list update in every
                        // branch, including the close-popup case.
                        ActivityUtils.startActivity(new Intent(context, MyWalletActivity.class));
                    } else if (cardList.get(pageIndexes.get(pos)).remark.equals("0")) {
                        // Remark 0 repeats the turn-off request and list update of remark 2 but
                        // opens no screen.
                        JSONObject params = new JSONObject();
                        params.put("promoteId", cardList.get(pageIndexes.get(pos)).title);
                        ApiClient.postJson(context, "https://shop.example/api/app/cardPromote/turnOffPopup", params, false, null);
                        if (cardList.size() == 1 && groups.size() == 1) {
                            StringUtils.postEvent(StringUtils.createEvent("closePopupWindow", "1"), EventBus.getDefault());
                        } else if (cardList.size() == 1 && groups.size() > 1) {
                            groups.remove(currentCards.get(pos).subtitle);
                            currentCards.remove(pos);
                            cardList.remove(pageIndexes.get(pos));
                            pageIndexes.remove(pos);
                            notifyItemRemoved(pos);
                            notifyItemRangeChanged(0, currentCards.size() - pos);
                        } else {

                            cardList.remove(pageIndexes.get(pos).intValue());
                            groups.put(currentCards.get(pos).subtitle, cardList);
                            if (pageIndexes.get(pos) >= cardList.size()) {
                                pageIndexes.set(pos, 0);
                            }
                            currentCards.set(pos, cardList.get(pageIndexes.get(pos)));

                            pageIndexes.set(pos, pageIndexes.get(pos));
                            notifyItemChanged(pos);
                        }
                    }
                }
            });
        }
    }
}
