/*
 * Shows a consent dialog whose text holds two tappable titles that open PrivacyActivity on the
 * user agreement or the privacy policy. A SharedPreferences flag records agreement. Only the agree
 * button writes it, so declining leaves the dialog to appear again on the next call. The caller
 * waits for the listener when showPrivacy returns true and goes on at once when it returns false.
 */
package com.galnera.phone.show.view;

import android.app.Activity;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.galnera.phone.show.activity.PrivacyActivity;
import com.galnera.phone.show.util.SharedPreferencesUtils;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

/**
 * Consent dialog shown on the first start. Agreeing is remembered, so later starts skip it.
 */
public class PrivacyDialog {

    /**
     * The preferences file name, and the boolean key inside it that marks agreement.
     */
    private static final String SP_PRIVACY = "privacy";
    private static final String SP_PRIVACY_AGREE = "agree";

    public interface OnClickBottomListener {
        void onPositiveClick();

        void onNegtiveClick();
    }

    /**
     * @return true when the dialog is shown and the listener decides how to go on; false when
     * the user has agreed before.
     */
    public static boolean showPrivacy(Activity activity, OnClickBottomListener listener) {
        SharedPreferencesUtils sp = new SharedPreferencesUtils(activity, SP_PRIVACY);
        // A missing key reads as false, so a fresh install shows the dialog.
        if (sp.getValue(SP_PRIVACY_AGREE, false)) {
            return false;
        }
        String policy = "《隐私政策》";
        String agreement = "《用户协议》";
        String message = "感谢您使用本应用！在使用前，请您仔细阅读" + agreement + "和" + policy
                + "，了解我们如何收集、使用和保护您的个人信息。点击“同意”即表示您已阅读并同意上述条款。";
        SpannableString text = new SpannableString(message);
        // indexOf finds each title in message, brackets included, so the titles must appear in
        // message exactly as written; a -1 start would make setSpan throw.
        setRuleSpan(activity, text, message.indexOf(policy), policy.length(), PrivacyActivity.ShowPolicy);
        setRuleSpan(activity, text, message.indexOf(agreement), agreement.length(), PrivacyActivity.ShowUserAgreement);

        TextView textView = new TextView(activity);
        int padding = QMUIDisplayHelper.dp2px(activity, 20);
        textView.setPadding(padding, padding, padding, 0);
        textView.setText(text);
        // Without LinkMovementMethod the TextView would not pass taps on to the ClickableSpans.
        textView.setMovementMethod(LinkMovementMethod.getInstance());

        new AlertDialog.Builder(activity)
                .setTitle("用户协议和隐私政策")
                .setView(textView)
                .setCancelable(false)
                .setPositiveButton("同意", (dialog, which) -> {
                    // The flag is stored before onPositiveClick runs.
                    sp.putValue(SP_PRIVACY_AGREE, true);
                    listener.onPositiveClick();
                })
                .setNegativeButton("不同意", (dialog, which) -> listener.onNegtiveClick())
                .show();
        return true;
    }

    private static void setRuleSpan(Activity activity, SpannableString text, int start, int length, int type) {
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // type is PrivacyActivity.ShowPolicy or ShowUserAgreement, passed unchanged to
                // pick which text the activity shows.
                PrivacyActivity.showRule(activity, type);
            }
        }, start, start + length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
