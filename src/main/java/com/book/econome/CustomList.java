package com.book.econome;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Adapter for the chapter list; row i shows chapterNames[i], chapterDescriptions[i] and
 * chapterNumbers[i], so the three arrays must be the same length as chapterNames, which sets the
 * row count.
 */
public class CustomList extends ArrayAdapter< String > {

    private final Activity context;
    private final String[] chapterNames;
    private final String[] chapterDescriptions;
    private final String[] chapterNumbers;

    public CustomList(Activity context,
                      String[] chapterNames, String[] chapterDescriptions, String[] chapterNumbers) {
        super(context, R.layout.list_single, chapterNames);
        this.context = context;
        this.chapterNames = chapterNames;
        this.chapterDescriptions = chapterDescriptions;
        this.chapterNumbers = chapterNumbers;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View view, @NonNull ViewGroup parent) {
        LayoutInflater inflater = context.getLayoutInflater();
        // A fresh row is inflated on every call; the recycled view argument is ignored, so no
        // state carries over between rows.
        View rowView= inflater.inflate(R.layout.list_single, null, false);

        TextView txtTitle = rowView.findViewById(R.id.chpnam);
        TextView txtDesc = rowView.findViewById(R.id.chapdes);
        TextView txtnum = rowView.findViewById(R.id.chpnum);


        // Throws ArrayIndexOutOfBoundsException if chapterDescriptions or chapterNumbers is shorter
        // than chapterNames.
        txtTitle.setText(chapterNames[position]);
        txtDesc.setText(chapterDescriptions[position]);
        txtnum.setText(chapterNumbers[position]);

        return rowView;
    }
}
