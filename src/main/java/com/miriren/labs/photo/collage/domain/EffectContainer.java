/*
 * Mutable holder for one picker entry: a label, a thumbnail resource id, a preview bitmap, a
 * selected flag and a frame preview resource id. The thumbnail is a boxed Integer, so it can be
 * null. In AdaptersTest, a null thumbnail makes the effect row show the preview bitmap instead.
 */
package com.miriren.labs.photo.collage.domain;

import android.graphics.Bitmap;

/**
 * One entry of an effect, crop, footer or frame picker.
 */
public class EffectContainer {

	private String label;
	private Integer thumbnail;
	private Bitmap preview;
	private boolean selected;
	private int framePreview;

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public Integer getThumbnail() {
		return thumbnail;
	}

	public void setThumbnail(Integer thumbnail) {
		this.thumbnail = thumbnail;
	}

	public Bitmap getPreview() {
		return preview;
	}

	public void setPreview(Bitmap preview) {
		this.preview = preview;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public int getFramePreview() {
		return framePreview;
	}

	public void setFramePreview(int framePreview) {
		this.framePreview = framePreview;
	}
}
