/*
 * Binds frame entries to rows that show the entry's frame preview resource in two image views,
 * imgFrame and imgFrameTop. Selection decides which of the two is visible and whether the
 * selection marker shows. Recycled rows reuse their views through the ViewHolderItem in the tag.
 */
package com.miriren.labs.photo.collage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.miriren.labs.photo.collage.R;
import com.miriren.labs.photo.collage.domain.EffectContainer;

import java.util.List;

public class EffectsListFrame extends BaseAdapter {

	private List<EffectContainer> listaFrames;
	private Context mContext;

	public EffectsListFrame(List<EffectContainer> listaEffectos,
			Context context) {
		super();
		// The constructor's listaEffectos parameter is stored as listaFrames; both name the same
		// list, held by reference.
		this.listaFrames = listaEffectos;
		this.mContext = context;
	}

	@Override
	public int getCount() {
		return listaFrames.size();
	}

	@Override
	public Object getItem(int position) {
		return listaFrames.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	static class ViewHolderItem {
		ImageView imagenEffecto;
		ImageView imagenEffectoTop;
		ImageView selectedElement;

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolderItem viewHolderItem;

		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater
					.inflate(R.layout.adapter_frame, parent, false);

			viewHolderItem = new ViewHolderItem();
			viewHolderItem.imagenEffecto = (ImageView) convertView
					.findViewById(R.id.imgFrame);
			viewHolderItem.imagenEffectoTop = (ImageView) convertView
					.findViewById(R.id.imgFrameTop);
			viewHolderItem.selectedElement = (ImageView) convertView
					.findViewById(R.id.imgSelectedFrame);

			convertView.setTag(viewHolderItem);

		} else {
			viewHolderItem = (ViewHolderItem) convertView.getTag();
		}

		EffectContainer mItem = (EffectContainer) getItem(position);
		if (mItem != null) {

			// Both views get the same resource on each bind, so a change in selection only toggles
			// visibility and the image never differs between states.
			viewHolderItem.imagenEffecto.setImageResource(mItem
					.getFramePreview());
			viewHolderItem.imagenEffectoTop.setImageResource(mItem
					.getFramePreview());

			// All three visibilities are set in both branches, so a recycled row drops the
			// previous row's selection; INVISIBLE keeps each view's layout space.
			if (mItem.isSelected()) {
				viewHolderItem.selectedElement.setVisibility(View.VISIBLE);
				viewHolderItem.imagenEffectoTop.setVisibility(View.VISIBLE);
				viewHolderItem.imagenEffecto.setVisibility(View.INVISIBLE);
			} else {
				viewHolderItem.selectedElement
						.setVisibility(ImageView.INVISIBLE);
				viewHolderItem.imagenEffectoTop.setVisibility(View.INVISIBLE);
				viewHolderItem.imagenEffecto.setVisibility(View.VISIBLE);
			}
		}

		return convertView;
	}
}
