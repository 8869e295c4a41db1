/*
 * Feeds intro slides to a looping pager: each page inflates item_intro_purchase and fills its
 * image, title and text from the IntroHolder at listPosition. The list goes to the library with
 * true as its infinite-loop flag and is also kept here for binding.
 */
package com.briteto.vpn.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.asksira.loopingviewpager.LoopingPagerAdapter;
import com.briteto.vpn.R;
import com.briteto.vpn.models.IntroHolder;

import java.util.ArrayList;

public class InfiniteAdapter extends LoopingPagerAdapter<IntroHolder> {

    Context context;
    ArrayList<IntroHolder> itemLists;

    public InfiniteAdapter(Context context, ArrayList<IntroHolder> itemLists) {
        super(itemLists, true);
        this.context = context;
        this.itemLists = itemLists;
    }

    @Override
    protected void bindView(View convertView, int listPosition, int viewType) {

        ImageView imageView = convertView.findViewById(R.id.img);
        TextView title = convertView.findViewById(R.id.title);
        TextView content = convertView.findViewById(R.id.content);

        // listPosition is used directly as an index into itemLists, so it must lie within the
        // list.
        IntroHolder item = itemLists.get(listPosition);

        imageView.setImageResource(item.resId);
        title.setText(item.title);
        content.setText(item.content);
    }

    @Override
    protected View inflateView(int viewType, ViewGroup container, int listPosition) {
        return LayoutInflater.from(context).inflate(R.layout.item_intro_purchase, container, false);
    }

}
