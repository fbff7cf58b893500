/*
 * Screen whose layout wires three click handlers: one closes the screen, one opens the privacy
 * address from string resources, and one starts an email draft with a preset subject and body.
 */
package com.book.econome;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class aboutus extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aboutus);
    }
    public void fin(View view) {
        finish();
    }
    public void privacy(View view) {
        // The address comes from a string resource, and ACTION_VIEW lets the system choose which
        // app opens it.
        Uri uri = Uri.parse(getResources().getString(R.string.privacy));
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }
    public void contactusviaemail(View view) {
        try {
            // The "mailto:" scheme limits matching apps to mail handlers.
            Intent intent=new Intent(Intent.ACTION_VIEW, Uri.parse("mailto:"+getResources().getString(R.string.emailme)));  //contact me via email
            intent.putExtra(Intent.EXTRA_SUBJECT, "Come from pdf book App");  //add subject for the email
            intent.putExtra(Intent.EXTRA_TEXT,  "put your message here");  //add message for the email
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch(ActivityNotFoundException e) {
            Toast.makeText(this,"Please install email app to contact us ",Toast.LENGTH_LONG).show();
        }
    }


}
