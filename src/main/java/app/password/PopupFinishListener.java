/*
 * Holds the popup so a submit task can reach it and its activity.
 */
package app.password;

public class PopupFinishListener implements InputFinishListener {
    public final PasswordPopup popup;

    public PopupFinishListener(PasswordPopup popup) {
        this.popup = popup;
    }
}
