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
 * Adapter for the chapter list; row i shows chapternam[i], chapterdes[i] and chapternum[i], so the
 * three arrays must be the same length as chapternam, which sets the row count.
 */
public class CustomList extends ArrayAdapter< String > {

    private final Activity context;
    private final String[] chapternam;
    private final String[] chapterdes;
    private final String[] chapternum;

    public CustomList(Activity context,
                      String[] chapternam, String[] chapterdes, String[] chapternum) {
        super(context, R.layout.list_single, chapternam);
        this.context = context;
        this.chapternam = chapternam;
        this.chapterdes = chapterdes;
        this.chapternum = chapternum;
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


        // Throws ArrayIndexOutOfBoundsException if chapterdes or chapternum is shorter than
        // chapternam.
        txtTitle.setText(chapternam[position]);
        txtDesc.setText(chapterdes[position]);
        txtnum.setText(chapternum[position]);

        return rowView;
    }
}
