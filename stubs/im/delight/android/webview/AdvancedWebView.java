/* Stand-in for AdvancedWebView, which no registry here serves: a WebView with the calls the app makes. */
package im.delight.android.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class AdvancedWebView extends WebView {
    private static final String DESKTOP_USER_AGENT =
            "Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0 Safari/537.36";

    public AdvancedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The desktop user agent, or the device's own one. */
    public void setDesktopMode(boolean enabled) {
        getSettings().setUserAgentString(enabled ? DESKTOP_USER_AGENT : null);
        getSettings().setUseWideViewPort(enabled);
        getSettings().setLoadWithOverviewMode(enabled);
    }

    /** The back press: goes back in the page history and returns false while it can, true otherwise. */
    public boolean e() {
        if (canGoBack()) {
            goBack();
            return false;
        }
        return true;
    }

    public void f() {
        destroy();
    }
}
