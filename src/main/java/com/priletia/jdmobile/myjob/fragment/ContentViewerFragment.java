/*
 * Displays a title in its own toolbar and an HTML body rendered as styled text, with an up arrow
 * that acts like the back button. onCreate turns on the options menu so that onOptionsItemSelected
 * receives the home item, and onCreateView installs the toolbar as the host's action bar and fills
 * both text views from the arguments.
 */
package com.priletia.jdmobile.myjob.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.priletia.jdmobile.R;

/**
 * Shows a titled text: argument "title" in the toolbar and "content" (HTML, e.g. a resume whose
 * line breaks were turned into <br/>) below it.
 */
public class ContentViewerFragment extends Fragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_content_viewer, container, false);
        Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        // The host must be an AppCompatActivity or this cast fails. The toolbar replaces the
        // host's action bar, and its built-in title is hidden so only toolbar_title shows text.
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        activity.setSupportActionBar(toolbar);
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        activity.getSupportActionBar().setDisplayShowTitleEnabled(false);
        ((TextView) view.findViewById(R.id.toolbar_title)).setText(getArguments().getString("title"));
        // A missing content argument shows an empty view instead of passing null to Html.fromHtml.
        String content = getArguments().getString("content");
        ((TextView) view.findViewById(R.id.tv_content)).setText(content == null ? "" : Html.fromHtml(content));
        return view;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            getActivity().onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
