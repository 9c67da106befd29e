/*
 * Binds effect entries to footer rows that show the entry's label and an image decoded from its
 * thumbnail resource, with no selection state. Views are found once per inflated row and reused
 * from the ViewHolderItem in the tag.
 */
package com.miriren.labs.photo.collage.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.miriren.labs.photo.collage.MainActivity;
import com.miriren.labs.photo.collage.R;
import com.miriren.labs.photo.collage.domain.EffectContainer;

import java.util.List;

public class EffectsListFooter extends BaseAdapter {

	private List<EffectContainer> listaEffectos;
	private Context mContext;

	public EffectsListFooter(List<EffectContainer> listaEffectos,
			Context context) {
		super();
		this.listaEffectos = listaEffectos;
		this.mContext = context;
	}

	@Override
	public int getCount() {
		return listaEffectos.size();
	}

	@Override
	public Object getItem(int position) {
		return listaEffectos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	static class ViewHolderItem {
		ImageView imagenEffecto;
		TextView nombreEffecto;

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolderItem viewHolderItem;

		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater
					.inflate(R.layout.adapter_footer, parent, false);

			viewHolderItem = new ViewHolderItem();
			viewHolderItem.imagenEffecto = (ImageView) convertView
					.findViewById(R.id.imgEffect);
			viewHolderItem.nombreEffecto = (TextView) convertView
					.findViewById(R.id.txtEffect);

			// Changing typeface
			MainActivity.changeTypeFace(mContext, viewHolderItem.nombreEffecto);
			// The typeface set just above stays on the TextView when the row is recycled.
			convertView.setTag(viewHolderItem);

		} else {
			viewHolderItem = (ViewHolderItem) convertView.getTag();
		}

		EffectContainer mItem = (EffectContainer) getItem(position);
		// A null entry leaves the row's image and label as they were.
		if (mItem != null) {

			viewHolderItem.nombreEffecto.setText(mItem.getLabel());

			// The thumbnail is unboxed to an int resource ID with no null check and no preview
			// fallback, so every entry shown here must have one. The resource is decoded again at
			// its full density-scaled size on each bind.
			viewHolderItem.imagenEffecto.setImageBitmap(BitmapFactory
					.decodeResource(mContext.getResources(),
							mItem.getThumbnail()));

		}

		return convertView;
	}
}
