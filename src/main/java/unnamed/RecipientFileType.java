/*
 * Returned by detectFileType, where null means none of these applies.
 */
package unnamed;

/**
 * The recipient file formats the app reads. RecipientSource.detectFileType picks one by extension.
 */
public enum RecipientFileType {
    CSV,
    Excel_97,
    Excel_2007
}
