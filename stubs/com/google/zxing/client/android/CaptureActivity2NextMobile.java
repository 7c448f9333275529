// Stand-in for the app's camera scanner com.google.zxing.client.android.CaptureActivity2NextMobile (a custom zxing
// module that no registry serves), which reads the barcode of a NextMobile SIM card's ICCID. It works as
// CaptureActivity2: a picked picture of the code, decoded by the served zxing core, answered as "CaptureIsbn".
package com.google.zxing.client.android;

public class CaptureActivity2NextMobile extends CaptureActivity2 {
}
