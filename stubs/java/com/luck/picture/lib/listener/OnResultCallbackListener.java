// Stand-in for PictureSelector v2.7.3-rc10 (com.luck.picture.lib): receives the picker's result.
package com.luck.picture.lib.listener;

import java.util.List;

public interface OnResultCallbackListener<T> {

    void onResult(List<T> result);

    void onCancel();
}
