package com.tf.showviewer.util;

/**
 * Paths of the application's files.
 */
public class AppPaths {

    private static final String BASE_PATH = "com/tf/showviewer/";

    /**
     * The folder that holds resources/, e.g. the .ui files.
     * 
     * @param classLoaderPath
     *            true for a path that a class loader takes, false for one that Class.getResource takes
     */
    public static String getBasePath(boolean classLoaderPath) {
        return classLoaderPath ? BASE_PATH : "/" + BASE_PATH;
    }
}
