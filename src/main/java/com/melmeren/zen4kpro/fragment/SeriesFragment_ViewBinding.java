/*
 * Binds SeriesFragment's grid, category radio group and search box from an inflated root view, and
 * releases them on unbind. The constructor must run before the fragment uses these fields, and
 * unbind nulls the same three fields it set.
 */
package com.melmeren.zen4kpro.fragment;

import android.view.View;
import android.widget.RadioGroup;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import tv.shtv.ibopro.R;

import strings.secure.runtime.codec.internal.support.StringDecoder;
import butterknife.internal.Utils;

public class SeriesFragment_ViewBinding implements Unbinder {
    private SeriesFragment target;

    /**
     * Each lookup throws if source lacks the id or the view has another type, so the layout must
     * hold all three views.
     */
    public SeriesFragment_ViewBinding(SeriesFragment target, View source) {
        this.target = target;
        target.mSeriesRV = Utils.findRequiredViewAsType(source, R.id.rv_movies, StringDecoder.decode("ScKit-6660a078e68f06669cc7045e1bef7aa21d07820e50285caea9d77ba92fd54f12", "ScKit-44cd5e9390e21064"), RecyclerView.class);
        target.radioGroup = Utils.findRequiredViewAsType(source, R.id.pac_content, StringDecoder.decode("ScKit-8102bbf48e743c8b3b8e0b51b111104c6ab4c678181773e5f08aefae8d5d6bb7", "ScKit-44cd5e9390e21064"), RadioGroup.class);
        target.searchView = Utils.findRequiredViewAsType(source, R.id.search_view, StringDecoder.decode("ScKit-9316b63b814ddd30c0b1cb63393803a2886bcc10f574ff652b8b502236db42ec", "ScKit-44cd5e9390e21064"), SearchView.class);
    }

    @Override
    public void unbind() {
        SeriesFragment target = this.target;
        // Only the first unbind succeeds. Later calls find target already null and throw.
        if (target == null) {
            throw new IllegalStateException(StringDecoder.decode("ScKit-413af011228f9bd2d00f8ae81d1be9d5a966c7ef804f6c7fad710e143be67d44", "ScKit-44cd5e9390e21064"));
        }
        this.target = null;
        target.mSeriesRV = null;
        target.radioGroup = null;
        target.searchView = null;
    }
}
