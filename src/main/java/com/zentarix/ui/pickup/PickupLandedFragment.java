/*
 * Shows the landed-pickup page. onCreateView inflates the layout, binds the views, then fills the
 * pickup-from text through update. The contact button places a call, and buttonNext moves the
 * parent PickupActivity's pager on by one page.
 */
package com.zentarix.ui.pickup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zentarix.R;
import com.zentarix.Utils;
import com.zentarix.ui.views.NoSwipeViewPager;

public class PickupLandedFragment extends PickupFragment {

  @BindView(R.id.pick_up_from) TextView pickupFromTextView;

  @Override
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View fragmentView = inflater.inflate(R.layout.fragment_pickup_landed, container, false);
    ButterKnife.bind(this, fragmentView);
    if (getArguments() != null) {
      // A missing "airport_lc" argument falls back to "the airport"; with no arguments at all the
      // text keeps its layout value.
      String airportLocalCode = getArguments().getString("airport_lc", "the airport");
      update(airportLocalCode);
    }
    return fragmentView;
  }

  @OnClick(R.id.button_contact_fc)
  void contactZentaRix() {
    Utils.callPhone(getActivity(), "1-800-555-0199");
  }

  /**
   * Needs the views to be bound first, since only binding assigns pickupFromTextView.
   */
  public void update(String airportLocalCode) {
    pickupFromTextView.setText(getResources().getString(R.string.standing_by_to_pick_you_up,
        airportLocalCode));
  }

  @Override
  void buttonNext() {
    // get the parent's pager and forward
    NoSwipeViewPager pager = ((PickupActivity) getActivity()).pager;
    // Moves one page forward, e.g. from item 1 to item 2.
    pager.setCurrentItem(pager.getCurrentItem() + 1);
  }




}
