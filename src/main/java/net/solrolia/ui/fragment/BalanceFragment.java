/*
 * Shows the user's balance and a paged bill list that can be filtered by month, year and category.
 * onCreateView captures the activity context and the application object. onViewCreated binds the
 * views, sets up the list and pull-to-refresh, defaults the filter to the current month and
 * requests the bill categories; onResume then refreshes and reloads account info. Network
 * callbacks here never touch views directly: they post numbered messages to handler, which runs on
 * the main thread and applies them. The filter fields dateType, date and billCategoryType are
 * shared state read by loadBills, so each picker or popup selection updates them, resets pageNum
 * to 1 and reloads.
 */
package net.solrolia.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.andview.refreshview.XRefreshView;
import com.lxj.xpopup.impl.ConfirmPopupView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import app.api.ApiService;
import app.base.FontScaleFragment;
import app.update.ApiClient;
import app.update.DetailedCallback;
import app.update.ResultCallback;
import app.model.BalanceRecord;
import app.model.PairText;
import app.adapter.BillGridAdapter;
import app.adapter.IncomeDetailAdapter;
import app.listener.BalanceListCallback;
import app.listener.BalanceMessageCallback;
import app.listener.BalanceRefreshListener;
import app.popup.CategoryPopup;
import app.popup.FooterView;
import app.refresh.RefreshHeaderView;

import net.solrolia.R;
import net.solrolia.application.SolroliaApplication;
import net.solrolia.ui.activity.myservice.RechargeActivity;
import net.solrolia.ui.activity.pay.BindAlipayActivity;
import net.solrolia.ui.activity.pay.WithDrawActivity;

import com.blankj.utilcode.util.ActivityUtils;
import org.greenrobot.eventbus.EventBus;
import common.util.StringUtils;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

public class BalanceFragment extends FontScaleFragment {

    public Context context;
    /**
     * Rows given to IncomeDetailAdapter in onViewCreated; message 2 redraws the adapter after this
     * list changes.
     */
    public List<BalanceRecord> records = new ArrayList<>();
    /**
     * Bill categories filled by message 6: name holds the id sent as bill_category_type, and value
     * holds the text shown in tv_type.
     */
    public List<PairText> billTypes = new ArrayList<>();
    @BindView(R.id.lv_balance)
    public ListView lv_balance;
    public CategoryPopup categoryPopup;
    public IncomeDetailAdapter adapter;
    public ApiService apiService = ApiService.getInstance();
    /**
     * Page that loadBills asks for; every filter change resets it to 1.
     */
    public int pageNum = 1;
    public boolean noMoreData;
    @BindView(R.id.textBalanceOk)
    public TextView textBalanceOk;
    @BindView(R.id.textBalanceCheck)
    public TextView textBalanceCheck;
    @BindView(R.id.buttonWithdraw)
    public TextView buttonWithdraw;
    @BindView(R.id.tv_balance)
    public TextView tv_balance;
    @BindView(R.id.ll_nodata)
    public LinearLayout ll_nodata;
    public TimePickerView monthPicker;
    public TimePickerView yearPicker;
    /**
     * Period granularity sent as date_type: "2" when date is a month such as 2024-03, "1" when it
     * is a year such as 2024.
     */
    public String dateType = "2";
    /**
     * Empty until onViewCreated sets it to the current yyyy-MM.
     */
    public String date = "";
    /**
     * Category id sent as bill_category_type; it stays "0" until a category is picked.
     */
    public String billCategoryType = "0";

    @BindView(R.id.tv_time)
    public TextView tv_time;
    @BindView(R.id.tv_type)
    public TextView tv_type;

    @BindView(R.id.balance_xrefreshview)
    public XRefreshView xRefreshView;
    @BindView(R.id.tv_year)
    public TextView tv_year;

    /**
     * Text shown for the chosen period, e.g. date 2024-03 gives 2024年03月.
     */
    public String dateLabel = "";
    /**
     * Position in billTypes of the chosen category, kept so that a reopened popup highlights it.
     */
    public int selectedTypeIndex = 0;

