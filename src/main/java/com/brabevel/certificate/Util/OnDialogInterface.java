/*
 * Callback with one method that reports a single boolean outcome.
 */
package com.brabevel.certificate.Util;

public interface OnDialogInterface {
    void result(boolean result);
}
