/*
 * Binds crop entries to rows that hold the same label in two TextViews, txtCropRatio and
 * txtCropRatioTop, plus a selection marker. Selection only swaps which label is visible and shows
 * or hides the marker. Rows are recycled through a ViewHolderItem in the view tag.
 */
package com.miriren.labs.photo.collage.adapter;

import android.content.Context;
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

public class EffectsListAdapterCrop extends BaseAdapter {

	private List<EffectContainer> listaEffectos;
	private Context mContext;

	public EffectsListAdapterCrop(List<EffectContainer> listaEffectos,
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
		TextView txtCropR;
		TextView txtCropRTop;
		ImageView selectedElement;

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolderItem viewHolderItem;

		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.crop_element_adapter,
					parent, false);

			viewHolderItem = new ViewHolderItem();
			viewHolderItem.txtCropR = (TextView) convertView
					.findViewById(R.id.txtCropRatio);
			viewHolderItem.txtCropRTop = (TextView) convertView
					.findViewById(R.id.txtCropRatioTop);
			viewHolderItem.selectedElement = (ImageView) convertView
					.findViewById(R.id.imgSelectedElement);

			convertView.setTag(viewHolderItem);

		} else {
			viewHolderItem = (ViewHolderItem) convertView.getTag();
		}

		EffectContainer mItem = (EffectContainer) getItem(position);
		if (mItem != null) {
			// Both labels get the text on every bind, so whichever one the selection state shows
			// already matches this entry.
			viewHolderItem.txtCropR.setText(mItem.getLabel());
			viewHolderItem.txtCropRTop.setText(mItem.getLabel());
			// Changing typeface
			MainActivity.changeTypeFace(mContext, viewHolderItem.txtCropR);
			// Unlike the other effect adapters, this one sets the typeface on every bind rather
			// than once at inflation.
			MainActivity.changeTypeFace(mContext, viewHolderItem.txtCropRTop);
			// Each branch sets all three visibilities, so a recycled row never keeps its old
			// state. INVISIBLE rather than GONE keeps both labels' space, so swapping them does
			// not change the row's size.
			if (mItem.isSelected()) {
				viewHolderItem.selectedElement.setVisibility(View.VISIBLE);
				viewHolderItem.txtCropRTop.setVisibility(View.VISIBLE);
				viewHolderItem.txtCropR.setVisibility(View.INVISIBLE);
			} else {
				viewHolderItem.selectedElement
						.setVisibility(ImageView.INVISIBLE);
				viewHolderItem.txtCropRTop.setVisibility(View.INVISIBLE);
				viewHolderItem.txtCropR.setVisibility(View.VISIBLE);
			}

		}
		return convertView;
	}
}
