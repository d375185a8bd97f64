/*
 * Tags each FileEntry so that folders, files and the parent link can be told apart.
 */
package unnamed;

/**
 * Kinds of FileChooser entries: a folder, a file, or the ".." entry leading to the parent folder.
 */
public enum FileType {
    FOLDER,
    FILE,
    PARENT
}
