/*
 * Callbacks that ask the host activity to launch a barcode scanner.
 */
package com.brasavel.capsule.ui.adddeviceforms;

public interface IStartScan {
    void startScan();
    void startScanNextMobile(String type);

}
