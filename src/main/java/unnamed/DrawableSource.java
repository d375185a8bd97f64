package unnamed;

import android.graphics.drawable.Drawable;

/**
 * Implemented by objects that can supply a Drawable to display themselves.
 */
public interface DrawableSource {
	
	/**
	 * Get the <code>Drawable</code> representing this object.
	 * @return A <code>Drawable</code> object.
	 */
	public Drawable getDrawable();

}
