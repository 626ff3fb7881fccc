// Stands in for the receipt printer's status query (the network printer that prints gpWord markup
// is a device that is not here): the stand-in printer is always ready.
package com.miremex.packet.util.sms;

/**
 * Printer status: 1 ready, 0 offline, 2 out of paper, 3 other fault, 4 overheated, 5 cover open,
 * 8 paused, 9 printing.
 */
public class StatusRequest {

    public static int getPrinterStatus() {
        return 1;
    }
}
