package com.priletia.jdmobile;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

/**
 * An activity that only hosts one fragment in R.id.fragment_placeholder, with the intent's extras
 * (never null) as the fragment's arguments. The fragment sets up its own toolbar.
 */
public abstract class FragmentHostActivity extends AppCompatActivity {

    protected abstract Fragment createFragment();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_host);
        if (savedInstanceState == null) {
            Fragment fragment = createFragment();
            Bundle args = getIntent().getExtras();
            fragment.setArguments(args != null ? args : new Bundle());
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_placeholder, fragment).commit();
        }
    }
}
