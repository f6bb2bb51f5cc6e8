/*
 * Wires MineFragment's layout into the fragment: each required view is looked up under source by
 * id and type-checked, some are stored in fields of target, and most also get a click listener
 * that forwards to target.onClickView. Every lookup goes through Utils.findRequiredView, which
 * throws IllegalStateException naming the field or method when the id is absent, so source must be
 * the inflated layout holding all these ids. Lookups run in source order, so a failure part way
 * leaves the earlier fields set and the later ones unassigned. Every listener calls the same
 * handler, so onClickView can tell the views apart only by the view it is given.
 */
package net.solrolia.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;

import net.solrolia.R;
import net.solrolia.ui.view.MyGridView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Implements ButterKnife's Unbinder, but all the binding work happens in the constructor and the
 * class keeps no fields of its own.
 */
public class MineFragment_ViewBinding implements Unbinder {
    /**
     * target is final so the anonymous listeners below can capture it; each listener keeps a
     * reference to the fragment for as long as its view holds that listener.
     */
    public MineFragment_ViewBinding(final MineFragment target, View source) {
        // Lookup and cast in one expression: castView checks that the found view is a MyGridView
        // (or a subclass) and throws IllegalStateException otherwise, so a layout that puts
        // another widget under this id fails at bind time rather than on first use.
        target.gridview_service = Utils.castView(Utils.findRequiredView(source, R.id.gridview_service, "field 'gridview_service'"), R.id.gridview_service, "field 'gridview_service'", MyGridView.class);
        // The description names both the field and the method, so the exception for a missing id
        // says which bindings needed it.
        View ivHead = Utils.findRequiredView(source, R.id.iv_head, "field 'iv_head' and method 'onClickView'");
        target.iv_head = Utils.castView(ivHead, R.id.iv_head, "field 'iv_head'", ImageView.class);
        // ButterKnife's DebouncingOnClickListener ignores clicks on any such listener until the
        // main thread runs the re-enable it posted, so a quick double tap, even across two of
        // these views, reaches onClickView once.
        ivHead.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The same call appears in every listener in this class, so the view v is the only
                // thing onClickView has to work out which control was tapped.
                target.onClickView(v);
            }
        });
        // Same pattern as iv_head: find, cast into a field, then attach the listener to the uncast
        // reference, which is the same object the field now holds.
        View ivLogos = Utils.findRequiredView(source, R.id.iv_logos, "field 'iv_logos' and method 'onClickView'");
        target.iv_logos = Utils.castView(ivLogos, R.id.iv_logos, "field 'iv_logos'", ImageView.class);
        ivLogos.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        View ivErweima = Utils.findRequiredView(source, R.id.iv_erweima, "field 'iv_erweima' and method 'onClickView'");
        // The cast result is discarded and no field keeps this view, but the type check still
        // runs, so the layout must still declare an ImageView under iv_erweima or binding fails.
        Utils.castView(ivErweima, R.id.iv_erweima, "field 'iv_erweima'", ImageView.class);
        ivErweima.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        // Like iv_erweima, only the type is checked and the click bound; nothing on target refers
        // to iv_saoma.
        View ivSaoma = Utils.findRequiredView(source, R.id.iv_saoma, "field 'iv_saoma' and method 'onClickView'");
        Utils.castView(ivSaoma, R.id.iv_saoma, "field 'iv_saoma'", ImageView.class);
        ivSaoma.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        // A TextView that is both stored and clickable; taps on the text go through the same
        // debounced path as the image buttons above.
        View tvUsername = Utils.findRequiredView(source, R.id.tv_username, "field 'tv_username' and method 'onClickView'");
        target.tv_username = Utils.castView(tvUsername, R.id.tv_username, "field 'tv_username'", TextView.class);
        tvUsername.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        // tv_vip and tv_date are stored without a listener, so taps on them never reach
        // onClickView.
        target.tv_vip = Utils.castView(Utils.findRequiredView(source, R.id.tv_vip, "field 'tv_vip'"), R.id.tv_vip, "field 'tv_vip'", TextView.class);
        target.tv_date = Utils.castView(Utils.findRequiredView(source, R.id.tv_date, "field 'tv_date'"), R.id.tv_date, "field 'tv_date'", TextView.class);
        View tvBtn = Utils.findRequiredView(source, R.id.tv_btn, "field 'tv_btn' and method 'onClickView'");
        target.tv_btn = Utils.castView(tvBtn, R.id.tv_btn, "field 'tv_btn'", TextView.class);
        tvBtn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        // iv_type and rl_head are likewise display-only fields; rl_head must be a RelativeLayout
        // or a subclass of it.
        target.iv_type = Utils.castView(Utils.findRequiredView(source, R.id.iv_type, "field 'iv_type'"), R.id.iv_type, "field 'iv_type'", ImageView.class);
        target.rl_head = Utils.castView(Utils.findRequiredView(source, R.id.rl_head, "field 'rl_head'"), R.id.rl_head, "field 'rl_head'", RelativeLayout.class);
        View ivSettings = Utils.findRequiredView(source, R.id.iv_settings, "field 'iv_settings' and method 'onClickView'");
        // Cast checked and then dropped, as with iv_erweima; only the click handling of
        // iv_settings is kept.
        Utils.castView(ivSettings, R.id.iv_settings, "field 'iv_settings'", ImageView.class);
        ivSettings.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        // Making a whole LinearLayout row clickable means a tap on any child that does not handle
        // clicks itself passes up to this listener.
        View llLookAll = Utils.findRequiredView(source, R.id.ll_look_all, "field 'll_look_all' and method 'onClickView'");
        Utils.castView(llLookAll, R.id.ll_look_all, "field 'll_look_all'", LinearLayout.class);
        llLookAll.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        // ll_daifukuan through ll_daipingjia are each stored and clickable, so the fragment's own
        // code can reach the row and also receive its taps through the one handler.
        View llDaifukuan = Utils.findRequiredView(source, R.id.ll_daifukuan, "field 'll_daifukuan' and method 'onClickView'");
        target.ll_daifukuan = Utils.castView(llDaifukuan, R.id.ll_daifukuan, "field 'll_daifukuan'", LinearLayout.class);
        llDaifukuan.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        View llDaifahuo = Utils.findRequiredView(source, R.id.ll_daifahuo, "field 'll_daifahuo' and method 'onClickView'");
        target.ll_daifahuo = Utils.castView(llDaifahuo, R.id.ll_daifahuo, "field 'll_daifahuo'", LinearLayout.class);
        llDaifahuo.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        View llYifahuo = Utils.findRequiredView(source, R.id.ll_yifahuo, "field 'll_yifahuo' and method 'onClickView'");
        target.ll_yifahuo = Utils.castView(llYifahuo, R.id.ll_yifahuo, "field 'll_yifahuo'", LinearLayout.class);
        llYifahuo.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        View llDaipingjia = Utils.findRequiredView(source, R.id.ll_daipingjia, "field 'll_daipingjia' and method 'onClickView'");
        target.ll_daipingjia = Utils.castView(llDaipingjia, R.id.ll_daipingjia, "field 'll_daipingjia'", LinearLayout.class);
        llDaipingjia.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        // ll_tuihuan breaks the run: its LinearLayout type is checked, but no field is assigned.
        View llTuihuan = Utils.findRequiredView(source, R.id.ll_tuihuan, "field 'll_tuihuan' and method 'onClickView'");
        Utils.castView(llTuihuan, R.id.ll_tuihuan, "field 'll_tuihuan'", LinearLayout.class);
        llTuihuan.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        // Bound for its click only: no castView call, so any View type under iv_cart is accepted,
        // and nothing on target refers to it afterwards.
        Utils.findRequiredView(source, R.id.iv_cart, "method 'onClickView'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        // viewTime is stored as a plain View without castView, so no widget type is enforced for
        // it, and the listener is attached through the field just assigned.
        target.viewTime = Utils.findRequiredView(source, R.id.view_time, "field 'viewTime' and method 'onClickView'");
        target.viewTime.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        // textTime has no listener; taps on the time go through viewTime instead, if it contains
        // this text.
        target.textTime = Utils.castView(Utils.findRequiredView(source, R.id.text_time, "field 'textTime'"), R.id.text_time, "field 'textTime'", TextView.class);
        // Must be a ScrollView or a subclass; androidx NestedScrollView, for example, does not
        // extend ScrollView and would fail this cast.
        target.mine_scrollView = Utils.castView(Utils.findRequiredView(source, R.id.mine_scrollView, "field 'mine_scrollView'"), R.id.mine_scrollView, "field 'mine_scrollView'", ScrollView.class);
        // ll_all is checked as a LinearLayout and bound for clicks only, with no field.
        View llAll = Utils.findRequiredView(source, R.id.ll_all, "field 'll_all' and method 'onClickView'");
        Utils.castView(llAll, R.id.ll_all, "field 'll_all'", LinearLayout.class);
        llAll.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        // The four ll_rl_ rows from here to ll_rl_daipingjia are all stored and clickable, so each
        // can be shown, hidden or changed by the fragment while still reporting taps.
        View llRlDaifukuan = Utils.findRequiredView(source, R.id.ll_rl_daifukuan, "field 'll_rl_daifukuan' and method 'onClickView'");
        target.ll_rl_daifukuan = Utils.castView(llRlDaifukuan, R.id.ll_rl_daifukuan, "field 'll_rl_daifukuan'", LinearLayout.class);
        llRlDaifukuan.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        View llRlDaijiasu = Utils.findRequiredView(source, R.id.ll_rl_daijiasu, "field 'll_rl_daijiasu' and method 'onClickView'");
        target.ll_rl_daijiasu = Utils.castView(llRlDaijiasu, R.id.ll_rl_daijiasu, "field 'll_rl_daijiasu'", LinearLayout.class);
        llRlDaijiasu.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        View llRlDaitihuo = Utils.findRequiredView(source, R.id.ll_rl_daitihuo, "field 'll_rl_daitihuo' and method 'onClickView'");
        target.ll_rl_daitihuo = Utils.castView(llRlDaitihuo, R.id.ll_rl_daitihuo, "field 'll_rl_daitihuo'", LinearLayout.class);
        llRlDaitihuo.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        View llRlDaipingjia = Utils.findRequiredView(source, R.id.ll_rl_daipingjia, "field 'll_rl_daipingjia' and method 'onClickView'");
        target.ll_rl_daipingjia = Utils.castView(llRlDaipingjia, R.id.ll_rl_daipingjia, "field 'll_rl_daipingjia'", LinearLayout.class);
        llRlDaipingjia.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        // ll_balance, ll_shopping, ll_qd and ll_all_active only get a type check and a listener;
        // the figures shown near them are reached through the tv_acounts_ fields bound further
        // down.
        View llBalance = Utils.findRequiredView(source, R.id.ll_balance, "field 'll_balance' and method 'onClickView'");
        Utils.castView(llBalance, R.id.ll_balance, "field 'll_balance'", LinearLayout.class);
        llBalance.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        View llShopping = Utils.findRequiredView(source, R.id.ll_shopping, "field 'll_shopping' and method 'onClickView'");
        Utils.castView(llShopping, R.id.ll_shopping, "field 'll_shopping'", LinearLayout.class);
        llShopping.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        View llQd = Utils.findRequiredView(source, R.id.ll_qd, "field 'll_qd' and method 'onClickView'");
        Utils.castView(llQd, R.id.ll_qd, "field 'll_qd'", LinearLayout.class);
        llQd.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        View llAllActive = Utils.findRequiredView(source, R.id.ll_all_active, "field 'll_all_active' and method 'onClickView'");
        Utils.castView(llAllActive, R.id.ll_all_active, "field 'll_all_active'", LinearLayout.class);
        llAllActive.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        // Of the three _active rows, daifahuo_active and yifahuo_active are stored in fields,
        // while yiwanchen_active between them only has its type checked and its click bound.
        View llRlDaifahuoActive = Utils.findRequiredView(source, R.id.ll_rl_daifahuo_active, "field 'll_rl_daifahuo_active' and method 'onClickView'");
        target.ll_rl_daifahuo_active = Utils.castView(llRlDaifahuoActive, R.id.ll_rl_daifahuo_active, "field 'll_rl_daifahuo_active'", LinearLayout.class);
        llRlDaifahuoActive.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        View llRlYiwanchenActive = Utils.findRequiredView(source, R.id.ll_rl_yiwanchen_active, "field 'll_rl_yiwanchen_active' and method 'onClickView'");
        Utils.castView(llRlYiwanchenActive, R.id.ll_rl_yiwanchen_active, "field 'll_rl_yiwanchen_active'", LinearLayout.class);
        llRlYiwanchenActive.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        View llRlYifahuoActive = Utils.findRequiredView(source, R.id.ll_rl_yifahuo_active, "field 'll_rl_yifahuo_active' and method 'onClickView'");
        target.ll_rl_yifahuo_active = Utils.castView(llRlYifahuoActive, R.id.ll_rl_yifahuo_active, "field 'll_rl_yifahuo_active'", LinearLayout.class);
        llRlYifahuoActive.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        // In the yangzhi group only ll_rl_yangzhi_pay gets a field; ll_all_yangzhi,
        // ll_rl_yangzhi_operate and ll_rl_yiwanchen_yangzhi are clickable but unreachable through
        // target.
        View llAllYangzhi = Utils.findRequiredView(source, R.id.ll_all_yangzhi, "field 'll_all_yangzhi' and method 'onClickView'");
        Utils.castView(llAllYangzhi, R.id.ll_all_yangzhi, "field 'll_all_yangzhi'", LinearLayout.class);
        llAllYangzhi.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        View llRlYangzhiPay = Utils.findRequiredView(source, R.id.ll_rl_yangzhi_pay, "field 'll_rl_yangzhi_pay' and method 'onClickView'");
        target.ll_rl_yangzhi_pay = Utils.castView(llRlYangzhiPay, R.id.ll_rl_yangzhi_pay, "field 'll_rl_yangzhi_pay'", LinearLayout.class);
        llRlYangzhiPay.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        View llRlYangzhiOperate = Utils.findRequiredView(source, R.id.ll_rl_yangzhi_operate, "field 'll_rl_yangzhi_operate' and method 'onClickView'");
        Utils.castView(llRlYangzhiOperate, R.id.ll_rl_yangzhi_operate, "field 'll_rl_yangzhi_operate'", LinearLayout.class);
        llRlYangzhiOperate.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        View llRlYiwanchenYangzhi = Utils.findRequiredView(source, R.id.ll_rl_yiwanchen_yangzhi, "field 'll_rl_yiwanchen_yangzhi' and method 'onClickView'");
        Utils.castView(llRlYiwanchenYangzhi, R.id.ll_rl_yiwanchen_yangzhi, "field 'll_rl_yiwanchen_yangzhi'", LinearLayout.class);
        llRlYiwanchenYangzhi.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        // The three tv_acounts_ TextViews are stored without listeners, so they are display-only
        // from the fragment's point of view.
        target.tv_acounts_balance = Utils.castView(Utils.findRequiredView(source, R.id.tv_acounts_balance, "field 'tv_acounts_balance'"), R.id.tv_acounts_balance, "field 'tv_acounts_balance'", TextView.class);
        target.tv_acounts_qd = Utils.castView(Utils.findRequiredView(source, R.id.tv_acounts_qd, "field 'tv_acounts_qd'"), R.id.tv_acounts_qd, "field 'tv_acounts_qd'", TextView.class);
        // ll_ul_daizhifu and ll_ul_daiquhuo are stored and clickable; the other ll_ul_ rows
        // further down are clickable only.
        View llUlDaizhifu = Utils.findRequiredView(source, R.id.ll_ul_daizhifu, "field 'll_ul_daizhifu' and method 'onClickView'");
        target.ll_ul_daizhifu = Utils.castView(llUlDaizhifu, R.id.ll_ul_daizhifu, "field 'll_ul_daizhifu'", LinearLayout.class);
        llUlDaizhifu.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        View llUlDaiquhuo = Utils.findRequiredView(source, R.id.ll_ul_daiquhuo, "field 'll_ul_daiquhuo' and method 'onClickView'");
        target.ll_ul_daiquhuo = Utils.castView(llUlDaiquhuo, R.id.ll_ul_daiquhuo, "field 'll_ul_daiquhuo'", LinearLayout.class);
        llUlDaiquhuo.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        target.tv_acounts_shopping = Utils.castView(Utils.findRequiredView(source, R.id.tv_acounts_shopping, "field 'tv_acounts_shopping'"), R.id.tv_acounts_shopping, "field 'tv_acounts_shopping'", TextView.class);
        // The four giftcard rows from here to daitihuo_giftcard are each stored in a field and
        // given the shared listener.
        View llRlDaifukuanGiftcard = Utils.findRequiredView(source, R.id.ll_rl_daifukuan_giftcard, "field 'll_rl_daifukuan_giftcard' and method 'onClickView'");
        target.ll_rl_daifukuan_giftcard = Utils.castView(llRlDaifukuanGiftcard, R.id.ll_rl_daifukuan_giftcard, "field 'll_rl_daifukuan_giftcard'", LinearLayout.class);
        llRlDaifukuanGiftcard.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        View llRlDaifahuoGiftcard = Utils.findRequiredView(source, R.id.ll_rl_daifahuo_giftcard, "field 'll_rl_daifahuo_giftcard' and method 'onClickView'");
        target.ll_rl_daifahuo_giftcard = Utils.castView(llRlDaifahuoGiftcard, R.id.ll_rl_daifahuo_giftcard, "field 'll_rl_daifahuo_giftcard'", LinearLayout.class);
        llRlDaifahuoGiftcard.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        View llRlYifahuoGiftcard = Utils.findRequiredView(source, R.id.ll_rl_yifahuo_giftcard, "field 'll_rl_yifahuo_giftcard' and method 'onClickView'");
        target.ll_rl_yifahuo_giftcard = Utils.castView(llRlYifahuoGiftcard, R.id.ll_rl_yifahuo_giftcard, "field 'll_rl_yifahuo_giftcard'", LinearLayout.class);
        llRlYifahuoGiftcard.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        View llRlDaitihuoGiftcard = Utils.findRequiredView(source, R.id.ll_rl_daitihuo_giftcard, "field 'll_rl_daitihuo_giftcard' and method 'onClickView'");
        target.ll_rl_daitihuo_giftcard = Utils.castView(llRlDaitihuoGiftcard, R.id.ll_rl_daitihuo_giftcard, "field 'll_rl_daitihuo_giftcard'", LinearLayout.class);
        llRlDaitihuoGiftcard.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        // The last five views, from ll_ul_all to ll_rl_yiwanchen_giftcard, are bound for clicks
        // only, with no cast and no field, as with iv_cart.
        Utils.findRequiredView(source, R.id.ll_ul_all, "method 'onClickView'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        Utils.findRequiredView(source, R.id.ll_ul_yiquhuo, "method 'onClickView'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        Utils.findRequiredView(source, R.id.ll_ul_tuikuan, "method 'onClickView'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        Utils.findRequiredView(source, R.id.ll_all_giftcard, "method 'onClickView'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        // Final lookup; only once it succeeds is every field and listener in this constructor in
        // place.
        Utils.findRequiredView(source, R.id.ll_rl_yiwanchen_giftcard, "method 'onClickView'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
    }

    /**
     * With no fields of its own there is nothing here to release; the fields and listeners set on
     * target stay as they are.
     */
    public void unbind() {
    }
}
