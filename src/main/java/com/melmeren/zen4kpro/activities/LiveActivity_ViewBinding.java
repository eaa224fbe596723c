/*
 * Wires the live-TV screen's views and input handlers into a LiveActivity and later unwires them,
 * in the ButterKnife generated-binding style. The constructor looks each view up under the given
 * root and stores it in a field of the activity. It also attaches list item, long-press and
 * debounced click listeners that forward to the activity's handler methods. The views that carry
 * listeners are kept here as well. That way, unbind can detach those listeners and clear every
 * field it set, once, in reverse of the binding.
 */
package com.melmeren.zen4kpro.activities;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import butterknife.Unbinder;

import com.google.android.exoplayer2.ui.PlayerView;

import tv.shtv.ibopro.R;

import strings.secure.runtime.codec.internal.support.StringDecoder;

/**
 * The binding is intended to be created once per layout and unbound once, and it keeps no other
 * state beyond the fields below.
 */
public class LiveActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null afterwards, which is how a second unbind call is
   * detected.
   */
  private LiveActivity target;

  /**
   * The five views that get listeners are kept so unbind can remove those listeners without
   * searching the hierarchy again.
   */
  private View channelListView;
  private View packageListView;
  private View trackSelectorView;
  private View searchButtonView;
  private View aspectRatioView;

  /**
   * The source is the root to search, and every lookup below is made against it, so the layout
   * must already be inflated when this runs.
   */
  public LiveActivity_ViewBinding(final LiveActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is absent, and the decoded text is the description
    // ButterKnife puts in that error, so a wrong layout fails here rather than later with a null
    // field.
    view = Utils.findRequiredView(source, R.id.rv_channels, StringDecoder.decode("ScKit-774d99bf81551c391754e4a48033526cb1999c93e6f263b837cf5d7a67ede853684623a328cf433ebb7f6713733d2f3b5eb69a197cbc89ad67ab80be2b24e6a8fe41cf632732c0e1711d74ea5d3ae48bd4a14c8dada3322d6d63ed1ec82f89cf", "ScKit-6e1634d9117ab6f5"));
    // The second lookup runs on the view just found and checks that it is a ListView, failing with
    // the given description if the type does not match.
    target.channelsRV = Utils.findRequiredViewAsType(view, R.id.rv_channels, StringDecoder.decode("ScKit-774d99bf81551c391754e4a48033526c042ee2d54bd4c50d734706faa8437280", "ScKit-6e1634d9117ab6f5"), ListView.class);
    channelListView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        target.onChannelItemClick(parent, position);
      }
    });
    ((AdapterView<?>) view).setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
      @Override
      public boolean onItemLongClick(AdapterView<?> parent, View itemView, int position, long id) {
        // The activity's boolean is passed back unchanged; true tells the list the long press was
        // consumed.
        return target.onLongChannelItemClick(parent, position);
      }
    });
    // Optional lookups return null when the layout lacks the id, so the activity must check these
    // fields for null before use.
    target.playerView = Utils.findOptionalViewAsType(source, R.id.player_view, StringDecoder.decode("ScKit-7dfa57cb528fe9c8c34c027906571cacae988eac69fa379b2bae741dbf3396ea", "ScKit-6e1634d9117ab6f5"), PlayerView.class);
    target.menuLayout = Utils.findOptionalViewAsType(source, R.id.menu_layout, StringDecoder.decode("ScKit-542689dd53de1edeeaef1d856d35fdb1e7528ef55a1d77191c0aef9abe54038b", "ScKit-6e1634d9117ab6f5"), ConstraintLayout.class);
    target.toolsLayout = Utils.findOptionalViewAsType(source, R.id.tools_layout, StringDecoder.decode("ScKit-ca97caa47aebf9b66ad7e862f8632a829e7447251e0dd7b19eb83489ef7d4a4b", "ScKit-6eb4b079de9cd187"), ConstraintLayout.class);
    target.mChannelNumber = Utils.findOptionalViewAsType(source, R.id.channelNumber, StringDecoder.decode("ScKit-dbc53a2bad8331d4d0f58f9fd90408261b08fc20224d4a7b797e7a5437af2b0b", "ScKit-6eb4b079de9cd187"), TextView.class);
    target.mChannelName = Utils.findOptionalViewAsType(source, R.id.channelName, StringDecoder.decode("ScKit-dbc53a2bad8331d4d0f58f9fd90408266013c13a97b3227b86814c36a10f2f68", "ScKit-6eb4b079de9cd187"), TextView.class);
    target.mChannelGroup = Utils.findOptionalViewAsType(source, R.id.channelGroup, StringDecoder.decode("ScKit-9e5b29703d73dec3af7a58e423bd56dc31aea28ac0b8c2f02c543c48f495f304", "ScKit-6eb4b079de9cd187"), TextView.class);
    target.mChannelImage = Utils.findOptionalViewAsType(source, R.id.iv_channel_image, StringDecoder.decode("ScKit-03516f0fc9ce4348d6feadaebd3807e7b715dd4d92e750b09fccf5f2d534939f", "ScKit-6eb4b079de9cd187"), ImageView.class);
    target.channelDetailsLayout = Utils.findOptionalViewAsType(source, R.id.channel_details_layout, StringDecoder.decode("ScKit-6f98e6df8da432508119da9ee88d11502ec39e43cf1d0a011debc3f2990f8880", "ScKit-6eb4b079de9cd187"), ConstraintLayout.class);
    target.search_key = Utils.findOptionalViewAsType(source, R.id.input_key, StringDecoder.decode("ScKit-fa8433e8f9ac014417e7fbc89bd52651635b9664d4d55fabc82cbbeca7c746b0", "ScKit-6eb4b079de9cd187"), TextView.class);
    target.epgStart = Utils.findOptionalViewAsType(source, R.id.epg_start, StringDecoder.decode("ScKit-b1f5b1badd5fea59377386c1e4c3cb37efffaa7cdc1865233ccc36a7a6e59525", "ScKit-6eb4b079de9cd187"), TextView.class);
    target.epgEnd = Utils.findOptionalViewAsType(source, R.id.epg_end, StringDecoder.decode("ScKit-6f73b80fc6a1753ca35826a08d5fb1d4", "ScKit-6eb4b079de9cd187"), TextView.class);
    target.epgTitle = Utils.findOptionalViewAsType(source, R.id.egp_title, StringDecoder.decode("ScKit-341c9aa75ee7a14884c6122952ad4e92efffaa7cdc1865233ccc36a7a6e59525", "ScKit-6eb4b079de9cd187"), TextView.class);
    target.epgDescription = Utils.findOptionalViewAsType(source, R.id.egp_description, StringDecoder.decode("ScKit-ad35bb36368b5b72144dbf5f51217661c006be40a71637cd21f9101fa32c6ff6", "ScKit-6eb4b079de9cd187"), TextView.class);
    // The package list is bound like the channel list: required, checked as a ListView, kept for
    // unbind, and given both item listeners.
    view = Utils.findRequiredView(source, R.id.rv_packages, StringDecoder.decode("ScKit-5f652a60a0f42bde3cdbc935f07a014ebd2e070fdada47393552e6f74696d4219571da1ee1dfc118865427e017205c5a19ce44800c13748623793ff40c0120593b61e3b4232f5cae2b85732326cf4444852f3441e7dff0133410be243cef88a3", "ScKit-6eb4b079de9cd187"));
    target.packagesRV = Utils.findRequiredViewAsType(view, R.id.rv_packages, StringDecoder.decode("ScKit-5f652a60a0f42bde3cdbc935f07a014ea8f8d54198885779fc33d2adf4dd940a", "ScKit-6eb4b079de9cd187"), ListView.class);
    packageListView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        target.onPackageItemClick(parent, position);
      }
    });
    ((AdapterView<?>) view).setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
      @Override
      public boolean onItemLongClick(AdapterView<?> parent, View itemView, int position, long id) {
        // A long press on a package row is routed to the category long-press handler, not a
        // package-named one.
        return target.onLongCategoryItemClick(parent, position);
      }
    });
    // The search view is optional and gets no listener here.
    target.searchView = Utils.findOptionalViewAsType(source, R.id.channel_search_view, StringDecoder.decode("ScKit-98d23f6c30e30f85149f949362efb094efad5dd47f3a477e8a8860e60e0b4909", "ScKit-6eb4b079de9cd187"), SearchView.class);
    // The track selector is required and stored on the activity as a Button, as well as kept here
    // for unbind.
    view = Utils.findRequiredView(source, R.id.track_selector, StringDecoder.decode("ScKit-92276b9c53b9fc86d5d581f09df4a0455dfe173adebd7349a79a9c5696fbf175e1ab67bd6eb332409b1a9491d6fc45d789c4d84dd1d566450242936440cf59c4675b70bcc8f0dd0bf9897770af258288", "ScKit-6eb4b079de9cd187"));
    target.selectTracksButton = Utils.findRequiredViewAsType(view, R.id.track_selector, StringDecoder.decode("ScKit-92276b9c53b9fc86d5d581f09df4a04524307371fcdf75a60b763a3a40b3c9d9", "ScKit-6eb4b079de9cd187"), Button.class);
    trackSelectorView = view;
    // The debouncing listener drops repeat clicks that arrive before it re-enables itself, so a
    // rapid double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.setSelectTracksButtonClick(clicked);
      }
    });
    // The search button is never stored on the activity; only this binding keeps a reference to
    // it, for removing its listener.
    view = Utils.findRequiredView(source, R.id.btn_search, StringDecoder.decode("ScKit-fd862d282a2cc19dbc6eb8c5faf5167506d8adcfbaf958395b1e09d7e0b51aff", "ScKit-6eb4b079de9cd187"));
    searchButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSearchButtonClick();
      }
    });
    // The aspect-ratio control is likewise held only here, and its handler takes no arguments.
    view = Utils.findRequiredView(source, R.id.aspect_ratio, StringDecoder.decode("ScKit-56e2920809546e8871a3518661ab342869507c8782ad5aa552241c8b23d65417", "ScKit-6e49ddc9f5c2fd59"));
    aspectRatioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.setVideoAspectSize();
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local so the field can be cleared before the activity's fields are touched.
    LiveActivity target = this.target;
    // A second call finds the field already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException(StringDecoder.decode("ScKit-227729c4f87d99cfa38dccd1da349d1a9fb4ba9d02ad0aa0ea8b757b928b48ab", "ScKit-6e49ddc9f5c2fd59"));
    this.target = null;

    // Nulling the activity's view fields stops it from holding views once unbound; optional ones
    // may already be null, which is harmless.
    target.channelsRV = null;
    target.playerView = null;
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
    target.searchView = null;
    target.selectTracksButton = null;

    ((AdapterView<?>) channelListView).setOnItemClickListener(null);
    ((AdapterView<?>) channelListView).setOnItemLongClickListener(null);
    // Each listener is detached before the reference is dropped, so the views no longer call into
    // the activity.
    channelListView = null;
    ((AdapterView<?>) packageListView).setOnItemClickListener(null);
    ((AdapterView<?>) packageListView).setOnItemLongClickListener(null);
    packageListView = null;
    // Clearing the click listener also discards the debouncing wrapper that referenced the
    // activity.
    trackSelectorView.setOnClickListener(null);
    trackSelectorView = null;
    searchButtonView.setOnClickListener(null);
    searchButtonView = null;
    aspectRatioView.setOnClickListener(null);
    aspectRatioView = null;
  }
}
