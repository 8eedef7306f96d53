/*
 * Sign-in form that looks up the trimmed nickname in the Bmob ccm_user table. It uses the first
 * match, or saves a new user with that name. Either way, signedIn copies the cloud user into an
 * OauthInfo, caches it through UserManager and closes the screen. Both Bmob calls are
 * asynchronous, so the screen stays open until a callback arrives.
 */
package com.myapp.fzdt.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.myapp.fzdt.manager.UserManager;
import com.myapp.fzdt.user.beans.ccm_user;
import com.myapp.fzdt.user.login.OauthInfo;
import com.zsl.ccm.R;

import java.util.List;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;
import cn.bmob.v3.listener.SaveListener;

/**
 * Sign-in by nickname (a stand-in for the sign-in service, which is not rebuilt): finds or creates
 * the cloud user and saves it as the signed-in user.
 */
public class LoginActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        EditText nickname = findViewById(R.id.et_nickname);
        findViewById(R.id.btn_login).setOnClickListener(v -> {
            String name = nickname.getText().toString().trim();
            // The name is trimmed first, so a name of only spaces counts as empty.
            if (TextUtils.isEmpty(name)) {
                Toast.makeText(this, "请输入昵称~", Toast.LENGTH_SHORT).show();
                return;
            }
            BmobQuery<ccm_user> query = new BmobQuery<>();
            query.addWhereEqualTo("nickname", name);
            query.findObjects(new FindListener<ccm_user>() {
                @Override
                public void done(List<ccm_user> list, BmobException e) {
                    // Nicknames are not unique here; when several users match, the first one
                    // returned is signed in.
                    if (e == null && list != null && !list.isEmpty()) {
                        signedIn(list.get(0));
                        return;
                    }
                    // A failed query is handled like "no match", so a query error leads to
                    // creating a new user with this nickname.
                    ccm_user user = new ccm_user(name);
                    user.save(new SaveListener<String>() {
                        @Override
                        public void done(String objectId, BmobException e) {
                            // If the save fails, nothing happens: no message appears and the
                            // screen stays open.
                            if (e == null) signedIn(user);
                        }
                    });
                }
            });
        });
    }

    private void signedIn(ccm_user user) {
        OauthInfo info = new OauthInfo();
        info.userid = user.getObjectId();
        info.nickname = user.getNickname();
        // The object id serves as both the user id and the invite code.
        info.invitecode = user.getObjectId();
        info.balance = user.getBalance();
        // Any non-zero viptype, such as 1 or 2, counts as VIP.
        info.isVip = user.getViptype() != 0;
        info.isReward = user.isReward();
        UserManager.getInstance().saveUserInfo(info);
        Toast.makeText(this, "登录成功~", Toast.LENGTH_SHORT).show();
        finish();
    }
}
