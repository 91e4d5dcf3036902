/*
 * Decodes the file named by the "imageID" extra at full size into the view. The share button sends
 * the same path as a file Uri through an ACTION_SEND chooser typed image/jpeg. Back starts
 * WMainActivity and closes this screen.
 */
package wewe.te.body;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import java.io.File;

/**
 * Shows the saved image whose path is the "imageID" extra, and shares it.
 */
public class WShareActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wactivity_share);
        final String path = getIntent().getStringExtra("imageID");
        ((ImageView) findViewById(R.id.share_image)).setImageBitmap(BitmapFactory.decodeFile(path));
        findViewById(R.id.share_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("image/jpeg");
                // EXTRA_STREAM carries the image itself; the receiving app reads it from this Uri.
                share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
                startActivity(Intent.createChooser(share, "Share image"));
            }
        });
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, WMainActivity.class));
        finish();
    }
}
