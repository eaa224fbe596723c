/*
 * Binds a LiveActivityVlc to the views under a given root view and sends their events back to it,
 * then undoes all of it on unbind. The constructor looks up each required view by resource id,
 * checks it against the expected widget type and stores it in an activity field. It also puts
 * listeners on the channel list, the package list and the search button, and each listener calls a
 * handler method on the activity. Those three views are also kept in this object, so unbind can
 * remove their listeners after it has cleared the activity's fields. Each binding can be unbound
 * once; a second call throws.
 */
package com.melmeren.zen4kpro.activities;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import org.videolan.libvlc.util.VLCVideoLayout;

import strings.secure.runtime.codec.internal.support.StringDecoder;

import tv.shtv.ibopro.R;

public class LiveActivityVlc_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views and callbacks. unbind sets it to null, and that null is how a
   * repeated unbind is detected.
   */
  private LiveActivityVlc target;

  /**
   * Held apart from target.channelsRV so unbind can still reach the list after that activity field
   * is cleared.
   */
  private View channelsView;

  private View packagesView;

  private View searchButton;

  public LiveActivityVlc_ViewBinding(LiveActivityVlc target, View source) {
    this.target = target;

    View view;
    // Utils.findRequiredView throws IllegalStateException if no view with this id exists under
    // source. The decoded string is only the description shown in that error.
    view = Utils.findRequiredView(source, R.id.rv_channels, StringDecoder.decode("ScKit-a787826492c22275ae307ddec12a1073c1964ad25891176471da5fcfff7da8a7b801cfd68c1cb8dc8e41fd4d6be2d1f49a3db976bf3f25f281dd01769e9947cc498984eef0f617abf60f5194ef58b56b1055bb39fd2eb1338a8c2b09e4c79dc4", "ScKit-55922f09f837319e"));
    // castView fails with an error unless the view is a ListView. That check makes the AdapterView
    // casts below hold.
    target.channelsRV = Utils.castView(view, R.id.rv_channels, StringDecoder.decode("ScKit-39c513705d1c8093f38cb86052702426cc2ff6ce9ed4f0dac30b7c49575e7e93", "ScKit-6f8fd9c16001daee"), ListView.class);
    channelsView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        // Only the parent and the position are passed on. The clicked row view and the row id are
        // dropped.
        target.onChannelItemClick(arg0, arg2);
      }
    });
    ((AdapterView<?>) view).setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
      @Override
      public boolean onItemLongClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        // The activity's result goes back to the list. True marks the long press as handled.
        return target.onLongChannelItemClick(arg0, arg2);
      }
    });
    // findRequiredViewAsType does the lookup and the type check in one call. It is used for views
    // that need no listener.
    target.mVideoLayout = Utils.findRequiredViewAsType(source, R.id.video_layout, StringDecoder.decode("ScKit-b24e988366891ff232728d1f2d6440613d4b5fbf79db1b2c4ad9d047eda5e650", "ScKit-6f8fd9c16001daee"), VLCVideoLayout.class);
    // The root is stored as a plain View, so it has no type check.
    target.mRootView = Utils.findRequiredView(source, R.id.player_root, StringDecoder.decode("ScKit-2642af32c80d034de5dd6ce1dc9e5fcdb8477d0cbf29dec22effde359f7f2837", "ScKit-6f8fd9c16001daee"));
    target.menuLayout = Utils.findRequiredViewAsType(source, R.id.menu_layout, StringDecoder.decode("ScKit-6bb30311180a48127107e26c7bc1273bc68cd1ac86467ea9cc52ec79a0cfadec", "ScKit-6f8fd9c16001daee"), ConstraintLayout.class);
    target.toolsLayout = Utils.findRequiredViewAsType(source, R.id.tools_layout, StringDecoder.decode("ScKit-6bb30311180a48127107e26c7bc1273b615acc238db88b726e7f655e9285bca6", "ScKit-6f8fd9c16001daee"), ConstraintLayout.class);
    target.mChannelNumber = Utils.findRequiredViewAsType(source, R.id.channelNumber, StringDecoder.decode("ScKit-0ae43f37d5ca6085d92c20776016252d960104f790110205fcff15fb5b862f44", "ScKit-6f8fd9c16001daee"), TextView.class);
    target.mChannelName = Utils.findRequiredViewAsType(source, R.id.channelName, StringDecoder.decode("ScKit-0ae43f37d5ca6085d92c20776016252d290a2c7f72f4df79b6ed8d84526ea77d", "ScKit-6f8fd9c16001daee"), TextView.class);
    target.mChannelGroup = Utils.findRequiredViewAsType(source, R.id.channelGroup, StringDecoder.decode("ScKit-4b68778ffab4057e6f61e13e7fc91c6ffff5ee7c00ff8a633f6e2a02a64ea2b6", "ScKit-6f8fd9c16001daee"), TextView.class);
    target.mChannelImage = Utils.findRequiredViewAsType(source, R.id.iv_channel_image, StringDecoder.decode("ScKit-0f914b007f2ec92cdffb8847be4657343c7b10b6332cc31eae2b97c6b89d6dbb", "ScKit-6f8fd9c16001daee"), ImageView.class);
    target.channelDetailsLayout = Utils.findRequiredViewAsType(source, R.id.channel_details_layout, StringDecoder.decode("ScKit-ff9729f02222af8cadaa87c16dda9f93d0d4f99087697a8ddbb85125608ec354", "ScKit-6f8fd9c16001daee"), ConstraintLayout.class);
    target.search_key = Utils.findRequiredViewAsType(source, R.id.input_key, StringDecoder.decode("ScKit-3582ffdc6ef82cc57c709ca23879049586d11e866740bcdfff5429498c2b530b", "ScKit-6f8fd9c16001daee"), TextView.class);
    target.epgStart = Utils.findRequiredViewAsType(source, R.id.epg_start, StringDecoder.decode("ScKit-1f90ac0149983ba9ba487f083edb040a6a894cd22324d6a1ce15c778530aebdd", "ScKit-6f8fd9c16001daee"), TextView.class);
    target.epgEnd = Utils.findRequiredViewAsType(source, R.id.epg_end, StringDecoder.decode("ScKit-995b8062276b2126a647e3d134bc6839", "ScKit-6f8fd9c16001daee"), TextView.class);
    target.epgTitle = Utils.findRequiredViewAsType(source, R.id.egp_title, StringDecoder.decode("ScKit-a48572be26387b5fa4f40ba8a219d4416a894cd22324d6a1ce15c778530aebdd", "ScKit-6f8fd9c16001daee"), TextView.class);
    target.epgDescription = Utils.findRequiredViewAsType(source, R.id.egp_description, StringDecoder.decode("ScKit-7e4af82ab875dc3f2e71e215f39aa3b8afacef3074e2a5421f478073d023a5dc", "ScKit-6f8fd9c16001daee"), TextView.class);
    // Same steps as the channel list, but a long press here goes to onLongCategoryItemClick
    // instead.
    view = Utils.findRequiredView(source, R.id.rv_packages, StringDecoder.decode("ScKit-81542c5b31739e6e5065d3d3a47280a8b5d7de0911fda96392c9a1a0609bddb13ed908cc0928c1745c7e5f60fd12f4a46ed7e1f805104711c71d248ecf1932460eb4d10aa81462c8976ad0616014bb6229890a838c3d6abdd91afec4e3fc1c11", "ScKit-6f8fd9c16001daee"));
    target.packagesRV = Utils.castView(view, R.id.rv_packages, StringDecoder.decode("ScKit-81542c5b31739e6e5065d3d3a47280a8cc2ff6ce9ed4f0dac30b7c49575e7e93", "ScKit-6f8fd9c16001daee"), ListView.class);
    packagesView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        target.onPackageItemClick(arg0, arg2);
      }
    });
    ((AdapterView<?>) view).setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
      @Override
      public boolean onItemLongClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        return target.onLongCategoryItemClick(arg0, arg2);
      }
    });
    target.loadingProgress = Utils.findRequiredViewAsType(source, R.id.loading, StringDecoder.decode("ScKit-7d3091433d390721dc6a6cca932921188645938f6d68199ad5707722df1d9e9c", "ScKit-6f8fd9c16001daee"), ProgressBar.class);
    // The layout element must be the androidx.appcompat SearchView. A framework SearchView would
    // fail the type check and stop the binding.
    target.searchView = Utils.findRequiredViewAsType(source, R.id.channel_search_view, StringDecoder.decode("ScKit-d22c843a2d717719a88c5b869deaa0c1f0e842bcd3999437964ccb885cedef40", "ScKit-731ea9c90dc3eeeb"), SearchView.class);
    target.selectTracksButton = Utils.findRequiredViewAsType(source, R.id.track_selector, StringDecoder.decode("ScKit-707ad6840a2d92086ea92d912be4789a1efe7660e853509aae6f80fa45fa1599", "ScKit-731ea9c90dc3eeeb"), Button.class);
    view = Utils.findRequiredView(source, R.id.btn_search, StringDecoder.decode("ScKit-bd7b861f15688fd8783525e47b56976cb675c3ea7960e8e1989e8ded19572a10", "ScKit-731ea9c90dc3eeeb"));
    searchButton = view;
    // DebouncingOnClickListener drops further clicks until the main thread runs the re-enable it
    // posts, so a quick double tap calls onSearchButtonClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local, checked and then cleared. Because the field is set to null
    // before the work, a second unbind hits the null check and throws.
    LiveActivityVlc target = this.target;
    if (target == null) throw new IllegalStateException(StringDecoder.decode("ScKit-585ffe69c5843fcb16f62aadcc0b129670222c7f5c28c7b0780a81bda86d3f07", "ScKit-731ea9c90dc3eeeb"));
    this.target = null;

    // Nulling the activity's fields stops it from holding views from a layout that is being torn
    // down.
    target.channelsRV = null;
    target.mVideoLayout = null;
    target.mRootView = null;
    target.menuLayout = null;
    target.toolsLayout = null;
    target.mChannelNumber = null;
    target.mChannelName = null;
    target.mChannelGroup = null;
    target.mChannelImage = null;
    target.channelDetailsLayout = null;
    target.search_key = null;
    target.epgStart = null;
    target.epgEnd = null;
    target.epgTitle = null;
    target.epgDescription = null;
    target.packagesRV = null;
    target.loadingProgress = null;
    target.searchView = null;
    target.selectTracksButton = null;

    ((AdapterView<?>) channelsView).setOnItemClickListener(null);
    ((AdapterView<?>) channelsView).setOnItemLongClickListener(null);
    // Listeners are removed through the stored view, because the activity field that pointed at
    // the same list is already null.
    channelsView = null;
    ((AdapterView<?>) packagesView).setOnItemClickListener(null);
    ((AdapterView<?>) packagesView).setOnItemLongClickListener(null);
    // Same steps for the package list: both listeners are removed before its reference is dropped.
    packagesView = null;
    // Removing the debounced listener means a click after unbind no longer reaches the activity.
    searchButton.setOnClickListener(null);
    searchButton = null;
  }
}
