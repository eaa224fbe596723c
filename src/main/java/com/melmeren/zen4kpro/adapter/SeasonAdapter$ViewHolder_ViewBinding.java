/*
 * Fills a SeasonAdapter.ViewHolder's two text fields from one inflated live_group_item row, and
 * empties them again on unbind. It is created by the ButterKnife.bind call in the holder's
 * constructor.
 */
package com.melmeren.zen4kpro.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import tv.shtv.ibopro.R;

import strings.secure.runtime.codec.internal.support.StringDecoder;

import butterknife.internal.Utils;

/**
 * Binds seasonNum to group_num and seasonName to group_name in a SeasonAdapter.ViewHolder.
 */
public class SeasonAdapter$ViewHolder_ViewBinding implements Unbinder {
   private SeasonAdapter.ViewHolder target;

   public SeasonAdapter$ViewHolder_ViewBinding(SeasonAdapter.ViewHolder target, View source) {
      this.target = target;
      // Each lookup throws if the id is absent under source or the view is not a TextView. The
      // decoded string is the description used in that error.
      target.seasonNum = Utils.findRequiredViewAsType(source, R.id.group_num, StringDecoder.decode("ScKit-a56f0eb0caf519b6e7a3cd8573d0916e5e98899597eb633e0c2966137fba9255", "ScKit-0f31dc957532a8f2"), TextView.class);
      target.seasonName = Utils.findRequiredViewAsType(source, R.id.group_name, StringDecoder.decode("ScKit-c22039d9aa946b9a61dc0c2131299cc086b5b3e3afff6e955c6cd9d8cf0133c9", "ScKit-0f31dc957532a8f2"), TextView.class);
   }

   @Override
   public void unbind() {
      SeasonAdapter.ViewHolder target = this.target;
      // unbind works only once: it nulls this.target, so a second call reaches this branch and
      // throws IllegalStateException.
      if(target == null) {
         throw new IllegalStateException(StringDecoder.decode("ScKit-4fe3961f66b667e4d40f17db3513c65842a468832faca007714c6e637a8be38f", "ScKit-0f31dc957532a8f2"));
      } else {
         this.target = null;
         target.seasonNum = null;
         target.seasonName = null;
      }
   }
}
