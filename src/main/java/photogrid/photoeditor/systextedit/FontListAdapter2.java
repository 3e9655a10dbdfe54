/*
 * Shows the available fonts two per row, each cell drawing a sample text in its typeface, and
 * applies the tapped font to the attached text view. A cell's tag holds its font index, and the
 * click listener uses that one index for both the typeface list and the FontManager resource list.
 * Online fonts past the local list are fetched by FontDownloadTask into the cache folder. When one
 * finishes, its typeface is appended and the grid refreshed, so the row count grows. The
 * downloading flag keeps a second fetch from starting while one runs.
 */
package photogrid.photoeditor.systextedit;

import android.content.Context;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import photoeditor.photogrid.photocollage.collagemaker.R;

import photogrid.photoeditor.asset.FontResource;
import photogrid.photoeditor.asset.manager.FontManager;
import photogrid.photoeditor.util.FontPaths;
import photogrid.photoeditor.sysresource.ResourceItem;
import photogrid.photoeditor.systexttextview.PSSInstaTextView3;

public class FontListAdapter2 extends BaseAdapter {

    private Context context = null;
    private PSSTextFixedView3 textView;
    /**
     * Loaded typefaces, indexed like the cell tags; downloads append to this list, which is what
     * makes more rows appear.
     */
    private List<Typeface> typefaces = null;
    private String sampleText = "";
    private int selectedIndex = 0;
    private FontManager fontManager;
    private List<FontResource> fontItems;
    /**
     * True from a download's onPreExecute until onFontDownloaded ends, and checked by getView so
     * that binding rows does not start a second fetch.
     */
    private boolean downloading = false;

    public FontListAdapter2(Context context) {
        this.context = context;
        typefaces = PSSInstaTextView3.getTfList();
        sampleText = FontPaths.getSampleText(context);
        fontManager = new FontManager(context);
        fontManager.init(context);
        fontItems = fontManager.getResList();
    }



    @Override
    public int getCount() {
        // Two fonts per row, rounding up: 5 typefaces give 3 rows, the last with an empty right
        // cell. So the left index 2*position is always below the list size.
        if (typefaces.size() % 2 == 0) {
            return typefaces.size() / 2;
        } else {
            return typefaces.size() / 2 +1;
        }
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = convertView;
        TextView nameView1, nameView2;

        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
            rowView = (LinearLayout) inflater.inflate(R.layout.pss_text_font_item_view, null);
            nameView1 = (TextView) rowView.findViewById(R.id.font_name1);
            nameView2 = (TextView) rowView.findViewById(R.id.font_name2);
            FontViewHolder viewHolder = new FontViewHolder();
            viewHolder.nameView1 = nameView1;
            viewHolder.nameView2 = nameView2;
            rowView.setTag(viewHolder);
        } else {
            FontViewHolder viewHolder = (FontViewHolder) rowView.getTag();
            nameView1 = viewHolder.nameView1;
            nameView2 = viewHolder.nameView2;
        }
        // Text, typeface, tag and listener are set anew on every bind, so a recycled cell carries
        // the index of its new position.
        if (typefaces.size() > position * 2) {
            nameView1.setText(sampleText);
            nameView1.setTypeface(typefaces.get(position * 2));
            nameView1.setTag(position * 2);
            nameView1.setOnClickListener(new FontClickListener());
        }
        if (typefaces.size() > position * 2 + 1) {
            nameView2.setText(sampleText);
            nameView2.setTypeface(typefaces.get(position * 2 + 1));
            nameView2.setTag(position * 2 + 1);
            nameView2.setOnClickListener(new FontClickListener());
        } else {
            nameView2.setText("");
            nameView2.setTag(null);
            nameView2.setOnClickListener(null);
        }
        // This handles online fonts listed past the loaded typefaces. A downloaded one is drawn
        // in the right cell from its file, and any other starts a download. The font after this
        // row is only downloaded, so that the next row can show it.
        if (fontItems.size() > position * 2 +1 && typefaces.size() <= position * 2 + 1) {
            if (fontItems.get(position * 2 +1) != null) {
                FontResource fontResource = fontItems.get(position * 2 +1);
                if (fontResource.getFontType() == ResourceItem.IconType.ONLINE) {
                    if (fontResource.fileExists()) {
                        nameView2.setText(sampleText);
                        try {
                            nameView2.setTypeface(Typeface.createFromFile(fontResource.getFontPath()));
                        } catch (Throwable e) {
                        }
                        nameView2.setTag(position * 2 + 1);
                        nameView2.setOnClickListener(new FontClickListener());
                    } else {
                        if (!downloading) {
                            // AsyncTask runs onPreExecute inside execute on this thread, so
                            // downloading is already true when the check below runs in the same
                            // getView call, and only one fetch starts.
                            new FontDownloadTask(context).execute(fontResource.getUrl().replace("\\", ""));
                        }
                    }
                }
            }
        }
        if (fontItems.size() > position * 2 + 2 && typefaces.size() <= position * 2 + 2) {
            if (fontItems.get(position * 2 + 2) != null) {
                FontResource fontResource = fontItems.get(position * 2 + 2);
                if (fontResource.getFontType() == ResourceItem.IconType.ONLINE) {
                    if (!fontResource.fileExists()) {
                        if (!downloading) {
                            new FontDownloadTask(context).execute(fontResource.getUrl().replace("\\", ""));
                        }
                    }
                }
            }
        }

