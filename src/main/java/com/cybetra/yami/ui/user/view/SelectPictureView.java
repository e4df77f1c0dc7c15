package com.cybetra.yami.ui.user.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cybetra.yami.R;
import com.cybetra.yami.callback.ResultListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of picked pictures (up to three) ending with an "add" tile; the add tile asks the
 * addPictureListener for a new picture and each picture can be removed.
 */
public class SelectPictureView extends LinearLayout {
    /** Picture paths followed by the "add" placeholder. */
    final List<String> pictures = new ArrayList<>();
    ResultListener addPictureListener;
    private final PictureAdapter adapter;

    public SelectPictureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_add_picture, this, true);
        pictures.add("add");
        adapter = new PictureAdapter(this, R.layout.item_add_picture, pictures);
        RecyclerView list = findViewById(R.id.rv_add_picture);
        list.setLayoutManager(new GridLayoutManager(context, 3));
        list.setAdapter(adapter);
    }

    public void setAddPictureListener(ResultListener listener) {
        this.addPictureListener = listener;
    }

    /** Adds a picture before the "add" tile. */
    public void addPicture(String path) {
        pictures.add(pictures.size() - 1, path);
        adapter.notifyDataSetChanged();
    }
}
