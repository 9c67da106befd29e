/*
 * Binds effect entries to rows that show a circular image, a label and a selection marker. Each
 * bind picks the image from the entry's thumbnail resource or preview bitmap, then restyles the
 * row for the selected or unselected state. Inflation and view lookup happen once per row; after
 * that, the ViewHolderItem in the tag carries the views across recycling.
 */
package com.miriren.labs.photo.collage.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.miriren.labs.photo.collage.MainActivity;
import com.miriren.labs.photo.collage.R;
import com.miriren.labs.photo.collage.domain.EffectContainer;
import com.mikhaellopez.circularimageview.CircularImageView;

import java.util.List;

public class EffectsListAdapter extends BaseAdapter {

	private List<EffectContainer> listaEffectos;
	private Context mContext;

	public EffectsListAdapter(List<EffectContainer> listaEffectos,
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
		CircularImageView imagenEffecto;
		TextView nombreEffecto;
		ImageView selectedElement;

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolderItem viewHolderItem;

		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.effect_element_filter,
					parent, false);

			// View lookup and the typeface change run only when a row is inflated; a recycled row
			// keeps its typeface, so it need not be set again.
			viewHolderItem = new ViewHolderItem();
			viewHolderItem.imagenEffecto = (CircularImageView) convertView
					.findViewById(R.id.imgEffect);
			viewHolderItem.nombreEffecto = (TextView) convertView
					.findViewById(R.id.txtEffect);
			viewHolderItem.selectedElement = (ImageView) convertView
					.findViewById(R.id.imgSelectedFilter);

			// Changing typeface
			MainActivity.changeTypeFace(mContext, viewHolderItem.nombreEffecto);

			convertView.setTag(viewHolderItem);

		} else {
			viewHolderItem = (ViewHolderItem) convertView.getTag();
		}

		EffectContainer mItem = (EffectContainer) getItem(position);
		// A null entry skips all binding, leaving the row's views as they were.
		if (mItem != null) {
			viewHolderItem.imagenEffecto.setVisibility(View.VISIBLE);
			viewHolderItem.nombreEffecto.setVisibility(View.VISIBLE);
			viewHolderItem.nombreEffecto.setText(mItem.getLabel());
			// A thumbnail resource takes precedence over a preview bitmap. If neither is set, the
			// image is cleared. The resource is decoded again on every bind.
			if (mItem.getThumbnail() != null) {
				// The thumbnail value is unboxed to an int resource ID here, which is why it is
				// null-checked first.
				viewHolderItem.imagenEffecto.setImageBitmap(BitmapFactory
						.decodeResource(mContext.getResources(),
								mItem.getThumbnail()));
			} else {
				if (mItem.getPreview() != null) {
					viewHolderItem.imagenEffecto.setImageBitmap(mItem
							.getPreview());
				} else {
					viewHolderItem.imagenEffecto.setImageDrawable(null);
				}
			}
			// Both branches set all three properties, since a recycled row may still carry the
			// previous row's highlight. A selected row shows the marker with a #5cd622 border and
			// label. Otherwise the marker is INVISIBLE, keeping its space, and the border and text
			// turn white.
			if (mItem.isSelected()) {
				viewHolderItem.selectedElement.setVisibility(View.VISIBLE);
				viewHolderItem.imagenEffecto.setBorderColor(Color
						.parseColor("#5cd622"));
				viewHolderItem.nombreEffecto.setTextColor(Color
						.parseColor("#5cd622"));
			} else {

				viewHolderItem.selectedElement.setVisibility(View.INVISIBLE);
				viewHolderItem.imagenEffecto.setBorderColor(Color.WHITE);
				viewHolderItem.nombreEffecto.setTextColor(Color.WHITE);

			}

		}

		return convertView;
	}
}
