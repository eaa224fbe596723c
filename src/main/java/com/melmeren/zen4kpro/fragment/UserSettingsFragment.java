/*
 * Settings screen with three jobs: a run-on-start preference, password change and app reset, and
 * an update check. ButterKnife binds the views in onCreateView before initViews loads the checkbox
 * state. Password change and the reset flow both use one AppSettings key: savePassword checks the
 * old password against it before saving, and onResetAppClicked asks for it only when it is set
 * before showResetDialog clears settings and the database and restarts at SplashScreen.
 * checkUpdate posts a UserSettingsFragmentRequest, and on a matching status it offers to download
 * the update through downloadUpdate.
 */
package com.melmeren.zen4kpro.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melmeren.zen4kpro.activities.SplashScreen;
import com.melmeren.zen4kpro.database.AppDatabase;

import org.json.JSONException;
import org.json.JSONObject;

import strings.secure.runtime.codec.internal.support.StringDecoder;

import tv.shtv.ibopro.R;

import utils.AppSettings;
import utils.UpdateDownloader;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class UserSettingsFragment extends Fragment {

    /**
     * The bound fields stay null until ButterKnife.bind runs in onCreateView, so no method that
     * touches them may run before that.
     */
    @BindView(R.id.runOnStart)
    CheckBox mRunOnStartCheckBox;
    @BindView(R.id.old_password)
    EditText mOldPassword;
    @BindView(R.id.password)
    EditText mPassword;
    @BindView(R.id.confirm_password)
    EditText mConfirmPassword;
    @BindView(R.id.save_password)
    Button mSaveButton;
    @BindView(R.id.loading)
    ProgressBar mLoading;

    /**
     * A no-argument Handler takes the Looper of the thread that builds the fragment; here it only
     * serves the delayed hideLoading in downloadUpdate.
     */
    private Handler handler = new Handler();

    // Reset is only allowed after the stored password has been entered
    private void showEnterPasswordDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getLayoutInflater();
        final View dialogView = inflater.inflate(R.layout.dialog_enter_password, null);
        final EditText password = (EditText) dialogView.findViewById(R.id.password);
        final Button enterButton = (Button) dialogView.findViewById(R.id.enter_password);
        builder.setView(dialogView);
        final AlertDialog dialog = builder.create();

        // A transparent window background lets the inflated layout's own background show in place
        // of the dialog's default frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        enterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String enteredPassword = password.getText().toString();
                // This is the same key that savePassword writes and onResetAppClicked reads, so
                // the password set on this screen is the one that guards the reset.
                String storedPassword = AppSettings.getString(StringDecoder.decode("ScUmy-4m1793249f875vr5204326n22n0v6735", "ScKit-78700dc3b554ba21"));
                // Empty input is rejected before the comparison, and a mismatch only shows a
                // toast; neither path reaches showResetDialog.
                if (enteredPassword.isEmpty() || !enteredPassword.equals(storedPassword)) {
                    showToast(StringDecoder.decode("ScKit-20abc07eb023ed2b78975c9103609bce", "ScKit-3b6d6fd82a5f005a"));
                } else {
                    showResetDialog();
                }
                // The dialog closes after every attempt, right or wrong, so a wrong entry means
                // tapping reset again.
                dialog.dismiss();
            }
        });
    }


    private void hideLoading() {
        mLoading.setVisibility(View.GONE);
    }

    private void initViews() {

        // The checkbox starts unchecked when the preference is absent, because the default passed
        // here is false.
        if (AppSettings.preferences.getBoolean(StringDecoder.decode("ScKit-d09b9cf6a4569b4f1291e972de8f008f", "ScKit-43eb35e8b962470f"), false)) {
            mRunOnStartCheckBox.setChecked(true);
        } else {
            mRunOnStartCheckBox.setChecked(false);
        }

        // A click listener, rather than a change listener, means only user taps are saved; the
        // setChecked calls above do not write the value back.
        mRunOnStartCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppSettings.putBoolean(StringDecoder.decode("ScKit-3a7ddbed439e611debba8c3be67cf0c7", "ScKit-d0f0676946b63d1d"), mRunOnStartCheckBox.isChecked());
            }
        });

        // The screen opens with focus on the save button instead of one of the password fields.
        mSaveButton.requestFocus();
    }

    private void showKeyboard(View view) {
        // The cast result may be null, so the call below runs only when a manager was returned;
        // flag 0 asks for the keyboard with no extra options.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(StringDecoder.decode("ScKit-e3f3c78160348bcc888dc1bebff19ceb", "ScKit-43eb35e8b962470f"));
        if (imm != null) {
            imm.showSoftInput(view, 0);
        }
    }

    private void showLoading() {
        mLoading.setVisibility(View.VISIBLE);
    }

    /**
     * The spinner is hidden on a fixed 10000 ms (10 s) timer, not when UpdateDownloader finishes,
     * so it can disappear before or after the download ends.
     */
    private void downloadUpdate(String url) {
        showLoading();
        new UpdateDownloader(getActivity())
                .download(url);

        handler.postDelayed(() -> hideLoading(), 10000);
    }

    /**
     * This reuses the generic dialog_message layout and fills its title, text and confirm button
     * with the reset strings.
     */
    public void showResetDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getLayoutInflater();
        final View dialogView = inflater.inflate(R.layout.dialog_message, null);
        final Button yesButton = (Button) dialogView.findViewById(R.id.yes_button);
        final Button cancelButton = (Button) dialogView.findViewById(R.id.cancel_button);
        final TextView title = (TextView) dialogView.findViewById(R.id.dialog_title);
        final TextView text = (TextView) dialogView.findViewById(R.id.dialog_text);
        yesButton.setText(getResources().getString(R.string.reset));
        text.setText(getResources().getString(R.string.reset_text));
        title.setText(getResources().getString(R.string.reset_app));
        builder.setView(dialogView);
        final AlertDialog dialog = builder.create();

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clear the stored settings and the database, then restart from the splash screen
                AppSettings.putString(StringDecoder.decode("ScKit-b2d3de521aee110dc59c4ef0d8813db8", "ScKit-9f2164660a174b4a"), null);
                // Four string settings are set to null and one long setting to 0L before the
                // database tables are cleared.
                AppSettings.putString(StringDecoder.decode("ScKit-16826788f9ec66ec356a11e132274ecb", "ScKit-9f2164660a174b4a"), null);
                AppSettings.putString(StringDecoder.decode("ScKit-f494d545dac74f7e0696ea7e6a40388d", "ScKit-9f2164660a174b4a"), null);
                AppSettings.putString(StringDecoder.decode("ScKit-fda16db75f131f679604e3a885dd910f", "ScKit-9f2164660a174b4a"), null);
                AppSettings.putLong(StringDecoder.decode("ScKit-3e118c168e045b2ee798f99ba5b9a6c225989eaa8f87308baf3fa07241469535", "ScKit-9f2164660a174b4a"), 0L);
                AppDatabase.getInstance(requireContext()).clearAllTables();
                dialog.dismiss();
                // The activity is finished after SplashScreen starts, so Back does not lead to
                // this settings screen with its cleared data.
                Intent intent = new Intent(getActivity(), SplashScreen.class);
                startActivity(intent);
                getActivity().finish();
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }

    /**
     * Every message from this fragment uses the long toast duration.
     */
    public void showToast(String text) {
        Toast.makeText(getActivity(), text, Toast.LENGTH_LONG).show();
    }

    @OnClick
    public void checkUpdate() {

        // A new Volley request queue is created on each call; the POST body comes from
        // UserSettingsFragmentRequest.getParams.
        com.android.volley.toolbox.Volley.newRequestQueue(getActivity()).add(new UserSettingsFragmentRequest(this, com.android.volley.Request.Method.POST, utils.ApiUrls.updateUrl(), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                if (response != null) {

                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // optString returns an empty string for a missing key, so a response
                        // without a status goes to the else branch instead of throwing.
                        String status = jsonObject.optString(StringDecoder.decode("ScKit-03f9699aacd8936a3bfd5a4938892468", "ScKit-75127e51941c1101"));
                        if (status.equals(StringDecoder.decode("ScKit-aa2f275414c9f5b4bcde262786684627", "ScKit-75127e51941c1101"))) {

                            AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
                            LayoutInflater inflater = getLayoutInflater();
                            final View dialogView = inflater.inflate(R.layout.dialog_message, null);
                            final Button yesButton = (Button) dialogView.findViewById(R.id.yes_button);
                            final Button cancelButton = (Button) dialogView.findViewById(R.id.cancel_button);
                            final TextView title = (TextView) dialogView.findViewById(R.id.dialog_title);
                            final TextView text = (TextView) dialogView.findViewById(R.id.dialog_text);
                            yesButton.setText(getResources().getString(R.string.update));
                            text.setText(getResources().getString(R.string.update_message));
                            title.setText(getResources().getString(R.string.update_message_title));
                            builder.setView(dialogView);
                            final AlertDialog dialog = builder.create();

                            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            dialog.show();

                            yesButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                    // The download URL is read from the same parsed response when
                                    // the user confirms, not when the dialog is built.
                                    downloadUpdate(jsonObject.optString(StringDecoder.decode("ScKit-bf1f895ea3f70e1aca2eff5de8d5c4d5", "ScKit-a0dce3f4a329a408")));
                                }
                            });

                            cancelButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });

                        } else {
                            // For any other status, the response's message field is shown as a
                            // long toast.
                            Toast.makeText(requireContext(), jsonObject.optString(StringDecoder.decode("ScKit-3aa416507cf4186568c2331678b43f22", "ScKit-75127e51941c1101")), Toast.LENGTH_LONG).show();
                        }
                    } catch (JSONException e) {
                        e.getMessage();
                        e.printStackTrace();
                    }

                }
            }
        }, new Response.ErrorListener() {
            // Network and HTTP errors produce no feedback, so the screen stays as it was.
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }));
    }

    @OnClick
    public void onConfirmPasswordClicked(View view) {
        // Tapping any of the three password fields brings up the soft keyboard for that field.
        showKeyboard(view);
    }

    @OnClick
    public void onNewPasswordClicked(View view) {
        showKeyboard(view);
    }

    @OnClick
    public void onOldPasswordClicked(View view) {
        showKeyboard(view);
    }

    @OnClick
    public void onResetAppClicked() {

        String password = AppSettings.getString(StringDecoder.decode("ScUmy-4m1793249f875vr5204326n22n0v6735", "ScKit-78700dc3b554ba21"));

        // When no password is stored, the reset dialog opens directly; otherwise
        // showEnterPasswordDialog must be passed first.
        if (password.isEmpty()) {
            showResetDialog();
        } else {
            showEnterPasswordDialog();
        }
    }

    @OnClick
    public void savePassword() {
        String newPassword = mPassword.getText().toString();
        String confirmPassword = mConfirmPassword.getText().toString();
        String oldPassword = mOldPassword.getText().toString();
        String currentPassword = AppSettings.getString(StringDecoder.decode("ScUmy-4m1793249f875vr5204326n22n0v6735", "ScKit-78700dc3b554ba21"));
        // The checks run in a fixed order and stop at the first failure. For example, with the
        // right old password, new "abcd" and confirm "abcd" fail the length check (4 < 5), while
        // "abcde" and "abcdf" pass it but fail the match check.
        if (!currentPassword.equals(oldPassword)) {
            showToast(getString(R.string.wrong_old_password));
        } else if (newPassword.isEmpty() || confirmPassword.isEmpty()) {
            showToast(getString(R.string.pass_not_empty));
        } else if ((newPassword.length() < 5) || (confirmPassword.length() < 5)) {
            showToast(getString(R.string.pass_only_5_digits));
        } else if (!newPassword.equals(confirmPassword)) {
            showToast(getString(R.string.pass_must_be_same));
        } else {
            showToast(getString(R.string.password_saved));
            mOldPassword.setText("");
            mPassword.setText("");
            mConfirmPassword.setText("");
            // The new password is written only after every check passes and the three fields have
            // been cleared.
            AppSettings.putString(StringDecoder.decode("ScUmy-4m1793249f875vr5204326n22n0v6735", "ScKit-78700dc3b554ba21"), newPassword);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_settings, container, false);
        // Binding must come before initViews, because initViews reads and sets listeners on the
        // bound checkbox and button.
        ButterKnife.bind(this, view);

        initViews();

        return view;
    }
}
