/*
 * Binds candidate rows in a list to the title/subtitle/details row layout. The title is the first
 * and last name. The details line shows "city state" and is hidden when both are missing. The
 * subtitle shows a colored tag chosen by a numeric code. The arrow image follows the row model's
 * flag.
 */
package com.priletia.jdmobile.myjob.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.priletia.androidws.Candidate;
import com.priletia.jdmobile.R;
import com.priletia.jdmobile.myjob.model.CandidateRowModel;

import java.util.ArrayList;

public class CandidateAdapter extends BaseQuickAdapter<CandidateRowModel> {

    public CandidateAdapter(ArrayList<CandidateRowModel> data) {
        super(R.layout.recyclerview_row_title_subtitle_details, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, CandidateRowModel candidateRowModel) {
        Candidate candidate = candidateRowModel.getCandidate();

        baseViewHolder.setText(R.id.tv_row_title,
                candidate.firstname + " " + candidate.lastname);

        // Each present part adds to the text. City "Austin" and state "TX" give "Austin TX". City
        // alone gives "Austin ", with a trailing space.
        String strCity = "";
        if (candidate.city != null && candidate.city.length() != 0)
            strCity = candidate.city + " ";
        if (candidate.state != null && candidate.state.length() != 0)
            strCity += candidate.state;
        // The trim makes whitespace-only values count as empty. A city of "  " with no state makes
        // the text "   ", which trims to "", so the details view is hidden.
        if (strCity == null || strCity.trim().equals(""))
            baseViewHolder.setVisible(R.id.tv_row_details, false);
        else {
            // Recycled rows can arrive with the details view hidden by an earlier candidate, so
            // visibility is set again each time the text is shown.
            baseViewHolder.setVisible(R.id.tv_row_details, true);
            baseViewHolder.setText(R.id.tv_row_details, strCity);
        }
        // alterEmail is read as a numeric code: 1, 2 and 3 map to (C), (P) and (D). A non-numeric
        // value throws during binding. Null and other codes leave the subtitle empty.
        baseViewHolder.setText(R.id.tv_row_subtitle, "");
        if (candidate.alterEmail != null) {
            if (Integer.parseInt(candidate.alterEmail) == 1) {
                baseViewHolder.setText(R.id.tv_row_subtitle, "(C)");
                baseViewHolder.setTextColor(R.id.tv_row_subtitle, baseViewHolder.getConvertView().getResources().getColor(android.R.color.holo_green_light));
            } else if (Integer.parseInt(candidate.alterEmail) == 2) {
                baseViewHolder.setText(R.id.tv_row_subtitle, "(P)");
                baseViewHolder.setTextColor(R.id.tv_row_subtitle, baseViewHolder.getConvertView().getResources().getColor(android.R.color.holo_blue_light));
            }
            // This test is a separate if, not an else-if. For a code of 3, the string is parsed
            // three times before the match.
            if (Integer.parseInt(candidate.alterEmail) == 3) {
                baseViewHolder.setText(R.id.tv_row_subtitle, "(D)");
                baseViewHolder.setTextColor(R.id.tv_row_subtitle, baseViewHolder.getConvertView().getResources().getColor(android.R.color.holo_purple));
            }
        }
        // The arrow is hidden when the flag is false or null. True shows it.
        if (candidateRowModel.getHaveAccessoryView() != null) {
            // Both branches set visibility explicitly, so a recycled row never keeps the arrow
            // state of the row it last showed.
            if (!candidateRowModel.getHaveAccessoryView())
                baseViewHolder.setVisible(R.id.img_row_arrow,false);
            else
                baseViewHolder.setVisible(R.id.img_row_arrow,true);
        }
        else
            baseViewHolder.setVisible(R.id.img_row_arrow,false); // default is false
    }
}
