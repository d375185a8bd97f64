package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds Message2 objects from a Parcel; exposed as Message2.CREATOR.
 */
final class MessageCreator implements Parcelable.Creator {

	@Override
	public final Object createFromParcel(Parcel src) { return new Message2 (src); }

	@Override
	public final Object[] newArray(int size) { return new Message2 [size]; }
	
}
