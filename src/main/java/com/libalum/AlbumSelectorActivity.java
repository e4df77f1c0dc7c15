/*
 * Shows the device's images in a three-column grid and returns the paths the user taps. onCreate
 * reads the limit, loads every image path from MediaStore into paths once, then binds the grid.
 * The adapter and the click handler both index into paths by grid position. selected keeps the
 * tapped paths in tap order until its size reaches the limit, which ends the screen.
 */
package com.libalum;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * 相册选择: a grid of the device's pictures, newest first. Tapping a picture picks it; once
 * "intent_max_num" pictures are picked, the screen returns RESULT_OK with their file paths under
 * "key_picture_arraylist". Back returns RESULT_CANCELED.
 */
public class AlbumSelectorActivity extends Activity implements AdapterView.OnItemClickListener {

    /**
     * Image file paths in grid order, newest first. The list is filled once in onCreate before the
     * adapter is set, so positions stay stable afterwards.
     */
    private final ArrayList<String> paths = new ArrayList<>();
    private final ArrayList<String> selected = new ArrayList<>();
    private int maxNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing, zero or negative extra becomes 1, so a single tap finishes the screen; for
        // example, -3 gives 1.
        maxNum = Math.max(1, getIntent().getIntExtra("intent_max_num", 1));
        loadPaths();
        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        grid.setAdapter(new PictureAdapter());
        grid.setOnItemClickListener(this);
        setContentView(grid);
    }

    private void loadPaths() {
        String[] projection = {MediaStore.Images.Media.DATA};
        // try-with-resources closes the cursor; a null cursor leaves paths empty and the grid
        // blank.
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                paths.add(cursor.getString(0));
            }
        } catch (Exception e) {
            // If reading fails partway, the paths read so far are kept.
            e.printStackTrace();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String path = paths.get(position);
        // A second tap on a picked path removes it, so each tap toggles; a path is added only when
        // it is absent, so selected never holds duplicates.
        if (!selected.remove(path)) {
            selected.add(path);
        }
        // This is checked after every tap. With maxNum 3, the taps A, B, A, C, D give [A], [A,B],
        // [B], [B,C], then [B,C,D], which returns.
        if (selected.size() >= maxNum) {
            setResult(RESULT_OK, new Intent().putStringArrayListExtra("key_picture_arraylist", selected));
            finish();
        }
    }

    private class PictureAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return paths.size();
        }

        @Override
        public Object getItem(int position) {
            return paths.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled cell is reused as it is; only a new cell gets its square size, one third
            // of the screen width.
            ImageView imageView = (ImageView) convertView;
            if (imageView == null) {
                imageView = new ImageView(parent.getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                int size = getResources().getDisplayMetrics().widthPixels / 3;
                imageView.setLayoutParams(new AbsListView.LayoutParams(size, size));
            }
            Glide.with(imageView).load(paths.get(position)).into(imageView);
            return imageView;
        }
    }
}
