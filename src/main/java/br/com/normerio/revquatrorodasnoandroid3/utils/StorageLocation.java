/*
 * An immutable pair of a directory and an internal flag. The checks ask the directory's File each
 * time, so they follow the current state of the volume.
 */
package br.com.normerio.revquatrorodasnoandroid3.utils;

import java.io.File;

/**
 * A place where the app keeps its content: the internal files directory or an external one.
 */
public class StorageLocation {

    private final File _directory;
    private final boolean _internal;

    public StorageLocation(File directory, boolean internal) {
        _directory = directory;
        _internal = internal;
    }

    public boolean isInternal() {
        return _internal;
    }

    public boolean canWrite() {
        // File.canWrite returns false rather than throwing when the directory is missing.
        return _directory.canWrite();
    }

    /**
     * @return the size in bytes of the volume that holds the directory
     */
    public long getTotalBytes() {
        // File.getTotalSpace gives 0 when the path names no partition.
        return _directory.getTotalSpace();
    }
}
