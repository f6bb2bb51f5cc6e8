package core.common.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.api.ApiService;
import app.listener.PrivateSaleCardConverter;
import app.main.base.BaseFragment;
import app.model.CouponBean;
import app.update.AppUtils;
import app.update.ResultCallback;
import m.a.f.adapter.BaseBeanAdapter;

import net.solrolia.R;
import net.solrolia.ui.activity.coupon.CouponGiveActivity;

/**
 * The wallet's coupon tab (MyWalletActivity's second page): the member's coupons as cards bound by
 * PrivateSaleCardConverter. A card's give button opens CouponGiveActivity with that coupon; the
 * list reloads whenever the tab is resumed, so a coupon given away shows as given on return.
 */
public class CouponFragment extends BaseFragment {

    public RecyclerView recyclerView;
    public Context mContext;
    public List<CouponBean> mList = new ArrayList<>();
    public BaseBeanAdapter<CouponBean> mAdapter;
    public ApiService apiService = ApiService.getInstance();

    /**
     * Bound to the main looper: the list arrives on the request's thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_coupon, container, false);
        this.mContext = getActivity();
        return rootView;
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        recyclerView = rootView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = AppUtils.INSTANCE.createAdapter(R.layout.item_coupon, mList, PrivateSaleCardConverter.INSTANCE);
        // The converter registers buttonGive as the row's one child click.
        mAdapter.setOnItemChildClickListener((adapter, view, position) ->
                startActivity(new Intent(mContext, CouponGiveActivity.class).putExtra("bean", mAdapter.getItem(position))));
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        loadCouponList();
    }

    public final void loadCouponList() {
        // On failure the list keeps what it shows.
        apiService.getCouponList(mContext, new ResultCallback() {
            @Override
            public void onSuccess(JSONObject json) {
                List<CouponBean> coupons = json.getJSONArray("data").toJavaList(CouponBean.class);
                handler.post(() -> mAdapter.setList(coupons));
            }

            @Override
            public void onFailure(int code) {
            }
        });
    }
}
