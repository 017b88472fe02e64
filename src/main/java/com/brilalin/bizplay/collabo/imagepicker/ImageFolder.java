/*
 * Groups image entries under one folder name and keeps them in the order they were added.
 */
package com.brilalin.bizplay.collabo.imagepicker;

import java.util.ArrayList;

public class ImageFolder {

	private String name;
	private ArrayList<SelectImage> images = new ArrayList<>();

	public ImageFolder(String name) {
		this.name = name;
	}

	public ArrayList<SelectImage> getImages() {
		return images;
	}

	public void addImage(SelectImage image) {
		images.add(image);
	}

	public String getName() {
		return name;
	}

	public int getImageCount() {
		return images.size();
	}
	
	/**
	 * Copies each image's path into a new array, in insertion order. An empty folder gives an
	 * empty array.
	 */
	public String[] getImagePaths() {
		String[] results = new String[images.size()];

		for(int i=0; i<images.size(); i++) {
			results[i] = images.get(i).path;
		}
		
		return results;
	}
}
