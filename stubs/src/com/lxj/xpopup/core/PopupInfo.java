// Stand-in for XPopup's PopupInfo (library not served): how a popup may be dismissed.
package com.lxj.xpopup.core;

public class PopupInfo {
    public Boolean isDismissOnBackPressed = true;
    public Boolean isDismissOnTouchOutside = true;
}
