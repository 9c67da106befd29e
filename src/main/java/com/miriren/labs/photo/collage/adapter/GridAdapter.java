/*
 * Previews fonts in a grid. Each list entry is a font name that becomes an asset path, and each
 * row's text view is drawn in that typeface. Row views are inflated once and reused via the
 * ViewHolderItem in the tag.
 */
package com.miriren.labs.photo.collage.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.miriren.labs.photo.collage.R;

import java.util.List;

public class GridAdapter extends BaseAdapter {

	private Context mContext;
	private List<String> theFonts;

	public GridAdapter(Context context, List<String> theFonts) {
		super();
		this.mContext = context;
		this.theFonts = theFonts;
	}

	static class ViewHolderItem {
		TextView nombreFont;

	}

	@Override
	public int getCount() {
		return theFonts.size();
	}

	@Override
	public Object getItem(int position) {
		return theFonts.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolderItem viewHolderItem;

		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.grid_content, parent,
					false);

			viewHolderItem = new ViewHolderItem();

			viewHolderItem.nombreFont = (TextView) convertView
					.findViewById(R.id.txtGridCont);

			convertView.setTag(viewHolderItem);

		} else {
			viewHolderItem = (ViewHolderItem) convertView.getTag();
		}

		String fontName = (String) getItem(position);

		// The name is wrapped with a folder and an extension, so "Title" becomes
		// "fonts/Title.ttf"; names must therefore be given without the extension.
		String fontRoute = "fonts/" + fontName + ".ttf";

		// A new Typeface is loaded from assets on every bind, including for recycled rows. Only
		// the typeface is set here; no text is set on the view.
		final Typeface font = Typeface.createFromAsset(mContext.getAssets(),
				fontRoute);
		viewHolderItem.nombreFont.setTypeface(font);

		return convertView;

	}

	private static void changeTypeFace(Context mContext, TextView tv,
			String fontFile) {
		final Typeface font = Typeface.createFromAsset(mContext.getAssets(),
				fontFile);
		tv.setTypeface(font);
	}
}
