/*
 * Extends the city picker screen so that, once the parent's g() step has run, a is set to
 * View.GONE.
 */
package com.miremex.packet.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.desmond.citypicker.ui.CityPickerActivity;

public class CityActivity extends CityPickerActivity{
    @Override
    protected void g() {
        super.g();
        a.setVisibility(View.GONE);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
