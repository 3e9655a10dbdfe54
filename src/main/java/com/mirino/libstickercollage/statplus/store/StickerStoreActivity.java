/*
 * Lists the online sticker groups in a vertical RecyclerView. onCreate attaches an adapter over
 * the groups list, then starts a loader whose onLoaded swaps in loader.getStickers() and refreshes
 * the adapter. Each row is drawn by GroupHolder.bind, and a tap serializes that row's group into
 * an Intent for StickerStoreDetailActivity. A load error only shows a toast and leaves the list as
 * it was.
 */
package com.mirino.libstickercollage.statplus.store;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.mirino.libstickercollage.statplus.base.LoadCallback;
import com.mirino.libstickercollage.statplus.base.StickerGroup;
import com.mirino.libstickercollage.statplus.loader.JewelryStickerLoader;
import com.mirino.libstickercollage.statplus.loader.StickerLoader;

import java.util.ArrayList;
import java.util.List;

import photoeditor.photogrid.photocollage.collagemaker.R;

/**
 * The sticker groups offered online (the jewelry ones when started with ACTION_NAME "Body"). A
 * tap opens the group's detail page, where it is downloaded.
 */
public class StickerStoreActivity extends AppCompatActivity {
    /**
     * Backing list read by both the adapter and the row click handler; onLoaded is the only place
     * that refills it.
     */
    private final List<StickerGroup> groups = new ArrayList<>();
    private StickerLoader loader;
    private RecyclerView.Adapter<GroupHolder> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sticker_store);
        findViewById(R.id.btn_back).setOnClickListener(v -> finish());
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is attached before loading starts, so the list stays empty until onLoaded
        // fills groups.
        adapter = new RecyclerView.Adapter<GroupHolder>() {
            @Override
            public GroupHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new GroupHolder(LayoutInflater.from(StickerStoreActivity.this)
                        .inflate(R.layout.view_sticker_store_item, parent, false));
            }

            @Override
            public void onBindViewHolder(GroupHolder holder, int position) {
                holder.bind(groups.get(position));
            }

            @Override
            public int getItemCount() {
                return groups.size();
            }
        };
        recyclerView.setAdapter(adapter);

        // Any other or missing ACTION_NAME falls back to the plain StickerLoader, since
        // "Body".equals handles a null extra.
        loader = "Body".equals(getIntent().getStringExtra("ACTION_NAME"))
                ? new JewelryStickerLoader(this) : new StickerLoader(this);
        loader.load(new LoadCallback() {
            @Override
            public void onProgress(int progress) {
            }

            @Override
            public void onLoaded() {
                // Clearing first makes onLoaded replace the list rather than append to it, so
                // repeated calls leave no duplicates.
                groups.clear();
                groups.addAll(loader.getStickers());
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Error e) {
                // The list keeps whatever it held before, which is empty if no load has succeeded.
                Toast.makeText(StickerStoreActivity.this, R.string.warning_failed_connectnet_new, Toast.LENGTH_SHORT).show();
            }
        });
    }

    class GroupHolder extends RecyclerView.ViewHolder {
        final ImageView banner;
        final TextView name;
        final TextView count;

        GroupHolder(View itemView) {
            super(itemView);
            banner = (ImageView) itemView.findViewById(R.id.banner);
            name = (TextView) itemView.findViewById(R.id.name);
            count = (TextView) itemView.findViewById(R.id.txt_count);
            itemView.setOnClickListener(v -> {
                // NO_POSITION comes while the adapter is changing; the tap is then ignored rather
                // than indexing groups with -1.
                int pos = getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) {
                    return;
                }
                StickerGroup group = groups.get(pos);
                Intent intent = new Intent(StickerStoreActivity.this, StickerStoreDetailActivity.class);
                // The group travels as Serializable, so its transient Context and chunk loader
                // arrive null in the detail page.
                intent.putExtra("GROUP", group);
                intent.putExtra("NAME", group.getName());
                // COUNT is getCount, which is the group's chunk count.
                intent.putExtra("COUNT", group.getCount());
                startActivity(intent);
            });
        }

        void bind(StickerGroup group) {
            // The placeholder shows while the banner URL loads.
            Glide.with(StickerStoreActivity.this).load(group.getBannerUrl())
                    .apply(new RequestOptions().placeholder(R.drawable.img_sticker_banner_placeholder)).into(banner);
            name.setText(group.getName());
            count.setText(getString(R.string.sticker_store_count, group.getCount()));
        }
    }
}
