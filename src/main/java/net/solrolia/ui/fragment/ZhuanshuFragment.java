/*
 * Shows a member's special coupons on two tabs: a list of coupons still to claim, and a paged,
 * filterable record of coupon history. Clicks, the type popup and the month picker change the
 * shared fields couponType, date and pageNum, then call loadCouponList or initCouponRecordList.
 * Those send the HTTP response to the main-looper handler as message 0 or 1, and the handler fills
 * the lists and toggles the no-data panels. Messages 2 and 3 open the type popup and refresh the
 * month label. ButterKnife.bind in onViewCreated must run before any bound view is touched.
 */
package net.solrolia.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.andview.refreshview.XRefreshView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import app.main.base.BaseFragment;
import app.model.CouponRecord;
import app.model.QuadTextInfo;
import app.main.model.ApiModel;
import app.adapter.CouponAdapter;
import app.adapter.CouponRecordAdapter;
import app.main.ui.listener.CouponRecordRefreshListener;
import app.main.ui.widget.CouponTypePopupWindow;
import app.main.ui.widget.RefreshFooterView;
import app.refresh.RefreshHeaderView;
import app.main.util.CommonUtils;
import app.main.util.HttpCallback;
import app.main.util.HttpUtil;

import net.solrolia.R;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

public class ZhuanshuFragment extends BaseFragment {

    @BindView(R.id.lv_coupon)
    public ListView lv_coupon;
    @BindView(R.id.tv_all)
    public TextView tv_all;
    @BindView(R.id.tv_price2)
    public TextView tv_price2;

    @BindView(R.id.rl_tab1)
    public RelativeLayout rl_tab1;
    @BindView(R.id.rl_tab2)
    public RelativeLayout rl_tab2;
    @BindView(R.id.tv_record)
    public TextView tv_record;
    @BindView(R.id.tv_dailingqu)
    public TextView tv_dailingqu;
    @BindView(R.id.ll_nodata)
    public LinearLayout ll_nodata;

    @BindView(R.id.ll_nodata2)
    public LinearLayout ll_nodata2;
    @BindView(R.id.tv_date)
    public TextView tv_date;
    @BindView(R.id.record_xrefreshview)
    public XRefreshView xRefreshView;
    @BindView(R.id.lv_record)
    public ListView lv_record;
    @BindView(R.id.tv_able)
    public TextView tv_able;

    public Context mContext;
    /**
     * Backs mAdapter; the handler clears and refills this same list, so notifyDataSetChanged is
     * enough to redraw it.
     */
    public List<QuadTextInfo> mList = new ArrayList<>();
    public CouponAdapter mAdapter;

    public CouponRecordAdapter mAdapter2;
    /**
     * Backs mAdapter2; each record page received from the server is appended here.
     */
    public List<CouponRecord> mCouponRecordList = new ArrayList<>();
    /**
     * Paging state kept public next to the fragment that is handed to CouponRecordRefreshListener;
     * pageNum 1 means the next response replaces the rows instead of appending.
     */
    public boolean isLast;
    public int pageNum = 1;

    /**
     * Sent as the record query's type; it stays "0" until the popup sets "5" or "6".
     */
    public String couponType = "0";
    public CouponTypePopupWindow menuWindow;
    /**
     * Holds the month as label text in the yyyy年MM月 form, which initCouponRecordList rewrites into
     * the query value.
     */
    public String date = "";
    public ApiModel model = ApiModel.getInstance();

    // 为弹出窗口实现监听类
    public View.OnClickListener itemsOnClick = new View.OnClickListener() {

        // Dismisses first; a click on any other item id keeps couponType but still reloads page 1.
        public void onClick(View v) {
            menuWindow.dismiss();
            if (v.getId() == R.id.ll_zhuanxiang) {
                couponType = "5";
                tv_all.setText("专享优惠券");
            } else if (v.getId() == R.id.ll_tuiguang) {
                couponType = "6";
                tv_all.setText("推广奖励券");
            }
            // Back to page 1 so the handler clears the old rows before the filtered ones arrive.
            pageNum = 1;
            initCouponRecordList();
        }
    };

