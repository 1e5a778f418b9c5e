/*
 * ViewHolder that sends the shared POST using its item view's context, so the dialog shows only
 * when that context is an Activity.
 */
package com.example.bunnycloudclass.base.fragment;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;

/**
 * 功能描述: 能发请求的 ViewHolder
 */
public class RecyclerViewHolderBase extends RecyclerView.ViewHolder implements MyProgressRecyclerView {

    /**
     * Holders are recycled, so these entries carry over to the next item bound here unless they
     * are cleared.
     */
    protected HashMap<String, String> mapParam = new HashMap<>();

    public RecyclerViewHolderBase(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public Context getContext() {
        return itemView.getContext();
    }
}
