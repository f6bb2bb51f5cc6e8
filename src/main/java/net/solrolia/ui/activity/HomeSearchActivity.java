/*
 * Shows a search screen with saved search history and server-supplied hot terms as tappable chips,
 * and opens a web page for the chosen term. onCreate loads history stored as JSON, draws it,
 * styles the SearchView's inner text field and requests hot terms. The network callback passes the
 * result to hotHandler, which fills the hot layout on the main thread. Submitting a query updates
 * historyList, saves it under "search_history" and opens CommonHtmlActivity with the encoded term.
 * Tapping any chip opens the same page without changing history.
 */
package net.solrolia.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.TextView;

import app.api.ApiService;
import app.base.BaseActivity;
import app.ui.PreferenceStore;
import app.ui.StringListTypeToken;
import app.update.ApiClient;
import app.update.AppUtils;
import app.update.ResultCallback;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.nex3z.flowlayout.FlowLayout;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import net.solrolia.R;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.google.gson.Gson;

public class HomeSearchActivity extends BaseActivity {
    @BindView(R.id.search_view)
    public SearchView searchView;
    @BindView(R.id.history_flowlayout)
    public FlowLayout history_flowlayout;
    @BindView(R.id.hot_flowlayout)
    public FlowLayout hot_flowlayout;
    @BindView(R.id.ll_history)
    public LinearLayout ll_history;
    @BindView(R.id.tv_cancel)
    public TextView tv_cancel;
    /**
     * Set in onCreate and used as the context for the hot-terms request.
     */
    public Context context;
    /**
     * Created in onCreate; the clear and submit handlers assume onCreate has already run.
     */
    public PreferenceStore historyStore;
    /**
     * Replaced in onCreate by the saved list, then changed in place by submit and clear.
     */
    public List<String> historyList = new ArrayList<>();
    public List<String> hotList = new ArrayList<>();
    public ApiService api = ApiService.getInstance();


    /**
     * Bound to the main looper so the chip views are touched on the UI thread whichever thread
     * delivers the network result.
     */
    public Handler hotHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            JSONObject result = (JSONObject) msg.obj;
            // The "data" value must be a JSON array of strings; each element is cast to String
            // when read for createTagView.
            hotList = result.getObject("data", List.class);
            // Old chips are removed first so a repeated response does not duplicate them.
            hot_flowlayout.removeAllViews();
            for (int i = 0; i < hotList.size(); i++) {
                TextView textView = createTagView(hotList.get(i));
                hot_flowlayout.addView(textView);
            }
        }
    };

    /**
     * Builds one chip with 12sp text and 16dp by 8dp padding. A tap opens the search page for its
     * text, so history and hot chips behave alike.
     */
    public final TextView createTagView(String text) {
        TextView textView = new TextView(this);
        textView.setText(text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        textView.setPadding(SizeUtils.dp2px(16), SizeUtils.dp2px(8), SizeUtils.dp2px(16), SizeUtils.dp2px(8));
        textView.setBackgroundResource(R.drawable.search_tag_backgroud);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HomeSearchActivity.this, CommonHtmlActivity.class);
                String url = "";
                try {
                    // URLEncoder turns spaces into plus signs and escapes other reserved
                    // characters, so "red shoes" becomes searchStr=red+shoes.
                    url = "https://shop.example/app/#/indexSelect?searchStr=" + URLEncoder.encode(text, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                intent.putExtra("extraUrl", url);
                ActivityUtils.startActivity(intent);
            }
        });
        return textView;
    }

    /**
     * Rebuilds all history chips from historyList. It only ever shows ll_history and never hides
     * it; hiding is left to the clear handler.
     */
    public final void refreshHistoryView() {
        history_flowlayout.removeAllViews();
        for (int i = 0; i < historyList.size(); i++) {
            TextView textView = createTagView(historyList.get(i));
            history_flowlayout.addView(textView);
        }
        if (historyList.size() > 0) {
            ll_history.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.tv_clearHistory})
    public void handleOnClick(View v) {
        // Only tv_clearHistory is bound to this method, and the id check keeps other callers from
        // clearing history.
        if (v.getId() == R.id.tv_clearHistory) {
            historyList.clear();
            // The emptied list is saved so the history stays cleared after the screen is reopened.
            historyStore.saveList("search_history", historyList);
            history_flowlayout.removeAllViews();
            ll_history.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_search);
        ButterKnife.bind(this, getWindow().getDecorView());
        AppUtils.setStatusBarColor(this, this.getColor(R.color.colorPrimaryDark));

        historyStore = new PreferenceStore(this, "search_preference");
        // Saved history is stored as a JSON array; start empty when nothing was saved yet
        List<String> list = new ArrayList<>();
        // A null default tells "never saved" apart from a saved empty array.
        String savedHistory = historyStore.preferences.getString("search_history", null);
        historyList = savedHistory != null
                ? (List<String>) new Gson().fromJson(savedHistory, new StringListTypeToken(historyStore).getType())
                : list;
        refreshHistoryView();

        searchView.setFocusable(true);
        searchView.requestFocusFromTouch();
        context = this;
        // Looks up the platform SearchView's inner text field by name; getIdentifier returns 0
        // when it is not found, so styling is skipped then.
        int tv_id = searchView.getContext().getResources().getIdentifier("android:id/search_src_text", null, null);
        if (0 != tv_id) {
            TextView textView = (TextView) searchView.findViewById(tv_id);
            textView.setTextColor(this.getColor(R.color.text_grey));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            textView.setHintTextColor(this.getColor(R.color.text_grey));
        }

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Submissions update history and navigate; typing alone does nothing.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Keep at most 10 entries, dropping the oldest one
                if (historyList.size() == 0) {
                    historyList.add(query);
                } else if (historyList.size() < 10) {
                    // A query already in the list is not added again and does not move. For
                    // example, with 10 entries and the new query "tea", entry 0 is removed and
                    // "tea" is appended, keeping the size at 10.
                    if (!historyList.contains(query))
                        historyList.add(query);
                } else if (historyList.size() >= 10) {
                    if (!historyList.contains(query)) {
                        historyList.remove(0);
                        historyList.add(query);
                    }
                }
                // History is redrawn and saved before navigating, so the new entry is already
                // stored when the next screen opens.
                refreshHistoryView();
                historyStore.saveList("search_history", historyList);
                Intent intent = new Intent(HomeSearchActivity.this, CommonHtmlActivity.class);
                String url = "";
                try {
                    url = "https://shop.example/app/#/indexSelect?searchStr=" + URLEncoder.encode(query, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                intent.putExtra("extraUrl", url);

                ActivityUtils.startActivity(intent);
                // Returning false lets the SearchView run its own default submit handling as well.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Returning true marks each text change as handled; no suggestions are fetched
                // while typing.
                return true;
            }
        });

        // The request sends an empty JSON object; on failure nothing is shown, and the hot area
        // stays empty.
        ApiClient.request(context, "https://shop.example/api/app/home/getHotSearch", new JSONObject(), true, new ResultCallback() {
            @Override
            public void onSuccess(JSONObject result) {
                // The result travels as Message.obj, which hotHandler casts back to JSONObject.
                Message msg = new Message();
                msg.obj = result;
                hotHandler.sendMessage(msg);
            }

            @Override
            public void onFailure(int errorCode) {

            }
        });
    }
}
