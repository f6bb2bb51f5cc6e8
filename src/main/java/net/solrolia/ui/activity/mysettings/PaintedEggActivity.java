/*
 * Shows a text view with a running shimmer animation that lasts as long as the activity. A new
 * Shimmer is created in onCreate and started on the bound view, and it is cancelled in onDestroy
 * so the animation stops with the screen.
 */
package net.solrolia.ui.activity.mysettings;

import android.animation.ObjectAnimator;
import android.os.Bundle;

import app.base.BaseActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.romainpiel.shimmer.ShimmerTextView;

import net.solrolia.R;

import com.romainpiel.shimmer.Shimmer;

/** 彩蛋 */
public class PaintedEggActivity extends BaseActivity {

    @BindView(R.id.shimmer_tv)
    public ShimmerTextView shimmerTextView;

    /**
     * Created in onCreate, so onDestroy may use it without a null check.
     */
    private Shimmer shimmer;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_paintedegg);
        ButterKnife.bind(this, getWindow().getDecorView());
        // A fresh instance per onCreate, so the running check below is false on first creation.
        shimmer = new Shimmer();
        //未在播放时启动闪光动画
        // Starting only when no animator is running keeps a second animation from stacking on a
        // running one.
        if (!shimmer.isAnimating()) {
            shimmer.start(shimmerTextView);
        }
    }

    @Override
    public void onDestroy() {
        // Cancelled before the base class tears down so the animator stops driving the destroyed
        // view.
        shimmer.cancel();
        super.onDestroy();
    }
}
