/*
 * Reader screen: loads the PDF asset named in string resources into a PDFView. The start page
 * comes from the "viewpager_position" extra, or from the page saved under "savepagenumber" when
 * the extra is absent. A main floating button fans out seven action buttons, and a long press
 * hides or shows all eight. The actions save or jump to a single bookmark in "savefile", save the
 * page and leave, toggle night mode, open a page-number box, and switch scroll direction. A jump
 * or a mode change starts a fresh copy of this activity with new extras and finishes the current
 * one, so all reader setup runs once per onCreate.
 */
package com.book.econome;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnLongPressListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.util.FitPolicy;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class read_book extends AppCompatActivity {
    /**
     * Tracks whether the action buttons are fanned out; showFABMenu and closeFABMenu set it, and
     * the main button's click reads it.
     */
    Boolean isFABOpen=false;
    FloatingActionButton fab1,fab2,fab3,fab4,fab5,fab6,fab7;
    PDFView pdfView;
    SwipeRefreshLayout swipeRefresh;
    ImageView bookmark;
    EditText editsearch;
    AdView mAdView;
    /**
     * Mirrors the PDFView night setting so fab4 knows which way to toggle.
     */
    Boolean isNightMode=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read_book);

        pdfView=findViewById(R.id.pdfView);
        swipeRefresh=findViewById(R.id.refresh);
        bookmark=findViewById(R.id.bookmar);
        editsearch=findViewById(R.id.edit_seach);
        fab1 = findViewById(R.id.fab1);
        fab2 = findViewById(R.id.fab2);
        fab3 = findViewById(R.id.fab3);
        fab5 = findViewById(R.id.fab5);
        fab7 = findViewById(R.id.fab7);
        fab6 = findViewById(R.id.fab6);
        fab4 = findViewById(R.id.fab4);

        // The spinner stays on until loadComplete clears it; pulling to refresh only stops the
        // spinner and reloads nothing.
        swipeRefresh.setRefreshing(true);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeRefresh.setRefreshing(false);
            }
        });

        LinearLayout readerLayout = findViewById(R.id.drawer_layout2);

        FloatingActionButton fab = findViewById(R.id.fab);

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        mAdView=findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();

        mAdView.loadAd(adRequest);

        // The last page saved by fab1, Back or the page box, or 0 if none was ever saved.
        int pageNumber = getSharedPreferences("savepagenumber", MODE_PRIVATE).getInt("savepagenumber", 0);

        Intent intent = getIntent();
        // An explicit extra wins over the saved page: with 12 saved and no extra the book opens at
        // index 12, and with the extra set to 3 it opens at 3.
        int startPage = intent.getIntExtra("viewpager_position", pageNumber);

        // True gives horizontal paging; the extra is only set by fab2 and fab7, so every other
        // launch scrolls vertically.
        boolean switchOn = intent.getBooleanExtra("swipescroll", false);

        // Stores the "intVariableName" extra, 0 when absent, under "valueofarray" each time the
        // reader opens.
        int value = getIntent().getIntExtra("intVariableName", 0);
        SharedPreferences sharedPreferences = getSharedPreferences("valueofarrayfile", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("valueofarray", value);
        editor.apply();
        editor.commit();

        pdfView.fromAsset(getResources().getString(R.string.bookname))
                .enableSwipe(true)
                .enableDoubletap(true)
                .defaultPage(startPage)
                .swipeHorizontal(switchOn)
                .pageSnap(true)
                .autoSpacing(true)
                .pageFling(true)
                .onLongPress(new OnLongPressListener() {
                    @Override
                    public void onLongPress(MotionEvent e) {
                        // The buttons are shown only when all eight are GONE; if any one is
                        // visible, the long press hides all of them.
                        if (fab.getVisibility() == View.GONE &&
                                fab1.getVisibility() == View.GONE &&
                                fab2.getVisibility() == View.GONE &&
                                fab3.getVisibility() == View.GONE &&
                                fab4.getVisibility() == View.GONE &&
                                fab5.getVisibility() == View.GONE &&
                                fab6.getVisibility() == View.GONE &&
                                fab7.getVisibility() == View.GONE) {
                            fab.setVisibility(View.VISIBLE);
                            fab1.setVisibility(View.VISIBLE);
                            fab2.setVisibility(View.VISIBLE);
                            fab3.setVisibility(View.VISIBLE);
                            fab4.setVisibility(View.VISIBLE);
                            fab5.setVisibility(View.VISIBLE);
                            fab6.setVisibility(View.VISIBLE);
                            fab7.setVisibility(View.VISIBLE);
                            readerLayout.setAlpha(1f);

                        } else {
                            fab.setVisibility(View.GONE);
                            fab1.setVisibility(View.GONE);
                            fab2.setVisibility(View.GONE);
                            fab3.setVisibility(View.GONE);
                            fab4.setVisibility(View.GONE);
                            fab5.setVisibility(View.GONE);
                            fab6.setVisibility(View.GONE);
                            fab7.setVisibility(View.GONE);
                            readerLayout.setAlpha(1f);
                        }
                    }
                })
                .pageFitPolicy(FitPolicy.WIDTH)
                .fitEachPage(true)
                .onPageChange(new OnPageChangeListener() {
                    @Override
                    public void onPageChanged(int page, int pageCount) {
                        // Turning the page closes the page-number box.
                        editsearch.setVisibility(View.GONE);
                        SharedPreferences sharedPreferences = getSharedPreferences("savefile", MODE_PRIVATE);
                        // The bookmark icon shows only on the bookmarked page; with no bookmark
                        // saved the default 0 makes it show on the first page.
                        int bookmarkedPage = sharedPreferences.getInt("pagenumber" ,0);

                        if (pdfView.getCurrentPage() == bookmarkedPage) {
                            bookmark.setVisibility(View.VISIBLE);
                        } else {
                            bookmark.setVisibility(View.INVISIBLE);
                        }
                    }
                })
                .onLoad(new OnLoadCompleteListener() {
                    @Override
                    public void loadComplete(int nbPages) {
                        // Stops the spinner started in onCreate once the document has loaded.
                        swipeRefresh.setRefreshing(false);
                    }
                })
                .load();

        // Keeps a single bookmark: each press overwrites "pagenumber" with the current zero-based
        // page.
        fab5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bookmark.setVisibility(View.VISIBLE);
                int currPage =pdfView.getCurrentPage();

                SharedPreferences sharedPreferences = getSharedPreferences("savefile", MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putInt("pagenumber", currPage );
                editor.apply();
                editor.commit();

                Toast.makeText(read_book.this, "Bookmarked", Toast.LENGTH_LONG).show();
            }
        });

        fab6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                SharedPreferences sharedPreferences = getSharedPreferences("savefile", MODE_PRIVATE);
                int bookmarkedPage = sharedPreferences.getInt("pagenumber",0);

                // Reopens the reader at the bookmark, or at page 0 if none was saved, by passing
                // it as the start-page extra.
                Intent intent = new Intent(read_book.this, read_book.class);
                intent.putExtra("viewpager_position", bookmarkedPage);
                startActivity(intent);
                finish();
            }
        });

        fab3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles the page-number box; onPageChanged also hides it.
                if(editsearch.getVisibility()==View.GONE) {
                    editsearch.setVisibility(View.VISIBLE);
                }else{
                    editsearch.setVisibility(View.GONE);
                }
            }
        });

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opening the fan dims the reader to half opacity, and closing it restores full
                // opacity.
                if(!isFABOpen){
                    showFABMenu();
                    readerLayout.setAlpha(0.5f);
                }else{
                    closeFABMenu();
                    readerLayout.setAlpha(1f);
                }
            }
        });

        fab4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips between night and light so that isNightMode and the PDFView stay in step.
                if(!isNightMode){
                    shownight();
                }else{
                    showlight();
                }
            }
        });



        // fab2 and fab7 restart the reader in horizontal or vertical mode at the current page.
        fab2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(read_book.this, read_book.class);
                intent.putExtra("swipescroll", true);
                // Passing the current page keeps the reading position across the restart, while
                // "swipescroll" sets the new direction at onCreate.
                intent.putExtra("viewpager_position", pdfView.getCurrentPage());
                startActivity(intent);
                finish();
            }
        });
        fab7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(read_book.this , read_book.class);
                intent.putExtra("swipescroll", false);
                intent.putExtra("viewpager_position", pdfView.getCurrentPage());
                startActivity(intent);
                finish();
            }
        });

        fab1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saves the current page as the resume point before leaving, so the next launch
                // without an extra reopens there.
                int currPage=pdfView.getCurrentPage();

                SharedPreferences sharedPreferences = getSharedPreferences("savepagenumber", MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putInt("savepagenumber", currPage);
                editor.apply();
                editor.commit();

                finish();
            }
        });

        editsearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    int typedPage;
                    try {
                        // The box takes 1-based page numbers, and subtracting 1 gives PDFView's
                        // zero-based index: typing 5 gives 4.
                        typedPage = Integer.parseInt(editsearch.getText().toString()) - 1;
                    } catch (NumberFormatException e) {
                        // empty or non-numeric page input: ignore the search
                        return true;
                    }
                    // The page is stored as the resume point rather than passed as an extra, so
                    // the new reader has no "viewpager_position" and falls back to it: typed 5 is
                    // saved as 4 and opens index 4. The number is not checked against the page
                    // count, so typing 0 stores -1.
                    SharedPreferences sharedPreferences = getSharedPreferences("savepagenumber", MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putInt("savepagenumber", typedPage);
                    editor.apply();
                    editor.commit();

                    Intent intent = new Intent(read_book.this, read_book.class);
                    intent.putExtra("intVariableName", 0);
                    startActivity(intent);
                    finish();
                    return true;
                }
                // Returning false leaves every action other than search to the default handling.
                return false;
            }
        });
    }


    private void shownight(){
        isNightMode = true;
        pdfView.setNightMode(true);
    }
    private void showlight(){
        isNightMode = false;
        pdfView.setNightMode(false);
    }

    /**
     * Each button slides by its own resource dimension, fab1 to fab4 upward and fab5 to fab7 to
     * the right, so they fan out without overlapping the main button.
     */
    private void showFABMenu(){
        isFABOpen=true;
        fab1.animate().translationY(-getResources().getDimension(R.dimen.standard_55));
        fab2.animate().translationY(-getResources().getDimension(R.dimen.standard_105));
        fab3.animate().translationY(-getResources().getDimension(R.dimen.standard_155));
        fab4.animate().translationY(-getResources().getDimension(R.dimen.standard_156));
        fab5.animate().translationX(getResources().getDimension(R.dimen.standard_55));
        fab6.animate().translationX(getResources().getDimension(R.dimen.standard_105));
        fab7.animate().translationX(getResources().getDimension(R.dimen.standard_155));
    }

    /**
     * Animating back to zero offset stacks every button under the main button again.
     */
    private void closeFABMenu(){
        isFABOpen=false;
        fab1.animate().translationY(0);
        fab2.animate().translationY(0);
        fab3.animate().translationY(0);
        fab4.animate().translationY(0);
        fab5.animate().translationX(0);
        fab6.animate().translationX(0);
        fab7.animate().translationX(0);
    }

    /**
     * Back saves the current page the same way fab1 does, so leaving by either path resumes at the
     * same page next time.
     */
    @Override
    public void onBackPressed() {
        int currPage=pdfView.getCurrentPage();

        SharedPreferences sharedPreferences = getSharedPreferences("savepagenumber", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("savepagenumber", currPage);
        editor.apply();
        editor.commit();
        finish();
    }
}
