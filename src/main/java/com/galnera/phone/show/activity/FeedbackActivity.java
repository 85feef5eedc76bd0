/*
 * Feedback form screen: after the base class inflates activity_feedback and view binding fills the
 * annotated fields, init titles the top bar, wires its back button to finish, and attaches a
 * radio-group listener. Pressing submit reads the three text fields and either warns that nothing
 * was entered or shows a success toast and closes the screen.
 */
package com.galnera.phone.show.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.galnera.phone.show.R;
import com.galnera.phone.show.ad.AdActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class FeedbackActivity extends AdActivity {


    @BindView(nine.color.call.show.R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.edit_des)
    EditText editDes;
    @BindView(R.id.edit_phone)
    EditText editPhone;
    @BindView(R.id.edit_qq)
    EditText editQq;


    @BindView(R.id.rg_advice)
    RadioGroup rgAdvice;
    @BindView(R.id.rb_advice_check)
    RadioButton rbAdviceCheck;
    @BindView(R.id.rb_question_check)
    RadioButton rbQuestionCheck;


    @Override
    protected int getContentViewId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void init() {
        topBar.setTitle("问题反馈");
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());


        // Marks the button the group just reported as checked; the advice/question choice is not
        // read by the submit handler.
        rgAdvice.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_advice_check:

                        rbAdviceCheck.setChecked(true);

                        break;
                    case R.id.rb_question_check:

                        rbQuestionCheck.setChecked(true);

                        break;
                }
            }
        });


    }


    @OnClick(R.id.btnSubmit)
    public void onViewClick(View view) {
        // Only btnSubmit is bound to this method, so the single case covers every call.
        switch (view.getId()) {
            case R.id.btnSubmit:

                String des = editDes.getText().toString();
                String qq = editQq.getText().toString();
                String phone = editPhone.getText().toString();

                // Each field is trimmed before the check, so a field holding only spaces counts as
                // empty; filling any one of the three fields is enough to pass.
                if (des.trim().isEmpty() && qq.trim().isEmpty() && phone.trim().isEmpty()) {
                    Toast.makeText(mActivity, "未输入内容", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mActivity, "提交成功", Toast.LENGTH_SHORT).show();
                    finish();
                }

                break;


        }
    }
}