    /**
     * Posts to the main looper, so HTTP callbacks can hand off results and the view updates run on
     * the UI thread; what 0 is the coupon list, 1 a record page, 2 the type popup, 3 only the
     * month label.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            int type = msg.what;
            if (type == 0) {
                JSONObject jsonObj = (JSONObject) msg.obj;
                JSONObject dataJson = jsonObj.getJSONObject("data");
                if (dataJson != null) {
                    JSONArray array = dataJson.getJSONArray("couponList");
                    // A missing or empty couponList hides the list and shows ll_nodata, but the
                    // total below is still written.
                    if (array != null && array.size() > 0) {
                        mList.clear();
                        lv_coupon.setVisibility(View.VISIBLE);
                        ll_nodata.setVisibility(View.GONE);
                        for (int i = 0; i < array.size(); i++) {
                            JSONObject in_array = array.getJSONObject(i);
                            QuadTextInfo bean = new QuadTextInfo();
                            bean.amount = in_array.getString("amount");
                            bean.minAmount = in_array.getString("minPoint");
                            bean.name = in_array.getString("couponName");
                            bean.count = in_array.getString("surplusCount");
                            mList.add(bean);
                        }
                        mAdapter.notifyDataSetChanged();
                    } else {
                        lv_coupon.setVisibility(View.GONE);
                        ll_nodata.setVisibility(View.VISIBLE);
                    }
                    tv_price2.setText(dataJson.getString("totalSurPlusAmount"));
                }
            } else if (type == 1) { //优惠券记录
                tv_date.setText(date);
                JSONObject jsonObj = (JSONObject) msg.obj;
                JSONObject dataJson = jsonObj.getJSONObject("data");
                if (dataJson != null) {
                    // The claimed and unclaimed totals are updated on every page, not only on page
                    // 1.
                    tv_able.setText("已领取：¥ " + dataJson.getString("alreadyGet") + "  未领取：¥ " + dataJson.getString("noGet"));
                    JSONArray array = dataJson.getJSONArray("list");
                    // The page size 20 matches pageSize in initCouponRecordList: a page of 7 rows
                    // sets isLast, while a full page of 20 leaves it unchanged so another page can
                    // be asked for.
                    if (array != null && array.size() < 20) {
                        isLast = true;
                    }
                    if (array != null && array.size() > 0) {
                        // Only the first page clears the adapter's rows, so a new filter or month
                        // never mixes with the old results.
                        if (pageNum == 1) {
                            if (mAdapter2.coupons != null) {
                                mAdapter2.coupons.clear();
                            }
                            mAdapter2.notifyDataSetChanged();
                        }

                        xRefreshView.setVisibility(View.VISIBLE);
                        ll_nodata2.setVisibility(View.GONE);
                        for (int i = 0; i < array.size(); i++) {
                            JSONObject in_array = array.getJSONObject(i);
                            CouponRecord bean = new CouponRecord();
                            bean.amount = in_array.getString("amount");
                            bean.type = in_array.getString("type");
                            bean.rule = in_array.getString("getTime");
                            bean.status = in_array.getString("status");
                            bean.name = in_array.getString("name");
                            mCouponRecordList.add(bean);
                        }
                        mAdapter2.notifyDataSetChanged();
                    } else {
                        // An empty later page leaves the rows already shown; only an empty first
                        // page swaps in ll_nodata2.
                        if (pageNum == 1) {
                            xRefreshView.setVisibility(View.GONE);
                            ll_nodata2.setVisibility(View.VISIBLE);
                        }
                    }
                }
            } else if (type == 2) {
                //显示弹窗

                menuWindow = new CouponTypePopupWindow(mContext, itemsOnClick);
                // The decor view is the anchor for the bottom popup, and showing is skipped once
                // the activity is destroyed.
                View rootView = getActivity().getWindow().getDecorView();
                if (!CommonUtils.isActivityDestroyed(getActivity())) {
                    //显示窗口
                    menuWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0); //设置layout在PopupWindow中显示的位置
                }

            } else if (type == 3) {
                tv_date.setText(date);
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_zhuanshu, container, false);
        // Stored for adapters, HTTP calls and the picker, which all run after the view exists.
        this.mContext = getActivity();
        return rootView;
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        // Must run before anything below, because it fills every @BindView field and attaches the
        // bound click handlers.
        ButterKnife.bind(this, rootView);
        tv_record.setSelected(false);
        tv_dailingqu.setSelected(false);


        // 上拉加载是否可用
        xRefreshView.setPullLoadEnable(true);
        // 下拉刷新是否可用
        xRefreshView.setPullRefreshEnable(false);
        // 设置刷新完成以后，headerview固定的时间
        xRefreshView.setPinnedTime(1000);
        // 是否自动上拉加载
        xRefreshView.setAutoLoadMore(false);
        // 允许水平方向滑动
        xRefreshView.setMoveForHorizontal(true);
        // 是否静默加载更多
        xRefreshView.setSilenceLoadMore(false);
        // 设置上拉加载更多的样式
        xRefreshView.setCustomFooterView(new RefreshFooterView(mContext));
        xRefreshView.setScrollBackDuration(300);
        xRefreshView.setCustomHeaderView(new RefreshHeaderView(mContext));
        // The listener receives this fragment so pull-to-load can work with its paging fields.
        xRefreshView.setXRefreshViewListener(new CouponRecordRefreshListener(this));


        // Sets the starting month; it must be in the 年/月 form that initCouponRecordList converts.
        date = CommonUtils.getMonth("0");

        mAdapter = new CouponAdapter(mList, mContext);
        lv_coupon.setAdapter(mAdapter);

        // Replaces the click listener bind attached to this view, so taps here also clear the
        // coupon rows before reloading.
        tv_dailingqu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rl_tab1.setVisibility(View.VISIBLE);
                rl_tab2.setVisibility(View.GONE);
                resetTabSelection();
                tv_dailingqu.setSelected(true);
                if (mAdapter.items != null) {
                    mAdapter.items.clear();
                }
                mAdapter.notifyDataSetChanged();
                loadCouponList();
            }
        });

        // Opens the to-claim tab and starts its first load as soon as the view is created.
        tv_dailingqu.performClick();

    }


    /**
     * Clears both tabs so that the caller can then select exactly one.
     */
    public final void resetTabSelection() {
        tv_record.setSelected(false);
        tv_dailingqu.setSelected(false);

    }

