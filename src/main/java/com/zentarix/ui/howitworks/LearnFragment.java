/*
 * Shows one explanatory page, chosen by an integer type stored in the fragment's arguments: owner,
 * visitor or community. newInstance puts that type into the arguments bundle. onCreateView binds
 * the views, reads the type back, loads the matching background and icon with Glide and fills in
 * the headline and body text.
 */
package com.zentarix.ui.howitworks;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zentarix.R;

public class LearnFragment extends Fragment {

    @BindView(R.id.parallax_background) ImageView background;
    @BindView(R.id.icon) ImageView icon;
    @BindView(R.id.learn_headline) TextView headline;
    @BindView(R.id.learn_text) TextView text;

    /**
     * Create the fragment through this method: onCreateView reads getArguments() without a null
     * check, and the arguments bundle is kept when the framework recreates the fragment.
     */
    public static LearnFragment newInstance(int type) {
        LearnFragment fragment = new LearnFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_learn, container, false);

        ButterKnife.bind(this, view);

        // A missing key yields 0, which falls to the default branch and shows the owner page.
        int type = getArguments().getInt("type", 0);

        switch (type) {
            // Although default is written first, cases 1 and 2 are still matched exactly. For
            // example, type 1 shows the visitor page, type 2 the community page, and 0, 5 or any
            // other value the owner page.
            default:
                // Learn owner
                Glide.with(this).load(R.drawable.hiw_owner).centerCrop().into(background);
                Glide.with(this).load(R.drawable.ic_action_list).centerCrop().into(icon);

                headline.setText("How it Works as an Owner");
                text.setText("By sharing your car with ZentaRix, you can drive yourself to the airport, park for free at our station, and make some extra money by helping a visitor have a unique and welcoming experience in your town.");
                break;

            case 1:
                // Learn visitor
                Glide.with(this).load(R.drawable.hiw_visitor).centerCrop().into(background);
                Glide.with(this).load(R.drawable.ic_action_reserve).centerCrop().into(icon);

                headline.setText("How it Works as a Visitor");
                text.setText("Rent a unique car at a great value on your next trip. Local owners in the ZentaRix community make their cars available to share while they’re away from home. We clean and inspect these well-cared for vehicles before making them available to you, so that you’re always assured a car in good condition.");
                break;

            case 2:
                // Learn community
                Glide.with(this).load(R.drawable.hiw_community).centerCrop().into(background);
                Glide.with(this).load(R.drawable.ic_action_community).centerCrop().into(icon);

                headline.setText("The ZentaRix Community");
                text.setText("Our goal at ZentaRix is to create the most convenient and reliable service for the owners and visitors who participate in our community. A set of agreed-upon community standards ensure  we all do our part toward that goal, from owner cars meeting strict eligibility standards, to visitors treating the car like they would a friend's, to ZentaRix fully insuring every car for liability.");
                break;
        }

        return view;
    }
}
