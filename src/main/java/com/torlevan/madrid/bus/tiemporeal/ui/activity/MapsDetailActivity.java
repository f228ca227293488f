package com.torlevan.madrid.bus.tiemporeal.ui.activity;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import butterknife.BindView;

import com.torlevan.madrid.bus.tiemporeal.R;

/**
 * Shows one transit map full screen. The IMAGE_URL extra is either a drawable id (Integer) or the
 * image's address (String); without it the screen stays empty.
 */
public class MapsDetailActivity extends ChildActivity {

    public static final String IMAGE_URL = "IMAGE_URL";

    @BindView(R.id.imageView)
    ImageView imageView;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_maps_detail;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle b = getIntent().getExtras();
        Object image = b == null ? null : b.get(IMAGE_URL);
        if (image instanceof Integer) {
            imageView.setImageResource((Integer) image);
        } else if (image instanceof String) {
            imageView.setImageURI(Uri.parse((String) image));
        }
    }
}
