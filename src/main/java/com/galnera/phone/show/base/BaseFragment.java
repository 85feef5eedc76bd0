package com.galnera.phone.show.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

/**
 * Base of every page: inflates the layout, binds its views, then calls init(). Kotlin pages set
 * up their widgets in initKotlinWidget(), once the view is created.
 */
public abstract class BaseFragment extends Fragment {

    protected Activity mActivity;
    protected Context mContext;
    private QMUITipDialog loadingDialog;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
        mActivity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initKotlinWidget();
    }

    protected abstract int getLayoutId();

    /**
     * Java pages set up their bound views here.
     */
    protected void init() {
    }

    /**
     * Kotlin pages set up their views here, after onCreateView has returned the view.
     */
    protected void initKotlinWidget() {
    }

    public void showLoading(String msg) {
        hideLoading();
        loadingDialog = BaseActivity.showTip(mContext, msg, QMUITipDialog.Builder.ICON_TYPE_LOADING);
    }

    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    public void showErrorTip(View view, String msg) {
        BaseActivity.showTip(mContext, view, msg, QMUITipDialog.Builder.ICON_TYPE_FAIL);
    }
}
