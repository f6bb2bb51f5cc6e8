/*
 * Plays a vertical, page-by-page list of videos full screen. The list of video paths arrives in
 * the launching intent under "liveList", and each path is bound to the VideoView of one
 * RecyclerView row. ButterKnife binding has to follow setContentView so that backImg exists before
 * its click listener is attached. Page changes reach DouyinPageListener through a public field on
 * MyLayoutManager.
 */
package net.solrolia.ui.activity.live;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import app.base.BaseActivity;
import app.live.listeners.DouyinFinishListener;
import app.live.listeners.DouyinPageListener;

import net.solrolia.R;
import net.solrolia.ui.view.MyLayoutManager;

/**
 * 直播Activity
 *
 */
public class DouyinActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    public ImageView backImg;						//返回按钮

    public MyLayoutManager 	layoutManager;
    public DouyinVideoAdapter adapter;
    public RecyclerView 		recyclerView;

    public List<String> 		liveList = new ArrayList<>();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Both flags are added before super.onCreate and setContentView, so the window lays out
        // over the whole screen, ignoring system decorations and screen bounds.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_douyin);
        ButterKnife.bind(this,getWindow().getDecorView());
        // Replaces the initial empty list, so the adapter created below holds the intent's list
        // rather than the field's original instance.
        liveList = getIntent().getStringArrayListExtra("liveList");

        recyclerView = (RecyclerView)findViewById(R.id.recycler);
        layoutManager = new MyLayoutManager(this, RecyclerView.VERTICAL, false);
        adapter = new DouyinVideoAdapter(DouyinActivity.this, liveList);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        backImg.setOnClickListener((new DouyinFinishListener(this)));
        // The page listener is set on the layout manager rather than on the RecyclerView, so
        // paging callbacks come from MyLayoutManager.
        layoutManager.pageChangeListener = new DouyinPageListener(this);
    }

    /**
     * Maps row n to videoPaths.get(n); with three paths it reports three rows, and a recycled row
     * simply receives a new path through setVideoPath when it is bound again.
     */
    public class DouyinVideoAdapter extends RecyclerView.Adapter {

        public List<String> videoPaths;

        public DouyinVideoAdapter(Context context, List<String> videoPaths) {
            this.videoPaths 	= videoPaths;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_pager, parent, false);
            return new DouyinVideoViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((DouyinVideoViewHolder) holder).videoView.setVideoPath(videoPaths.get(position));
        }

        @Override
        public int getItemCount() {
            return videoPaths.size();
        }
        public class DouyinVideoViewHolder extends RecyclerView.ViewHolder {
            public VideoView videoView;

            public DouyinVideoViewHolder(View itemView) {
                super(itemView);
                videoView 	= (VideoView) itemView.findViewById(R.id.video_view);
                RelativeLayout rootLayout 	= (RelativeLayout) itemView.findViewById(R.id.root_view);
            }
        }
    }
}