    /**
     * Sends an empty parameter object; onFailure does nothing, so on an error the previous content
     * stays on screen.
     */
    public final void loadCouponList() {
        HttpUtil.request(mContext, "https://coupon-app.example/api/app/member/coupon/speciallyCouponList", new JSONObject(), false, new HttpCallback() {
            @Override
            public void onSuccess(JSONObject obj) {
                // Results go through the handler rather than straight to views, keeping UI work on
                // the main looper.
                Message message = new Message();
                message.obj = obj;
                message.what = 0;
                handler.sendMessage(message);
            }

            @Override
            public void onFailure(int code) {
            }
        });
    }

    @OnClick({
        R.id.tv_record,
        R.id.tv_dailingqu,
        R.id.rl_type,
        R.id.ll_date
    })
    public void handleOnClick(View view) {
        // Only the two tab cases clear both tabs and select one again.
        switch (view.getId()) {
            case R.id.ll_date: //选择日期
                OnTimeSelectListener listener = new OnTimeSelectListener() {
                    public void onTimeSelect(Date param, View view) {
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月");
                        // The chosen month is formatted in the same 年/月 form as the initial value,
                        // and message 3 shows it before the page-1 reload.
                        date = simpleDateFormat.format(param);
                        handler.sendEmptyMessage(3);
                        pageNum = 1;
                        initCouponRecordList();
                    }
                };

                PickerOptions options = new PickerOptions(2);
                options.context = mContext;
                options.timeSelectListener = listener;
                options.textContentConfirm = "确定";
                options.textColorConfirm = mContext.getColor(R.color.deep_green);
                options.textColorCancel = mContext.getColor(R.color.deep_green);
                Calendar calendar = Calendar.getInstance();
                // With no start date and the current time as the end date, no future month can be
                // picked.
                options.startDate = null;
                options.endDate = calendar;
                // Enables only the year and month wheels, matching the format used in
                // onTimeSelect.
                options.type = new boolean[]{true, true, false, false, false, false};

                new TimePickerView(options).show();
                break;
            case R.id.rl_type: //选择类型
                // The popup is built in the handler's message 2, on the main looper.
                handler.sendEmptyMessage(2);
                break;
            case R.id.tv_record:
                rl_tab1.setVisibility(View.GONE);
                rl_tab2.setVisibility(View.VISIBLE);
                resetTabSelection();
                tv_record.setSelected(true);
                // The record adapter is created only on the first visit to this tab and reused
                // afterwards, so the rows it holds stay in mCouponRecordList.
                if (mAdapter2 == null) {
                    mAdapter2 = new CouponRecordAdapter(mCouponRecordList, mContext);
                    lv_record.setAdapter(mAdapter2);
                }
                // Reopening the tab always starts again from the first page.
                pageNum = 1;
                initCouponRecordList();
                break;
            case R.id.tv_dailingqu:
                rl_tab1.setVisibility(View.VISIBLE);
                rl_tab2.setVisibility(View.GONE);
                resetTabSelection();
                tv_dailingqu.setSelected(true);
                loadCouponList();
                break;
            default:
        }
    }

    /**
     * 获取优惠券记录
     */
    public final void initCouponRecordList() {
        // Turns the label into the query value: a yyyy年MM月 label becomes yyyy-MM.
        String queryDate = date.replace("年", "-").replace("月", "");
        JSONObject params = new JSONObject();
        // The page size must match the size check in the handler, which uses fewer than 20 rows to
        // detect the last page.
        params.put("pageSize", Integer.valueOf(20));
        params.put("pageNum", Integer.valueOf(pageNum));
        params.put("date", queryDate);
        params.put("type", couponType);
        HttpUtil.request(mContext, "https://coupon-app.example/api/app/member/coupon/speciallyCouponRecord", params, false, new HttpCallback() {
            @Override
            public void onSuccess(JSONObject obj) {
                Message message = new Message();
                message.obj = obj;
                message.what = 1;
                handler.sendMessage(message);
            }

            @Override
            public void onFailure(int code) {
            }
        });
    }
}
