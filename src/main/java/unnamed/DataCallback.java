/*
 * Callback receiving an input byte array paired with an output byte array.
 */
package unnamed;

public interface DataCallback {
	void onData(byte[] input, byte[] output);
}
