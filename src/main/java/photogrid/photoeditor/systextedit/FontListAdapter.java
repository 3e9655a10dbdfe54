/*
 * Lists font previews two per row and applies the tapped font to the PSSTextFixedView3 given
 * through setTextView. The row count comes from the typefaces list. Row i shows entries 2i and
 * 2i+1 as sample text, and each view is tagged with its index for FontClickListener. When an
 * ONLINE entry in FontManager's list has no loaded typeface yet and its file is missing, getView
 * starts a FontDownloadTask. The downloading flag keeps getView from starting a second task while
 * one runs. On success the new Typeface is appended to typefaces and the list is refreshed, which
 * can add a row. CurrenTextTypeface holds the index drawn in the selection color.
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
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import photoeditor.photogrid.photocollage.collagemaker.R;

import photogrid.photoeditor.systexttextview.PSSInstaTextView3;
import photogrid.photoeditor.asset.manager.FontManager;
import photogrid.photoeditor.asset.FontResource;
import photogrid.photoeditor.util.FontPaths;
import photogrid.photoeditor.sysresource.ResourceItem.IconType;

public class FontListAdapter extends BaseAdapter {
	private Context context;
	private String mSampleText;
	/**
	 * Comes from PSSInstaTextView3.getTfList(). Downloaded fonts are appended to this list, so
	 * getCount grows with it.
	 */
	private List<Typeface> typefaces;
	private PSSTextFixedView3 textView;
	/**
	 * Index of the highlighted font. It starts at the first entry.
	 */
	private int CurrenTextTypeface = 0;
	private FontManager mFontManager;
	/**
	 * Read with the same indexes as typefaces, both in getView and in the click listener.
	 */
	private List<FontResource> fontItems;
	/**
	 * True from a task's onPreExecute until its onPostExecute. While it is set, getView starts no
	 * other download.
	 */
	private boolean downloading = false;

	private final class FontClickListener implements View.OnClickListener {
		@Override
		public void onClick(View view) {
			String fontPath = null;
			// The tag is the font index stored by getView.
			int idx = ((Integer) view.getTag()).intValue();
			if (mFontManager.getRes(idx) != null) {
				FontResource resource = mFontManager.getRes(idx);
				// Bundled fonts use the preloaded typeface at the same index, and the index is
				// also stored in the text drawer.
				if (resource.getFontType() == IconType.ASSERT) {
					textView.setTextTypeface((Typeface) typefaces.get(idx));
					textView.getTextDrawer().setTypefaceIndex(idx);
					setSelectedIndex(idx);
					return;
				} else if (resource.getFontType() == IconType.ONLINE) {
					// An online font is applied from its own path if that file exists. Otherwise
					// the listener looks where FontDownloadTask writes: for a name ending in
					// "fonts/a.ttf", that is cacheDir + "/examplestudio/a.ttf". If neither file
					// exists, the click does nothing.
					if (resource.fileExists()) {
						textView.setTextTypeface(Typeface.createFromFile(resource.getFontPath()));
						setSelectedIndex(idx);
						return;
					}
					fontPath = (new StringBuilder(String.valueOf(context.getCacheDir()))).append("/examplestudio/").append(resource.getFontName().split("/")[resource.getFontName().split("/").length - 1]).toString();
					File file = new File(fontPath);
					if (file.exists()) {
						textView.setTextTypeface(Typeface.createFromFile(file.getAbsolutePath()));
						setSelectedIndex(idx);
					}
				}
			}
		}
	}

	private static class FontItemHolder {
		public TextView leftView;
		public TextView rightView;

		private FontItemHolder() {
		}
	}

	public FontListAdapter(Context context) {
		this.context = context;
		this.typefaces = PSSInstaTextView3.getTfList();
		this.mSampleText = FontPaths.getSampleText(context);
		this.mFontManager = new FontManager(context);
		this.mFontManager.init(context);
		this.fontItems = this.mFontManager.getResList();
	}

	@Override
	public int getCount() {
		// For example, 7 typefaces give 3 + 1 = 4 rows, and the last row has only a left font.
		if (typefaces.size() % 2 == 0) {
			return typefaces.size() / 2;
		}
		return (typefaces.size() / 2) + 1;
	}

	@Override
	public Object getItem(int position) {
		return Integer.valueOf(position);
	}

	@Override
	public long getItemId(int position) {
		return (long) position;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		View rootView;
		TextView leftView;
		TextView rightView;
		if (view == null) {
			// The row layout is inflated once and its two TextViews are kept in a holder, so
			// recycled rows skip findViewById.
			LayoutInflater inflater = (LayoutInflater) this.context.getSystemService("layout_inflater");
			rootView = (LinearLayout) inflater.inflate(R.layout.pss_text_font_item_view, null);
			leftView = (TextView) rootView.findViewById(R.id.font_name1);
			rightView = (TextView) rootView.findViewById(R.id.font_name2);
			FontItemHolder holder = new FontItemHolder();
			holder.leftView = leftView;
			holder.rightView = rightView;
			rootView.setTag(holder);
		} else {
			FontItemHolder holder = (FontItemHolder) view.getTag();
			rootView = view;
			leftView = holder.leftView;
			rightView = holder.rightView;
		}
		// each row shows two fonts
		int leftIndx = i * 2;
		// Row 3, for example, shows indexes 6 and 7.
		int rightIdx = leftIndx + 1;
		if (typefaces.size() > leftIndx) {
			leftView.setText(mSampleText);
			leftView.setTypeface((Typeface) typefaces.get(leftIndx));
			leftView.setTag(Integer.valueOf(leftIndx));
			leftView.setOnClickListener(new FontListAdapter.FontClickListener());
		}
		if (typefaces.size() > rightIdx) {
			rightView.setText(mSampleText);
			rightView.setTypeface((Typeface) typefaces.get(rightIdx));
			rightView.setTag(Integer.valueOf(rightIdx));
			rightView.setOnClickListener(new FontListAdapter.FontClickListener());
		}
		// This handles a right slot that lies past the loaded typefaces while FontManager still
		// has an entry there. An ONLINE font already on disk is shown directly, and a failure to
		// create its typeface is ignored. A missing file starts a download unless one is already
		// running. The font name, with backslashes removed, is the download URL.
		if (fontItems.size() > rightIdx && typefaces.size() <= rightIdx && fontItems.get(rightIdx) != null) {
			FontResource resource = (FontResource) fontItems.get(rightIdx);
			if (resource.getFontType() == IconType.ONLINE) {
				if (resource.fileExists()) {
					rightView.setText(mSampleText);
					try {
						rightView.setTypeface(Typeface.createFromFile(resource.getFontPath()));
					} catch (Throwable e) {
					}
					rightView.setTag(Integer.valueOf(rightIdx));
					rightView.setOnClickListener(new FontListAdapter.FontClickListener());
				} else if (!this.downloading) {
					new FontListAdapter.FontDownloadTask(this.context).execute(new String[]{resource.getFontName().replace("\\", "")});
				}
			}
		}
		// leftIndx + 2 is the first entry of the next row.
		if (fontItems.size() > leftIndx + 2 && typefaces.size() <= leftIndx + 2 && fontItems.get(leftIndx + 2) != null) {
			FontResource resource = (FontResource) fontItems.get(leftIndx + 2);
			if (resource.getFontType() == IconType.ONLINE) {
				// The font after this row is only downloaded, so that the next row can show it.
				if (!resource.fileExists() && !this.downloading) {
					new FontListAdapter.FontDownloadTask(this.context).execute(new String[]{resource.getFontName().replace("\\", "")});
				}
			}
		}
		// Only the view whose index equals CurrenTextTypeface gets the selection color, and both
		// views are set each time because rows are recycled.
		if (CurrenTextTypeface == leftIndx) {
			leftView.setTextColor(this.context.getResources().getColor(R.color.fontselect_color));
			rightView.setTextColor(this.context.getResources().getColor(R.color.font_color));
		} else if (CurrenTextTypeface == rightIdx) {
			leftView.setTextColor(this.context.getResources().getColor(R.color.font_color));
			rightView.setTextColor(this.context.getResources().getColor(R.color.fontselect_color));
		} else {
			leftView.setTextColor(this.context.getResources().getColor(R.color.font_color));
			rightView.setTextColor(this.context.getResources().getColor(R.color.font_color));
		}
		return rootView;
	}

	/**
	 * Redraws every row so the old highlight is cleared and the new one is shown.
	 */
	public void setSelectedIndex(int selectedIndex) {
		CurrenTextTypeface = selectedIndex;
		notifyDataSetChanged();
	}

	public void setTextView(PSSTextFixedView3 tv) {
		this.textView = tv;
	}

	/**
	 * Downloads a font file into the cache directory; the result is the file path,
	 * or an empty string when the download failed.
	 */
	class FontDownloadTask extends AsyncTask<String, Integer, String> {
		/**
		 * Target file in the cache directory. Failed writes delete it.
		 */
		File down;
		/**
		 * The context is held weakly, so a running task does not keep it alive, and doInBackground
		 * dereferences it when it builds the path.
		 */
		WeakReference<Context> wf;

		FontDownloadTask(Context context) {
			wf = new WeakReference(context);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Runs on the UI thread before the background work, so the flag is already set when
			// the next getView runs.
			downloading = true;
		}

		@Override
		protected String doInBackground(String... paths) {
			InputStream inputStream = null;
			OutputStream outputStream = null;
			try {
				// paths[0] is the font URL, and its last path segment becomes the cached file
				// name.
				URL url = new URL(paths[0]);
				HttpURLConnection conn = (HttpURLConnection) url.openConnection();
				conn.setRequestMethod("GET");
				conn.setConnectTimeout(5000);
				int contentLength = conn.getContentLength();
				inputStream = new BufferedInputStream(conn.getInputStream());
				String filePath = (new StringBuilder(String.valueOf(((Context) wf.get()).getCacheDir()))).append("/examplestudio/").append(paths[0].split("/")[paths[0].split("/").length - 1]).toString();
				down = new File(filePath);
				if (!down.exists()) {
					if (!down.getParentFile().exists()) {
						down.getParentFile().mkdirs();
					}
					down.createNewFile();
				}
				// FileOutputStream truncates an existing file, so a leftover partial file is
				// overwritten.
				outputStream = new FileOutputStream(down);
				byte[] cache = new byte[4096];
				long total = 0;
				while (true) {
					int readByte = inputStream.read(cache);
					if (readByte == -1) {
						break;
					}
					total += (long) readByte;
					// Percent done: for example, 2048 of 8192 bytes gives 25.
					publishProgress(new Integer[]{Integer.valueOf((int) ((100 * total) / ((long) contentLength)))});
					outputStream.write(cache, 0, readByte);
					outputStream.flush();
				}
				outputStream.flush();
				String absolutePath = down.getAbsolutePath();
				if (outputStream != null) {
					try {
						outputStream.close();
					} catch (IOException e) {
						e.printStackTrace();
						if (down != null && down.exists()) {
							down.delete();
						}
					}
				}
				if (inputStream != null) {
					try {
						inputStream.close();
					} catch (IOException e2) {
						e2.printStackTrace();
						if (down != null && down.exists()) {
							down.delete();
						}
					}
				}
				return absolutePath;
			} catch (IOException e22) {
				e22.printStackTrace();
				if (down != null && down.exists()) {
					down.delete();
				}
				if (outputStream != null) {
					try {
						outputStream.close();
					} catch (IOException e222) {
						e222.printStackTrace();
						if (down != null && down.exists()) {
							down.delete();
						}
					}
				}
				if (inputStream != null) {
					try {
						inputStream.close();
					} catch (IOException e2222) {
						e2222.printStackTrace();
						if (down != null && down.exists()) {
							down.delete();
						}
					}
				}
				return "";
			} catch (Throwable th) {
				if (outputStream != null) {
					try {
						outputStream.close();
					} catch (IOException e22222) {
						e22222.printStackTrace();
						if (down != null && down.exists()) {
							down.delete();
						}
					}
				}
				if (inputStream != null) {
					try {
						inputStream.close();
					} catch (IOException e222222) {
						e222222.printStackTrace();
						if (down != null && down.exists()) {
							down.delete();
						}
					}
				}
				throw th;
			}
		}


		/**
		 * Called on the UI thread with the saved path. It appends the typeface only if typefaces
		 * does not already contain an equal one, then refreshes the list. downloading is cleared
		 * whatever the result, so a later getView can start the next download.
		 */
		protected void onDownloadFinished(String result) {
			super.onPostExecute(result);
			if (!result.isEmpty()) {
				Typeface createFromFile = Typeface.createFromFile(result);
				if (createFromFile != null && !typefaces.contains(createFromFile)) {
					typefaces.add(createFromFile);
					notifyDataSetChanged();
				}
			}
			downloading = false;
		}

		@Override
		protected void onPostExecute(String result) {
			onDownloadFinished(result);
		}
	}
}
