// Stand-in for the device-security SDK's session (vendor SDK, not served): a result code (10000
// for success) and the device token.
package net.security.device.api;

public class SecuritySession {
    public int code;
    public String session;
}
