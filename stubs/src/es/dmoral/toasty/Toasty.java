// Stand-in for Toasty (com.github.GrenderG:Toasty, not served): normal() makes a dark rounded
// Toast with white text in the configured typeface and size; Config sets those and whether
// toasts queue (without queueing a new toast cancels the previous one).
package es.dmoral.toasty;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.widget.TextView;
import android.widget.Toast;

public class Toasty {
    private static final int NORMAL_COLOR = 0xFF353A3E;
    private static final int TEXT_COLOR = 0xFFFFFFFF;
    private static Typeface currentTypeface = Typeface.create("sans-serif-condensed", Typeface.NORMAL);
    private static int textSize = 16;
    private static boolean allowQueue = true;
    private static Toast lastToast;

    public static Toast normal(Context context, CharSequence message) {
        float density = context.getResources().getDisplayMetrics().density;
        TextView text = new TextView(context);
        text.setText(message);
        text.setTextColor(TEXT_COLOR);
        text.setTypeface(currentTypeface);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        text.setPadding((int) (16 * density), (int) (10 * density), (int) (16 * density), (int) (10 * density));
        GradientDrawable frame = new GradientDrawable();
        frame.setColor(NORMAL_COLOR);
        frame.setCornerRadius(24 * density);
        text.setBackground(frame);
        Toast toast = Toast.makeText(context, "", Toast.LENGTH_SHORT);
        toast.setView(text);
        if (!allowQueue) {
            if (lastToast != null) {
                lastToast.cancel();
            }
            lastToast = toast;
        }
        return toast;
    }

    public static class Config {
        private Typeface typeface = currentTypeface;
        private int textSize = Toasty.textSize;
        private boolean allowQueue = Toasty.allowQueue;

        public static Config getInstance() {
            return new Config();
        }

        /** Size in sp. */
        public Config setTextSize(int sizeInSp) {
            textSize = sizeInSp;
            return this;
        }

        /** Whether icons take the text colour; normal toasts here have no icon. */
        public Config tintIcon(boolean tintIcon) {
            return this;
        }

        public Config allowQueue(boolean allowQueue) {
            this.allowQueue = allowQueue;
            return this;
        }

        public void apply() {
            currentTypeface = typeface;
            Toasty.textSize = textSize;
            Toasty.allowQueue = allowQueue;
        }
    }
}
