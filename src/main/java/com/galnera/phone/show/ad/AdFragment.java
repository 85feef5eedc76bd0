/*
 * Fragment counterpart of AdActivity for video and feed ads, registered with EventBus for the
 * fragment's lifetime. It shares AdActivity.curVideoClass, so fragments and activities compete for
 * one waiting slot, and the close event is handled by whichever class set it last. Subclasses
 * override fragmentAdClose to carry on after a video ad.
 */
package com.galnera.phone.show.ad;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.galnera.phone.show.base.BaseFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 广告
 */
public abstract class AdFragment extends BaseFragment {

    private boolean isShowDialog = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 显示视频广告
     */
    protected void showVideoAd() {
        if (AdConfig.adDisable) {
            fragmentAdClose();
            return;
        }

        AdActivity.curVideoClass = getClass().getName();
        if(AdConfig.vacation==AdConfig.VACATION_HOLIDAY){//非工作时间展示激励广告
            // requireActivity throws IllegalStateException when the fragment is not attached, so
            // call this only while it is attached.
            AdManager.getInstance().setActivity(requireActivity()).showVideoAdOnce();
        }else{
            if(AdConfig.isHuawei()){
                fragmentAdClose();
            }else{
                AdManager.getInstance().setActivity(requireActivity()).showVideoAdOnce();
            }
        }
    }

    /**
     * 广告关闭事件整个app统一处理，用EventBus来接收，再去执行相应的类中的方法
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adClose(ADCloseEvent event) {
        // Matches on class name, which lets the shared slot work across activity and fragment
        // instances.
        if (getClass().getName().equals(AdActivity.curVideoClass)) {
            AdActivity.curVideoClass = null;
            fragmentAdClose();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adDialogClose(ADDialogCloseEvent event) {
        if (isShowDialog) {
            isShowDialog = false;
        }
    }

    /**
     * Empty hook, also called at once when the video is skipped or ads are disabled.
     */
    protected void fragmentAdClose() {
    }

    protected void showFeedAd(ViewGroup viewGroup) {
        // Unlike AdActivity.showFeedAd, feed ads are also held back during VACATION_WORKING, and
        // on the isHuawei() channel during VACATION_OFF_WORK_NOPOPAD.
        if(AdConfig.vacation==AdConfig.VACATION_WORKING || (AdConfig.isHuawei() && AdConfig.vacation==AdConfig.VACATION_OFF_WORK_NOPOPAD)){
            return;
        }
        if (AdConfig.adDisable) {
            return;
        }
        AdManager.getInstance().setActivity(requireActivity()).loadExpressAd(viewGroup);
    }

}
