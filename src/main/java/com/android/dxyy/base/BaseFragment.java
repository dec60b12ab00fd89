/*
 * Reuses the activity shell layout as the fragment's view and lets subclasses inflate their own
 * layout into its content container. Views are bound with ButterKnife, and onDestroy leaves the
 * event bus and releases the bindings.
 */
package com.android.dxyy.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.dxyy.R;
import com.android.dxyy.base.nav.CustomerNav;
import com.android.dxyy.manager.MessageEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaseFragment extends Fragment implements View.OnClickListener {

    public LinearLayout linearBack;
    public RelativeLayout relativeBack;
    public CustomerNav navView;
    private Unbinder unbinder;
    public boolean isFirst = true;

    /**
     * Call only once the view exists, e.g. from onViewCreated; getView() is null before that.
     * Binding happens on the first call only.
     */
    public void initUI(int layoutId) {
        View view = getView();
        relativeBack = (RelativeLayout) view.findViewById(R.id.relativeBack);
        linearBack = (LinearLayout) view.findViewById(R.id.linearBack);
        navView = (CustomerNav) view.findViewById(R.id.navView);
        LayoutInflater.from(getContext()).inflate(layoutId, linearBack);
        if (unbinder == null) unbinder = ButterKnife.bind(this, view);
    }

    @Nullable @Override public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState) {
        // The layout is inflated against the container for its layout params but not attached;
        // the fragment manager adds the returned view.
        return inflater.inflate(R.layout.activity_base, container, false);
    }

    @Override public void onClick(View v) {

    }

    @Override public void onDestroy() {
        MessageEvent.unregisterIfPresent(this);
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Empty hooks for subclasses; this class neither calls them nor changes isFirst.
     */
    public void onFirstVisible() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveMessageEvent(MessageEvent event) {
    }

    public void onVisible() {

    }
}
