/*
 * Checks a 15- or 18-character ID number and reports the first failed check as an integer code.
 * The constructor trims the input and upper-cases any x. validate then runs the emptiness, length,
 * character and date checks in that order, and adds a checksum check for 18-character numbers
 * only. The code stays 0 when all checks pass. The order matters because the date and checksum
 * steps parse substrings as integers and rely on the character check having passed.
 */
package com.miremex.packet.util;

import android.text.TextUtils;

/**
 * <pre>
 *     desc  : 身份证效验
 * </pre>
 */
public class IdCardValidator {

    /**
     * Error codes returned by validate; 0 means every check passed.
     */
    private static int CODE_EMPTY = 1;
    private static int CODE_NOT_ID = 2;
    private static int CODE_BAD_CHARS = 3;
    private static int CODE_BAD_DATE = 4;
    private static int CODE_BAD_CHECKSUM = 5;

    private String idNumber = null;
    private int errorCode = 0;

    public IdCardValidator(String idNumber) {
        this.idNumber = idNumber.trim();
        // x 变大写
        if (!TextUtils.isEmpty(this.idNumber)) {
            this.idNumber = this.idNumber.replace("x", "X");
        }
    }

    private String calculateCheckCode() {
        if (!this.isValidLength()) {
            return "";
        }
        String pattern = "";
        if (this.is18Digit()) {
            pattern = this.idNumber;
        } else {
            // A 15-character number has no century digits, so "19" is inserted after the first 6
            // characters to give the 17 digits the weighted sum needs.
            pattern = this.idNumber.substring(0, 6) + "19" + this.idNumber.substring(6);
        }
        String[] checkCodes = new String[] { "1", "0", "X", "9", "8", "7", "6", "5", "4", "3", "2" };
        int[] weights = new int[] { 7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2, 1 };

        int checkSum = 0;
        // Only the first 17 digits are weighted; the 18th is the check character itself. For
        // example, a sum of 100 gives 100 % 11 = 1 and so the code "0".
        for (int i = 0; i < 17; i++) {
            checkSum += Integer.parseInt(pattern.substring(i, i + 1)) * weights[i];
        }
        return checkCodes[checkSum % 11];
    }

    private boolean hasValidChars() {
        if (!this.isValidLength()) {
            return false;
        }
        boolean allDigits = true;
        byte[] onceByte = this.idNumber.getBytes();

        // Byte values 48 to 57 are the ASCII digits 0 to 9.
        if (this.is15Digit()) {
            for (int i = 0; i < onceByte.length; i++)
                if (onceByte[i] < 48 || onceByte[i] > 57) {
                    allDigits = false;
                    break;
                }
        }
        // For 18 characters, any non-digit fails at once unless it is an X (byte 88) in the last
        // position, index 17.
        if (this.is18Digit()) {
            // 只有第 18 位允许为 X
            for (int i = 0; i < onceByte.length; i++)
                if ((onceByte[i] < 48 || onceByte[i] > 57) && (i != 17 || onceByte[i] != 88))
                    return false;
        }
        return allDigits;
    }

    private boolean isValidDate() {
        int[] allowedDays = new int[] { 31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31 };
        int[] allowedDays_bouncy = new int[] { 31, 29, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31 };

        // A 15-character number holds a two-digit year at 6 to 8, the month at 8 to 10 and the day
        // at 10 to 12. An 18-character one has a four-digit year at 6 to 10, so the month and day
        // shift two places later.
        int month = this.is15Digit() ? Integer.parseInt(this.idNumber.substring(8, 10))
                : Integer.parseInt(this.idNumber.substring(10, 12));
        int day = this.is15Digit() ? Integer.parseInt(this.idNumber.substring(10, 12))
                : Integer.parseInt(this.idNumber.substring(12, 14));

        if (month > 12 || month <= 0) {
            return false;
        } else {
            int allowedDay = 0;

            // February allows 29 days only in a leap year: 2000 is a leap year because it divides
            // by 400, while 1900 is not because it divides by 100.
            if (this.isLeapYear())
                allowedDay = allowedDays_bouncy[month - 1];
            else
                allowedDay = allowedDays[month - 1];

            if (day > allowedDay || day <= 0)
                return false;

            return true;
        }
    }

    private boolean isLeapYear() {
        int year = this.is15Digit() ? Integer.parseInt("19" + this.idNumber.substring(6, 8))
                : Integer.parseInt(this.idNumber.substring(6, 10));
        return (year % 4 == 0 && year % 100 != 0 || year % 400 == 0);
    }

    private boolean isValidLength() {
        return this.is15Digit() || this.is18Digit();
    }

    public String getCheckCode() {
        if (!this.isValidLength())
            return "";
        String checkCodeGiven = this.idNumber.substring(this.idNumber.length() - 1);
        if ("x".equals(checkCodeGiven))
            checkCodeGiven = "X";
        return checkCodeGiven;
    }

    public int getLength() {
        return this.isBlank() ? 0 : this.idNumber.length();
    }

    public boolean is15Digit() {
        return this.getLength() == 15;
    }

    public boolean is18Digit() {
        return this.getLength() == 18;
    }

    public int validate() {

        if (this.isBlank())
            this.errorCode = CODE_EMPTY;
        else if (!this.isValidLength())
            this.errorCode = CODE_NOT_ID;
        else if (!this.hasValidChars())
            this.errorCode = CODE_BAD_CHARS;
        else if (!this.isValidDate())
            this.errorCode = CODE_BAD_DATE;
        else if (this.is18Digit() && !this.getCheckCode().equals(this.calculateCheckCode()))
            this.errorCode = CODE_BAD_CHECKSUM;
        return this.errorCode;
    }

    /**
     * Null or whitespace-only input counts as blank, which makes getLength return 0.
     */
    public boolean isBlank() {
        if (this.idNumber == null)
            return true;
        return this.idNumber.trim().length() > 0 ? false : true;
    }
}
