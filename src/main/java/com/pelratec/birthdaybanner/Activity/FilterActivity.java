/*
 * Shows the activity_filter layout and nothing more; the activity holds no state and handles no
 * input.
 */
package com.pelratec.birthdaybanner.Activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.pelratec.birthdaybanner.R;

public class FilterActivity extends AppCompatActivity  {
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_filter);
    }
}
