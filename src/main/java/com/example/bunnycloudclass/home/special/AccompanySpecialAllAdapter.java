/*
 * Shows a grid of local drawable tiles on the home page. Each tile's image is the resource id at
 * its position, and tapping any tile opens SpecialAllActivity.
 */
package com.example.bunnycloudclass.home.special;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.bunnycloudclass.R;
import com.example.bunnycloudclass.home.special.specialall.SpecialAllActivity;

import java.util.ArrayList;

/**
 * 功能描述: 首页精品课程宫格，本地图片，点击进入全部课程
 */
public class AccompanySpecialAllAdapter extends RecyclerView.Adapter<AccompanySpecialAllAdapter.MyViewHolder> {

    /**
     * Drawable resource ids, one per tile, read by position. The adapter keeps the caller's list
     * rather than a copy, so the caller must notify the adapter after changing it.
     */
    private ArrayList<Integer> arrayList;
    private Context context;

    public AccompanySpecialAllAdapter(ArrayList<Integer> arrayList, Context context) {
        this.arrayList = arrayList;
        this.context = context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_special_all, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.ivSpecialAll.setImageResource(arrayList.get(position));
        // A fresh listener is set on each bind and replaces the one left from the holder's
        // previous position. It ignores position, so all tiles lead to the same screen.
        holder.ivSpecialAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.startActivity(new Intent(context, SpecialAllActivity.class));
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivSpecialAll;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ivSpecialAll = itemView.findViewById(R.id.iv_special_all);
        }
    }
}
