/*
 * Wires a LiveCatAdapter.ViewHolder's five view fields to the views inside one inflated row, and
 * later releases them. The constructor looks up each view by id under the given source view and
 * stores it straight into the holder's package-visible fields, so the holder needs no lookup code
 * of its own. unbind then clears the same five fields and drops the holder reference. The
 * ButterKnife.bind(this, view) call in the holder's constructor is what creates this object.
 */
package com.melmeren.zen4kpro.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import tv.shtv.ibopro.R;

import strings.secure.runtime.codec.internal.support.StringDecoder;

import butterknife.internal.Utils;

public class LiveCatAdapter$ViewHolder_ViewBinding implements Unbinder {
   /**
    * The holder being filled. unbind sets it to null, which makes any later unbind call throw.
    */
   private LiveCatAdapter.ViewHolder target;

   public LiveCatAdapter$ViewHolder_ViewBinding(LiveCatAdapter.ViewHolder target, View source) {
      this.target = target;
      // findRequiredViewAsType fails if the id is missing under source or the view is not of the
      // given class. The decoded string is the description it uses in that error.
      target.channelNumber = Utils.findRequiredViewAsType(source, R.id.tv_channel_number, StringDecoder.decode("ScKit-55ce9cbc97f87da22e3fe7c11f957dfd3e99fe4aed6f027e7bdfb8f9c6bb5a99", "ScKit-f95f00521c2ffc9e"), TextView.class);
      target.channelName = Utils.findRequiredViewAsType(source, R.id.tv_channel_name, StringDecoder.decode("ScKit-567265954f627ea5f44f78fbec4b2dffad2490dced7f996a95923c6512fa114b", "ScKit-f95f00521c2ffc9e"), TextView.class);
      target.channelLock = Utils.findRequiredViewAsType(source, R.id.iv_channel_lock, StringDecoder.decode("ScKit-899f97ff7cd870ad13c9e5a2a2ffea1e233d56cc201cc3645b93e35c070677fb", "ScKit-f95f00521c2ffc9e"), ImageView.class);
      target.channelImage = Utils.findRequiredViewAsType(source, R.id.iv_channel_image, StringDecoder.decode("ScKit-52b28004b67b0f8cdc076fa8f544ad7870cb52f18d50a338fb8ff5a91db613d7", "ScKit-f95f00521c2ffc9e"), ImageView.class);
      target.channelFav = Utils.findRequiredViewAsType(source, R.id.iv_channel_fav, StringDecoder.decode("ScKit-47eaa1425ac5d599570f79a81880e96b3ce5928f353213e55b918bc18b358980", "ScKit-f95f00521c2ffc9e"), ImageView.class);
   }

   @Override
   public void unbind() {
      LiveCatAdapter.ViewHolder target = this.target;
      if(target == null) {
         throw new IllegalStateException(StringDecoder.decode("ScKit-5f521a185dfd046388b2610ff349e8827f565019cc6a2edc68641eadff258862", "ScKit-f95f00521c2ffc9e"));
      } else {
         // Resetting the reference first marks this binding as spent before the holder's fields
         // are nulled.
         this.target = null;
         target.channelNumber = null;
         target.channelName = null;
         target.channelLock = null;
         target.channelImage = null;
         target.channelFav = null;
      }
   }
}
