package app.ui;

import com.blankj.utilcode.util.Utils;

import es.dmoral.toasty.Toasty;

public final class ToastRunnable implements Runnable {
  public final String message;

  public ToastRunnable(String message) {
    this.message = message;
  }

  @Override
  public void run() {
    // a Toasty normal toast (no icon, normal tint), sized and queued as SolroliaApplication configures
    Toasty.normal(Utils.getApp(), message).show();
  }
}
