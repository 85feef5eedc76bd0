/*
 * Builds the settings screen: a title bar, a toggle for personalised recommendations, links to
 * feedback, the privacy policy and the user agreement, a provider line and a feed ad. The toggle's
 * icon and state both come from TTAdManagerHolder. viewClick flips that state and writes it back,
 * while the other three buttons only open activities.
 */
package com.galnera.phone.show.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.galnera.phone.show.R;
import com.galnera.phone.show.activity.FeedbackActivity;
import com.galnera.phone.show.activity.PrivacyActivity;
import com.galnera.phone.show.ad.AdFragment;
import com.galnera.phone.show.ad.TTAdManagerHolder;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class SettingFragment extends AdFragment {

    /**
     * topBar's id comes from the nine.color.call.show R class, while the other ids come from
     * com.galnera.phone.show.R.
     */
    @BindView(nine.color.call.show.R.id.topBar)
    QMUITopBarLayout topBar;
    /**
     * Toggle icon; its image mirrors TTAdManagerHolder.getNoticeState.
     */
    @BindView(R.id.qib_user_notice)
    ImageView qib_user_notice;
    @BindView(R.id.fl_feed)
    FrameLayout flFeed;
    @BindView(R.id.tv_provider)
    TextView tvProvider;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting_ui;
    }

    /**
     * Shown in tvProvider; an empty value hides that line instead.
     */
    private String provider = "粤ICP备2023106523号-8A";

    @Override
    protected void init() {
        topBar.setTitle("我的").setTextColor(Color.WHITE);
        // The icon is set from the stored state before any tap, so it matches the state viewClick
        // will read.
        if (TTAdManagerHolder.getNoticeState()) {
            qib_user_notice.setImageResource(R.mipmap.icon_set_notice_open);
        } else {
            qib_user_notice.setImageResource(R.mipmap.icon_set_notice_close);
        }
        // The toggle is visible only when the channel string is xiaomi or baidu; for every other
        // channel it is hidden and takes no space.
        if (getString(R.string.channel).equals("xiaomi") || getString(R.string.channel).equals("baidu")) {
            qib_user_notice.setVisibility(View.VISIBLE);
        } else {
            qib_user_notice.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(provider)) {
            tvProvider.setVisibility(View.GONE);
        } else {
            tvProvider.setVisibility(View.VISIBLE);
            tvProvider.setText(provider);
        }
        showFeedAd(flFeed);
    }


    /**
     * One handler serves all four ids, wired up in SettingFragment_ViewBinding.
     */
    @OnClick({R.id.qib_advice, R.id.qib_private, R.id.qib_user, R.id.qib_user_notice})
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.qib_user_notice:
                // Reads the current state and writes its opposite, then sets the icon and toast to
                // match the new state.
                if (TTAdManagerHolder.getNoticeState()) {
                    qib_user_notice.setImageResource(R.mipmap.icon_set_notice_close);
                    TTAdManagerHolder.updateNotice(false);
                    Toast.makeText(getActivity(), "个性化推荐已关闭", Toast.LENGTH_SHORT).show();
                } else {
                    qib_user_notice.setImageResource(R.mipmap.icon_set_notice_open);
                    TTAdManagerHolder.updateNotice(true);
                    Toast.makeText(getActivity(), "个性化推荐已开启", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.qib_advice:
                startActivity(new Intent(getActivity(), FeedbackActivity.class));
                break;
            case R.id.qib_private:
                PrivacyActivity.showRule(getContext(), PrivacyActivity.ShowPolicy);
                break;
            case R.id.qib_user:
                PrivacyActivity.showRule(getContext(), PrivacyActivity.ShowUserAgreement);
                break;

        }
    }


}
