// Stands in for sending a receipt to the receipt printer (a device that is not here): the gpWord
// markup is written to the log instead of being printed.
package com.miremex.packet.util.sms;

import android.util.Log;

public class SmsSender {
    private static final String TAG = "SmsSender";

    public static void sendMessage(String message) {
        Log.i(TAG, "print: " + message);
    }
}
