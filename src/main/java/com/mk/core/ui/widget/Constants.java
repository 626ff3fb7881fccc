/*
 * Holds a shared log tag, set to this class's simple name.
 */
package com.mk.core.ui.widget;

import java.io.Serializable;

/**
 * 常量
 */
public class Constants implements Serializable {
    public static final String TAG = Constants.class.getSimpleName();
}
