// Stand-in for the vendor's device-id helper: forgets the user id stored on this phone.
package com.brabevel.certificate.wxapi;

import android.content.Context;

import com.brabevel.certificate.Util.DataUtil;

public class PhoneUtil {
    public static void DelIMEIOld(Context context) {
        DataUtil.setUserID(context, null);
    }
}
