/*
 * A callback pair that separates 404 page errors from all other load errors.
 */
package com.brasavel.capsule.ui;

public interface OnPageNotFoundListener {
    public void on404Error();
    public void onOtherError();
}
