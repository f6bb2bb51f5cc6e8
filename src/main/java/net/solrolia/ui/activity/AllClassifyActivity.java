/*
 * Shows a shop category browser with three parts: a horizontal strip of top-level categories, a
 * vertical tab list of the chosen category's subcategories, and a paged product list inside a
 * pull-to-refresh view. onCreate binds the views, puts adapters over the shared lists and requests
 * the category tree. The main-thread handler turns what=0 data into categories and subcategories,
 * and turns what=1 data into products that are appended to productList. Picking a strip item, by
 * touch or by the handler's simulated click for the incoming goods_type, filters subcategories by
 * parent id, resets paging and loads the first subcategory's products.
 */
package net.solrolia.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.andview.refreshview.XRefreshView;

import java.util.ArrayList;
import java.util.List;

import app.api.ApiService;
import app.base.BaseActivity;
import app.model.CategoryInfo;
import app.model.GoodsItem;
import app.adapter.ClassifyAdapter;
import app.adapter.GridIconAdapter;
import app.ui.callback.CategoryTabAdapter;
import app.ui.callback.CategoryTabListener;
import app.ui.callback.CategoryTreeCallback;
import app.ui.callback.ProductPageCallback;
import app.ui.callback.RefreshListener;
import app.popup.FooterView;
import app.refresh.RefreshHeaderView;
import app.update.ApiClient;
import app.update.AppUtils;

import common.util.StringUtils;

import net.solrolia.R;
import net.solrolia.ui.view.HorizontalListView;

import q.rorbin.verticaltablayout.VerticalTabLayout;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ScreenUtils;

public class AllClassifyActivity extends BaseActivity {

    @BindView(R.id.HorizontalListView)
    public HorizontalListView horizontalListView;
    @BindView(R.id.lv_productlist)
    public ListView lv_productlist;
    @BindView(R.id.vt_table)
    public VerticalTabLayout vt_table;
    @BindView(R.id.classify_xrefreshview)
    public XRefreshView xRefreshView;

    /**
     * Id of the selected top-level category. It starts from the goods_type extra and is replaced
     * on each strip click.
     */
    public String goodsType;
    public Context context;
    public List<CategoryInfo> categories;
    public int selectedIndex;
    public VerticalTabLayout.OnTabSelectedListener tabListener;
    public GridIconAdapter categoryAdapter;
    /**
     * Holds every subcategory from the tree across all parents. currentSubCategories keeps only
     * those whose parentId equals goodsType.
     */
    public ArrayList<CategoryInfo> subCategories;
    public List<CategoryInfo> currentSubCategories;
    public ClassifyAdapter productAdapter;
    public ApiService productApi;
    public boolean isLoading;
    /**
     * A 1-based page number sent with each product request. resetProductList sets it back to 1.
     */
    public int pageNum;
    public int subPosition;
    public List<GoodsItem> productList;
    public Handler handler;

