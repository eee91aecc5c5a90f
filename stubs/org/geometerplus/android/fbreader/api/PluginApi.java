// Stand-in for the reading engine's plugin API types: an action a plugin offers, known by its id.
package org.geometerplus.android.fbreader.api;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public abstract class PluginApi {
	public static class ActionInfo implements Parcelable {
		private final Uri myId;

		public ActionInfo(Uri id) {
			myId = id;
		}

		public Uri getId() {
			return myId;
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel parcel, int flags) {
			parcel.writeString(myId.toString());
		}

		public static final Parcelable.Creator<ActionInfo> CREATOR = new Parcelable.Creator<ActionInfo>() {
			@Override
			public ActionInfo createFromParcel(Parcel parcel) {
				return new ActionInfo(Uri.parse(parcel.readString()));
			}

			@Override
			public ActionInfo[] newArray(int size) {
				return new ActionInfo[size];
			}
		};
	}
}
