/*
 * Builds the Ecom directory path under the storage root, creates that directory, and stores the
 * path in a static field, recomputing it on each call.
 */
package com.miremex.packet.util;

import app.core.common.util.StorageUtils;

import java.io.File;

/**
 * 获取本地 Ecom 目录的工具类
 */
public final class EcomPathUtils {

    private static String path;

    public static String getEcomDir() {
        path = StorageUtils.getRootPath() + File.separator + "Ecom/";
        StorageUtils.createDir(path);
        return path;
    }

}
