/*
 * Builds one SpannableString and marks two bracketed titles in it. Each gets a click span that
 * opens ScreenLauncher's URL screen with that title and address, and a blue colour span over the
 * same range.
 */
package com.miremex.packet.util;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.miremex.packet.ui.activity.ScreenLauncher;

/**
 * The text beside the agreement check box: 《用户协议》 and 《隐私政策》 are links that open the pages
 * the splash screen shows (set LinkMovementMethod on the TextView).
 */
public class AgreementText {

    public static CharSequence build(final Context context) {
        String text = "我已阅读并同意《用户协议》和《隐私政策》";
        SpannableString sp = new SpannableString(text);
        // The title passed must be exactly the text inside its brackets, or the span range
        // computed from its length no longer lines up.
        link(context, sp, text.indexOf("《用户协议》"), "用户协议", "http://clinic.example/%E7%94%A8%E6%88%B7%E5%8D%8F%E8%AE%AE.html");
        link(context, sp, text.indexOf("《隐私政策》"), "隐私政策", "http://clinic.example/%E9%9A%90%E7%A7%81%E6%94%BF%E7%AD%96.html");
        return sp;
    }

    /**
     * start is the index of the opening bracket, so the range is the title length plus 2 to take
     * in both brackets. For 用户协议 at index 7 that is 7 to 13, with 13 excluded.
     */
    private static void link(final Context context, SpannableString sp, int start, final String title, final String url) {
        sp.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                ScreenLauncher.openUrlTitleScreen(context, title, url);
            }
        }, start, start + title.length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp.setSpan(new ForegroundColorSpan(Color.BLUE), start, start + title.length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
