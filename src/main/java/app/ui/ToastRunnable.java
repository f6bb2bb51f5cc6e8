package app.ui;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.content.res.AppCompatResources;

import es.dmoral.toasty.R;

public final class ToastRunnable implements Runnable {
  public final String message;

  public ToastRunnable(String message) {
    this.message = message;
  }

  @Override
  public void run() {
    Context context = s.v.s_2.N();
    String text = message;
    Typeface currentTypeface = w.a.a.a_2.a;
    int tintColor = context.getColor(R.color.normalColor);
    int textColor = context.getColor(R.color.defaultTextColor);
    Toast currentToast = Toast.makeText(context, "", Toast.LENGTH_SHORT);
    View toastLayout = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.toast_layout, null);
    ImageView toastIcon = (ImageView) toastLayout.findViewById(R.id.toast_icon);
    TextView tv = (TextView) toastLayout.findViewById(R.id.toast_text);
    Drawable frame = (NinePatchDrawable) AppCompatResources.getDrawable(context, R.drawable.toast_frame);
    frame.setColorFilter(tintColor, PorterDuff.Mode.SRC_IN);
    toastLayout.setBackground(frame);
    toastIcon.setVisibility(View.GONE);
    tv.setText(text);
    tv.setTextColor(textColor);
    tv.setTypeface(w.a.a.a_2.b);
    tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, w.a.a.a_2.c);
    currentToast.setView(toastLayout);
    // without queueing, the previous toast is cancelled before the new one is shown
    if (!w.a.a.a_2.e) {
      Toast lastToast = w.a.a.a_2.f;
      if (lastToast != null) {
        lastToast.cancel();
      }
      w.a.a.a_2.f = currentToast;
    }
    currentToast.show();
  }
}
