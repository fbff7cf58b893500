/*
 * Chapter menu: three parallel arrays feed a CustomList adapter on a ListView, and tapping a row
 * opens read_book at a fixed page for that row and closes this screen. The page travels in the
 * "viewpager_position" extra, which read_book uses as its start page ahead of any saved page.
 * While shown, the screen stays on and is locked to portrait.
 */
package com.book.econome;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class chapters extends AppCompatActivity {

    /**
     * CustomList reads all three arrays by row index, and chapterNames sets the row count, so each
     * array needs the same six entries.
     */
    String[] chapterNames = {
            "Chapter One",
            "Chapter Two",
            "Chapter Three",
            "Chapter Four",
            "Chapter Five",
            "Chapter Six",

    };
    String[] chapterDescriptions = {
            "1",
            "1",
            "1",
            "1",
            "1",
            "1",

    };
    String[] chapterNumbers = {
            "1",
            "2",
            "3",
            "4",
            "5",
            "6"
    };

   ListView lists;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chapters);

        CustomList list = new CustomList(this, chapterNames, chapterDescriptions, chapterNumbers);
        lists = findViewById(R.id.list);


        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        lists.setAdapter(list);

        lists.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?>parent, View view, int position, long id) {
                // The toast uses the same position to index chapterNames, which matches the
                // adapter row.
                Toast.makeText(chapters.this, "you choosed " + chapterNames[position], Toast.LENGTH_SHORT).show();


                // Each of positions 0 to 5 sends its own page value; any row past 5 would only
                // show the toast and stay here.
                if (position == 0) {

                    Intent intent = new Intent(chapters.this,read_book.class);
                    intent.putExtra("viewpager_position", 23);
                    startActivity(intent);
                    // Finishing here takes this list off the back stack, so Back from the reader
                    // does not return to it.
                    finish();

                } else if (position == 1) {
                    Intent intent = new Intent(chapters.this,read_book.class);
                    intent.putExtra("viewpager_position", 1);
                    startActivity(intent);
                    finish();

                } else if (position ==2) {
                    Intent intent = new Intent(chapters.this,read_book.class);
                    intent.putExtra("viewpager_position", 44);
                    startActivity(intent);
                    finish();

                } else if (position == 3) {
                    Intent intent = new Intent(chapters.this,read_book.class);
                    intent.putExtra("viewpager_position", 68);
                    startActivity(intent);
                    finish();

                } else if (position == 4) {

                   Intent intent = new Intent(chapters.this,read_book.class);
                   intent.putExtra("viewpager_position", 90);
                   startActivity(intent);
                   finish();
                } else if (position == 5) {
                    Intent intent = new Intent(chapters.this,read_book.class);
                    intent.putExtra("viewpager_position", 100);
                    startActivity(intent);
                    finish();
                }
            }
        });
    }
}
