/*
 * Two-pane screen for one store: four tabs on the left and a container on the right that holds the
 * fragment for the chosen tab. Each tab click first updates the selected states and then replaces
 * the right-hand fragment. The store id from the launch intent goes to the store detail fragment
 * and both daily order fragments. Views are fetched through findCachedView, which remembers each
 * lookup by id. Launcher puts the store id and name into the intent that onCreate reads, and the
 * screen opens on the first tab with the doctor performance list.
 */
package com.miremex.packet.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.resource.ViewIds;

import com.miremex.packet.R;

import java.util.HashMap;

/**
 * 领导查询模块的导航
 */

public final class LeadQueryActivity extends AppCompatActivity {
    /**
     * Created lazily; maps a view id to the found view. It uses raw types, so keys are boxed ints
     * and values need a cast.
     */
    private HashMap viewCache;

    /**
     * Replace drops whatever fragment is in rightLayout, so only one tab's content exists at a
     * time; commit queues the change rather than running it at once.
     */
    private final void replaceRightFragment(Fragment fragment) {
        FragmentManager supportFragmentManager = this.getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        transaction.replace(R.id.rightLayout, fragment);
        transaction.commit();
    }

    /**
     * Static helpers through which the anonymous click listeners reach the private methods.
     */
    public static void selectTab(LeadQueryActivity activity, int position) {
        activity.updateTabs(position);
    }

    public static void showFragment(LeadQueryActivity activity, Fragment fragment) {
        activity.replaceRightFragment(fragment);
    }

    /**
     * Marks exactly one of the four tabs as selected for positions 0 to 3 and clears all four for
     * any other value; for example, 2 selects only the third tab.
     */
    private final void updateTabs(int position) {
        TextView lead_left_tv1 = (TextView) this.findCachedView(ViewIds.lead_left_tv1);
        lead_left_tv1.setSelected(position == 0);
        TextView lead_left_tv2 = (TextView) this.findCachedView(ViewIds.lead_left_tv2);
        lead_left_tv2.setSelected(position == 1);
        TextView lead_left_tv3 = (TextView) this.findCachedView(ViewIds.lead_left_tv3);
        lead_left_tv3.setSelected(position == 2);
        TextView lead_left_tv4 = (TextView) this.findCachedView(ViewIds.lead_left_tv4);
        lead_left_tv4.setSelected(position == 3);
    }

    /**
     * The first call for an id goes to findViewById and stores the result, and later calls return
     * the stored view. A null result is stored too but reads back as missing, so it is looked up
     * again on the next call.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    @Override
    @SuppressLint("SetTextI18n")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.lead_order_layout);
        ((TextView) this.findCachedView(ViewIds.title_bar_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                LeadQueryActivity.this.finish();
            }
        });
        final String fendian_id = this.getIntent().getStringExtra("fendian_id");
        final String fendian_name = this.getIntent().getStringExtra("fendian_name");
        TextView titleView = (TextView) this.findCachedView(ViewIds.title_bar_title);
        // A missing fendian_name extra shows as the text null after the prefix, through Java
        // string concatenation.
        titleView.setText("领导查询--" + fendian_name);
        ((TextView) this.findCachedView(ViewIds.lead_left_tv1)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                LeadQueryActivity.selectTab(LeadQueryActivity.this, 0);
                LeadQueryActivity.showFragment(LeadQueryActivity.this, new IncomeListFragment("医生业绩", false));
            }
        });
        ((TextView) this.findCachedView(ViewIds.lead_left_tv2)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                LeadQueryActivity.selectTab(LeadQueryActivity.this, 1);
                LeadQueryActivity.showFragment(LeadQueryActivity.this, new StoreDetailFragment(fendian_id));
            }
        });
        ((TextView) this.findCachedView(ViewIds.lead_left_tv3)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                LeadQueryActivity.selectTab(LeadQueryActivity.this, 2);
                LeadQueryActivity activity = LeadQueryActivity.this;
                String storeId = fendian_id;
                LeadQueryActivity.showFragment(activity, new DailyOrderFragment(storeId));
            }
        });
        ((TextView) this.findCachedView(ViewIds.lead_left_tv4)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                LeadQueryActivity.selectTab(LeadQueryActivity.this, 3);
                LeadQueryActivity activity = LeadQueryActivity.this;
                String storeId = fendian_id;
                LeadQueryActivity.showFragment(activity, new DailyOrderFragment2(storeId));
            }
        });

        // The starting state matches tab 0: its fragment is shown and the tab is marked selected
        // without waiting for a click.
        this.replaceRightFragment(new IncomeListFragment("医生业绩", false));
        this.updateTabs(0);
    }

    /**
     * Builds the launch intent with the two extras that onCreate reads; the private constructor
     * leaves companion as its only instance.
     */
    public static final class Launcher {
        private Launcher() {
        }

        public final void start(Context context, String fendian_id, String fendian_name) {
            Intent intent = new Intent(context, LeadQueryActivity.class);
            intent.putExtra("fendian_id", fendian_id);
            intent.putExtra("fendian_name", fendian_name);
            context.startActivity(intent);
        }
    }

    public static final LeadQueryActivity.Launcher companion = new LeadQueryActivity.Launcher();
}
