// Stand-in for the maker's http library (com.brabevel.yyhttplibrary): the app-info record that
// DataUtil.nowNoicBean holds. Nothing in this app reads its fields.
package com.brabevel.yyhttplibrary.Bean;

public class AppInfoBean {
}
