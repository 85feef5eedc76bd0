/*
 * Shows either the privacy policy or the user agreement in a WebView. init asks the server for the
 * page path with a form POST to api/getPolicyInfo. A 200 code loads ApiConfig.baseUrl followed by
 * that path; any other code, or a request error, loads a page bundled in assets. After any page
 * finishes loading, two JavaScript calls pass the company name and the app name into it.
 */
package com.galnera.phone.show.activity;

import android.content.Context;
import android.content.Intent;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.galnera.phone.show.base.BaseActivity;
import com.galnera.phone.show.entity.ChannelIdConfig;
import com.galnera.phone.show.entity.PolicyInfoModel;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.rxjava.rxlife.RxLife;

import io.reactivex.rxjava3.observers.ResourceObserver;

import nine.color.call.show.R;

import rxhttp.wrapper.param.RxHttp;

public class PrivacyActivity extends BaseActivity {
    @BindView(com.galnera.phone.show.R.id.webView)
    WebView webView;

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;

    /**
     * Values for the type extra. init treats every value other than ShowPolicy as the user
     * agreement; for example, 5 shows the agreement.
     */
    public static final int ShowPolicy = 0;
    public static final int ShowUserAgreement = 1;

    public static void showRule(Context context, int type) {
        Intent intent = new Intent(context, PrivacyActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return com.galnera.phone.show.R.layout.privacy_ui;
    }

    @Override
    protected void init() {
        int type = getIntent().getIntExtra("type", 0);

        // 启用JavaScript
        webView.getSettings().setJavaScriptEnabled(true);
        // JavaScript has to be enabled for the evaluateJavascript calls in onPageFinished to reach
        // the page's functions.
        webView.getSettings().setDefaultTextEncodingName("UTF-8");

        // 设置WebView的WebViewClient
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                webView.evaluateJavascript("setCompany('" + getString(com.galnera.phone.show.R.string.companyname) + "')", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {

                    }
                });
                webView.evaluateJavascript("textModify('" + getString(com.galnera.phone.show.R.string.app_name) + "')", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {

                    }
                });
            }
        });
        if (type == ShowPolicy) {
            topBar.setTitle("隐私政策");
            getPolicyInfo();
        } else {
            topBar.setTitle("用户协议");
            getUserRule();
        }

        topBar.addLeftBackImageButton().setOnClickListener(view -> {
            finish();
        });
    }

    /**
     * Fetches where the user agreement lives. umengid is the only request field that differs from
     * getPolicyInfo, and channelId comes from ChannelIdConfig. RxLife.toMain delivers results on
     * the main thread and ties the subscription to this activity's lifecycle.
     */
    private void getUserRule() {
        showLoading("加载中...");
        RxHttp.postForm("api/getPolicyInfo")
                .add("umengid", "nine.color.call.show.UserRule")
                .add("channelId", ChannelIdConfig.getValue())
                .asClass(PolicyInfoModel.class)
                .to(RxLife.toMain(this))
                .subscribe(new ResourceObserver<PolicyInfoModel>() {
                    @Override
                    public void onNext(PolicyInfoModel data) {
                        System.out.println("onNext: " + data);
                        hideLoading();
                        // Only code 200 uses the server path, which is appended to baseUrl as it
                        // is; any other code loads the bundled user_agreement.html.
                        if (data.getCode() == 200) {
                            String url = com.galnera.phone.show.entity.ApiConfig.baseUrl + data.getObj().getPageUrl();
                            webView.loadUrl(url);
                        } else {
                            webView.loadUrl("file:///android_asset/user_agreement.html");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        System.out.println("onError: " + e.getMessage());
                        webView.loadUrl("file:///android_asset/user_agreement.html");
                    }

                    @Override
                    public void onComplete() {
                        System.out.println("onComplete");
                        hideLoading();
                    }
                });
    }

    /**
     * Fetches where the privacy policy lives. It follows the same flow as getUserRule, apart from
     * its umengid value and its channel-dependent fallback.
     */
    private void getPolicyInfo() {
        showLoading("加载中...");
        RxHttp.postForm("api/getPolicyInfo")
                .add("umengid", "nine.color.call.show")
                .add("channelId", ChannelIdConfig.getValue())
                .asClass(PolicyInfoModel.class)
                .to(RxLife.toMain(this))
                .subscribe(new ResourceObserver<PolicyInfoModel>() {
                    @Override
                    public void onNext(PolicyInfoModel data) {
                        System.out.println("onNext: " + data);
                        hideLoading();
                        if (data.getCode() == 200) {
                            String url = com.galnera.phone.show.entity.ApiConfig.baseUrl + data.getObj().getPageUrl();
                            webView.loadUrl(url);
                        } else {
                            // The channel string resource selects the bundled policy. Three known
                            // values each have their own asset, and any other value uses
                            // privacy_policy.html.
                            switch (getString(com.galnera.phone.show.R.string.channel)) {
                                case "vivo":
                                    webView.loadUrl("file:///android_asset/privacy_policy_vivo.html");
                                    break;
                                case "xiaomi":
                                    webView.loadUrl("file:///android_asset/privacy_policy_xiaomi.html");
                                    break;
                                case "three":
                                    webView.loadUrl("file:///android_asset/privacy_policy_three.html");
                                    break;
                                default:
                                    webView.loadUrl("file:///android_asset/privacy_policy.html");
                                    break;
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        System.out.println("onError: " + e.getMessage());

                        switch (getString(com.galnera.phone.show.R.string.channel)) {
                            case "vivo":
                                webView.loadUrl("file:///android_asset/privacy_policy_vivo.html");
                                break;
                            case "xiaomi":
                                webView.loadUrl("file:///android_asset/privacy_policy_xiaomi.html");
                                break;
                            case "three":
                                webView.loadUrl("file:///android_asset/privacy_policy_three.html");
                                break;
                            default:
                                webView.loadUrl("file:///android_asset/privacy_policy.html");
                                break;
                        }
                    }

                    @Override
                    public void onComplete() {
                        System.out.println("onComplete");
                        hideLoading();
                    }
                });
    }
}