    @OnClick({R.id.buttonWithdraw, R.id.buttonRecharge, R.id.tv_time, R.id.tv_year, R.id.tv_type})
    public void handleClick(View view) {
        // Recharge and withdraw both run the withdrawal check first, and the user moves on only
        // when it succeeds.
        if (view.getId() == R.id.buttonRecharge) {
            ApiClient.requestWithErrors(context, "https://app-server.example/api/app/bill/checkWithdraw", new JSONObject(), false, new DetailedCallback() {
                @Override
                public void onSuccess(JSONObject result) {
                    // An empty app.invitationCode, which message 0 sets when account info has no
                    // payeeAccount, sends the user to BindAlipayActivity instead of
                    // RechargeActivity.
                    if (app.invitationCode.equals("")) {
                        Intent intent = new Intent(context, BindAlipayActivity.class);
                        ActivityUtils.startActivity(intent);
                    } else {
                        Intent intent = new Intent(context, RechargeActivity.class);
                        ActivityUtils.startActivity(intent);
                    }

                }

                @Override
                public void onError(int code, String message) {
                    // The server's refusal text goes to the main-thread handler as message 7,
                    // which shows it in a confirm popup.
                    Message message1 = new Message();
                    message1.obj = message;
                    message1.what = 7;
                    handler.sendMessage(message1);

                }

                // Transport failures are ignored, so the tap then has no visible effect.
                @Override
                public void onFailure(int statusCode) {

                }
            });
        } else if (view.getId() == R.id.buttonWithdraw) {

            // Same check and routing as recharge, ending at WithDrawActivity.
            ApiClient.requestWithErrors(context, "https://app-server.example/api/app/bill/checkWithdraw", new JSONObject(), false, new DetailedCallback() {
                @Override
                public void onSuccess(JSONObject result) {
                    if (app.invitationCode.equals("")) {
                        Intent intent = new Intent(context, BindAlipayActivity.class);
                        ActivityUtils.startActivity(intent);
                    } else {
                        Intent intent = new Intent(context, WithDrawActivity.class);
                        ActivityUtils.startActivity(intent);
                    }

                }

                @Override
                public void onError(int code, String message) {
                    Message message1 = new Message();
                    message1.obj = message;
                    message1.what = 7;
                    handler.sendMessage(message1);

                }

                @Override
                public void onFailure(int statusCode) {

                }
            });


        } else if (view.getId() == R.id.tv_time) {
            // The month picker spans January 2020 up to the current month. It is built once and
            // reused, so its end date stays at the moment of the first tap.
            @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
            Date date = null;
            try {
                // parse declares ParseException, hence the try; the fixed text always matches the
                // pattern.
                date = sdf.parse("2020-01");
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                if (monthPicker == null) {
                    Context mContext = context;
                    OnTimeSelectListener actionMonthSelectCallBack = new OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(Date date, View v) {
                            dateType = "2";
                            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM");
                            BalanceFragment.this.date = dateFormat.format(date);
                            dateLabel = BalanceFragment.this.date.replace("-", "年") + "月";
                            // The label change goes through message 4, which also resets tv_year
                            // to its prompt so only the month label shows a value.
                            BalanceFragment.this.handler.sendEmptyMessage(4);

                            pageNum = 1;
                            loadBills(BalanceFragment.this, pageNum);
                        }
                    };
                    PickerOptions options = new PickerOptions(2);
                    options.context = mContext;
                    options.timeSelectListener = actionMonthSelectCallBack;
                    options.textContentConfirm = "确定";
                    options.textColorConfirm = context.getColor(R.color.deep_green);
                    options.textColorCancel = context.getColor(R.color.deep_green);
                    Calendar endDate = Calendar.getInstance();
                    options.startDate = calendar;
                    options.endDate = endDate;
                    // Only the year and month columns are shown.
                    options.type = new boolean[]{true, true
                            , false, false, false, false};
                    monthPicker = new TimePickerView(options);
                }
                monthPicker.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (view.getId() == R.id.tv_type) {
            // Nothing opens until message 6 has filled billTypes, or while the fragment is
            // detached.
            if (isAdded()) {
                if (billTypes.size() > 0) {
                    // The popup is created once with the list and current index. Later opens only
                    // move the adapter's highlight back to selectedTypeIndex, discarding any
                    // choice that was not confirmed.
                    if (this.categoryPopup == null) {
                        categoryPopup = new CategoryPopup(context, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The popup's selectedIndex is mapped through billTypes: e.g.
                                // index 1 holding {name "5", value "Refund"} sends
                                // bill_category_type "5" and shows "Refund".
                                selectedTypeIndex = categoryPopup.selectedIndex;
                                billCategoryType = billTypes.get(selectedTypeIndex).name;
                                categoryPopup.dismiss();
                                tv_type.setText(billTypes.get(selectedTypeIndex).value);
                                pageNum = 1;
                                loadBills(BalanceFragment.this, pageNum);

                            }
                        }, billTypes, selectedTypeIndex);
                    }else {
                        BillGridAdapter popupAdapter = categoryPopup.adapter;
                        popupAdapter.selectedPosition = selectedTypeIndex;
                        popupAdapter.notifyDataSetChanged();
                    }
                    // The activity's decor view only serves as the anchor for showing the popup
                    // at the bottom.
                    View parent = getActivity().getWindow().getDecorView();
                    categoryPopup.showAtLocation(parent,
                            Gravity.BOTTOM, 0, 0);
                }
            }

        } else if (view.getId() == R.id.tv_year) {
            // The year picker mirrors the month picker but sets dateType "1" and sends message 5;
            // its range runs from 2020 to the current year.
            @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
            Date date = null;
            try {
                date = sdf.parse("2020");
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                if (this.yearPicker == null) {
                    Context mContext = context;
                    OnTimeSelectListener actionMonthSelectCallBack = new OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(Date date, View v) {
                            dateType = "1";
                            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy");
                            BalanceFragment.this.date = dateFormat.format(date);
                            dateLabel = BalanceFragment.this.date + "年";
                            BalanceFragment.this.handler.sendEmptyMessage(5);
                            pageNum = 1;
                            loadBills(BalanceFragment.this, pageNum);
                        }
                    };
                    PickerOptions options = new PickerOptions(2);
                    options.context = mContext;
                    options.timeSelectListener = actionMonthSelectCallBack;
                    options.textContentConfirm = "确定";
                    options.textColorConfirm = context.getColor(R.color.deep_green);
                    options.textColorCancel = context.getColor(R.color.deep_green);
                    Calendar endDate = Calendar.getInstance();
                    options.startDate = calendar;
                    options.endDate = endDate;
                    // Only the year column is shown.
                    options.type = new boolean[]{true, false
                            , false, false, false, false};
                    this.yearPicker = new TimePickerView(options);
                }
                this.yearPicker.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reads the current filter fields at call time and hands the response to BalanceListCallback
     * along with the page number. For example, page 2 of March 2024 sends pageNum 2, pageSize 20,
     * date_type "2" and date "2024-03", with type always "0".
     */
    public static void loadBills(BalanceFragment fragment, int pageNum) {
        BalanceListCallback callback = new BalanceListCallback(fragment, pageNum);
        JSONObject params = StringUtils.jsonOf("type", "0");
        params.put("pageSize", 20);
        params.put("pageNum", pageNum);
        params.put("date_type", fragment.dateType);
        params.put("date", fragment.date);
        params.put("bill_category_type", fragment.billCategoryType);
        ApiClient.request(fragment.context, "https://app-server.example/api/app/bill/list", params, false, callback);
    }

    /**
     * Application singleton, set in onCreateView. Message 0 writes its invitationCode and balance,
     * and handleClick reads invitationCode to route taps.
     */
    public SolroliaApplication app;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_balance, container, false);
        // The host activity serves as context for the requests, pickers and popups, so it must be
        // set before onViewCreated runs.
        this.context = getActivity();
        app = SolroliaApplication.instance;
        return view;
    }

    /**
     * Last payeeAccount from account info; it may be null.
     */
    public String payeeAccount;

    @Override
    public void onResume() {
        super.onResume();
        // On every resume the list refresh restarts and account info is fetched again, so coming
        // back from the recharge or withdraw screen updates the figures.
        xRefreshView.startRefresh();
        apiService.loadUserInfo(context, new ResultCallback() {
            @Override
            public void onSuccess(JSONObject result) {
                // Posted as message 0 so that the view updates run on the main thread.
                Message message = new Message();
                message.obj = result;
                message.what = 0;
                handler.sendMessage(message);
            }

            @Override
            public void onFailure(int statusCode) {

            }
        });
    }

    // 0: account info, 2/3: list shown/empty, 4/5: date labels, 6: bill categories, 7: withdrawal refused
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Messages that arrive after the fragment is detached are dropped, because the views
            // and getActivity() may no longer be usable.
            if (!isAdded()) return;
            if (msg.what == 0) {
                JSONObject jsonObject = (JSONObject) msg.obj;
                // A response without data leaves the views unchanged.
                jsonObject = jsonObject.getJSONObject("data");
                if (jsonObject != null) {
                    payeeAccount = jsonObject.getString("payeeAccount");
                    // A null payeeAccount is stored as an empty string, which handleClick treats
                    // as the case that sends the user to BindAlipayActivity.
                    if (payeeAccount == null) {
                        app.invitationCode = "";
                    } else {
                        app.invitationCode = payeeAccount;
                    }
                    // The threshold check uses data.balance, while the displayed figures come from
                    // the nested map object. balance must be numeric text, because
                    // Double.parseDouble throws otherwise.
                    app.balance = jsonObject.getString("balance");
                    jsonObject = jsonObject.getJSONObject("map");

                    tv_balance.setText(jsonObject.getString("balance"));
                    textBalanceOk.setText(jsonObject.getString("usableMoney"));
                    textBalanceCheck.setText(jsonObject.getString("checkMoney"));

                    // Withdraw is enabled only above 2: e.g. "2.00" disables it, while "2.01"
                    // enables it.
                    if (Double.parseDouble(app.balance) <= 2) {
                        buttonWithdraw.setClickable(false);
                        if (isAdded()) buttonWithdraw.setEnabled(false);

                    } else {
                        buttonWithdraw.setClickable(true);
                        if (isAdded()) buttonWithdraw.setEnabled(true);

                    }
                }


            } else if (msg.what == 2) {
                xRefreshView.setVisibility(View.VISIBLE);
                ll_nodata.setVisibility(View.GONE);
                // The adapter always exists here, because onViewCreated creates it before any load
                // starts.
                adapter.notifyDataSetChanged();
            } else if (msg.what == 3) {
                xRefreshView.setVisibility(View.GONE);
                ll_nodata.setVisibility(View.VISIBLE);
            } else if (msg.what == 4) {
                tv_time.setText(dateLabel);
                tv_year.setText("选择年份");
            } else if (msg.what == 5) {
                tv_time.setText("选择年月");
                tv_year.setText(dateLabel);
            } else if (msg.what == 6) {
                JSONObject jsonObject = (JSONObject) msg.obj;
                // msg.obj must be a JSONObject whose data array holds objects with id and content
                // fields.
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                // billTypes is cleared first, so each message 6 replaces the list instead of
                // adding to it.
                billTypes.clear();
                if (jsonArray.size() > 0) {
                    for (int i = 0; i < jsonArray.size(); i++) {
                        jsonObject = jsonArray.getJSONObject(i);
                        PairText pairText = new PairText();
                        pairText.value = jsonObject.getString("content");
                        pairText.name = jsonObject.getString("id");
                        billTypes.add(pairText);
                    }
                }
            }else if (msg.what == 7){
                // Confirming posts a goHome event through EventBus and then finishes the host
                // activity.
                Context popupContext = context;
                PopupInfo popupInfo = new PopupInfo();
                String message = (String) msg.obj;
                OnConfirmListener confirmListener = new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        StringUtils.postEvent(
                                StringUtils.jsonOf("goHome", "1")
                                , EventBus.getDefault());
                        getActivity().finish();
                    }
                };
                ConfirmPopupView popupView = new ConfirmPopupView(popupContext, 0);
                popupView.title = "兑换提醒";
                popupView.content = message;
                popupView.hint = null;
                popupView.cancelText = "取消";
                popupView.confirmText = "去首页下单";
                popupView.cancelListener = null;
                popupView.confirmListener = confirmListener;
                popupView.isHideCancel = false;
                popupView.popupInfo = popupInfo;
                popupView.show();
            }
        }
    };


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Fills the @BindView fields and click bindings through BalanceFragment_ViewBinding; every
        // step below depends on those fields.
        ButterKnife.bind(this, view);
        adapter = new IncomeDetailAdapter(records, context);
        lv_balance.setAdapter(adapter);
        // The default filter is the current month with dateType "2", so the first load shows this
        // month.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM");
        date = dateFormat.format(new Date());
        dateLabel = date.replace("-", "年") + "月";
        tv_time.setText(dateLabel);

        this.xRefreshView.setPullLoadEnable(true);
        this.xRefreshView.setPinnedTime(1000);

        // Load-more does not start by itself, and it runs silently with the custom footer.
        this.xRefreshView.setAutoLoadMore(false);
        this.xRefreshView.setMoveForHorizontal(true);
        this.xRefreshView.setSilenceLoadMore(true);
        FooterView footerView = new FooterView(context);
        this.xRefreshView.setCustomFooterView(footerView);
        this.xRefreshView.setScrollBackDuration(300);

        RefreshHeaderView refreshHeaderView = new RefreshHeaderView(context);
        this.xRefreshView.setCustomHeaderView(refreshHeaderView);

        // Pull-to-refresh and load-more events go to BalanceRefreshListener, which is given this
        // fragment.
        xRefreshView.setXRefreshViewListener(new BalanceRefreshListener(this));

        // Categories are requested once per view creation, and the result goes to
        // BalanceMessageCallback.
        ApiClient.request(context, "https://app-server.example/api/app/bill/category", new JSONObject(), false, new BalanceMessageCallback(this));
    }


}
