/*
 * Builds a picture grid from a one-time media query and routes every tap through onImageClick. In
 * single mode a tap leaves the screen at once. Otherwise the tap toggles the path in the shared
 * selected list, which the adapter reads to dim cells and showCount reads for the title. Both ways
 * of returning go through finishWith, so the caller gets RESULT_OK with a path list. That list is
 * empty when confirm is pressed with nothing marked. decode serves two callers: the grid's small
 * thumbnails and the larger source for clipping.
 */
package com.kkmai.shopai.imageselector;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivalin.beautyshop.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The image selector's screen: the device's pictures (MediaStore, newest first) in a grid. In single
 * mode a tap returns that picture at once (cut to a centred square when clipping); otherwise taps
 * mark up to the maximum and "完成" returns the marked ones. The paths go back as the
 * string-list extra "select_result".
 */
public class ImageSelectorActivity extends Activity {

    /**
     * ImageSelectorUtils writes these keys when it opens the screen, and the caller reads
     * SELECT_RESULT back in onActivityResult.
     */
    public static final String EXTRA_SINGLE = "is_single";
    public static final String EXTRA_MAX_COUNT = "max_select_count";
    public static final String EXTRA_CLIP = "is_clip";
    public static final String SELECT_RESULT = "select_result";

    /** Thumbnails are decoded to about this many pixels a side. */
    private static final int THUMB = 200;
    /** A clipped picture is decoded to about this many pixels a side before cutting. */
    private static final int CLIP = 800;

    private boolean isSingle;
    private boolean isClip;
    /**
     * The default is 1 when the extra is absent, so multi mode without a count allows a single
     * mark.
     */
    private int maxCount;
    /**
     * Grid positions index straight into this list, which is filled once in loadImages and not
     * changed afterwards.
     */
    private final List<String> images = new ArrayList<>();
    /**
     * Kept in tap order. It is an ArrayList because putStringArrayListExtra takes that type.
     */
    private final ArrayList<String> selected = new ArrayList<>();
    private TextView tvTitle;
    private ImageAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.imageselector_activity);
        isSingle = getIntent().getBooleanExtra(EXTRA_SINGLE, false);
        isClip = getIntent().getBooleanExtra(EXTRA_CLIP, false);
        maxCount = getIntent().getIntExtra(EXTRA_MAX_COUNT, 1);
        tvTitle = findViewById(R.id.imageselector_title);
        Button btnConfirm = findViewById(R.id.imageselector_confirm);
        GridView grid = findViewById(R.id.imageselector_grid);
        // Single mode returns on the first tap, so the confirm button has no role there and is
        // hidden.
        btnConfirm.setVisibility(isSingle ? View.GONE : View.VISIBLE);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWith(selected);
            }
        });
        // images is filled before the adapter is attached, and no notifyDataSetChanged follows the
        // load, so the grid's first layout already sees every path.
        loadImages();
        adapter = new ImageAdapter();
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onImageClick(images.get(position));
            }
        });
        // Sets the starting title, e.g. "选择图片(0/9)" when maxCount is 9.
        showCount();
    }

    private void loadImages() {
        // Only the DATA column is requested, so getString(0) reads the file path. Sorting by
        // DATE_ADDED DESC puts the newest first.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        // A null cursor leaves images empty, and the grid is shown blank.
        if (cursor == null) {
            return;
        }
        while (cursor.moveToNext()) {
            String path = cursor.getString(0);
            // Rows whose path is null or does not name an existing regular file are skipped.
            if (path != null && new File(path).isFile()) {
                images.add(path);
            }
        }
        cursor.close();
    }

    private void onImageClick(String path) {
        if (isSingle) {
            ArrayList<String> result = new ArrayList<>();
            // With clipping on, the result is the cropped cache copy's path, or the original path
            // when clipping could not finish.
            result.add(isClip ? clip(path) : path);
            finishWith(result);
            return;
        }
        // A marked picture is unmarked. An unmarked one is added only while below maxCount. With
        // maxCount 3 and three marked, a fourth picture's tap changes nothing, but the cells are
        // still redrawn.
        if (selected.contains(path)) {
            selected.remove(path);
        } else if (selected.size() < maxCount) {
            selected.add(path);
        }
        // Redraws every visible cell so the alpha dimming matches selected.
        adapter.notifyDataSetChanged();
        showCount();
    }

    private void showCount() {
        tvTitle.setText(isSingle ? "选择图片" : "选择图片(" + selected.size() + "/" + maxCount + ")");
    }

    private void finishWith(ArrayList<String> paths) {
        Intent data = new Intent();
        // The list goes back as given; an empty list is still a RESULT_OK result, not a cancel.
        data.putStringArrayListExtra(SELECT_RESULT, paths);
        setResult(RESULT_OK, data);
        finish();
    }

    /** The picture's centred square, saved in the cache folder; its path. */
    private String clip(String path) {
        Bitmap source = decode(path, CLIP);
        if (source == null) {
            return path;
        }
        // Example: a 1200x800 decode gives size 800, an x offset of (1200-800)/2 = 200 and a y
        // offset of 0, i.e. the middle 800x800.
        int size = Math.min(source.getWidth(), source.getHeight());
        Bitmap square = Bitmap.createBitmap(source, (source.getWidth() - size) / 2, (source.getHeight() - size) / 2, size, size);
        // The millisecond timestamp gives successive clips different file names in the app's cache
        // folder.
        File file = new File(getCacheDir(), "clip_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            square.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            // On a write error the original path is returned, so the caller still receives a
            // picture, just uncropped.
            return path;
        }
        return file.getPath();
    }

    /** Decodes the picture sampled down to about size pixels on its shorter side. */
    private static Bitmap decode(String path, int size) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass fills outWidth and outHeight without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Doubles the sample while one more halving keeps the shorter side at or above size.
        // Example: shorter side 3000 and size 800 give 3000/2 = 1500 (sample becomes 2), then
        // 3000/4 = 750 < 800, so the loop stops at 2 (~1500 px).
        while (Math.min(options.outWidth, options.outHeight) / (sample * 2) >= size) {
            sample *= 2;
        }
        options.inSampleSize = sample;
        options.inJustDecodeBounds = false;
        // Returns null if the file can't be decoded; clip then falls back to the original path.
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Reads images and selected straight from the enclosing activity, so the adapter keeps no
     * state of its own.
     */
    private class ImageAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public Object getItem(int position) {
            return images.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id; it stays stable because images does not change after
            // loading.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView imageView = (ImageView) convertView;
            // Recycled cells are reused as they are. New ones are squares one third of the screen
            // width, and CENTER_CROP fills them without distortion.
            if (imageView == null) {
                int side = parent.getResources().getDisplayMetrics().widthPixels / 3;
                imageView = new ImageView(ImageSelectorActivity.this);
                imageView.setLayoutParams(new AbsListView.LayoutParams(side, side));
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
            String path = images.get(position);
            // Each bind decodes the thumbnail from the file again; nothing is cached between
            // binds.
            imageView.setImageBitmap(decode(path, THUMB));
            // Marked pictures are dimmed.
            imageView.setAlpha(selected.contains(path) ? 0.4f : 1f);
            return imageView;
        }
    }
}
