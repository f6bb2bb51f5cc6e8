// Stand-in for XPopup's cancel callback (library not served).
package com.lxj.xpopup.interfaces;

public interface OnCancelListener {
    void onCancel();
}
