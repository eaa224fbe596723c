/*
 * Wires a SeriesAdapter.SeriesViewHolder's title and poster fields to the movie_name and iv_poster
 * views of one row, and clears them again on unbind. It is created by the ButterKnife.bind call in
 * the holder's constructor.
 */
package com.melmeren.zen4kpro.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import tv.shtv.ibopro.R;

import strings.secure.runtime.codec.internal.support.StringDecoder;

import butterknife.internal.Utils;

public class SeriesAdapter$SeriesViewHolder_ViewBinding implements Unbinder {
   private SeriesAdapter.SeriesViewHolder target;

   public SeriesAdapter$SeriesViewHolder_ViewBinding(SeriesAdapter.SeriesViewHolder target, View source) {
      this.target = target;
      // Throws if the id is missing under source or the view has the wrong class. The decoded
      // string is the description used in that error.
      target.title = Utils.findRequiredViewAsType(source, R.id.movie_name, StringDecoder.decode("ScKit-5622e06dbf098f95b8a91df6c0d8f3b4ddd5b1bc1851225828da43fdeb357988", "ScKit-427a8cf6f8286492"), TextView.class);
      target.poster = Utils.findRequiredViewAsType(source, R.id.iv_poster, StringDecoder.decode("ScKit-8a805702e8d3f8bfe2d830c720114b772b2355a0fd9090f91d5c54b4c9847ef0", "ScKit-427a8cf6f8286492"), ImageView.class);
   }

   @Override
   public void unbind() {
      SeriesAdapter.SeriesViewHolder target = this.target;
      // unbind works only once: it nulls target, so a second call reaches this branch and throws
      // IllegalStateException.
      if(target == null) {
         throw new IllegalStateException(StringDecoder.decode("ScKit-04c67293f46d4069ac7ba797b86f346f7d7d01bfe89308621186a08c3054fc2f", "ScKit-427a8cf6f8286492"));
      } else {
         this.target = null;
         target.title = null;
         target.poster = null;
      }
   }
}
