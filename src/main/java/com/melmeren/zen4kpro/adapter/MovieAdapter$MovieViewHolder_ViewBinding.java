/*
 * Wires a MovieAdapter.MovieViewHolder's title and poster fields to the movie_name and iv_poster
 * views of one movie row, and clears them again on unbind. It is created by the ButterKnife.bind
 * call in the holder's constructor.
 */
package com.melmeren.zen4kpro.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import tv.shtv.ibopro.R;

import strings.secure.runtime.codec.internal.support.StringDecoder;

import butterknife.internal.Utils;

public class MovieAdapter$MovieViewHolder_ViewBinding implements Unbinder {
   private MovieAdapter.MovieViewHolder target;

   public MovieAdapter$MovieViewHolder_ViewBinding(MovieAdapter.MovieViewHolder target, View source) {
      this.target = target;
      // Throws if the id is missing under source or the view has the wrong class. The decoded
      // string is the description used in that error.
      target.title = Utils.findRequiredViewAsType(source, R.id.movie_name, StringDecoder.decode("ScKit-06bda94dc0e94f142b6049bb629cc4114893a189c4e13f1c73ed646491c81980", "ScKit-c19e18a24402e0d1"), TextView.class);
      target.poster = Utils.findRequiredViewAsType(source, R.id.iv_poster, StringDecoder.decode("ScKit-113dba9248422e0f9a6b664cf23d91b98c1d067634f690e8ce90cb8bcfcb8813", "ScKit-c19e18a24402e0d1"), ImageView.class);
   }

   @Override
   public void unbind() {
      MovieAdapter.MovieViewHolder target = this.target;
      // unbind works only once: it nulls target, so a second call reaches this branch and throws
      // IllegalStateException.
      if(target == null) {
         throw new IllegalStateException(StringDecoder.decode("ScKit-4e5c8b7f2b046a7d605af48303a602e46e58cec0543663c4de237cab94b26bbb", "ScKit-c19e18a24402e0d1"));
      } else {
         this.target = null;
         target.title = null;
         target.poster = null;
      }
   }
}
