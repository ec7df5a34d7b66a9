/*
 * Carries a photo's fields between Android components by flattening them into a Parcel and
 * rebuilding them through CREATOR.
 */
package com.ui.obgallarylib.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable photo entry holding a path, a date taken and a name.
 */

public class Photo implements Parcelable {

	/**
	 * The platform uses this to rebuild single photos from a Parcel and to allocate typed arrays
	 * when unparcelling lists.
	 */
	public static final Creator<Photo> CREATOR = new Creator() {
		public Photo createFromParcel(Parcel parcel) {
			return new Photo(parcel);
		}

		public Photo[] newArray(int size) {
			return new Photo[size];
		}
	};
	public final long dateTaken;
	public final String path;
	public final String name;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		// Write order must match the reads in Photo(Parcel): the long first, then path, then name.
		parcel.writeLong(this.dateTaken);
		parcel.writeString(this.path);
		parcel.writeString(this.name);
	}

	public Photo(Parcel source) {
		this.dateTaken = source.readLong();
		this.path = source.readString();
		this.name = source.readString();
	}
	public Photo(String path, long dateTaken, String name) {
		this.dateTaken = dateTaken;
		this.path = path;
		this.name = name;
	}


}
