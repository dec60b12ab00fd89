/* Stand-in for the Umeng one-key login (umverify) SDK: delegate for a custom layout on the login
 * page. The stand-in never builds the page, so onViewCreated is never called and there is no view
 * for findViewById to search. */
package com.umeng.umverify.view;

import android.view.View;

public abstract class UMAbstractPnsViewDelegate {

    public abstract void onViewCreated(View view);

    public View findViewById(int id) {
        return null;
    }
}