        // Both cells are recolored on every bind, so a recycled row drops an old highlight and
        // only the cell whose index equals selectedIndex is marked.
        if (selectedIndex == position * 2) {
            nameView1.setTextColor(context.getResources().getColor(R.color.fontselect_color));
            nameView2.setTextColor(context.getResources().getColor(R.color.font_color));
        } else if (selectedIndex == position * 2 + 1) {
            nameView1.setTextColor(context.getResources().getColor(R.color.font_color));
            nameView2.setTextColor(context.getResources().getColor(R.color.fontselect_color));
        } else {
            nameView1.setTextColor(context.getResources().getColor(R.color.font_color));
            nameView2.setTextColor(context.getResources().getColor(R.color.font_color));
        }
        return rowView;
    }

    /**
     * notifyDataSetChanged rebinds the visible rows so the highlight moves to the new index.
     */
    public void setSelectedIndex(int selectedIndex){
        this.selectedIndex = selectedIndex;
        notifyDataSetChanged();
    }

    public void setTextView(PSSTextFixedView3 textView){
        this.textView = textView;
    }

    private class FontClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            int pos = (Integer) v.getTag();
            if(fontManager.getRes(pos) != null){
                FontResource fontResource = fontManager.getRes(pos);
                // Bundled fonts reuse the loaded typeface and also record the index in the text
                // drawer. Online fonts are built from their file and record no index there.
                if (fontResource.getFontType() == ResourceItem.IconType.ASSERT) {
                    textView.setTextTypeface(typefaces.get(pos));
                    textView.getTextDrawer().setTypefaceIndex(pos);
                    FontListAdapter2.this.setSelectedIndex(pos);
                } else if (fontResource.getFontType() == ResourceItem.IconType.ONLINE) {
                    if (fontResource.fileExists()) {
                        Typeface typeface = Typeface.createFromFile(fontResource.getFontPath());
                        textView.setTextTypeface(typeface);
                        FontListAdapter2.this.setSelectedIndex(pos);
                    } else {
                        // Falls back to the file FontDownloadTask writes: the cache folder plus
                        // picsjoin plus the last URL segment, so a URL ending in /fonts/a.ttf maps
                        // to cache/picsjoin/a.ttf. If that file is absent, the click does nothing.
                        String[] strings = fontResource.getUrl().split("/");
                        String strLoc = context.getCacheDir() + "/picsjoin/" + strings[strings.length - 1];
                        File cachedFolder = new File(strLoc);
                        if (cachedFolder.exists()) {
                            Typeface typeface = Typeface.createFromFile(cachedFolder.getAbsolutePath());
                            textView.setTextTypeface(typeface);
                            FontListAdapter2.this.setSelectedIndex(pos);
                        }
                    }
                }
            }
        }
    }

    private static class FontViewHolder{
        public TextView nameView1;
        public TextView nameView2;
    }

    class FontDownloadTask extends AsyncTask<String, Integer, String> {

        /**
         * Only a weak reference is held, so a pending download does not keep the context alive;
         * downloadFont uses it just to find the cache folder.
         */
        WeakReference<Context> contextRef;
        File cachedFile;

        FontDownloadTask(Context context) {
            contextRef = new WeakReference<>(context);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            downloading = true;
        }

        @Override
        protected String doInBackground(String... params) {
            return downloadFont(params);
        }

        @Override
        protected void onPostExecute(String filePath) {
            onFontDownloaded(filePath);
        }

        protected String downloadFont(String[] params){
            FileOutputStream out = null;
            BufferedInputStream in = null;
            try {
                URL url = new URL(params[0]);
                HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setRequestMethod("GET");
                // Connect and read each time out after 5000 ms; a timeout surfaces as an
                // IOException and is handled below.
                urlConnection.setConnectTimeout(5000);
                urlConnection.setReadTimeout(5000);
                int total = urlConnection.getContentLength();

                in = new BufferedInputStream(urlConnection.getInputStream());
                // The file name is the last URL segment, the same path FontClickListener checks
                // when a resource has no file.
                String strLoc = contextRef.get().getCacheDir() + "/picsjoin/" + params[0].split("/")[params[0].split("/").length - 1];
                cachedFile = new File(strLoc);
                if (!cachedFile.exists()) {
                    if (!cachedFile.getParentFile().exists()) {
                        cachedFile.getParentFile().mkdirs();
                    }
                    cachedFile.createNewFile();
                }
                out = new FileOutputStream(cachedFile);
                byte data[] = new byte[4096];
                long bytes_total = 0;
                int count = 0;
                while ((count = in.read(data)) != -1) {
                    bytes_total += count;
                    // Percent done, computed in long arithmetic: 2048 of 8192 bytes gives 25.
                    int progress = (int) ((bytes_total * 100) / total);
                    publishProgress(progress);
                    out.write(data, 0, count);
                    out.flush();
                }
                out.flush();
                return cachedFile.getAbsolutePath();
            } catch (IOException e) {
                e.printStackTrace();
                if (cachedFile != null) {
                    if (cachedFile.exists()) {
                        cachedFile.delete();
                    }
                }
                return "";
            } finally {
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                        if (cachedFile != null) {
                            if (cachedFile.exists()) {
                                cachedFile.delete();
                            }
                        }
                    }
                }
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                        if (cachedFile != null) {
                            if (cachedFile.exists()) {
                                cachedFile.delete();
                            }
                        }
                    }
                }
            }

        }

        /**
         * Runs on the main thread from onPostExecute. A typeface not yet in the list is appended
         * and the adapter refreshed, which raises getCount and shows the font in a new cell.
         * downloading is reset whether or not the fetch worked, so the next getView may start
         * another.
         */
        protected void onFontDownloaded(String filePath){
            super.onPostExecute(filePath);
            if (!filePath.isEmpty()) {
                Typeface typeface = Typeface.createFromFile(filePath);
                if (typeface != null) {
                    if (!typefaces.contains(typeface)) {
                        typefaces.add(typeface);
                        notifyDataSetChanged();
                    }
                }
            }
            downloading = false;
        }
    }
}
