/*
 * Shows a grid of on-demand channels and starts playback of the one picked. onCreate injects
 * viewModelFactory. onViewCreated then builds the ChannelViewModel, sets up the adapter,
 * subscribes to the on-demand list and reads the stored player choice into playerType. On a click,
 * playerType decides between two paths. One opens an in-app activity with the item's name, icon
 * and stream URL as extras. The other sends the stream URL to an external player if its package is
 * installed, and offers a download dialog if not. Every stream URL comes from buildStreamUrl,
 * which pairs the stream id with a start time 23 hours back and a length of 1380 minutes.
 */
package com.melmeren.zen4kpro.fragment;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.melmeren.zen4kpro.activities.VodActivity;
import com.melmeren.zen4kpro.activities.VodVlcActivity;
import com.melmeren.zen4kpro.utils.GridLayoutManager;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import adapter.ContentAdapter;
import channels.ChannelViewModel;
import viewmodel.ViewModelFactory;
import base.BaseFragment;
import injection.Injector;
import utils.ApiUrls;
import utils.AppSettings;
import models.Channel;

import strings.secure.runtime.codec.internal.support.StringDecoder;

import tv.shtv.ibopro.R;

public class OnDemandFragment extends BaseFragment implements ContentAdapter.ItemClickListener {
    @Override
    public int getLayoutId() {
        return R.layout.fragment_ondemand;
    }
    /**
     * Set by OnDemandFragment_ViewBinding when the view is bound and set back to null by its
     * unbind, so it is usable only while the view exists.
     */
    @BindView(R.id.movies_list_recycler)
    RecyclerView mRecyclerView = null;
    /**
     * Has no value until onCreate runs Injector.inject; it is read only in onViewCreated.
     */
    ViewModelFactory viewModelFactory;
    private ChannelViewModel viewModel;
    private ContentAdapter adapter;
    /**
     * Read once in onViewCreated with a default of 1, so a change to the stored setting takes
     * effect only when the view is created again.
     */
    private int playerType;
    public OnDemandFragment() {
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstance) {
        super.onViewCreated(view, savedInstance);
        // Scoped to this fragment rather than its view, so the same ChannelViewModel instance is
        // returned again after a view recreation while the fragment lives.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(ChannelViewModel.class);
        // The adapter must exist before observeOnDemand, since the observer writes straight into it.
        setupRecyclerView();
        observeOnDemand();
        playerType = AppSettings.preferences.getInt(StringDecoder.decode("ScKit-bc4988567b23d575e3a9764289a8759c",
                "ScKit-134760d730007247"), 1);
    }
    public void setupRecyclerView() {
        adapter = new ContentAdapter(getActivity(), this);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3, RecyclerView.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
        // Tells RecyclerView that adapter updates such as setItems do not change its own size, so
        // it need not remeasure itself on each change.
        mRecyclerView.setHasFixedSize(true);
    }
    @Override
    public void onItemClick(View view, int position) {
        // Declared without a value; the default and case 2 branches both return early, so by the
        // putExtra calls it is always assigned by case 1 or case 0.
        Intent intent;
        // 0 and 1 open the app's own players; 2 and any other value hand the stream to an installed external player
        switch (playerType) {
            default: {
                // The decoded package name is both checked for installation and, when missing,
                // handed to showDownloadDialog so the dialog's link is built from it.
                String packageName = StringDecoder.decode("ScKit-f7fbad9b83cfc97e28dbd8c213402e277857c93aa64e6ddf5f3cd69e1a6cc6b5",
                        "ScKit-eaa34d5cae6a2a64");
                if (isPackageInstalled(getActivity(), packageName)) {
                    // The numeric stream id is turned into text, combined with a URL part by
                    // buildStreamUrl, and the resulting string is parsed into the Uri given to the
                    // player.
                    Uri videoUri = Uri.parse(buildStreamUrl(String.valueOf(adapter.getItem(position).getStreamId()),
                            StringDecoder.decode("ScKit-8f3b040f436bc53611cd39e5bc6cc3ae", "ScKit-eaa34d5cae6a2a64")));
                    launchVlcPlayer(videoUri);
                } else
                    showDownloadDialog(getString(R.string.vlc_player), packageName);
                return;
            }
            // Same flow as the default branch, but with its own package name and URL part, and
            // launchMxPlayer as the launcher.
            case 2: {
                String packageName = StringDecoder.decode("ScKit-594a42062e7f3054bc0323b39ec77a4fa234b9e96fbfe1b1cde5db074d642a24",
                        "ScKit-134760d730007247");
                if (isPackageInstalled(getActivity(), packageName)) {
                    Uri videoUri = Uri.parse(buildStreamUrl(String.valueOf(adapter.getItem(position).getStreamId()),
                            StringDecoder.decode("ScKit-f0d7e0d2fffe1258f5a3df1e6cd3d61f", "ScKit-134760d730007247")));
                    launchMxPlayer(videoUri);
                } else
                    showDownloadDialog(getString(R.string.mx_player), packageName);
                return;
            }
            case 1:
                intent = new Intent(getActivity(), VodActivity.class);
                break;
            case 0:
                intent = new Intent(getActivity(), VodVlcActivity.class);
                break;
        }
        // Four extras go to the in-app activity: a fixed decoded key and value pair, then the
        // item's name, its icon and its stream URL built with the same URL part as case 2.
        intent.putExtra(StringDecoder.decode("ScKit-59afcbbe84e72cb97648f465587d604c", "ScKit-134760d730007247"),
                StringDecoder.decode("ScKit-4b17152cf427c7c1d39520b2a6d57d7e", "ScKit-134760d730007247"));
        intent.putExtra(StringDecoder.decode("ScKit-2aa7d64ef5036a0c75ad870fa6c289c9", "ScKit-134760d730007247"),
                adapter.getItem(position).getName());
        intent.putExtra(StringDecoder.decode("ScKit-81827a5409fb436dfbda484bb0ec24b0", "ScKit-134760d730007247"),
                adapter.getItem(position).getIcon());
        intent.putExtra(StringDecoder.decode("ScKit-7b6ce033a6b9a5b1c4ce4c58d6b189da", "ScKit-134760d730007247"),
                buildStreamUrl(String.valueOf(adapter.getItem(position).getStreamId()),
                        StringDecoder.decode("ScKit-f0d7e0d2fffe1258f5a3df1e6cd3d61f", "ScKit-134760d730007247")));
        startActivity(intent);
    }
    /**
     * Formats R.string.download_msg with playerName into a custom dialog; Yes opens a link built
     * from packageName and Cancel dismisses the dialog.
     */
    private void showDownloadDialog(String playerName, String packageName) {
        String dialogMessage = this.getString(R.string.download_msg, playerName);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View modalView = getLayoutInflater().inflate(R.layout.dialog_message, null);
        final Button yesButton = modalView.findViewById(R.id.yes_button);
        final Button cancelButton = modalView.findViewById(R.id.cancel_button);
        final TextView title = modalView.findViewById(R.id.dialog_title);
        final TextView text = modalView.findViewById(R.id.dialog_text);
        yesButton.setText(getResources().getString(R.string.download));
        cancelButton.setText(getResources().getString(R.string.cancel));
        text.setText(dialogMessage);
        title.setText(getResources().getString(R.string.important));
        builder.setView(modalView);
        final AlertDialog dialog = builder.create();
        dialog.show();
        yesButton.setOnClickListener(view -> {
            try {
                // The first attempt appends packageName to one decoded prefix; if no activity can
                // handle it, ActivityNotFoundException leads to a second attempt with another
                // prefix, and a failure there is not caught.
                startActivity(new Intent(
                        StringDecoder.decode("ScKit-2f223516d1eeb8b77243e747dc65057f8f533747089f7f40a8da57e6603004a1", "ScKit-c779f1cdd0a87965"),
                        Uri.parse(StringDecoder.decode("ScKit-12fbc94f3f2c20f8d78548795c72d45b7b86ed83a46564da20292e7b501c11ec", "ScKit-c779f1cdd0a87965") + packageName)));
            } catch (android.content.ActivityNotFoundException anfe) {
                startActivity(new Intent(
                        StringDecoder.decode("ScKit-2f223516d1eeb8b77243e747dc65057f8f533747089f7f40a8da57e6603004a1", "ScKit-c779f1cdd0a87965"),
                        Uri.parse(StringDecoder.decode("ScKit-14ca4b9c47801f1a38f6b6dc192e3b58345def126021f2a8b9aabf22b308561c9f4c622477742cce56f7f04370d1b81c", "ScKit-c779f1cdd0a87965") + packageName)));
            }
        });
        cancelButton.setOnClickListener(view -> dialog.dismiss());
    }
    /**
     * Returns ApiUrls.buildUrl(streamId, start time, length, streamUrlPart), where the length is
     * 23 hours in minutes, the string "1380". For example, at 14:00 on the 10th in the calendar's
     * zone, the start becomes 15:00 on the 9th, formatted with the decoded pattern.
     */
    private String buildStreamUrl(String streamId, String streamUrlPart) {
        long expirationHrs = 23;
        long hoursInMillis = TimeUnit.HOURS.toMillis(expirationHrs);
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone(
                StringDecoder.decode("ScKit-8f7e3d449a400d3167ccf9b94c38632e", "ScKit-134760d730007247")));
        // Holds the current instant; going through the calendar does not shift it, since a Date
        // carries no time zone.
        Date now = new Date(calendar.getTime().getTime());
        // The start time is set 23 hours before the current time
        calendar.setTimeInMillis(now.getTime() - hoursInMillis);
        // Formatted from the calendar, so in its time zone and not the device's.
        String formattedTime = DateFormat.format(
                StringDecoder.decode("ScKit-df97b6df7502bab7b2f4af85ae6b1de100e7e5cfa46ba67361969aba98d5479a", "ScKit-134760d730007247"),
                calendar).toString();
        return (ApiUrls.buildUrl(streamId, formattedTime, String.valueOf(TimeUnit.HOURS.toMinutes(expirationHrs)), streamUrlPart));
    }
    /**
     * getPackageInfo throws NameNotFoundException for a package that is not installed, and that
     * exception is turned into false; the GET_ACTIVITIES detail it requests is not used.
     */
    private boolean isPackageInstalled(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
    /**
     * The load is requested before observing. Every delivery replaces the adapter's whole list,
     * and the observer is bound to the view's lifecycle, so a view created again has only its own.
     */
    private void observeOnDemand() {
        viewModel.loadOnDemand();
        viewModel.getOnDemand().observe(getViewLifecycleOwner(), (List<Channel> channels) -> {
            // The adapter written to here is the one made in setupRecyclerView, and the delivered
            // list is handed to setItems as it arrives.
            adapter.setItems(channels);
        });
    }
    /**
     * Sends an intent with the decoded action, the stream Uri and a decoded MIME type. setPackage
     * limits it to the same package name that case 2 of onItemClick checks.
     */
    private void launchMxPlayer(Uri videoUri) {
        Intent mxPlayerIntent = new Intent(StringDecoder.decode("ScKit-0dd152609d2dde773138447182144fe9e4c1b6ba8671a5d569b918506ac0f0af",
                "ScKit-134760d730007247"));
        mxPlayerIntent.setDataAndType(videoUri, StringDecoder.decode("ScKit-bc6ce32a4c079071e7a8fc20b2f6e278a5c2db92a92cd30d93e71c9ca9c4baf9",
                "ScKit-134760d730007247"));
        mxPlayerIntent.setPackage(StringDecoder.decode("ScKit-594a42062e7f3054bc0323b39ec77a4fa234b9e96fbfe1b1cde5db074d642a24",
                "ScKit-134760d730007247"));
        startActivity(mxPlayerIntent);
    }
    /**
     * Unlike launchMxPlayer, the data and type are normalized, which lowercases the Uri scheme and
     * the MIME type. setComponent then names one activity inside the decoded package, so the
     * intent is not resolved by its action alone.
     */
    private void launchVlcPlayer(Uri videoUri) {
        Intent vlcIntent = new Intent(StringDecoder.decode("ScKit-0dd152609d2dde773138447182144fe9e4c1b6ba8671a5d569b918506ac0f0af",
                "ScKit-134760d730007247"));
        vlcIntent.setPackage(StringDecoder.decode("ScKit-d73997cb489597a01e4d17645d4726ad00e7e5cfa46ba67361969aba98d5479a",
                "ScKit-134760d730007247"));
        vlcIntent.setDataAndTypeAndNormalize(videoUri, StringDecoder.decode("ScKit-a4ad8d44807525dff1eb9e9edafca838",
                "ScKit-134760d730007247"));
        vlcIntent.setComponent(new ComponentName(
                StringDecoder.decode("ScKit-d73997cb489597a01e4d17645d4726ad00e7e5cfa46ba67361969aba98d5479a",
                        "ScKit-134760d730007247"),
                StringDecoder.decode("ScKit-d73997cb489597a01e4d17645d4726ad353a7598ad3c5c5e58771e6707a14f01df50f995338f38cb47c70471fee7c85f",
                        "ScKit-134760d730007247")));
        startActivity(vlcIntent);
    }
    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        // The fragment lifecycle runs onCreate before onViewCreated, which is what lets
        // onViewCreated use the injected factory.
        Injector.inject(this);
    }
}
