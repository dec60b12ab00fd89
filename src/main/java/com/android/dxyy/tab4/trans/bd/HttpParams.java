/*
 * Collects the fields of a form request in two maps that keep insertion order: text values and
 * files with their content type. The getters return the live maps, so a caller that changes them
 * changes this object's state.
 */
package com.android.dxyy.tab4.trans.bd;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The fields of a form request: plain values, and files with their content type.
 */
public class HttpParams {
    private final Map<String, String> stringParams = new LinkedHashMap<>();
    private final Map<String, FileWrapper> fileParams = new LinkedHashMap<>();

    public void put(String key, String value) {
        // A repeated key replaces the earlier value but keeps its first position, as LinkedHashMap
        // does.
        stringParams.put(key, value);
    }

    public void put(String key, long value) {
        // The number is stored as decimal text: 42L becomes "42".
        stringParams.put(key, String.valueOf(value));
    }

    public void put(String key, File file, String contentType) {
        // A file under a repeated key replaces the earlier file and its content type.
        fileParams.put(key, new FileWrapper(file, contentType));
    }

    public Map<String, String> getStringParams() {
        return stringParams;
    }

    public Map<String, FileWrapper> getFileParams() {
        return fileParams;
    }

    public boolean isEmpty() {
        return stringParams.isEmpty() && fileParams.isEmpty();
    }

    public static class FileWrapper {
        public File file;
        public String contentType;

        FileWrapper(File file, String contentType) {
            this.file = file;
            this.contentType = contentType;
        }
    }
}
