/*
 * Callback that reports whether an operation succeeded, together with a string code.
 */
package com.brabevel.certificate.AD;

public interface OnBasicListener {
    void result(boolean success, String code);
}
