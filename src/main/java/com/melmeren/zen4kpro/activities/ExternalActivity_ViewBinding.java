package com.melmeren.zen4kpro.activities;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import strings.secure.runtime.codec.internal.support.StringDecoder;

import tv.shtv.ibopro.R;

import butterknife.internal.Utils;

/**
 * Binds ExternalActivity's views and list listeners; unbind clears everything set here and may run
 * only once.
 */
public class ExternalActivity_ViewBinding implements Unbinder {
    private ExternalActivity target;
    private View channelsView;
    private View packagesView;

    public ExternalActivity_ViewBinding(final ExternalActivity target, View view) {
        this.target = target;
        // The raw view is kept so unbind can detach listeners after the target's fields are
        // nulled.
        View channelList = Utils.findRequiredView(view,
                R.id.rv_channels, StringDecoder.decode("ScKit-5a253c7002480394cca60e64c8354602b927dbdec57e391c8e90fe05d9f8c53c251ac5bd05e8217d68fcb05f5c42380ae19867ae55d9f9d81b5d0c6ff235ef7e28926457c46d54a169f9ea4989b70230c30b174bdc77a519ecdd3b685bfe02d5",
                "ScKit-2ef154884c2e5a87"));
        target.channelsRV = Utils.castView(channelList, R.id.rv_channels,
                StringDecoder.decode("ScKit-5a253c7002480394cca60e64c8354602c485d6b7066c580030c886636d35db3b",
                "ScKit-2ef154884c2e5a87"), ListView.class);
        channelsView = channelList;
        ((AdapterView) channelsView).setOnItemClickListener(new ListView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
                // Only the adapter view and position are forwarded; the row view and id are
                // dropped.
                target.onChannelItemClick(adapterView, i);
            }
        });
        ((AdapterView) channelsView).setOnItemLongClickListener(new ListView.OnItemLongClickListener() {
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long j) {
                // The handler's result is returned as is: true consumes the long press.
                return target.onLongChannelItemClick(adapterView, i);
            }
        });
        target.menuLayout = Utils.findRequiredViewAsType(view, R.id.menu_layout,
                StringDecoder.decode("ScKit-1d8a616a1ba7786e9f720a8d5c36e90b93eff40ca1fa815cde2446f76aa024a8",
                "ScKit-2ef154884c2e5a87"), ConstraintLayout.class);
        target.mainRoot = Utils.findRequiredViewAsType(view, R.id.mainroot,
                StringDecoder.decode("ScKit-ee78388f10ea5d366ff8faa8a9adf98b5ef2048f1e0d7adc4eeb294c75dd92ae",
                "ScKit-2ef154884c2e5a87"), ConstraintLayout.class);
        target.search_key = Utils.findRequiredViewAsType(view, R.id.input_key,
                StringDecoder.decode("ScKit-e37065a1568fe5aa3411b3491f21cc24df2ddc4e4d1204b9eae874a85cd2688c",
                "ScKit-2ef154884c2e5a87"), TextView.class);
        View packageList = Utils.findRequiredView(view,
                R.id.rv_packages, StringDecoder.decode("ScKit-f031f1c2eacac5d355643e9b00e47e3d121cbfc97d82d759a047d42d947b635b3b1e5aad89ae037a82e8cea809d866a4e19867ae55d9f9d81b5d0c6ff235ef7e3f5aa72f8620cbc1e6d7f60cba4a8f9127ed17aa148698d55a61bdfacfe1865c",
                "ScKit-2ef154884c2e5a87"));
        target.packagesRV = Utils.castView(packageList, R.id.rv_packages,
                StringDecoder.decode("ScKit-f031f1c2eacac5d355643e9b00e47e3dc485d6b7066c580030c886636d35db3b",
                "ScKit-2ef154884c2e5a87"), ListView.class);
        packagesView = packageList;
        ((AdapterView) packageList).setOnItemClickListener(new ListView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
                target.onPackageItemClick(adapterView, i);
            }
        });
        ((AdapterView) packagesView).setOnItemLongClickListener(new ListView.OnItemLongClickListener() {
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long j) {
                // Long press on a package row goes to the category handler.
                return target.onLongCategoryItemClick(adapterView, i);
            }
        });
    }

    @Override
    public void unbind() {
        ExternalActivity target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) {
            throw new IllegalStateException(StringDecoder.decode("ScKit-9f0184c088d69127163dc6a83604d44fa32bcb7711cf864c51794138f56c1357",
                    "ScKit-2ef154884c2e5a87"));
        }
        // Cleared before anything else so any repeat call fails fast at the check above.
        this.target = null;
        target.channelsRV = null;
        target.menuLayout = null;
        target.mainRoot = null;
        target.search_key = null;
        target.packagesRV = null;
        ((AdapterView) channelsView).setOnItemClickListener(null);
        ((AdapterView) channelsView).setOnItemLongClickListener(null);
        // Nulled only after both listeners are detached, since those calls need the view.
        channelsView = null;
        ((AdapterView) packagesView).setOnItemClickListener(null);
        ((AdapterView) packagesView).setOnItemLongClickListener(null);
        packagesView = null;
    }
}
