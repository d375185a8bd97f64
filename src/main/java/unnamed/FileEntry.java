/*
 * Immutable row for the file chooser, ordered by compareTo so that a sorted list shows names
 * alphabetically without regard to case.
 */
package unnamed;

/**
 * One FileChooser row: the name shown, its type and its absolute path. Entries sort by name,
 * ignoring case.
 */
public final class FileEntry implements Comparable<FileEntry> {
    private final String name;
    private final FileType type;
    private final String path;

    public FileEntry(String name, FileType type, String path) {
        this.name = name;
        this.type = type;
        this.path = path;
    }

    public final String getName() { return this.name; }

    public final FileType getType() { return this.type; }

    public final String getPath() { return this.path; }

    @Override
    public final int compareTo(FileEntry other) {
        // Only the name counts, so entries whose type or path differ but whose names match compare
        // as 0.
        return this.name.compareToIgnoreCase(other.name);
    }
}
