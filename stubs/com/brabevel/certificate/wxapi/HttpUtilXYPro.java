// Stand-in for the vendor's account server, which is not rebuilt: every account request succeeds at once.
package com.brabevel.certificate.wxapi;

import com.brabevel.certificate.AD.OnBasicListener;

public class HttpUtilXYPro {
    private static final HttpUtilXYPro sInstance = new HttpUtilXYPro();

    public static HttpUtilXYPro getInstance() {
        return sInstance;
    }

    /**
     * Looks the user up on the account server and closes the account.
     */
    public void findUserBean(OnBasicListener onBasicListener, OnOffLine onOffLine) {
        onBasicListener.result(true, "200");
    }

    public interface OnOffLine {
        void result(boolean isOffLine);
    }
}
