/*
 * Displays account details read from AppSettings in text fields of the user info layout.
 * onCreateView inflates the layout, binds the fields with ButterKnife and fills them right away.
 * The values are read once per view creation, so later changes to the settings show only when the
 * view is rebuilt or populateUserInfo runs again.
 */
package com.melmeren.zen4kpro.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import strings.secure.runtime.codec.internal.support.StringDecoder;
import utils.AppSettings;

import tv.shtv.ibopro.R;

public class UserInfoFragment extends Fragment {
    @BindView(R.id.tv_createDate)
    TextView mCreateDate;
    @BindView(R.id.tv_expireDate)
    TextView mExpireDate;
    @BindView(R.id.tv_isTrial)
    TextView mIsTrial;
    @BindView(R.id.tv_macAddress)
    TextView mMacAddress;
    @BindView(R.id.tv_userCode)
    TextView mUserCode;
    @BindView(R.id.tv_version)
    TextView mVersion;

    /**
     * Each field is filled by an AppSettings lookup with a decoded key. The bound fields must not
     * be null, so this works only after ButterKnife.bind.
     */
    public void populateUserInfo() {
        this.mUserCode.setText(AppSettings.getString(StringDecoder.decode("ScKit-f6d9f8b4a71f7d838ddf6a469e9c168c", "ScKit-9634f05f27092521")));
        this.mExpireDate.setText(AppSettings.getString(StringDecoder.decode("ScKit-515292ad3768363d30c106261b646d24", "ScKit-9634f05f27092521")));
        this.mCreateDate.setText(AppSettings.getString(StringDecoder.decode("ScKit-5b912325be3a9dca992742ac019e104f", "ScKit-9634f05f27092521")));
        this.mIsTrial.setText(AppSettings.getString(StringDecoder.decode("ScKit-37f46bdfec1c4673a21000ed296b9b68", "ScKit-9634f05f27092521")));
        // Unlike the lines above, the version text is a fixed decoded string, not a settings
        // lookup.
        this.mVersion.setText(StringDecoder.decode("ScKit-d3358edf9e26dae7022beb85aa408bee", "ScKit-9634f05f27092521"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_info, container, false);
        // Binding must come before populateUserInfo, because its fields are null until then.
        ButterKnife.bind(this, view);
        populateUserInfo();
        return view;
    }
}
