/*
 * Reads the file names in the album folder and sorts them in reverse. It adds an ImageView to the
 * list for each .jpg, in that order, and each view opens WShareActivity with the file's path as
 * the "imageID" extra. Back always starts WMainActivity and closes this screen, rather than
 * returning to whatever screen opened it.
 */
package wewe.te.body;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;

/**
 * Lists the images saved in the album folder, newest first. Tapping one opens the share screen.
 */
public class WMyCreation extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wactivity_my_creation);
        LinearLayout list = findViewById(R.id.creation_list);
        File album = new File(Environment.getExternalStorageDirectory(), getString(R.string.app_name));
        String[] names = album.list();
        // list() gives null when the folder does not exist or cannot be read, which leaves the
        // list empty.
        if (names == null) {
            return;
        }
        // The editor names each save img_<millis>.jpg, so the names sort by the time of saving.
        Arrays.sort(names, Collections.reverseOrder());
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Thumbnails are decoded at a quarter of each side, a sixteenth of the pixels: a 2000x1500
        // save shows as 500x375.
        options.inSampleSize = 4;
        for (String name : names) {
            if (!name.endsWith(".jpg")) {
                continue;
            }
            // Final, so that the click listener can capture this entry's own file.
            final File file = new File(album, name);
            ImageView imageView = new ImageView(this);
            imageView.setAdjustViewBounds(true);
            imageView.setImageBitmap(BitmapFactory.decodeFile(file.getPath(), options));
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(WMyCreation.this, WShareActivity.class)
                            .putExtra("imageID", file.getPath()));
                }
            });
            list.addView(imageView);
        }
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, WMainActivity.class));
        finish();
    }
}
