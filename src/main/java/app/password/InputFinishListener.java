/*
 * Declares no methods and serves as the type that PasswordPopup passes to the password view as its
 * finish callback.
 */
package app.password;

public interface InputFinishListener {
}
