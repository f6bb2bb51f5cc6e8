// Stand-in for the device-security SDK's init callback (vendor SDK, not served).
package net.security.device.api;

public interface SecurityInitListener {
    void onInitFinish(int code);
}
