/*
 * An in-memory OkHttp cookie jar keyed by host name. Saving merges new cookies into that host's
 * list by name. Loading returns only the unexpired cookies that match the request URL.
 */
package lib.update.download;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/** The downloader's cookies, kept per host while the app runs. */
public class CookieStore implements CookieJar {
    private final Map<String, List<Cookie>> cookies = new HashMap<>();

    public CookieStore(Context context) {
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> list) {
        // The host's list is rebuilt rather than edited. For example, stored a and b plus a
        // response setting b gives a, then the new b. Matching is by name alone.
        List<Cookie> kept = new ArrayList<>();
        List<Cookie> old = cookies.get(url.host());
        if (old != null) {
            for (Cookie cookie : old) {
                boolean replaced = false;
                for (Cookie fresh : list) {
                    replaced |= fresh.name().equals(cookie.name());
                }
                if (!replaced) {
                    kept.add(cookie);
                }
            }
        }
        kept.addAll(list);
        // Keys are exact hosts, so cookies saved for one subdomain are not offered to another.
        cookies.put(url.host(), kept);
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> valid = new ArrayList<>();
        List<Cookie> stored = cookies.get(url.host());
        if (stored != null) {
            for (Cookie cookie : stored) {
                // Expired cookies are only skipped here and stay in the map. matches() also checks
                // domain, path and the secure flag.
                if (cookie.expiresAt() > System.currentTimeMillis() && cookie.matches(url)) {
                    valid.add(cookie);
                }
            }
        }
        return valid;
    }
}
