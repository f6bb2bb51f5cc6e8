package net.solrolia.ui.activity.mysettings;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.romainpiel.shimmer.ShimmerTextView;

import net.solrolia.R;

/**
 * Binds PaintedEggActivity to its layout: the shimmer text view is assigned to the activity, and
 * the fireworks image is looked up only so a missing view fails binding. unbind does nothing.
 */
public class PaintedEggActivity_ViewBinding implements Unbinder {

    public PaintedEggActivity_ViewBinding(PaintedEggActivity target, View source) {
        // Stored nowhere; the required lookup just insists the layout contains an ImageView with
        // this id.
        ImageView ivFireworks = Utils.castView(
                Utils.findRequiredView(source, R.id.iv_fireworks, "field 'iv_fireworks'"),
                R.id.iv_fireworks, "field 'iv_fireworks'", ImageView.class);

        target.shimmerTextView = Utils.castView(
                Utils.findRequiredView(source, R.id.shimmer_tv, "field 'shimmerTextView'"),
                R.id.shimmer_tv, "field 'shimmerTextView'", ShimmerTextView.class);
    }

    /**
     * Leaves the activity's shimmerTextView reference in place.
     */
    @Override
    public void unbind() {}
}
