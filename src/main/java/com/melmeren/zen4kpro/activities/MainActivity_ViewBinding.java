/*
 * Connects MainActivity to its inflated layout. The constructor looks up each required view in the
 * source view, stores the typed ones in the activity's fields, and attaches click and focus
 * listeners to seven menu entries; those listeners forward to matching activity methods. The seven
 * menu views are also kept in fields here so unbind can later detach their listeners. The
 * constructor must run after the layout exists. unbind may run at most once, and after it the
 * activity's view fields are null.
 */
package com.melmeren.zen4kpro.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import tv.shtv.ibopro.R;

import strings.secure.runtime.codec.internal.support.StringDecoder;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, so a null value also marks that unbind has
   * already run.
   */
  private MainActivity target;

  /**
   * These menu views are kept so unbind can remove their listeners. Only the on-demand entry is
   * also stored on the activity.
   */
  private View lilOndemandView;
  private View lilLiveView;
  private View lilMoviesView;
  private View lilSeriesView;
  private View lilSettingsView;
  private View lilSyncView;
  private View lilExitView;

  /**
   * source must already contain every id looked up below. If an id is missing or a view has the
   * wrong class, ButterKnife throws an IllegalStateException, so the constructor fails instead of
   * leaving a field null.
   */
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    // The decoded second string is the description ButterKnife puts in its exception message when
    // a lookup fails. It plays no part in a successful binding.
    target.mLatestMoviesRV = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rv_latest_movies, StringDecoder.decode("ScKit-3c3359a2ad9794c27c01ac8e215a0d61da5b91d14246bac60751520455fb493b","ScKit-f6cf5ae9bd1720b1"), RecyclerView.class);
    target.mLatestSeriesRV = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rv_latest_series, StringDecoder.decode("ScKit-b776490778a0411d35439ca6d14beecb80c2bfbc8806ebd6451fad6a95e56bb6","ScKit-f6cf5ae9bd1720b1"), RecyclerView.class);
    target.messagesTxtView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.messages_txt_view, StringDecoder.decode("ScKit-bd33f9cad9262ee0e0f3d3751f228230f1d1effccdeaaa10c3f3c3fd17da992e","ScKit-f6cf5ae9bd1720b1"), TextView.class);
    target.messageLinearLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.messages_layout, StringDecoder.decode("ScKit-b71efcca711e24484fd1d6f2b8f4ae2bf8fbb98913b2da3173e7fcee32709d60","ScKit-f6cf5ae9bd1720b1"), LinearLayout.class);
    target.mMovieBackground = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.background_image, StringDecoder.decode("ScKit-b2011c098cd221bbc626027a320d1beb522077eaad71e3c49251fa5167e559e2","ScKit-f6cf5ae9bd1720b1"), ImageView.class);
    target.guideline = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.guideline, StringDecoder.decode("ScKit-da43073bc559731a9b3e65306c0d2a52b5555c4b77b42dd1ca36477d8f99159f","ScKit-f6cf5ae9bd1720b1"), Guideline.class);
    target.loadingLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.loading, StringDecoder.decode("ScKit-252970c62a9fc85e90ee536853316a7c0a48ded48ea60ed8e41b70ee99e379e6","ScKit-f6cf5ae9bd1720b1"), ConstraintLayout.class);
    target.mainLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.main_content, StringDecoder.decode("ScKit-0cda977c0e8c1dc22ef19d0b5b1a8110bc072ae6a5564734a6efa97f96670296","ScKit-f6cf5ae9bd1720b1"), LinearLayout.class);
    target.logoImageView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.logo_imageView, StringDecoder.decode("ScKit-441f27efb957d5731a86aea673e6b2803e00f8adbb8d57e2e31f0fb720d8270b","ScKit-f6cf5ae9bd1720b1"), ImageView.class);
    target.accountValid = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.account_valid, StringDecoder.decode("ScKit-87791c2f46ae47fc898814485acaa4067d51cc7bf4ab3bbe61700c5c0182166d","ScKit-f6cf5ae9bd1720b1"), TextView.class);
    // One local is reused for each menu entry. Each block looks up the view, saves it to its
    // field, then attaches listeners, so the field has to be assigned before the next lookup
    // overwrites the variable.
    View view;
    view = butterknife.internal.Utils.findRequiredView(source, R.id.lil_ondemand, StringDecoder.decode("ScKit-868ad5e1a1c96eeaefa3f5d3b956175ced79867c8e663bbd6b196b78ba066dcc219eafb7c83994e9656f48b50ace145fd9d24e6ca6c55c32e10809eb88a041681123e016b541b425fc31b5d290e934604ed8cb7c98fa5d1383bb5b0481007b955bcb12572c9390518c980bc2887a85d9","ScKit-f6cf5ae9bd1720b1"));
    // On-demand is the only menu entry also handed to the activity, as a LinearLayout. castView
    // throws if the view found just above has a different class.
    target.onDemandLinearLayout = butterknife.internal.Utils.castView(view, R.id.lil_ondemand, StringDecoder.decode("ScKit-868ad5e1a1c96eeaefa3f5d3b956175cc370b5102d53162aea618fabb9c14e1f","ScKit-f6cf5ae9bd1720b1"), LinearLayout.class);
    lilOndemandView = view;
    // ButterKnife's debouncing listener drops clicks that arrive before its posted reset runs on
    // the main thread, so a quick double press reaches the handler only once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lilOndemandHasClicked();
      }
    });

    // p1 is the hasFocus flag, passed straight through. The activity is told about both gaining
    // and losing focus, for example false when the remote moves on to the next entry.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      public void onFocusChange(View p0, boolean p1) {
        target.lilOndemandHasFocused(p1);
      }
    });
    // The live entry follows the same pattern as on-demand, but its view is kept here only for
    // unbind and is not given to the activity.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.lil_live, StringDecoder.decode("ScKit-d031ef0ed2fade24db2856ab1f29baedd44f2b60a6995302ee6bc20994353a8dc6a8e1caa26a7664dead8952aeb0d3c0e3c2fa8af25b98808f391bfcb9ccf338","ScKit-dedf807dba9d04f1"));
    lilLiveView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lilLiveHasClicked();
      }
    });

    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      public void onFocusChange(View p0, boolean p1) {
        target.lilLiveHasFocused(p1);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.lil_movies, StringDecoder.decode("ScKit-90b07fafbfe602a2fe00c9ad502e0c6b7612ea6c26f3fa6eaac5483113a2cdc2ecd19b6f5e82480e852a59164d855ef861e9fd7cb448213310204cd7ad815497","ScKit-dedf807dba9d04f1"));
    lilMoviesView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lilMoviesHasClicked();
      }
    });

    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      public void onFocusChange(View p0, boolean p1) {
        target.lilMoviesHasFocused(p1);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.lil_series, StringDecoder.decode("ScKit-8d16c1fd37a57d89a92867a76c63ed417612ea6c26f3fa6eaac5483113a2cdc236dcd7a7d0dd5e8b5f243be76b02e2ce61e9fd7cb448213310204cd7ad815497","ScKit-dedf807dba9d04f1"));
    lilSeriesView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lilSeriesHasClicked();
      }
    });

    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      public void onFocusChange(View p0, boolean p1) {
        target.lilSeriesHasFocused(p1);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.lil_settings, StringDecoder.decode("ScKit-6f8c02077d58598ce94e46a4acb666d50d9c8e7ca4f4241ea8488aa68aed002fb2a532fd8e77e82298b850f408cfd67e91b730522542b6e96002eabd8299568761b3df6928b34309a23f5eb89b969dee","ScKit-dedf807dba9d04f1"));
    lilSettingsView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lilSettingsHasClicked();
      }
    });

    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      public void onFocusChange(View p0, boolean p1) {
        target.lilSettingsHasFocused(p1);
      }
    });
    // Like every menu entry here, sync reports clicks through one activity method and focus
    // changes through another.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.lil_sync, StringDecoder.decode("ScKit-da0c66af7eaeb051b9edd74d0d91e1abd44f2b60a6995302ee6bc20994353a8d349c4d07201776d7511340c597bb1923e3c2fa8af25b98808f391bfcb9ccf338","ScKit-dedf807dba9d04f1"));
    lilSyncView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lilSyncHasClicked();
      }
    });

    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      public void onFocusChange(View p0, boolean p1) {
        target.lilSyncHasFocused(p1);
      }
    });
    // Exit is the last entry wired. Every lil field is non-null once the constructor returns,
    // which unbind relies on.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.lil_exit, StringDecoder.decode("ScKit-700ecf8fa47e251e8915d21c49354b79d44f2b60a6995302ee6bc20994353a8dfadcc5cb4d51f02358457454bef71a0de3c2fa8af25b98808f391bfcb9ccf338","ScKit-dedf807dba9d04f1"));
    lilExitView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lilExitHasClicked();
      }
    });

    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      public void onFocusChange(View p0, boolean p1) {
        target.lilExitHasFocused(p1);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying the field to a local lets it be nulled at once while the rest of the method still
    // reaches the activity.
    MainActivity target = this.target;
    // A second unbind finds the field already null and throws IllegalStateException with a decoded
    // message, so a double release is reported rather than ignored.
    if (target == null) throw new IllegalStateException(StringDecoder.decode("ScKit-582769274b4eeb88e13504444346e6fe8721799e6f6841e868d46537797b3d4c","ScKit-dedf807dba9d04f1"));
    this.target = null;

    // Clearing the activity's view fields drops its references to the layout tree. Any later use
    // of these fields gets a NullPointerException.
    target.mLatestMoviesRV = null;
    target.mLatestSeriesRV = null;
    target.messagesTxtView = null;
    target.messageLinearLayout = null;
    target.mMovieBackground = null;
    target.guideline = null;
    target.loadingLayout = null;
    target.mainLayout = null;
    target.logoImageView = null;
    target.accountValid = null;
    target.onDemandLinearLayout = null;

    // Listeners are removed before each field is cleared because every anonymous listener captures
    // target. A view outliving the activity would otherwise keep the activity reachable through
    // them.
    lilOndemandView.setOnClickListener(null);
    lilOndemandView.setOnFocusChangeListener(null);
    lilOndemandView = null;
    lilLiveView.setOnClickListener(null);
    lilLiveView.setOnFocusChangeListener(null);
    lilLiveView = null;
    lilMoviesView.setOnClickListener(null);
    lilMoviesView.setOnFocusChangeListener(null);
    lilMoviesView = null;
    lilSeriesView.setOnClickListener(null);
    lilSeriesView.setOnFocusChangeListener(null);
    lilSeriesView = null;
    lilSettingsView.setOnClickListener(null);
    lilSettingsView.setOnFocusChangeListener(null);
    lilSettingsView = null;
    lilSyncView.setOnClickListener(null);
    lilSyncView.setOnFocusChangeListener(null);
    lilSyncView = null;
    lilExitView.setOnClickListener(null);
    lilExitView.setOnFocusChangeListener(null);
    lilExitView = null;
  }
}
