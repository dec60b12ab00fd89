/*
 * An unchecked exception for copy failures, with an optional message.
 */
package com.android.dxyy.base.copy;

public class CopyException extends RuntimeException {
    private static final long serialVersionUID = 20210317;

    public CopyException() {
    }

    public CopyException(String msg) {
        super(msg);
    }
}
