/*
 * Fills an EpisodeAdapter.ViewHolder's two TextView fields from a row view, and clears them again
 * in unbind(). Both lookups are required and typed. A row layout that lacks group_num or
 * group_name, or holds a different view type there, makes construction throw.
 */
package com.melmeren.zen4kpro.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import strings.secure.runtime.codec.internal.support.StringDecoder;

import tv.shtv.ibopro.R;

import butterknife.internal.Utils;

public class EpisodeAdapter$ViewHolder_ViewBinding implements Unbinder {
    private EpisodeAdapter.ViewHolder target;

    /**
     * ButterKnife.bind in the holder's constructor finds this class by its name and calls this
     * constructor with the holder and its row view.
     */
    public EpisodeAdapter$ViewHolder_ViewBinding(EpisodeAdapter.ViewHolder target,
                                                 View source) {
        this.target = target;
        // The decoded string only labels the field in the lookup's failure message.
        target.episodeNum = Utils.findRequiredViewAsType(source,
                R.id.group_num, StringDecoder.decode("ScKit-ee2f19f776be33eaf675255316880949d46218db280f999bb650ae2d1555aada", "ScKit-cc51dc1a6da83378"), TextView.class);
        target.episodeName = Utils.findRequiredViewAsType(source,
                R.id.group_name, StringDecoder.decode("ScKit-f4b8f5234a574eb7817ae07b7008e9f0b2472ff482ba518695134e5ad9e26bb8", "ScKit-cc51dc1a6da83378"), TextView.class);
    }

    @Override
    public void unbind() {
        EpisodeAdapter.ViewHolder target = this.target;
        // target is cleared on the first unbind(), so a second call throws instead of passing
        // silently. The row view itself is left untouched.
        if (target == null)
            throw new IllegalStateException(StringDecoder.decode("ScKit-0b135f82a9c97aec3546ec232b53a5282aad2227298923069ccbe9837f902519", "ScKit-cc51dc1a6da83378"));
        this.target = null;
        target.episodeNum = null;
        target.episodeName = null;
    }
}
