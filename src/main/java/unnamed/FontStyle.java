/*
 * Keys for AppHelper.getTypeface; STATIC_TEXT gets the platform default typeface.
 */
package unnamed;

/**
 * The text roles whose typeface AppHelper.getTypeface picks.
 */
public enum FontStyle {
	STATIC_TEXT,
	DYNAMIC_TEXT,
	DRAWER_ITEM,
	DRAWER_TITLE
}
