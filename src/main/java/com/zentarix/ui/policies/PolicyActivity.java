package com.zentarix.ui.policies;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.zentarix.ZentarixApplication;
import com.zentarix.R;
import com.zentarix.models.Policy;
import com.zentarix.services.PolicyService;
import com.zentarix.services.events.PolicyEvent;
import com.zentarix.ui.BaseActivity;
import com.zentarix.ui.views.CustomScrollView;

import java.util.ArrayList;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Shows one policy chosen by the "type" extra; the agree button unlocks only after the user
 * scrolls to the end of the text.
 */
public class PolicyActivity extends BaseActivity
    implements CustomScrollView.ScrollViewListener {
  @Inject PolicyService policyService;
  @Inject EventBus bus;
  @BindView(R.id.policy_bg) ImageView bg;
  @BindView(R.id.policy_text) TextView text;
  @BindView(R.id.policy_title) TextView title;
  @BindView(R.id.policy_agree) Button agree;
  @BindView(R.id.scroll_view) CustomScrollView scrollView;
  private int type = 0;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_policy);
    ZentarixApplication.getApplicationComponent().inject(this);
    ButterKnife.bind(this);
    // Agree starts disabled and dimmed; onScrollChanged is the only place that enables it.
    agree.setEnabled(false);
    agree.setAlpha(0.65f);
    scrollView.setScrollViewListener(this);
    Glide.with(this)
        .load(R.drawable.vehicle_size_small_bg)
        .centerCrop()
        .into(bg);
    // A missing extra leaves type 0, which selects Terms Of Service through the default branch.
    if(getIntent()!=null)
      type = getIntent().getIntExtra("type",0);
    loadingEvent(getResources().getColor(R.color.pink));
    // The result arrives as a GetAllPolicies event; registration lasts until onDestroy, so a
    // result that comes while the screen is in the background is still shown.
    bus.register(this);
    policyService.getAll();
  }

  @Override protected void onDestroy() {
    bus.unregister(this);
    super.onDestroy();
  }

  @Subscribe public void onEvent(final PolicyEvent.GetAllPolicies event) {
    stopLoadingEvent();
    String kind = "";
    Policy p = new Policy();
    ArrayList<Policy> policies = event.policies;
    // Only types 1 to 4 make the agree button visible; any other value, including 0, leaves its
    // layout visibility unchanged.
    switch (type){
      default:
        kind = "Terms Of Service";
        break;
      case 1:
        kind = "Renter Policy";
        agree.setVisibility(View.VISIBLE);
        break;
      case 2:
        kind = "Owner Policy";
        agree.setVisibility(View.VISIBLE);
        break;
      case 3:
        kind = "Privacy Policy";
        agree.setVisibility(View.VISIBLE);
        break;
      case 4:
        kind = "Insurance";
        agree.setVisibility(View.VISIBLE);
        break;
    }
    // An active policy of the matching kind wins at once; otherwise the last inactive match is
    // kept as a fallback.
    for (Policy policy : policies) {
      if(policy.getKind().equals(kind)) {
        if (policy.isActive()) {
          update(policy);
          return;
        } else
          p = policy;
      }
    }
    // A fresh Policy is taken to have id 0, so id 0 here means no policy of this kind was found
    // and the screen closes.
    if(p.getId()!=0){
      update(p);
    } else{
      finish();
    }
  }

  @OnClick(R.id.policy_agree) public void agree() {
    // RESULT_OK is reported to the caller as acceptance.
    setResult(RESULT_OK);
    finish();
  }

  @OnClick(R.id.policy_back) public void back() {
    finish();
  }

  private void update(final Policy policy) {
    text.setText(Html.fromHtml(policy.getText()));
    title.setText(policy.getDisplayName());
    // A text that fits on screen never scrolls; its end is checked once it is laid out.
    scrollView.post(new Runnable() {
      @Override public void run() {
        onScrollChanged(scrollView, 0, 0, 0, 0);
      }
    });
  }

  @Override public void onScrollChanged(CustomScrollView scrollView,
                                        int x, int y, int oldx, int oldy) {
    // The last child is taken as the scrolled content; diff is 0 when its bottom meets the visible
    // bottom, e.g. bottom 1800, height 1000, scrollY 800, and below 0 when it ends above it.
    View view = scrollView.getChildAt(scrollView.getChildCount() - 1);
    int diff = view.getBottom() - (scrollView.getHeight() + scrollView.getScrollY());
    // Never disables the button again once enabled.
    if (diff <= 0) {
      agree.setEnabled(true);
      agree.setAlpha(1f);
    }
  }
}
