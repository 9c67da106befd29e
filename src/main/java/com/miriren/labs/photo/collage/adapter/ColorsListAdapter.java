/*
 * Shows each color int in a list as a tinted swatch: every row inflates color_content, and its
 * image view gets the someshape drawable tinted with that row's color. Recycled rows reuse their
 * ImageView through a ViewHolderItem kept in the view's tag.
 */
package com.miriren.labs.photo.collage.adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.miriren.labs.photo.collage.R;

import java.util.List;

public class ColorsListAdapter extends BaseAdapter {

	private List<Integer> listaColores;
	private Context mContext;

	public ColorsListAdapter(List<Integer> listaColores, Context context) {
		super();
		// The list is kept by reference, not copied.
		this.listaColores = listaColores;
		this.mContext = context;
	}

	@Override
	public int getCount() {
		return listaColores.size();
	}

	@Override
	public Object getItem(int position) {
		return listaColores.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so an id names a slot, not a color.
		return position;
	}

	static class ViewHolderItem {
		ImageView imagenColor;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolderItem viewHolderItem;

		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.color_content, parent,
					false);

			viewHolderItem = new ViewHolderItem();
			viewHolderItem.imagenColor = (ImageView) convertView
					.findViewById(R.id.imgTheColor);
			convertView.setTag(viewHolderItem);

		} else {
			viewHolderItem = (ViewHolderItem) convertView.getTag();
		}

		Integer theColor = (Integer) getItem(position);
		Drawable mDrawable = mContext.getResources().getDrawable(
				R.drawable.someshape);
		// SRC_ATOP keeps the shape's own alpha and replaces its color, so 0xFFFF0000 yields a red
		// shape whose transparent areas stay transparent.
		mDrawable.setColorFilter(theColor, PorterDuff.Mode.SRC_ATOP);

		viewHolderItem.imagenColor.setImageDrawable(mDrawable);

		return convertView;
	}
}
