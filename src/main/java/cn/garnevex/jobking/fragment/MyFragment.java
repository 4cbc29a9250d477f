/*
 * Builds the presenter in initParams and starts four separate loads in initData: user, agent, the
 * wages flag and the version. The public set methods fill the views and keep the user and agent
 * objects that onClick needs, the show...Error methods only toast, and onDestroy detaches the
 * presenter.
 */
package cn.garnevex.jobking.fragment;

import android.content.Intent;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import app.presenter.MyPresenter;
import app.util.AppUtils;

import cn.garnevex.jobking.R;
import cn.garnevex.jobking.activity.bankcard.BankCardListActivity;
import cn.garnevex.jobking.activity.user.UserDetailInfoActivity;
import cn.garnevex.jobking.activity.user.WageRecordsActivity;
import cn.garnevex.jobking.base.BaseFragment;
import cn.garnevex.jobking.bean.common.VersionInfo;
import cn.garnevex.jobking.bean.user.UserAgentInfo;
import cn.garnevex.jobking.bean.user.UserInfo;

import lib.common.util.PrivacyUtils;

/**
 * The "my" tab: the user (opens the profile), the agent (a tap calls them), the bank cards, the
 * wage records (shown when the server's flag says so) and whether a newer version exists.
 */
public final class MyFragment extends BaseFragment implements View.OnClickListener {
    public MyPresenter mPresenter;
    /**
     * null until setUserInfo runs; the profile and bank-card taps check it first and do nothing
     * before then.
     */
    public UserInfo mUserInfo;
    /**
     * null until setUserAgent runs; the agent tap checks it before dialling.
     */
    public UserAgentInfo mUserAgent;

    @Override
    public int initLayout() {
        return R.layout.fragment_my;
    }

    @Override
    public void initParams() {
        mPresenter = new MyPresenter(this);
    }

    @Override
    public void initViews() {
    }

    @Override
    public void setListeners() {
        findCachedView(R.id.fragment_my_user_group).setOnClickListener(this);
        findCachedView(R.id.fragment_my_agent_group).setOnClickListener(this);
        findCachedView(R.id.fragment_my_cards_tv).setOnClickListener(this);
        findCachedView(R.id.fragment_my_wages_tv).setOnClickListener(this);
    }

    @Override
    public void initData() {
        mPresenter.loadUserInfo();
        mPresenter.loadUserAgent();
        mPresenter.loadFlag();
        mPresenter.loadVersion();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.detachView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fragment_my_user_group:
                if (mUserInfo != null) {
                    // The user travels in the extra "user_info", so UserInfo must be a type an
                    // Intent extra accepts, such as Serializable or Parcelable.
                    Intent intent = new Intent(getMBaseActivity(), UserDetailInfoActivity.class);
                    intent.putExtra("user_info", mUserInfo);
                    startActivity(intent);
                }
                break;
            case R.id.fragment_my_agent_group:
                if (mUserAgent != null) {
                    getMBaseActivity().makePhoneCall(mUserAgent.getPhone());
                }
                break;
            case R.id.fragment_my_cards_tv:
                if (mUserInfo != null) {
                    BankCardListActivity.Companion.launch(getMBaseActivity(), mUserInfo, 101);
                }
                break;
            case R.id.fragment_my_wages_tv:
                // No check here: setFlag(false) hides the wages row, and that is the only gate in
                // this fragment.
                WageRecordsActivity.Companion.start(getMBaseActivity());
                break;
        }
    }

    public final void setUserInfo(UserInfo info) {
        mUserInfo = info;
        // Shows the real name once realNameIdentityDone() holds, else the nickname; the status
        // label below follows the same test.
        text(R.id.fragment_my_name_tv, info.realNameIdentityDone() ? info.realName : info.nickName);
        // The phone is shown only in the form PrivacyUtils.maskPhone returns.
        text(R.id.fragment_my_phone_tv, PrivacyUtils.INSTANCE.maskPhone(info.phone));
        text(R.id.fragment_my_realname_tv, info.realNameIdentityDone() ? "已实名认证" : "未实名认证");
    }

    public final void showUserInfoError(String msg) {
        showToast(msg);
    }

    public final void setUserAgent(UserAgentInfo info) {
        mUserAgent = info;
        text(R.id.fragment_my_agent_name_tv, "我的经纪人：" + info.getName());
        text(R.id.fragment_my_agent_phone_tv, info.getPhone());
    }

    public final void showUserAgentError(String msg) {
        showToast(msg);
    }

    public final void setFlag(boolean flag) {
        // GONE, not INVISIBLE, so the row takes no space when the flag is false.
        findCachedView(R.id.fragment_my_wages_tv).setVisibility(flag ? View.VISIBLE : View.GONE);
    }

    public final void showFlagError(String msg) {
        showToast(msg);
    }

    public final void setVersionInfo(VersionInfo info) {
        // Shows the new-version label when AppUtils.isNewerVersion accepts the server's
        // versionCode, otherwise the up-to-date label; no update is started here.
        text(R.id.fragment_my_version_tv, AppUtils.INSTANCE.isNewerVersion(info.getVersionCode()) ? "发现新版本" : "已是最新版本");
    }

    /**
     * Assumes id names an AppCompatTextView among the cached views; any other view type throws
     * ClassCastException.
     */
    private void text(int id, String text) {
        ((AppCompatTextView) findCachedView(id)).setText(text);
    }
}
