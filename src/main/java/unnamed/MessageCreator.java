package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds Message objects from a Parcel; exposed as Message.CREATOR.
 */
final class MessageCreator implements Parcelable.Creator {

	@Override
	public final Object createFromParcel(Parcel src) { return new Message (src); }

	@Override
	public final Object[] newArray(int size) { return new Message [size]; }
	
}
