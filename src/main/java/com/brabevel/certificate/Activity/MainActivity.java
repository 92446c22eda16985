/*
 * Hosts two fragments in one frame and switches between them with two tab views, showing one and
 * hiding the other. On a fresh start both are added in a single transaction, with the plan
 * fragment hidden. After a restore they are taken back from the fragment manager by position. The
 * tabs' selected state is derived from which fragment is hidden.
 */
package com.brabevel.certificate.Activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.brabevel.certificate.Fragment.HomeFragment;
import com.brabevel.certificate.Fragment.PlanFragment;
import com.brabevel.certificate.R;

/**
 * Two tabs: 考证 (HomeFragment) and 笔记 (PlanFragment).
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    private Fragment mHomeFragment;
    private Fragment mPlanFragment;
    private View mTabHome;
    private View mTabPlan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mTabHome = findViewById(R.id.id_tab_home);
        mTabPlan = findViewById(R.id.id_tab_plan);
        mTabHome.setOnClickListener(this);
        mTabPlan.setOnClickListener(this);

        if (savedInstanceState == null) {
            mHomeFragment = new HomeFragment(this);
            mPlanFragment = new PlanFragment(this);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.id_frame, mHomeFragment)
                    .add(R.id.id_frame, mPlanFragment)
                    .hide(mPlanFragment)
                    .commit();
        } else {
            // Restored by the system: the fragment manager already holds both tabs, in this order.
            mHomeFragment = getSupportFragmentManager().getFragments().get(0);
            mPlanFragment = getSupportFragmentManager().getFragments().get(1);
        }
        // Reads the hidden flag so the highlight matches a restored state. For example, after a
        // restore while the notes tab was showing, home is hidden, so the plan tab is selected.
        mTabHome.setSelected(!mHomeFragment.isHidden());
        mTabPlan.setSelected(mHomeFragment.isHidden());
    }

    @Override
    public void onClick(View v) {
        // Any click that is not on the home tab is treated as the plan tab.
        boolean home = v.getId() == R.id.id_tab_home;
        mTabHome.setSelected(home);
        mTabPlan.setSelected(!home);
        // Shows one fragment and hides the other in one transaction, so the two never appear
        // together.
        getSupportFragmentManager().beginTransaction()
                .show(home ? mHomeFragment : mPlanFragment)
                .hide(home ? mPlanFragment : mHomeFragment)
                .commit();
    }
}
