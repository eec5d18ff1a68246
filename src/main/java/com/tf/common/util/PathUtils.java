package com.tf.common.util;

/**
 * Helpers for paths.
 */
public class PathUtils {

    /** Whether the path is a URL such as "http://host/dir", whose separator is "/". */
    public static boolean isUrlPath(String path) {
        return path != null && path.matches("[a-zA-Z][a-zA-Z0-9+.-]+://.*");
    }
}
