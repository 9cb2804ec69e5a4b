/*
 * Binds PersonFragment's views to its inflated layout. The constructor stores one login-status
 * view in the fragment, looks up twenty-one clickable rows and sends each click to the fragment's
 * single onViewClicked, keeping every row so unbind can detach its listener. Construction must
 * come after the layout is inflated. unbind must run once, before the views are dropped, because a
 * second call throws.
 */
package com.galvovex.shizuishan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.shizuishan.R;

public class PersonFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private PersonFragment target;

  /**
   * Each row view is held only so unbind can remove the listener it was given; the fragment itself
   * never receives these views.
   */
  private View viewPersonLogin;

  private View viewPersonLoginBtn;

  private View viewPersonMessage;

  private View viewPersonBurst;

  private View viewPersonCollection;

  private View viewPersonSign;

  private View viewPersonOpinion;

  private View viewPersonDraft;

  private View viewPersonOrganize;

  private View viewPersonAttention;

  private View viewPersonActivity;

  private View viewPersonReporter;

  private View viewPersonPost;

  private View viewPersonRule;

  private View viewPersonSetting;

  private View viewPersonOrganizeAfter;

  private View viewPersonCollectionAfter;

  private View viewPersonActivityAfter;

  private View viewPersonAttentionAfter;

  private View viewPersonAttest;

  private View viewPersonEdit;

  /**
   * Must run on the UI thread with the fragment's inflated root as source; Utils.findRequiredView
   * throws when an id is absent, so any missing row aborts the whole binding.
   */
  @UiThread
  public PersonFragment_ViewBinding(final PersonFragment target, View source) {
    this.target = target;

    // One local is reused for every row: it is found, saved into its field, then given a listener.
    View view;
    // Only this view is written into the fragment, and it gets no listener.
    target.mLoginStatus = Utils.findRequiredView(source, R.id.login_status, "field 'mLoginStatus'");
    // The method description makes a missing row's error name onViewClicked rather than a field.
    view = Utils.findRequiredView(source, R.id.person_login, "method 'onViewClicked'");
    viewPersonLogin = view;
    // Butter Knife's debouncing listener shares one enabled flag across all its instances and
    // resets it on the next main-thread pass, so two quick taps, even on different rows, reach
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every row passes the clicked view, so onViewClicked must tell rows apart by p0's id; a
        // new row needs its id handled there too.
        target.onViewClicked(p0);
      }
    });
    // The separate login button routes to the same handler as the login row above.
    view = Utils.findRequiredView(source, R.id.person_login_btn, "method 'onViewClicked'");
    viewPersonLoginBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.person_message, "method 'onViewClicked'");
    viewPersonMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.person_burst, "method 'onViewClicked'");
    viewPersonBurst = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.person_collection, "method 'onViewClicked'");
    viewPersonCollection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.person_sign, "method 'onViewClicked'");
    viewPersonSign = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.person_opinion, "method 'onViewClicked'");
    viewPersonOpinion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.person_draft, "method 'onViewClicked'");
    viewPersonDraft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.person_organize, "method 'onViewClicked'");
    viewPersonOrganize = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.person_attention, "method 'onViewClicked'");
    viewPersonAttention = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.person_activity, "method 'onViewClicked'");
    viewPersonActivity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.person_reporter, "method 'onViewClicked'");
    viewPersonReporter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.person_post, "method 'onViewClicked'");
    viewPersonPost = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.person_rule, "method 'onViewClicked'");
    viewPersonRule = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.person_setting, "method 'onViewClicked'");
    viewPersonSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The four rows with the after suffix are separate views with their own ids and fields, wired
    // exactly like the earlier rows of similar name.
    view = Utils.findRequiredView(source, R.id.person_organize_after, "method 'onViewClicked'");
    viewPersonOrganizeAfter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.person_collection_after, "method 'onViewClicked'");
    viewPersonCollectionAfter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.person_activity_after, "method 'onViewClicked'");
    viewPersonActivityAfter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.person_attention_after, "method 'onViewClicked'");
    viewPersonAttentionAfter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.person_attest, "method 'onViewClicked'");
    viewPersonAttest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Last binding. Adding a row means a field, a block like this one and a matching pair of lines
    // in unbind.
    view = Utils.findRequiredView(source, R.id.person_edit, "method 'onViewClicked'");
    viewPersonEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Detaches what the constructor attached, so the fragment and its views can be released.
   */
  @Override
  @CallSuper
  public void unbind() {
    PersonFragment target = this.target;
    // A second call finds target already null and fails here, before touching any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the views, so a later call still fails the check above even if a line below
    // throws.
    this.target = null;

    // The field set in the constructor is nulled so the fragment holds no view after unbinding.
    target.mLoginStatus = null;

    // Removing the listener drops the anonymous listener's reference to the fragment, and nulling
    // the field drops this binding's hold on the view.
    viewPersonLogin.setOnClickListener(null);
    viewPersonLogin = null;
    viewPersonLoginBtn.setOnClickListener(null);
    viewPersonLoginBtn = null;
    viewPersonMessage.setOnClickListener(null);
    viewPersonMessage = null;
    viewPersonBurst.setOnClickListener(null);
    viewPersonBurst = null;
    viewPersonCollection.setOnClickListener(null);
    viewPersonCollection = null;
    viewPersonSign.setOnClickListener(null);
    viewPersonSign = null;
    viewPersonOpinion.setOnClickListener(null);
    viewPersonOpinion = null;
    viewPersonDraft.setOnClickListener(null);
    viewPersonDraft = null;
    viewPersonOrganize.setOnClickListener(null);
    viewPersonOrganize = null;
    viewPersonAttention.setOnClickListener(null);
    viewPersonAttention = null;
    viewPersonActivity.setOnClickListener(null);
    viewPersonActivity = null;
    viewPersonReporter.setOnClickListener(null);
    viewPersonReporter = null;
    viewPersonPost.setOnClickListener(null);
    viewPersonPost = null;
    viewPersonRule.setOnClickListener(null);
    viewPersonRule = null;
    viewPersonSetting.setOnClickListener(null);
    viewPersonSetting = null;
    viewPersonOrganizeAfter.setOnClickListener(null);
    viewPersonOrganizeAfter = null;
    viewPersonCollectionAfter.setOnClickListener(null);
    viewPersonCollectionAfter = null;
    viewPersonActivityAfter.setOnClickListener(null);
    viewPersonActivityAfter = null;
    viewPersonAttentionAfter.setOnClickListener(null);
    viewPersonAttentionAfter = null;
    viewPersonAttest.setOnClickListener(null);
    viewPersonAttest = null;
    // Every row set in the constructor must be cleared here, or that view keeps a listener
    // pointing at the fragment.
    viewPersonEdit.setOnClickListener(null);
    viewPersonEdit = null;
  }
}
