package net.solrolia.ui.activity.mysettings;

import android.animation.ObjectAnimator;
import android.os.Bundle;

import app.base.BaseActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.romainpiel.shimmer.ShimmerTextView;

import net.solrolia.R;

import v.p.a.b;

/** 彩蛋 */
public class PaintedEggActivity extends BaseActivity {

    @BindView(R.id.shimmer_tv)
    public ShimmerTextView shimmerTextView;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_paintedegg);
        ButterKnife.b(this, getWindow().getDecorView());
        v.p.a.c shimmer = new v.p.a.c();
        //未在播放时启动闪光动画
        ObjectAnimator animator = shimmer.a;
        // Starting only when no animator is running keeps a second animation from stacking on a
        // running one.
        if (!(animator != null && animator.isRunning())) {
            v.p.a.a_2 startAnimation = new v.p.a.a_2(shimmer, shimmerTextView);
            // When shimmerTextView.a() is false, the start is handed to the setup callback instead
            // of running now.
            if (!shimmerTextView.a()) {
                shimmerTextView.setAnimationSetupCallback(new b(shimmer, startAnimation));
            } else {
                startAnimation.run();
            }
        }
    }
}