    public AllClassifyActivity() {
        goodsType = "";
        categories = new ArrayList();
        // Stays -1 until the loaded tree holds a category whose id equals goodsType.
        selectedIndex = -1;
        subCategories = new ArrayList();
        currentSubCategories = new ArrayList();
        productApi = ApiService.getInstance();
        pageNum = 1;
        subPosition = 0;
        productList = new ArrayList();
        // Uses the main looper, so the adapter and view updates below run on the UI thread.
        handler = new Handler(Looper.getMainLooper()) {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                if (msg.what == 0) {
                    // category tree loaded
                    JSONArray data = (JSONArray) msg.obj;
                    for (int i = 0; i < data.size(); i++) {
                        JSONObject item = data.getJSONObject(i);
                        CategoryInfo categoryInfo = new CategoryInfo();
                        String name = item.getString("name");
                        // The id is read as an int and turned into a string, so the match against
                        // goodsType is plain string equality.
                        String id = String.valueOf(item.getIntValue("id"));
                        JSONArray children = item.getJSONArray("children");
                        if (children.size() > 0) {
                            for (int j = 0; j < children.size(); j++) {
                                JSONObject child = (JSONObject) children.get(j);
                                CategoryInfo subCategory = new CategoryInfo();
                                subCategory.parentId = child.getString("parentId");
                                subCategory.name = child.getString("name");
                                subCategory.icon = child.getString("icon");
                                subCategory.id = String.valueOf(child.getString("id"));
                                subCategories.add(subCategory);
                            }
                        }
                        for (CategoryInfo item2 : subCategories) {
                            if (item2.parentId.equals(goodsType)) {
                                currentSubCategories.add(item2);
                            }
                        }
                        categoryInfo.name = name;
                        categoryInfo.icon = item.getString("icon");
                        categoryInfo.id = id;
                        categories.add(categoryInfo);
                    }
                    // The tab adapter is set up only after categories and subcategories are
                    // filled, so the tabs are built from loaded data.
                    vt_table.setTabAdapter(new CategoryTabAdapter(AllClassifyActivity.this));
                    tabListener = new CategoryTabListener(AllClassifyActivity.this);
                    vt_table.addOnTabSelectedListener(tabListener);
                    // A match makes performItemClick run the strip listener from onCreate, which
                    // rebuilds currentSubCategories and loads products. If no id matches, for
                    // example when goods_type was absent and goodsType is null, nothing gets
                    // selected.
                    for (int i = 0; i < categories.size(); i++) {
                        if (categories.get(i).id.equals(goodsType)) {
                            selectedIndex = i;
                            horizontalListView.performItemClick(horizontalListView, i, 0);
                        }
                    }
                    categoryAdapter.notifyDataSetChanged();
                } else if (msg.what == 1) {
                    // product page loaded
                    JSONArray records = (JSONArray) msg.obj;
                    // Records are appended, not replaced, so pages pile up in productList until
                    // resetProductList clears the adapter.
                    for (int i = 0; i < records.size(); i++) {
                        JSONObject record = records.getJSONObject(i);
                        GoodsItem productInfo = new GoodsItem();
                        productInfo.sale = record.getString("sale");
                        productInfo.id = String.valueOf(record.getIntValue("id"));
                        productInfo.subTitle = record.getString("subTitle");
                        // String.valueOf on a missing BigDecimal gives the text "null" rather than
                        // throwing.
                        productInfo.originalPrice = String.valueOf(record.getBigDecimal("originalPrice"));
                        productInfo.membershipPrice = String.valueOf(record.getBigDecimal("membershipPrice"));
                        productInfo.imageUrl = record.getString("productPic");
                        record.getString("keywords");
                        productInfo.claimStatus = record.getString("claimStatus");
                        productInfo.adoptPrice = record.getString("adoptPrice");
                        record.getString("unit");
                        productInfo.stock = record.getString("stock");
                        productList.add(productInfo);
                    }
                    productAdapter.notifyDataSetChanged();
                }
            }
        };
    }

    /**
     * Called before a new category's first page. It empties the adapter's data when present,
     * clears the loading flag, re-arms the load-more footer and restarts at page 1.
     */
    public static void resetProductList(AllClassifyActivity _this) {
        ClassifyAdapter adapter = _this.productAdapter;
        if (adapter.data != null) {
            adapter.data.clear();
        }
        adapter.notifyDataSetChanged();
        _this.isLoading = false;
        _this.xRefreshView.setLoadComplete(false);
        _this.pageNum = 1;
    }

    /**
     * Uses the activity's pageNum at call time. The response goes to ProductPageCallback, which
     * holds the activity.
     */
    public static void loadProducts(AllClassifyActivity _this, String categoryId) {
        Context context = _this.context;
        int pageNum = _this.pageNum;
        ProductPageCallback callback = new ProductPageCallback(_this);

        JSONObject params = StringUtils.newParams("categoryId", categoryId);
        // Sends a page size of 20 along with the current page number.
        StringUtils.putPaging(20, params, "pageSize", pageNum, "pageNum");

        ApiClient.postJson(context, "https://shop.example/api/app/productCategory/getProductForCategory", params, false, callback);
    }

    @OnClick({R.id.ll_search, R.id.iv_all_back})
    public void onClickView(View view) {
        if (view.getId() == R.id.ll_search) {
            ActivityUtils.startActivity(new Intent(this, HomeSearchActivity.class));
        } else if (view.getId() == R.id.iv_all_back) {
            this.finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_classify);

        // ButterKnife.bind builds AllClassifyActivity_ViewBinding against the decor view. That
        // fills the @BindView fields and click handlers before the adapters below use them.
        ButterKnife.bind(this, getWindow().getDecorView());

        context = this;
        // Returns null when the extra is absent. In that case no loaded category matches and none
        // is preselected.
        goodsType = this.getIntent().getStringExtra("goods_type");
        AppUtils.setStatusBarColor(this, this.getColor(R.color.colorPrimaryDark));

        // Both adapters wrap the activity's own lists, so the handler only has to add items and
        // call notifyDataSetChanged.
        categoryAdapter = new GridIconAdapter(categories, context, "2");
        horizontalListView.setAdapter(categoryAdapter);

        productAdapter = new ClassifyAdapter(productList, context);
        lv_productlist.setAdapter(productAdapter);

        horizontalListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                categoryAdapter.selectedIndex = position;
                // Scrolls the strip once the clicked item would end past the screen edge. For
                // example, with 58dp at 174px and a screen 1080px wide, position 6 gives
                // 7*174=1218 > 1080, so it scrolls; position 5 gives 1044 and does not.
                if ((position + 1) * AppUtils.dpToPx(context, 58.0f) > ScreenUtils.getScreenWidth()) {
                    horizontalListView.scrollTo(ScreenUtils.getScreenWidth());
                }
                selectedIndex = position;
                subPosition = 0;
                goodsType = categories.get(position).id;
                // Old subcategories and products are cleared before the new parent's subcategories
                // are collected, so tabs and list never mix two categories.
                currentSubCategories.clear();
                resetProductList(AllClassifyActivity.this);
                for (CategoryInfo item : subCategories) {
                    if (item.parentId.equals(goodsType)) {
                        currentSubCategories.add(item);
                    }
                }
                vt_table.setTabAdapter(new CategoryTabAdapter(AllClassifyActivity.this));
                // With no subcategories, no product request is made and the list stays empty.
                if (currentSubCategories.size() > 0) {
                    loadProducts(AllClassifyActivity.this, currentSubCategories.get(0).id);
                }
                categoryAdapter.notifyDataSetChanged();
            }
        });

        lv_productlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Guards the get(position) below against an empty list.
                if (productList.size() > 0) {
                    Intent intent = new Intent(context, CommonHtmlActivity.class);
                    // Passes the clicked product's id and the encoded base address to putExtraUrl
                    // along with the intent and the extra key "extraUrl".
                    StringUtils.putExtraUrl(StringUtils.encodeUrl("https://shop.example/app/#/?id="), productList.get(position).id, intent, "extraUrl", intent);
                }
            }
        });

        Context context = this.context;
        CategoryTreeCallback callback = new CategoryTreeCallback(this);
        // The category tree request sends an empty JSON body.
        ApiClient.postJson(context, "https://shop.example/api/app/productCategory/treeList", new JSONObject(), true, callback);

        // Load-more is enabled but not automatic, so the footer only loads the next page when
        // pulled. RefreshListener receives those events.
        xRefreshView.setPullLoadEnable(true);
        xRefreshView.setPinnedTime(1000);
        xRefreshView.setAutoLoadMore(false);
        xRefreshView.setMoveForHorizontal(true);
        xRefreshView.setSilenceLoadMore(false);
        xRefreshView.setCustomFooterView(new FooterView(context));
        xRefreshView.setScrollBackDuration(300);
        xRefreshView.setCustomHeaderView(new RefreshHeaderView(this));
        xRefreshView.setXRefreshViewListener(new RefreshListener(this));
    }
}
